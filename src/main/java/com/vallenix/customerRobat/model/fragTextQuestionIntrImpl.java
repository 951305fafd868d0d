/*
 * Stores and reads free-text survey answers in tblTxtQuestionAnswer of the local "db" database and
 * loads ID-value maps. Each method opens the shared DBConnect, does its work, closes it, and then
 * reports to the DbManager given at construction. Saving tries an insert first and falls back to
 * an update, so one method handles both new and changed answers.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.HashMap;

public class fragTextQuestionIntrImpl implements fragTextQuestionIntr {

    /**
     * Receives every result; it is set only in the constructor.
     */
    private DbManager manager;
    DBConnect db;
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;

    public fragTextQuestionIntrImpl(DbManager manager) {
        this.manager=manager;
        this.db = new DBConnect(MyApplication.getAppContext(),"db");

    }

    @Override
    public void saveTxtQuestion(clsSurveyQuestion question, String responseTxt, long AppID) {

        ContentValues v=new ContentValues();
        v.put("ResponseTxt",responseTxt);
        v.put("AppID",AppID);
        v.put("QuestionID",question.getQuestionID());
        db.openDataBase();
        long l=db.insert("tblTxtQuestionAnswer",v);
        db.close();

        // insert failed (row already exists): update the stored answer instead
        if (l<=0)
         {
            ContentValues valuesUpdate=new ContentValues();
            valuesUpdate.put("ResponseTxt", responseTxt);
            db.openDataBase();
            // Matches the row for this answer, so AppID 12 and question 3 give "AppID=12  and
            // QuestionID=3".
            db.update("tblTxtQuestionAnswer", valuesUpdate, "AppID=" + AppID + "  and  QuestionID=" + question.getQuestionID());
            db.close();
        }
        // Called whether the answer was inserted or updated.
        manager.OnFinishedSaveQuestionTxtResponse(question,responseTxt,AppID);

    }

    @Override
    public void ReadResponseIfExist(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {

        db.openDataBase();
        String responseTxt=db.ReadResponseTxt(surveyForm,surveyQuestion);
        db.close();
        manager.OnFinishedReadResponseTxt(responseTxt);

    }

    @Override
    public void readAllHashes(int FieldID, int FieldID1) {
        db.openDataBase();
        // The second argument fills hash1 and the first fills hashF, and hashF is passed first to
        // the callback.
        hash1 = db.getIDValue(FieldID1);
        hashF = db.getIDValue(FieldID);
        db.close();
        manager.onFinishedReadIdVal(hashF, hash1);

    }

}
