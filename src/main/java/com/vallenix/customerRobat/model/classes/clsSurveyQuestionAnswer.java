/*
 * Holds the answer to one survey question in several forms: a text answer and lists of
 * sub-question, rate, photo and multi answers, each tied to its JSON key. Three of the lists start
 * as empty ArrayLists while the multi list starts null, so callers can add to the first three at
 * once but must check or set the last.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class clsSurveyQuestionAnswer implements Serializable {
    @SerializedName("textQuestion")
    @Expose
    private String textQuestion;
    /**
     * The key is spelled "lstsubQuestionAnswer" with a lower-case s; it must keep that spelling to
     * match the payload.
     */
    @SerializedName("lstsubQuestionAnswer")
    @Expose
    private List<clsSubQuestionAnswer> lstSubQuestionAnswer = new ArrayList<>();
    /**
     * Gson builds this class through its implicit no-argument constructor, so a key absent from
     * the JSON leaves these initial empty lists in place.
     */
    @SerializedName("lstSurveyQuestionRateAnswer")
    @Expose
    private List<clsSurveyQuestionRateAnswer> lstQuestionRate = new ArrayList<>();
    @SerializedName("lstSurveyQuestionPhotoAnswer")
    @Expose
    private List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken = new ArrayList<>();
    @SerializedName("lstSurveyQuestionMultiAnswer")
    @Expose
    private List<clsSurveyQuestionMultiAnswer> lstQuestionMulti;

    public List<clsSurveyQuestionPhotoAnswer> getLstQuestionPhotoTaken() {
        return lstQuestionPhotoTaken;
    }

    /**
     * A setter can replace a list with null, which removes the empty-list default.
     */
    public void setLstQuestionPhotoTaken(List<clsSurveyQuestionPhotoAnswer> lstQuestionPhotoTaken) {
        this.lstQuestionPhotoTaken = lstQuestionPhotoTaken;
    }

    public List<clsSurveyQuestionRateAnswer> getLstQuestionRate() {
        return lstQuestionRate;
    }

    public void setLstQuestionRate(List<clsSurveyQuestionRateAnswer> lstQuestionRate) {
        this.lstQuestionRate = lstQuestionRate;
    }

    public List<clsSurveyQuestionMultiAnswer> getLstQuestionMulti() {
        return lstQuestionMulti;
    }

    public void setLstQuestionMulti(List<clsSurveyQuestionMultiAnswer> lstQuestionMulti) {
        this.lstQuestionMulti = lstQuestionMulti;
    }

    public String getTextQuestion() {
        return textQuestion;
    }

    public void setTextQuestion(String textQuestion) {
        this.textQuestion = textQuestion;
    }

    public List<clsSubQuestionAnswer> getLstSubQuestionAnswer() {
        return lstSubQuestionAnswer;
    }

    public void setLstSubQuestionAnswer(List<clsSubQuestionAnswer> lstSubQuestionAnswer) {
        this.lstSubQuestionAnswer = lstSubQuestionAnswer;
    }
}
