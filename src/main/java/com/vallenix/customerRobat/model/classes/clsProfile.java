/*
 * Holds a profile exchanged as JSON through Gson: phone number, device ID, activation code,
 * personal details, photo, a score total with its score entries, registration date and customer
 * type. The no-argument constructor stamps the application's company ID on each new instance
 * before any setter or JSON value can change it.
 */
package com.vallenix.customerRobat.model.classes;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class clsProfile {
    /**
     * Set by the constructor; a later setCompanyID call or a CompanyID key in the JSON replaces
     * that value.
     */
    @SerializedName("CompanyID")
    @Expose
    private String CompanyID;
    @SerializedName("cellNo")
    @Expose
    private String cellNo;
    @SerializedName("deviceID")
    @Expose
    private String deviceID;
    @SerializedName("activateCode")
    @Expose
    private String activateCode;
    @SerializedName("PersonalProfile")
    @Expose
    private PersonalSpecifications PersonalProfile;
    @SerializedName("PhotoProfile")
    @Expose
    private String PhotoProfile;
    /**
     * The JSON key is "bmpProfile" but the accessors are getBmpImag and setBmpImag; the key
     * follows the annotation, not the accessor names.
     */
    @SerializedName("bmpProfile")
    @Expose
    private Bitmap bmp;
    @SerializedName("sumScore")
    @Expose
    private long sumScore;
    /**
     * Null until set or read from JSON; sumScore is a separate field and nothing here recomputes
     * it from this list.
     */
    @SerializedName("LstScore")
    @Expose
    private List<clsScore> lstScore;
    @SerializedName("regDate")
    @Expose
    private String regDate;
    @SerializedName("picTypeCust")
    @Expose
    private String picTypeCust;
    @SerializedName("typeCust")
    @Expose
    private String typeCust;

    /**
     * Gson uses a no-argument constructor when one exists, so a profile read from JSON first gets
     * the application's company ID and keeps it if the payload has no CompanyID key. The value is
     * read once here, so a later change in MyApplication does not reach profiles already built.
     */
    public clsProfile() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    public String getCellNo() {
        return cellNo;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    public PersonalSpecifications getPersonalProfile() {
        return PersonalProfile;
    }

    public void setPersonalProfile(PersonalSpecifications personalProfile) {
        PersonalProfile = personalProfile;
    }

    public String getPhotoProfile() {
        return PhotoProfile;
    }

    public void setPhotoProfile(String photoProfile) {
        PhotoProfile = photoProfile;
    }

    public void setBmpImag(Bitmap bmp) {
        this.bmp = bmp;
    }

    public Bitmap getBmpImag() {
        return bmp;
    }

    public long getSumScore() {
        return sumScore;
    }

    public void setSumScore(long sumScore) {
        this.sumScore = sumScore;
    }

    public List<clsScore> getLstScore() {
        return lstScore;
    }

    public void setLstScore(List<clsScore> lstScore) {
        this.lstScore = lstScore;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getPicTypeCust() {
        return picTypeCust;
    }

    public void setPicTypeCust(String picTypeCust) {
        this.picTypeCust = picTypeCust;
    }

    public String getTypeCust() {
        return typeCust;
    }

    public void setTypeCust(String typeCust) {
        this.typeCust = typeCust;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
