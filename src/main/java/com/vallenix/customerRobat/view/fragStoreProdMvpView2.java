/*
 * Declares callbacks for a second store product view: plain and search product lists with a
 * first-page flag, label maps, an unread count, a total order count, a product count and toasts.
 */
package com.vallenix.customerRobat.view;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.HashMap;
import java.util.List;

public interface fragStoreProdMvpView2 {

    void ShowProducts(List<clsProduct> lsShowProducts, boolean isFirstPage);
    void ShowProductsSearch(List<clsProduct> allProducts,boolean isFirstPage);
    void setAllHash(HashMap<Integer, clsIDValues> mapVal,HashMap<Integer, clsIDValues> mapWellcome);
    void ShowCntUnreadMessage(int iUnread);
    void showToast(String type,String msg);

    void setCountOfOrder(int iTotal);
    void ShowCountProducts(long count);
    /**
     * showToast(type, msg) and ShowToast(msg, type) both take two Strings in opposite order, so a
     * caller must match the argument order to the method's case.
     */
    void ShowToast(String msg,String type);

}
