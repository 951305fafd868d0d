/*
 * Declares the address-editing actions: a full edit with coordinates and region names, an
 * address-only edit, call cancelling and a Play services check.
 */
package com.vallenix.customerRobat.presenter;

public interface actEditUserAddressPresenter {
    void EditProfile(double Lat,
                     double Lng,
                     String CustAddress,
                     String StateName,
                     String CityName,
                     String TheNeighbourhood);

    void EditProfile(String CustAddress);

    void cancelCallBack();

    void checkGooglePlayService();
}
