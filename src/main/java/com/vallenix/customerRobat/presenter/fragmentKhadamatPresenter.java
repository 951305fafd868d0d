/*
 * Presenter contract: fill a list, fetch the Rahnama URL, contact-us info and ID values.
 */
package com.vallenix.customerRobat.presenter;

public interface fragmentKhadamatPresenter {

    void fillList();
    void getRahnamaUrl();
    void getContactUs();
    void getIDValues();

}
