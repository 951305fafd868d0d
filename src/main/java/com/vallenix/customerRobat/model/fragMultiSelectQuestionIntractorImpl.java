/*
 * Backs the multi-select survey question with the local "db" database. It loads the stored answer
 * options for one form and question, inserts a fresh option set, flips one option's selected flag,
 * and reads two ID-value lookup maps. Each method opens the connection, runs its statement, closes
 * it, then reports through the onManageInfoFromDB listener given to the constructor.
 * SelectMultiSelectResponseList has to run first, because it stores the form and question that the
 * update and save methods use to build their row filters.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * class to handle multi select question All methods And operations developed
 * in this part All methods relevant to this class is fulfilled via  this interface implantation
 */
public class fragMultiSelectQuestionIntractorImpl implements fragMultiSelectQuestionIntractor {
    /**
     * Receives the results: each public method ends by calling one of its callbacks.
     */
    fragMultiSelectQuestionIntractor.onManageInfoFromDB dbmanager;
    DBConnect db = null;

    /**
     * Lookup map read for the shared form ID, while hash1 holds the one read for the form ID. Both
     * are replaced on each readAllHash call.
     */
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer, clsIDValues> hash1;
    private clsSurveyQuestion surveyQuestion;
    private clsSurveyForm surveyForm;

    public fragMultiSelectQuestionIntractorImpl(fragMultiSelectQuestionIntractor.onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    /**
     * select response list
     * @param clsSurveyForm clsSurveyForm
     * @param question  question
     */
    @Override
    public void SelectMultiSelectResponseList(clsSurveyForm clsSurveyForm,
                                              clsSurveyQuestion question) {
        // Kept so later update and save calls can filter tblSurveyMultiResponse rows by this form
        // and question. Calling those methods before this one leaves both fields null.
        surveyForm = clsSurveyForm;
        surveyQuestion = question;
        db.openDataBase();
        List<clsSurveyQuestionMultiAnswer> lst = db.SelectMultiResponseList(clsSurveyForm, question);
        db.close();
        dbmanager.onFinishedFetchMultiResponse(lst);
    }

    /**
     * update response list
     * @param answer answer class clsSurveyQuestionMultiAnswer
     */
    @Override
    public void updateMultiSelectResponse(clsSurveyQuestionMultiAnswer answer) {
        // Stays 0 if anything below throws, so in that case the listener still gets called, with
        // 0.
        long res = 0;
        try {
            ContentValues values = new ContentValues();
            //toggle the selection state of this answer
            if (answer.isSelected()) {
                values.put("isSelected", 0);
            } else {
                values.put("isSelected", 1);
            }
            db.openDataBase();
            // The WHERE clause joins form ID, question ID and the answer's AID, so it targets that
            // single answer row of this question. The returned value goes unchanged to
            // onFinishedUpdateMultiResponse.
            res = db.update("tblSurveyMultiResponse", values,
                    "IDSurveyForm=" + surveyForm.getSurveyID() + " and "
                            + "IDSurveyQuestion=" + surveyQuestion.getQuestionID() + " and ResponseAID=" +
                            answer.getAID());
            db.close();
        } catch (Exception e) {
            Log.i("fgfgf", "updateMultiSelectResponse failed", e);
        }
        dbmanager.onFinishedUpdateMultiResponse(res);
    }

    /**
     * register list of multi select response to database
     * @param response list of clsSurveyQuestionMultiAnswer
     */
    @Override
    public void saveLstSurveyQuestionMultiAnswer(
            List<clsSurveyQuestionMultiAnswer> response) {
        ContentValues values;
        List<ContentValues> cmValues = new ArrayList<>();
        // Builds one row per option, each starting unselected (isSelected 0) and keyed by the form
        // and question stored by SelectMultiSelectResponseList. An empty list leads to an insert
        // call with no rows.
        for (clsSurveyQuestionMultiAnswer t : response) {
            values = new ContentValues();
            values.put("IDSurveyForm", surveyForm.getSurveyID());
            values.put("IDSurveyQuestion", surveyQuestion.getQuestionID());
            values.put("ResponseAID", t.getAID());
            values.put("ResponseTitle", t.getTitle());
            values.put("ResponseImageUrl", t.getImageUrl());
            values.put("isSelected", 0);
            cmValues.add(values);
        }
        db.openDataBase();
        db.insert("tblSurveyMultiResponse", cmValues);
        db.close();

        // Passes back the caller's own list, not rows read back from the table.
        dbmanager.onFinishedSaveResponse(response);
    }

    /**
     * fetch data from database
     */
    @Override
    public void readAllHash(int sharedFormID, int formID) {
        db.openDataBase();
        // The formID map becomes hash1 and the sharedFormID map becomes hashF. The callback
        // receives the shared-form map first.
        HashMap<Integer, clsIDValues> hashMap1 = db.getIDValue(formID);
        HashMap<Integer, clsIDValues> hashMapF = db.getIDValue(sharedFormID);
        db.close();
        hashF = hashMapF;
        hash1 = hashMap1;
        dbmanager.onFinishedReadIdVal(hashF, hash1);
    }
}
