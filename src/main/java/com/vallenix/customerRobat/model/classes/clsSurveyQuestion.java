/*
 * Holds one survey question for Gson: its ID, title, an int QuestionType and one
 * clsSurveyQuestionAnswer. It implements Serializable, so the answer object must be Serializable
 * as well, which clsSurveyQuestionAnswer is.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsSurveyQuestion implements Serializable {
    @SerializedName("QuestionID")
    @Expose
    private long QuestionID;
    @SerializedName("QuestionTitle")
    @Expose
    private String QuestionTitle;
    /**
     * An int code; nothing here ties its value to which answer list gets filled.
     */
    @SerializedName("QuestionType")
    @Expose
    private int QuestionType;
    /**
     * Null until set or read from JSON; there is one answer object per question, not a list.
     */
    @SerializedName("surveyQuestionAnswer")
    @Expose
    private clsSurveyQuestionAnswer surveyQuestionAnswer;

    public long getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(long questionID) {
        QuestionID = questionID;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public clsSurveyQuestionAnswer getSurveyQuestionAnswer() {
        return surveyQuestionAnswer;
    }

    public void setSurveyQuestionAnswer(clsSurveyQuestionAnswer surveyQuestionAnswer) {
        this.surveyQuestionAnswer = surveyQuestionAnswer;
    }
}
