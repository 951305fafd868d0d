/*
 * Declares the local data operations of a multi-select survey question: updating one answer,
 * reading the answers for a form and question, saving a list of answers, and reading label maps
 * for two form ids. Results come back through the nested onManageInfoFromDB callback.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;

import java.util.HashMap;
import java.util.List;

public interface fragMultiSelectQuestionIntractor {
    void updateMultiSelectResponse(clsSurveyQuestionMultiAnswer res);

    void SelectMultiSelectResponseList(clsSurveyForm sur, clsSurveyQuestion clickedQuestions);

    void saveLstSurveyQuestionMultiAnswer(List<clsSurveyQuestionMultiAnswer> lst);
    /**
     * Takes the shared form id and the screen's own form id; both label maps come back together
     * through onFinishedReadIdVal.
     */
    void readAllHash(int sharedFormID, int formID);
    interface onManageInfoFromDB {
        void onFinishedUpdateMultiResponse(long id);

        void onFinishedFetchMultiResponse(List<clsSurveyQuestionMultiAnswer> lstMultiResponse);


        void onFinishedSaveResponse(List<clsSurveyQuestionMultiAnswer> Questions);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1 );
    }
}
