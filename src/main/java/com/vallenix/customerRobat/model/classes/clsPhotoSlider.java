/*
 * Holds one slider entry for JSON transfer. It carries a photo string, an int id, a title, a
 * description, a registration date, a url, HTML text, two int status fields and a company id. All
 * three constructors fill the company id from the MyApplication instance, so that instance must
 * exist before any entry is created. The other fields come from constructor arguments, setters or
 * Gson.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsPhotoSlider implements Serializable {
    @Expose
    @SerializedName("Photo")
    private String Photo;
    @Expose
    @SerializedName("ID")
    private int ID;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("Descr")
    private String Descr;
    @Expose
    @SerializedName("RegDate")
    private String RegDate;
    @Expose
    @SerializedName("Url")
    private String Url;
    @Expose
    @SerializedName("Html")
    private String Html;
    /**
     * The JSON key here is lower-case "status", unlike most keys in this class.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("statusPhoto")
    private int statusPhoto;
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getStatusPhoto() {
        return statusPhoto;
    }

    public void setStatusPhoto(int statusPhoto) {
        this.statusPhoto = statusPhoto;
    }

    /**
     * Leaves ID and both status fields at 0 and every string except CompanyID null.
     */
    public clsPhotoSlider() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Takes the arguments in the order id, descr, title, photo, html, url, regDate, which differs
     * from the field order, so callers must match positions carefully. status and statusPhoto stay
     * 0.
     */
    public clsPhotoSlider(int ID, String descr,String title, String photo,String html,String url,String regDate) {
        setCompanyID(MyApplication.getInstance().getCompanyID());
        this.ID = ID;
        Descr = descr;
        Title = title;
        Html = html;
        Url = url;
        RegDate = regDate;
        Photo = photo;
    }

    /**
     * Builds an entry identified only by its ID, with every string field except CompanyID null.
     */
    public clsPhotoSlider(int ID) {
        this.ID = ID;
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    public String getCompanyID() {
        return CompanyID;
    }

    /**
     * Replaces the value that the constructor copied from the application.
     */
    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
