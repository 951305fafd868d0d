/*
 * Declares the survey data operations and the callback interface that receives their results. Each
 * operation returns void, and its result arrives through a matching onManageInfoFromDB method. For
 * example, SelectQuestionList pairs with onfinishFetchQuestionList, and
 * checkIfAnsweredMultiQuestion pairs with OnFinishedCheckMultiIfAnswered. saveQuestionList and
 * deleteInactiveQuestion have no matching callback.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsCustomerSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.HashMap;
import java.util.List;

public interface fragActSurveyIntractor {

    void SelectQuestionList(clsSurveyForm formSelectedToShow);
    void saveQuestionList(clsSurveyForm formSelectedToShow);
    void SelectCustAnswersOfSurvey(clsSurveyForm sForm);
    void readSummaryProfile();
    void ConfirmSendSurvey(clsCustomerSurvey surveyObj);
    void checkIfAnsweredMultiQuestion(clsSurveyQuestion clsQuestion, clsSurveyForm surveyForm);
    void ReadAllHash(int valId,int fixId);
    void deleteInactiveQuestion(clsSurveyForm form);

    interface onManageInfoFromDB
    {
        void onfinishFetchQuestionList(List<clsSurveyQuestion> lstQuestion);
        void onfinishFetchCustAnswersOfSurvey(clsSurveyForm sForm);
        void onFinishedFetchCellNo(String cellNo);
        void OnFinishedSendSurvey(clsSurveyForm sForm);
        void OnFinishedCheckMultiIfAnswered(int rows);
        /**
         * Paired with ReadAllHash; its two maps correspond to that method's two ID arguments.
         */
        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF,
                                 HashMap<Integer, clsIDValues> hashVal);
    }

}
