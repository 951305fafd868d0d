/*
 * Declares the calls a product-details screen makes on its presenter: properties, images, similar
 * products, comments, orders and order counts, access, checkSabadKharid and request cancelling.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsProduct;

public interface ActProductDetailsPresenter {
    void get_ProdProperties(clsProduct currentProduct);
    void createPath(String folderName);

    void InsertOrder(clsProduct product, double amount);

    void ReadCommentsFromServer(long productID, String cellNo,  String comment);

    void onLoad5MoreProd();
    void getcountOrder(clsProduct currentProduct);

    void cancelCallBack();

    void getProdImages();
    void getSimilarProducts();

    void getAccess();
    void checkSabadKharid();
}
