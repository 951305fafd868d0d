/*
 * Carries one about entry with an id, title, description, photo and video URLs and a status, each
 * bound to a JSON key by Gson annotations. It is Serializable for Java serialization, and its only
 * constructor takes an id and a title.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsAbout implements Serializable {
    @Expose
    @SerializedName("ID")
    private int ID;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("Description")
    private String Description;
    @Expose
    @SerializedName("PhotoUrl")
    private String PhotoUrl;
    @Expose
    @SerializedName("VideoUrl")
    private String VideoUrl;
    @Expose
    @SerializedName("Status")
    private int Status;

    /**
     * Gson finds no empty constructor here, so it creates instances without running this one, and
     * fields missing from the JSON stay 0 or null. An instance built by hand has only ID and Title
     * set.
     */
    public clsAbout(int id, String title) {
        this.ID = id;
        this.Title = title;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
