/*
 * Holds one answer option, named by AID, with its title, image URL and whether it is selected.
 * @SerializedName ties each field to a JSON key written the same way, capital letter included.
 * Serializable lets a whole option be put into a Bundle or Intent.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a multi-select question and whether the customer ticked it.
 */
public class clsSurveyQuestionMultiAnswer implements Serializable {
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
     * Selected is mapped to JSON like the other fields, so a ticked state survives a Gson round
     * trip as well as Java serialization.
     */
    @SerializedName("Selected")
    @Expose
    private boolean Selected;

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

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
