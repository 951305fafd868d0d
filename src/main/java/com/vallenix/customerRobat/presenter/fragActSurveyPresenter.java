/*
 * Operations the survey screen asks of its presenter: loading a form's questions, sending the
 * customer's answers, reading the profile summary and checking multi-answer questions.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

public interface fragActSurveyPresenter {

    void getQuestionList(clsSurveyForm surveyForm);

    void onSendCustomerSurvey(clsSurveyForm surveyForm);

    void getSummaryProfile();

    void checkIfAnsweredMultiQuestion(clsSurveyQuestion surveyQuestion,clsSurveyForm surveyForm);


}
