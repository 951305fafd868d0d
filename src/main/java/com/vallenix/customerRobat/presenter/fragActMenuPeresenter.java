/*
 * Declares the requests a view can make of its presenter: call cancelling, table checks, profile,
 * updates and server messages.
 */
package com.vallenix.customerRobat.presenter;

public interface fragActMenuPeresenter {

    void cancelCallBack();

    void isTableExists(String tablename, boolean partial);

    void getIDValues();

    void fetchProfile();

    void checkAutoUpdate();

    void activateMessageService();

    void getStatusAutoUpdate();

    void readMessagesFromServer();

}
