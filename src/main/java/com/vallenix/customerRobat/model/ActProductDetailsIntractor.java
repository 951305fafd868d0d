/*
 * Declares product-detail operations: images, similar products, order amounts, the shopping-list
 * count, access values, saving an order and reading two ID-value maps. All methods return void,
 * and results arrive through onManageInfoFromDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface ActProductDetailsIntractor {

    void selectProdImages(clsProduct sProd);

    void getLastProductPhotosID(clsProduct sProd);

    void saveProdImages(List<clsProdImage> listProdImg, clsProduct sProd);

    void deleteInactiveProdImage(List<clsProdImage> listProdImg);

    void getCountOrderAmountProd(clsProduct SPRod);

    void getAccess(onManageInfoFromDB onM);

    void getCountShoppingList();

    void selectSimilarProducts();

    void getlastSimilarProducts();

    void saveSimilarProductID(List<clsProduct> listSimilarProduct);

    /**
     * Saving also rewrites this product's tbl_ProductDesc row and then calls onFinishedSaveOrder.
     */
    void SaveOrder(clsProduct sProd, double amountOrder);

    void readAllHash(int k, int i);


    /**
     * One receiver for every result; the implementation's constructor already calls
     * SetAccessPrice, before any method here can run.
     */
    interface onManageInfoFromDB {

        void onFinishedFetchingProductPhotos(List<clsProdImage> listProdImg);

        void onFinishedFetchingLastPhotoID(long ImageID);

        void onFinishedReadAccess(int access);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> D, HashMap<Integer, clsIDValues> C);

        void onFinishedReadCntProdOrder(double cntOrderProd);

        void onFinishedGetCntOrderList(long cntOrderList);

        void onFinishedFetchSimilarProducts(List<clsProduct> data);

        void onFinishedLastSimilarProductID(long OrderIDMap);

        void onFinishedSaveOrder();

        void SetAccessPrice(int darsadMarbooteZharib);

    }
}
