/*
 * Describes one festival entry mapped to and from JSON by Gson: a numeric AID, a title, a
 * description, PDF and image strings, and an int status. There are two constructors. One takes no
 * arguments and leaves every field at its default for setters or deserialization to fill; the
 * other sets five of the six fields.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsFestivalDesc implements Serializable {
    @Expose
    @SerializedName("AID")
    private int AID;
    @Expose
    @SerializedName("FestivalTitle")
    private String FestivalTitle;
    @Expose
    @SerializedName("FestivalDescription")
    private String FestivalDescription;
    @Expose
    @SerializedName("FestivalPdf")
    private String FestivalPdf;
    @Expose
    @SerializedName("FestivalImage")
    private String FestivalImage;
    @Expose
    @SerializedName("FestivalStatus")
    private int FestivalStatus;

    /**
     * Takes no PDF argument, so FestivalPdf stays null until setFestivalPdf is called. The image
     * argument comes before the status argument.
     */
    public clsFestivalDesc(int AID, String festivalTitle, String festivalDescription, String festivalImage,int festivalStatus) {
        this.AID = AID;
        FestivalTitle = festivalTitle;
        FestivalDescription = festivalDescription;
        this.FestivalImage = festivalImage;
        this.FestivalStatus = festivalStatus;
    }

    /**
     * Strings start null, and AID and FestivalStatus start at 0.
     */
    public clsFestivalDesc() {
    }

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getFestivalTitle() {
        return FestivalTitle;
    }

    public void setFestivalTitle(String festivalTitle) {
        FestivalTitle = festivalTitle;
    }

    public String getFestivalDescription() {
        return FestivalDescription;
    }

    public void setFestivalDescription(String festivalDescription) {
        FestivalDescription = festivalDescription;
    }

    public String getFestivalImage() {
        return FestivalImage;
    }

    public void setFestivalImage(String festivalImage) {
        FestivalImage = festivalImage;
    }

    /**
     * Returns null for objects from either constructor unless the setter or the JSON supplied a
     * value.
     */
    public String getFestivalPdf() {
        return FestivalPdf;
    }

    public void setFestivalPdf(String festivalPdf) {
        FestivalPdf = festivalPdf;
    }

    public int getFestivalStatus() {
        return FestivalStatus;
    }

    public void setFestivalStatus(int festivalStatus) {
        FestivalStatus = festivalStatus;
    }

}
