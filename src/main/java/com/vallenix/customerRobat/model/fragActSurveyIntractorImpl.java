/*
 * Implements the survey operations against the local "db" database through one shared DBConnect.
 * Each method opens it, does its work, closes it, and then reports to the onManageInfoFromDB
 * listener given to the constructor. A form's questions are written to tblSurveyQuestions, deleted
 * by form and question ID, and read back from the same database. A form is marked as sent by
 * setting Status to 1 in tblSurveyForms, and selected multi-choice responses are counted in
 * tblSurveyMultiResponse. saveQuestionList and deleteInactiveQuestion report nothing back.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsCustomerSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragActSurveyIntractorImpl implements fragActSurveyIntractor {

    onManageInfoFromDB dbmanager;
    /**
     * Hold the maps from the latest ReadAllHash call; each call replaces them, and they are only
     * passed on to the listener.
     */
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;
    DBConnect db = null;

    public fragActSurveyIntractorImpl(onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    @Override
    public void deleteInactiveQuestion(clsSurveyForm form) {

        // A null or empty question list skips the work entirely, so the database is never opened
        // in that case.
        if (form.getLstSurveyQuestion() != null && form.getLstSurveyQuestion().size() > 0) {

            db.openDataBase();
            for (clsSurveyQuestion sq : form.getLstSurveyQuestion()) {
                // One delete per question, each limited to this form and question. For example,
                // form 5 and question 9 give "IDSurveyForm=5 and IDSurveyQuestion=9".
                db.delete("tblSurveyQuestions",
                        "IDSurveyForm=" + form.getSurveyID() +
                                " and IDSurveyQuestion=" + sq.getQuestionID());
            }
            db.close();

        }
    }

    @Override
    public void SelectQuestionList(clsSurveyForm form) {
        //SELECT FROM DB ALL QUESTIONS FOR THIS FORM
        db.openDataBase();
        List<clsSurveyQuestion> lstQuestion = db.selectQuestionList(form);
        db.close();

        dbmanager.onfinishFetchQuestionList(lstQuestion);
    }

    @Override
    public void saveQuestionList(clsSurveyForm form) {

        List<ContentValues> list = new ArrayList<ContentValues>();

        ContentValues value;
        // Needs a non-null question list. Each question becomes one row tagged with the form's ID.
        for (clsSurveyQuestion obj : form.getLstSurveyQuestion()) {

            value = new ContentValues();

            value.put("IDSurveyForm", form.getSurveyID());
            value.put("IDSurveyQuestion", obj.getQuestionID());
            value.put("QuestionTitle", obj.getQuestionTitle());
            value.put("QuestionType", obj.getQuestionType());

            list.add(value);

        }

        // All rows go in one insert call, and no callback follows.
        db.openDataBase();
        db.insert("tblSurveyQuestions", list);
        db.close();

    }


    @Override
    public void SelectCustAnswersOfSurvey(clsSurveyForm form) {

        db.openDataBase();

        //GET ALL QUESTION AND ANSWER TO FILL IN THE FORM
        clsSurveyForm surveyForm = db.SelectCustAnswersOfSurvey(form);

        db.close();

        dbmanager.onfinishFetchCustAnswersOfSurvey(surveyForm);
    }

    @Override
    public void readSummaryProfile() {

        db.openDataBase();
        String cellNo = db.selectCellNO();
        db.close();

        dbmanager.onFinishedFetchCellNo(cellNo);
    }

    @Override
    public void ConfirmSendSurvey(clsCustomerSurvey responseSend) {

        //STATUS BECOME 1 (SENT)
        ContentValues value = new ContentValues();
        value.put("Status", 1);

        db.openDataBase();
        // Only the form whose ID is carried by the response object is updated; rowsM holds the
        // count of updated rows.
        long rowsM = db.update("tblSurveyForms", value, "IDSurveyForm=" + responseSend.getSurveyForm().getSurveyID());
        db.close();

        // If no row matched, the listener is not called at all.
        if (rowsM > 0)
            dbmanager.OnFinishedSendSurvey(responseSend.getSurveyForm());

    }

    @Override
    public void checkIfAnsweredMultiQuestion(clsSurveyQuestion sq, clsSurveyForm form) {

        int countIsSelectedRows = 0;

        db.openDataBase();

        // Built by concatenation, so only selected responses are counted. For example, form 5 and
        // question 9 give " where IDSurveyForm=5 and IDSurveyQuestion=9 and isSelected=1".
        String where = " where IDSurveyForm=" + form.getSurveyID() + " and IDSurveyQuestion=" +
                sq.getQuestionID() + " and isSelected=1";
        countIsSelectedRows = db.selectIfExist(where, "tblSurveyMultiResponse", "ResponseAID");

        db.close();

        // Passes the raw count, so deciding what zero means is left to the listener.
        dbmanager.OnFinishedCheckMultiIfAnswered(countIsSelectedRows);
    }

    @Override
    public void ReadAllHash(int idSurveyPosible, int idSurveyTousi) {

        db.openDataBase();
        // hash1 comes from the second argument and hashF from the first. The listener receives
        // hashF first, so its first map matches the first ID argument.
        hash1 = db.getIDValue(idSurveyTousi);
        hashF = db.getIDValue(idSurveyPosible);
        db.close();
        dbmanager.onFinishedReadIdVal(hashF, hash1);
    }


}
