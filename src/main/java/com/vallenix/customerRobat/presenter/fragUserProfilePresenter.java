/*
 * Presenter contract for the user profile screen, covering order and purchase queries, reports and
 * their URLs, the user photo and image resizing, the unread-message count, and order state changes
 * made by the customer.
 */
package com.vallenix.customerRobat.presenter;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.clsOrder;

import java.io.File;

public interface fragUserProfilePresenter {

    void getUserOrders();

    void getAllOrdersOnTheWay();

    void getUserPurchase();

    void getEmtiazJashnvareh();

    void getReceivedShopped();

    void getIDValues();

    void getUserReport();

    void getUserPhoto();

    void changeOrderStateFromCustomer(clsOrder order, int State, String FlagTranferedDesc);

    void getCntUnreadMessage();

    void resizeImage(File destinationPath, Bitmap bmp);

    void getUrlReportFactor(String companyID, String cellNo, int reportID, int index);

    void getUrlPishFactor(String cellNo, long OrderID);
}
