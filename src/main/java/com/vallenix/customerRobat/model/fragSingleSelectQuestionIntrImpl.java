/*
 * Saves single-select survey sub-questions and their answer options to the local database, records
 * which option was picked, and reads sub-questions and ID-value maps back. Each method opens the
 * shared DBConnect, does its work and closes it again. The read methods pass their results to the
 * DbManager given to the constructor, calling it on the same thread after the connection is
 * closed.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragSingleSelectQuestionIntrImpl  implements fragSingleSelectQuestionIntr {

    fragSingleSelectQuestionIntr.DbManager manager;
    /**
     * The connection is built once, from the application context, when the object is created. It
     * is then reopened and closed inside every method rather than held open.
     */
    DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");



    /**
     * Set only by ReadAllHash, so this is null until that method has run.
     */
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer, clsIDValues> hash1;

    public fragSingleSelectQuestionIntrImpl(DbManager manager) {
        this.manager = manager;
    }

    @Override
    public void SaveListQustionAnswerSingleSelect(List<clsSubQuestion> lstSubQuestions) {
        //first save questions to DB
        List<ContentValues> lstContent0 = new ArrayList<>();
        ContentValues content0;
        // Sub-question rows are inserted before answer rows, in one batch per table. An empty
        // input list still calls insert, with an empty list.
        for (clsSubQuestion obj : lstSubQuestions) {
            content0 = new ContentValues();
            content0.put("IDSubQuestion", obj.getIDSubQuestion());
            content0.put("AppID", obj.getAppID());
            content0.put("QuestionID", obj.getQuestionID());
            content0.put("SubText", obj.getSubText());

            lstContent0.add(content0);
        }

        db.openDataBase();
        db.insert("tblSubQuestion", lstContent0);
        db.close();

        //-----------------then responses of questions
        List<ContentValues> lstContent1 = new ArrayList<>();
        ContentValues content1;
        for (clsSubQuestion objS : lstSubQuestions) {
            // A sub-question whose answer list is null adds no answer rows. The loop skips it
            // instead of throwing.
            if (objS.getLstSubAnswers() != null) {
                for (clsSubQuestionAnswer obj : objS.getLstSubAnswers()) {

                    content1 = new ContentValues();
                    content1.put("ResponseID", obj.getResponseID());
                    content1.put("SubQuestionID", obj.getSubQuestionID());
                    content1.put("ResponseText", obj.getResponseText());
                    lstContent1.add(content1);
                }
            }
        }


        db.openDataBase();
        db.insert("tblSubQuestionAnswer", lstContent1);
        db.close();
    }

    @Override
    public void SaveSingleSelectQuestion(clsSubQuestion objQ, clsSubQuestionAnswer objA) {
        // clear the current selection for this question
        ContentValues content1 = new ContentValues();
        content1.put("Selected", 0);
        db.openDataBase();
        // Every option of this sub-question is reset to 0 first. After the second update, only
        // rows matching the chosen ResponseID keep Selected=1.
        db.update("tblSubQuestionAnswer", content1, "SubQuestionID=" + objQ.getIDSubQuestion());

        //now select new answer
        content1 = new ContentValues();
        content1.put("Selected", 1);
        db.update("tblSubQuestionAnswer", content1, "SubQuestionID=" + objQ.getIDSubQuestion() + "   and  ResponseID=" + objA.getResponseID());
        // Both updates run on the one connection opened above, so it is closed only after the
        // second.
        db.close();
    }

    @Override
    public void ReadQuestionAndResponse(clsSurveyForm objF, clsSurveyQuestion objS) {
        db.openDataBase();
        List<clsSubQuestion> lst = db.getListSubQuestions(objF, objS);
        db.close();

        // The list is handed over after close, so the callback never sees an open connection.
        manager.onFinishedReadLstSubQuestions(lst);
    }

    @Override
    public void ReadAllHash(int sharedFormID, int formID) {

        db.openDataBase();
        // The formID map goes into hash1 and the sharedFormID map into hashF. The callback takes
        // hashF first.
        hash1 = db.getIDValue(formID);
        hashF = db.getIDValue(sharedFormID);
        db.close();

        // The callback gets the sharedFormID map first, even though the formID map was read first.
        manager.onFinishedReadIdVal(hashF, hash1);
    }
}
