/*
 * Keeps rating answers for a survey question in tblSurveyRateResponse of the local "db" database,
 * and reads two ID-value lookup maps. SelectRateResponseList loads stored answers and remembers
 * the form and question. updateRateResponse and saveLstSurveyQuestionRateAnswer then use those in
 * their row keys, so it has to be called before them. Each method opens the connection, works,
 * closes it and answers through the listener passed to the constructor.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragRateQuestionIntractorImpl implements fragRateQuestionIntractor {
    fragRateQuestionIntractor.onManageInfoFromDB dbmanager;
    DBConnect db = null;
    private clsSurveyQuestion surveyQuestion;
    private clsSurveyForm surveyForm;
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer, clsIDValues> hash1;

    public fragRateQuestionIntractorImpl(fragRateQuestionIntractor.onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    @Override
    public void SelectRateResponseList(clsSurveyForm clsSurveyForm,
                                       clsSurveyQuestion question) {
        surveyForm = clsSurveyForm;
        surveyQuestion = question;
        db.openDataBase();
        List<clsSurveyQuestionRateAnswer> lst = db.SelectRateResponseList(clsSurveyForm, question);
        db.close();
        dbmanager.onFinishedFetchRateResponse(lst);
    }

    @Override
    public void updateRateResponse(clsSurveyQuestionRateAnswer answer, float rate) {
        // If building or running the update throws, the exception is logged and no callback is
        // made. Otherwise the listener gets the value returned by update.
        try {
            ContentValues values = new ContentValues();
            // The float is stored as given, e.g. 3.5f, for the single row matched by form,
            // question and answer AID.
            values.put("ResponseRate", rate);
            db.openDataBase();
            long res = db.update("tblSurveyRateResponse", values,
                    "IDSurveyForm=" + surveyForm.getSurveyID() + " and "
                            + "IDSurveyQuestion=" + surveyQuestion.getQuestionID() + " and ResponseAID=" +
                            answer.getAID());
            db.close();
            dbmanager.onFinishedUpdateRateResponse(res);
        } catch (Exception e) {
            Log.i("fgfgf", e.getMessage());
        }
    }

    @Override
    public void saveLstSurveyQuestionRateAnswer(
            List<clsSurveyQuestionRateAnswer> response) {
        ContentValues values;
        List<ContentValues> cmValues = new ArrayList<>();
        // Each new row starts with ResponseRate 1, so an answer that is never rated reads back as
        // 1.
        for (clsSurveyQuestionRateAnswer t : response) {
            values = new ContentValues();
            values.put("IDSurveyForm", surveyForm.getSurveyID());
            values.put("IDSurveyQuestion", surveyQuestion.getQuestionID());
            values.put("ResponseAID", t.getAID());
            values.put("ResponseTitle", t.getTitle());
            values.put("ResponseImageUrl", t.getImageUrl());
            values.put("ResponseRate", 1);
            cmValues.add(values);
        }
        db.openDataBase();
        db.insert("tblSurveyRateResponse", cmValues);
        db.close();
        // Returns the caller's own list rather than rows reread from the table.
        dbmanager.onFinishedSaveResponse(response);
    }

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
