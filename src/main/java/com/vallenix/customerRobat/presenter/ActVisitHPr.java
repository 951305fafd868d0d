/*
 * Declares a presenter's operations: reading value groups and brands, checking Google Play
 * services, cancelling callbacks, editing the profile by location fields or by URL, and sending a
 * request with chosen brands and coordinates.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsBrand;

import java.util.List;

public interface ActVisitHPr {

    void ReadAllHashValues(int groupID, int groupIDDefaultValues);

    void ReadAllBrands();

    void cancelCallBack();

    void checkGooglePlayService();

    void ReadAllBrandFromDB();

    void EditProfile(double lat, double longe, String address, String stateName, String cityName, String theNeighbourhood);
    void EditProfile(String url);

    void SendRequestVisitH(List<clsBrand> lstBrand,double brandLat,double brandlongitude);
}
