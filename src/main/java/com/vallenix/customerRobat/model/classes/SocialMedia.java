/*
 * Holds one social media entry: an id, a title, an image URL and a link URL, each bound by Gson to
 * the JSON key of the same name. It is Serializable, so a whole instance can pass through Java
 * serialization. The implicit empty constructor lets Gson create an instance before it sets the
 * fields.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialMedia implements Serializable {

    @Expose
    @SerializedName("AID")
    private int AID;

    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("PhotoUrl")
    private String PhotoUrl;

    @Expose
    @SerializedName("LinkUrl")
    private String LinkUrl;


    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }
}
