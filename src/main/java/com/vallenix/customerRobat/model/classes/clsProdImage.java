/*
 * Links an image url and a video url to an image id and a product id for JSON transfer through
 * Gson.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsProdImage implements Serializable {
    @Expose
    @SerializedName("ProdID")
    private long ProdID;
    @Expose
    @SerializedName("ImageID")
    private long ImageID;
    @Expose
    @SerializedName("ImageUrl")
    private String ImageUrl;
    @Expose
    @SerializedName("VideoUrl")
    private String VideoUrl;

    /**
     * Takes no product id, so ProdID stays 0 until setProdID is called or the JSON fills it;
     * neither url is checked for null.
     */
    public clsProdImage(long imageID, String imageUrl, String videoUrl) {
        ImageID = imageID;
        ImageUrl = imageUrl;
        VideoUrl = videoUrl;
    }

    public long getProdID() {
        return ProdID;
    }

    public void setProdID(long prodID) {
        ProdID = prodID;
    }

    public long getImageID() {
        return ImageID;
    }

    public void setImageID(long imageID) {
        ImageID = imageID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Stored independently of ImageUrl; nothing here requires either one to be present.
     */
    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
