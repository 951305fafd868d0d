/*
 * Actions the product detail screen requests: show stored images, fetch newer ones, cancel the
 * fetch.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsProduct;

public interface fragDetailProductPresenter {
    void getProductImage(clsProduct product);
    void getProductPhotosFromServer(clsProduct product);
    void cancelCallBack();
}
