/*
 * Holds one news item decoded from JSON by Gson. It carries a numeric AID, a title, body text,
 * photo and video url strings, several int status and type fields, a menu id and a list of
 * clsNewsPhoto entries. The only constructor takes no arguments, so every field starts at 0 or
 * null and is filled by setters or deserialization.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class clsNews implements Serializable {
    @Expose
    @SerializedName("AID")
    private int AID;
    @Expose
    @SerializedName("NewsTitle")
    private String NewsTitle;
    @Expose
    @SerializedName("NewsContext")
    private String NewsContext;
    @Expose
    @SerializedName("NewsPhotoUrl")
    private String NewsPhotoUrl;
    @Expose
    @SerializedName("NewsVideoUrl")
    private String NewsVideoUrl;
    @Expose
    @SerializedName("NewsStatus")
    private int NewsStatus;
    /**
     * This JSON key starts with a lower-case letter, unlike the other keys here; Gson matches keys
     * by exact case, so the payload must use "statusPhoto".
     */
    @Expose
    @SerializedName("statusPhoto")
    private int statusPhoto;
    @Expose
    @SerializedName("NewsType")
    private int NewsType;
    /**
     * Stored as an int rather than a boolean, and 0 when the key is absent.
     */
    @Expose
    @SerializedName("NewsRead")
    private int NewsRead;
    @Expose
    @SerializedName("MenuID")
    private int MenuID;
    /**
     * Null when the JSON has no "lstNewsPhotos" key, so callers that iterate over it should check
     * for null first.
     */
    @Expose
    @SerializedName("lstNewsPhotos")
    private List<clsNewsPhoto> lstNewsPhotos;

    /**
     * Sets nothing; field values come from the setters or from Gson.
     */
    public clsNews() {
    }

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsContext() {
        return NewsContext;
    }

    public void setNewsContext(String newsContext) {
        NewsContext = newsContext;
    }

    public String getNewsPhotoUrl() {
        return NewsPhotoUrl;
    }

    public void setNewsPhotoUrl(String newsPhotoUrl) {
        NewsPhotoUrl = newsPhotoUrl;
    }

    public String getNewsVideoUrl() {
        return NewsVideoUrl;
    }

    public void setNewsVideoUrl(String newsVideoUrl) {
        NewsVideoUrl = newsVideoUrl;
    }

    public int getNewsStatus() {
        return NewsStatus;
    }

    public void setNewsStatus(int newsStatus) {
        NewsStatus = newsStatus;
    }

    public int getNewsType() {
        return NewsType;
    }

    public void setNewsType(int newsType) {
        NewsType = newsType;
    }

    public int getStatusPhoto() {
        return statusPhoto;
    }

    public void setStatusPhoto(int statusPhoto) {
        this.statusPhoto = statusPhoto;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<clsNewsPhoto> getLstNewsPhotos() {
        return lstNewsPhotos;
    }

    public void setLstNewsPhotos(List<clsNewsPhoto> lstNewsPhotos) {
        this.lstNewsPhotos = lstNewsPhotos;
    }

    public int getMenuID() {
        return MenuID;
    }

    public void setMenuID(int menuID) {
        MenuID = menuID;
    }

    public int getNewsRead() {
        return NewsRead;
    }

    public void setNewsRead(int newsRead) {
        NewsRead = newsRead;
    }
}
