/*
 * Holds one answer option for Gson: its response ID, the sub-question ID in SubQuestionID, its
 * text and a selection flag. It implements Serializable, which clsSurveyQuestionAnswer needs when
 * it is Java-serialized with a list of these.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsSubQuestionAnswer implements Serializable {
    @SerializedName("ResponseID")
    @Expose
    private long ResponseID;
    @SerializedName("SubQuestionID")
    @Expose
    private long SubQuestionID;
    @SerializedName("ResponseText")
    @Expose
    private String ResponseText;
    /**
     * An int, not a boolean, and nothing here limits its range; it stays 0 until set or read.
     */
    @SerializedName("isSelected")
    @Expose
    private int isSelected;

    public long getResponseID() {
        return ResponseID;
    }

    public void setResponseID(long responseID) {
        ResponseID = responseID;
    }

    public long getSubQuestionID() {
        return SubQuestionID;
    }

    public void setSubQuestionID(long subQuestionID) {
        SubQuestionID = subQuestionID;
    }

    public String getResponseText() {
        return ResponseText;
    }

    public void setResponseText(String responseText) {
        ResponseText = responseText;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
