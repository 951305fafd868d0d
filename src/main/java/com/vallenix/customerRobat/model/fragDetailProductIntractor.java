/*
 * Defines how product images are stored for a chosen product and read back, with the read result
 * delivered through onDetailsProductListener.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.List;

public interface fragDetailProductIntractor {


    interface onDetailsProductListener{

        void onFinishedFetchProductImage(List<clsProdImage> lstProdImage);

        void onFinishedUpdateProductImage(List<clsProdImage> lstProdImage);
    }


    void saveProdImages(List<clsProdImage> lstProdImage, clsProduct selecedProduct);

    void getLatestProdImage(clsProduct product,
                            onDetailsProductListener onDetailsProductListener);
}
