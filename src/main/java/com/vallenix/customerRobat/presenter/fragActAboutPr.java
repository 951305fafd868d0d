/*
 * Contract for loading active about titles and ID values.
 */
package com.vallenix.customerRobat.presenter;

public interface fragActAboutPr {


    void getAllAboutTitleActive();

    void getIDValues();

}
