/*
 * Holds one photo of a news item as an id, a url and a title, mapped from JSON by Gson and kept in
 * the photo list of clsNews.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so the default no-argument one applies.
 */
public class  clsNewsPhoto implements Serializable {
    @Expose
    @SerializedName("AID")
    private int AID;
    @Expose
    @SerializedName("NewsPhotoUrl")
    private String NewsPhotoUrl;
    /**
     * Declared public, so it can be read or written directly as well as through the accessors
     * below.
     */
    @Expose
    @SerializedName("NewsPhotoTitle")
    public String NewsPhotoTitle;

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getNewsPhotoUrl() {
        return NewsPhotoUrl;
    }

    public void setNewsPhotoUrl(String newsPhotoUrl) {
        NewsPhotoUrl = newsPhotoUrl;
    }

    public String getNewsPhotoTitle() {
        return NewsPhotoTitle;
    }

    public void setNewsPhotoTitle(String newsPhotoTitle) {
        NewsPhotoTitle = newsPhotoTitle;
    }
}
