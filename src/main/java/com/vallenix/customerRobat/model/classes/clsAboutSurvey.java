/*
 * Pairs an about entry id with a survey form id and carries a title, a description and photo and
 * video URLs with them, each bound to a JSON key by Gson annotations. It is Serializable and has
 * only the six-argument constructor, so an instance built by hand gets every field at once.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsAboutSurvey implements Serializable {
    /**
     * Both ids are long, so values beyond the int range parse without overflow.
     */
    @Expose
    @SerializedName("IDAbout")
    private long IDAbout;
    @Expose
    @SerializedName("IDSurveyForm")
    private long IDSurveyForm;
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

    /**
     * The setters run in a different order from the parameters, which is harmless because each one
     * touches only its own field, and a null string argument is stored as null. Gson finds no
     * empty constructor, so it builds instances without calling this one and leaves absent fields
     * at 0 or null.
     */
    public clsAboutSurvey(long IDAbout, long IDSurveyForm, String Title,
                          String Description, String PhotoUrl, String VideoUrl) {
        this.setDescription(Description);
        this.setIDAbout(IDAbout);
        this.setIDSurveyForm(IDSurveyForm);
        this.setPhotoUrl(PhotoUrl);
        this.setVideoUrl(VideoUrl);
        this.setTitle(Title);
    }

    public long getIDAbout() {
        return IDAbout;
    }

    public void setIDAbout(long IDAbout) {
        this.IDAbout = IDAbout;
    }

    public long getIDSurveyForm() {
        return IDSurveyForm;
    }

    public void setIDSurveyForm(long IDSurveyForm) {
        this.IDSurveyForm = IDSurveyForm;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
