/*
 * Operations the first-menu screen asks of its presenter: profile, update checks, messages,
 * background services and table setup.
 */
package com.vallenix.customerRobat.presenter;

public interface fragActFirstMenuPr {

    void fetchProfile();

    void activateMessageService();

    void checkAutoUpdate();

    void cancelCallBack();

    void getStatusAutoUpdate();

    void isTableExists(String tb,boolean IsPrimary);

    void getIDValues();

    void readMessagesFromServer();
}
