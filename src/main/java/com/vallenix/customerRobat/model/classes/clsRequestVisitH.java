/*
 * Carries one request as JSON through Gson, with a mobile number, a latitude and longitude pair, a
 * status code, a brand list and the company ID. The constructor takes the company ID from
 * MyApplication, so each request built in the app carries it without a separate call.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class clsRequestVisitH {
    @Expose
    @SerializedName("AID")
    private int AID;
    @Expose
    @SerializedName("MobileNo")
    private long MobileNo;
    /**
     * Lat and Lng default to 0.0 when neither a setter nor the JSON sets them.
     */
    @Expose
    @SerializedName("Lat")
    private double Lat;
    @Expose
    @SerializedName("Lng")
    private double Lng;
    @Expose
    @SerializedName("ReqStatus")
    private int ReqStatus;
    /**
     * Null until set; Gson leaves it null when the key is absent.
     */
    @Expose
    @SerializedName("LstBrand")
    private List<clsBrand> LstBrand;
    @SerializedName("CompanyID")
    @Expose
    private String CompanyID;

    /**
     * Gson calls this constructor when it builds a request from JSON, so a payload without
     * CompanyID keeps the application's value.
     */
    public clsRequestVisitH() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }
    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public long getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(long mobileNo) {
        MobileNo = mobileNo;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public int getReqStatus() {
        return ReqStatus;
    }

    public void setReqStatus(int reqStatus) {
        ReqStatus = reqStatus;
    }

    public List<clsBrand> getLstBrand() {
        return LstBrand;
    }

    public void setLstBrand(List<clsBrand> lstBrand) {
        LstBrand = lstBrand;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
