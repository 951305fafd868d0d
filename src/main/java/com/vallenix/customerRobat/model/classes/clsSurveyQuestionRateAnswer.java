/*
 * Holds one rated item, named by AID, with its title, image URL and the rate given. The getters
 * and setters do no range check, so any double is kept exactly as given.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item of a rate question: its title and image, and the rate the customer gave it.
 */
public class clsSurveyQuestionRateAnswer implements Serializable {
    @SerializedName("AID")
    @Expose
    private long AID;
    @SerializedName("Title")
    @Expose
    private String Title;
    @SerializedName("ImageUrl")
    @Expose
    private String ImageUrl;
    /**
     * This is a double, so a fractional rate such as 3.5 survives Gson and Java serialization. A
     * rate that was never set reads as 0.0.
     */
    @SerializedName("Rate")
    @Expose
    private double Rate;

    public long getAID() {
        return AID;
    }

    public void setAID(long AID) {
        this.AID = AID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }
}
