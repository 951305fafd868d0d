/*
 * Defines survey form storage: reading unsent and sent forms, saving forms, removing inactive
 * ones, clearing answers, and reading message text, ID maps and the cell number. Results go
 * through Manager, whose methods match the operations.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;

import java.util.HashMap;
import java.util.List;

public interface fragListSurveyIntr {

    interface Manager {
        void onFinishedFetchCellNo(String cellNo);

        void onFinishedReadSurveyFormsFromDB(List<clsSurveyForm> lst);

        void OnfinishedSaveSurveyForms(List<clsSurveyForm> lst, boolean sent);

        void OnfinishedSaveSentSurveyForms(List<clsSurveyForm> lst);

        void onFinishedReadMessageSurvey(String txtMessage);

        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hash1,
                                  HashMap<Integer, clsIDValues> hash2);

        void OnFinishedAdamTamayol(clsSurveyForm item);

        void onFinishedReadSurveyFormsSentFromDB(List<clsSurveyForm> lstSentSurveyForms);

        void onFinishedGetLastIDSurveyForm(long id);

        void onFinishedDeleteAnswer(clsSurveyForm item);
    }


    void getLastIDSurveyForms();
    void deleteInActiveSurveyForms(List<clsSurveyForm> lstDelete);

    void readAllSentSurveys();

    void ReadMessageSurvey();

    void readSummaryProfile();

    void ReadAllSurveyFormsFromDB();

    /**
     * The sent flag controls whether the save is reported through OnfinishedSaveSentSurveyForms.
     */
    void SaveAllSurveyForms(List<clsSurveyForm> lst, boolean checkAll, boolean sent);

    /**
     * Saves only forms that are not already stored, and reports those.
     */
    void SaveAllSentSurveyForms(List<clsSurveyForm> lstSurveyForms, boolean checkAll);

    void ReadAllHashes(int surveyForm, int surveySubForm);

    void ConfirmAdamTamayol(clsSurveyForm item);

    void SaveMessageApp(int AppCode, String strBody);

    void deleteAnswer(clsSurveyForm item);

}
