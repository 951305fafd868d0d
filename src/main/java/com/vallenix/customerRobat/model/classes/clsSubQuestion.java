/*
 * Holds one sub-question for Gson: its text, its own ID, a QuestionID, an AppID and a list of
 * clsSubQuestionAnswer options. Unlike clsSubQuestionAnswer, it does not implement Serializable.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class clsSubQuestion {
    @SerializedName("SubText")
    @Expose
    private String SubText;
    @SerializedName("QuestionID")
    @Expose
    private long QuestionID;
    @SerializedName("IDSubQuestion")
    @Expose
    private long IDSubQuestion;
    @SerializedName("AppID")
    @Expose
    private long AppID;
    /**
     * Null until set or read from JSON; unlike three of the lists in clsSurveyQuestionAnswer, it
     * has no empty default.
     */
    @SerializedName("lstSubAnswers")
    @Expose
    private List<clsSubQuestionAnswer> lstSubAnswers;

    public String getSubText() {
        return SubText;
    }

    public void setSubText(String subText) {
        SubText = subText;
    }

    public long getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(long questionID) {
        QuestionID = questionID;
    }

    public long getIDSubQuestion() {
        return IDSubQuestion;
    }

    public void setIDSubQuestion(long IDSubQuestion) {
        this.IDSubQuestion = IDSubQuestion;
    }

    public long getAppID() {
        return AppID;
    }

    public void setAppID(long appID) {
        AppID = appID;
    }

    public List<clsSubQuestionAnswer> getLstSubAnswers() {
        return lstSubAnswers;
    }

    public void setLstSubAnswers(List<clsSubQuestionAnswer> lstSubAnswers) {
        this.lstSubAnswers = lstSubAnswers;
    }
}
