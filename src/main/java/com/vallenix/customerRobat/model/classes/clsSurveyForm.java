/*
 * Holds one survey for Gson: ID, title, a photo string, its question list and two int settings,
 * RepeatQ and SurveyStatus. It is Serializable, and Java serialization walks the question list,
 * whose clsSurveyQuestion elements and their clsSurveyQuestionAnswer objects implement
 * Serializable too.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class clsSurveyForm implements Serializable {
    @SerializedName("SurveyID")
    @Expose
    private long SurveyID;
    @SerializedName("Title")
    @Expose
    private String Title;
    /**
     * The photo is kept as a string, not as image data.
     */
    @SerializedName("Photo")
    @Expose
    private String Photo;
    /**
     * Null until set or read from JSON; callers that loop over it must handle that case.
     */
    @SerializedName("lstSurveyQuestion")
    @Expose
    private List<clsSurveyQuestion> lstSurveyQuestion;

    /**
     * Plain ints with no range enforced here; both are 0 when the JSON omits them.
     */
    @SerializedName("RepeatQ")
    @Expose
    private int RepeatQ;
    @SerializedName("SurveyStatus")
    @Expose
    private int SurveyStatus;
    public long getSurveyID() {
        return SurveyID;
    }

    public void setSurveyID(long surveyID) {
        SurveyID = surveyID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public List<clsSurveyQuestion> getLstSurveyQuestion() {
        return lstSurveyQuestion;
    }

    public void setLstSurveyQuestion(List<clsSurveyQuestion> lstSurveyQuestion) {
        this.lstSurveyQuestion = lstSurveyQuestion;
    }

    public int getSurveyStatus() {
        return SurveyStatus;
    }

    public void setSurveyStatus(int surveyStatus) {
        SurveyStatus = surveyStatus;
    }

    public int getRepeatQ() {
        return RepeatQ;
    }

    public void setRepeatQ(int repeatQ) {
        RepeatQ = repeatQ;
    }
}
