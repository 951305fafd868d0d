/*
 * Presenter contract for a text survey question: save a response given the old response value, and
 * fetch any existing one; it also extends the data layer's DbManager callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.fragTextQuestionIntr;

public interface fragTextQuestionPr extends fragTextQuestionIntr.DbManager {
    public void SaveResponseQuestion(clsSurveyQuestion questionText, String Response, long OldResponse);

    public void getResponseIfExist(clsSurveyForm currentForm, clsSurveyQuestion currentQuestion);

}
