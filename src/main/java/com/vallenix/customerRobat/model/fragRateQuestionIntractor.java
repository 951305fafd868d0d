/*
 * Contract between the rate-question logic and its database layer. Requests go through the four
 * methods, and results come back through the nested onManageInfoFromDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;

import java.util.HashMap;
import java.util.List;

public interface fragRateQuestionIntractor {
    void SelectRateResponseList(clsSurveyForm clsSurveyForm,
                                clsSurveyQuestion surveyQuestion);

    void saveLstSurveyQuestionRateAnswer(
            List<clsSurveyQuestionRateAnswer> responseAnswer);

    /**
     * rate is the new value stored for the answer row identified by its AID.
     */
    void updateRateResponse(clsSurveyQuestionRateAnswer answer,
                            float rate);

    void readAllHash(int sharedFormID, int formID);

    interface onManageInfoFromDB {
        void onFinishedSaveResponse(List<clsSurveyQuestionRateAnswer> items);

        void onFinishedUpdateRateResponse(long result);

        void onFinishedFetchRateResponse(
                List<clsSurveyQuestionRateAnswer> pojos);

        /**
         * hashMapF is the map for the shared form ID and hashMap1 the one for the form ID.
         */
        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashMapF, HashMap<Integer, clsIDValues> hashMap1);
    }

}
