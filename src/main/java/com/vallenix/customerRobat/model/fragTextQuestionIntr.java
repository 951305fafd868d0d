/*
 * Defines what the text-question screen asks of storage: save an answer, read any existing answer,
 * and load two ID-value maps. Each request is answered through one method of DbManager.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.HashMap;

public interface fragTextQuestionIntr {

    void saveTxtQuestion(clsSurveyQuestion surveyQuestion, String wstQuestionTxtValue, long surveyID);

    void ReadResponseIfExist(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion);

    void readAllHashes(int idA, int idB);

    /**
     * Each request above has its own result method here, which the implementation calls once the
     * database work is done.
     */
    interface DbManager
    {
        /**
         * Receives the same question, text and ID that were passed to saveTxtQuestion.
         */
        void OnFinishedSaveQuestionTxtResponse(clsSurveyQuestion surveyQuestion, String wstQuestionTxtValue, long surveyID);

        void OnFinishedReadResponseTxt(String responseTxt);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hash1, HashMap<Integer, clsIDValues> hash2);


    }
}
