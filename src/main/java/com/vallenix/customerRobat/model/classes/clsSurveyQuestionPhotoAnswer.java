/*
 * Pairs an answer id with the uploaded photo's file name, its local path and a selected flag. All
 * four fields carry both @Expose and @SerializedName, so a Gson instance limited to exposed fields
 * still reads and writes every one of them. Serializable lets the answer travel in a Bundle.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo taken for a photo question: the uploaded file's name, the local file, and whether it is
 * being uploaded.
 */
public class clsSurveyQuestionPhotoAnswer implements Serializable {
    /**
     * AID is an int here, while the multi-select and rate answers hold it as a long.
     */
    @SerializedName("AID")
    @Expose
    private int AID;
    @SerializedName("ImageFileName")
    @Expose
    private String ImageFileName;
    @SerializedName("ImagePath")
    @Expose
    private String ImagePath;
    @SerializedName("Selected")
    @Expose
    private boolean Selected;

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getImageFileName() {
        return ImageFileName;
    }

    public void setImageFileName(String imageFileName) {
        ImageFileName = imageFileName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
