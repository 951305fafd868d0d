/*
 * Declares survey-list presenter operations: deleting inactive surveys and answers, reading
 * unsent, sent and server surveys, loading more, and ConfirmAdamTamayol on a single form.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsSurveyForm;

import java.util.List;

public interface fragListSurveyPr {

    void deleteInActiveSurveys();
    void deleteAnswers(clsSurveyForm obj);
    void ReadAllNotsendSurvey();
    void ReadMessageSurveyFromServer();
    void ReadAllSentSurveyForms();
    void getSentSurveyFromServer();
    void getSummaryProfile();
    void onLoad5MoreProd(List<clsSurveyForm> lstSurveyForm);
    void ConfirmAdamTamayol(clsSurveyForm surveyForm);
}
