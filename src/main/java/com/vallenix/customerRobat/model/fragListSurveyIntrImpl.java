/*
 * Stores survey forms and their answers in the local "db" database and reports results through the
 * Manager given to the constructor. Each operation opens the database, works, closes it, and then
 * usually calls back. Deleting inactive forms ends by re-reading the unsent forms, and marking a
 * form with status -1 makes SaveAllSentSurveyForms treat it as already stored. deleteAnswer clears
 * a form's responses in several tables, one session each, before reporting.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragListSurveyIntrImpl implements fragListSurveyIntr {
    DBConnect db = null;
    fragListSurveyIntr.Manager manager;
    /**
     * Filled by ReadAllHashes and kept until the next call.
     */
    private HashMap<Integer, clsIDValues> hashF,hash1;

    public fragListSurveyIntrImpl(Manager manager) {
        this.manager = manager;
        db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void getLastIDSurveyForms() {

        db.openDataBase();
        long maxID = db.getLastID("tblSurveyForms", "IDSurveyForm", "");
        db.close();
        manager.onFinishedGetLastIDSurveyForm(maxID);
    }

    @Override
    public void deleteInActiveSurveyForms(List<clsSurveyForm> lstDelete) {

        // Joins each form ID into one OR condition; forms 4 and 7 give " IDSurveyForm=4 or
        // IDSurveyForm=7", because after the first term the builder is longer than 2.
        StringBuilder builderWhere = new StringBuilder();

        for (clsSurveyForm item : lstDelete) {
            if (builderWhere.length() > 2)
                builderWhere.append(" or  IDSurveyForm=" + item.getSurveyID());
            else
                builderWhere.append(" IDSurveyForm=" + item.getSurveyID());
        }

        // An empty list leaves the builder empty, so nothing is deleted, but the list is still
        // reloaded below.
        if (builderWhere.length() > 0) {
            db.openDataBase();
            db.delete("tblSurveyForms", builderWhere.toString());

            db.close();
        }
        // Reloading sends the remaining unsent forms to the manager through
        // onFinishedReadSurveyFormsFromDB.
        ReadAllSurveyFormsFromDB();

    }

    @Override
    public void readAllSentSurveys() {

        List<clsSurveyForm> lstSentSurveyForms = new ArrayList<clsSurveyForm>();

        db.openDataBase();

        lstSentSurveyForms = db.GetAllSurveyFormSent();

        db.close();

        manager.onFinishedReadSurveyFormsSentFromDB(lstSentSurveyForms);

    }

    @Override
    public void SaveMessageApp(int AppCode,String strBody) {

        ContentValues cv = new ContentValues();
        db.openDataBase();
        // The app code is stored as the row's ID next to its body text.
        cv.put("ID", AppCode);
        cv.put("Txt", strBody);

        db.insert("tblMessagesTxt", cv);
        db.close();
    }

    @Override
    public void ReadMessageSurvey() {
        db.openDataBase();
        // Always reads the message stored under key 1.
        String strBody =  db.ReadMessageSurvey(1);
        db.close();

        manager.onFinishedReadMessageSurvey(strBody);
}

    @Override
    public void readSummaryProfile() {

        db.openDataBase();
        String cellNo = db.selectCellNO();
        db.close();

        manager.onFinishedFetchCellNo(cellNo);

    }

    @Override
    public void ReadAllSurveyFormsFromDB() {

        List<clsSurveyForm> lst = new ArrayList<clsSurveyForm>();

        db.openDataBase();
        lst = db.GetAllSurveyFormsNotSend();
        db.close();

        manager.onFinishedReadSurveyFormsFromDB(lst);

    }

    @Override
    public void SaveAllSurveyForms(List<clsSurveyForm> lst,boolean checkAll, final boolean sent) {
        ContentValues cv;
        List<ContentValues> lstcv = new ArrayList<ContentValues>();

        // Each form becomes one row with five columns, and the rows are inserted in a single call
        // only when the list is not empty.
        for (clsSurveyForm item : lst) {
            Log.i("survey","notsent  "+item.getRepeatQ()+" "+item.getTitle());
            cv = new ContentValues();
            cv.put("IDSurveyForm", item.getSurveyID());
            cv.put("Title", item.getTitle());
            cv.put("Photo", item.getPhoto());
            cv.put("Status", item.getSurveyStatus());
            cv.put("RepeatQ", item.getRepeatQ());
            lstcv.add(cv);
        }

        if (lstcv.size() > 0) {
            db.openDataBase();
            db.insert("tblSurveyForms", lstcv);
            db.close();
        }

        // When sent is false, this method calls no listener at all.
        if (sent) {
            manager.OnfinishedSaveSentSurveyForms(lst);
        }

    }

    @Override
    public void SaveAllSentSurveyForms(List<clsSurveyForm> lstSurveyForms,boolean checkAll) {
        ContentValues cv;
        List<ContentValues> lstcv = new ArrayList<ContentValues>();
        List<clsSurveyForm> lstNotExist = new ArrayList<clsSurveyForm>();

        // The database is opened and closed once per form for this check, and a form counts as
        // present only with a row whose Status is -1 or 1.
        for (clsSurveyForm item : lstSurveyForms) {
            Log.i("survey","sent  "+item.getRepeatQ()+" "+item.getTitle());
            db.openDataBase();
            int ifHave = db.selectIfExist(" where IDSurveyForm=" + item.getSurveyID() + " and (Status=-1 or Status=1)", "tblSurveyForms", "IDSurveyForm");
            db.close();

            // Forms without such a row are both inserted and collected, so the manager hears only
            // about the forms added here.
            if (ifHave <= 0) {
                lstNotExist.add(item);

                cv = new ContentValues();
                cv.put("IDSurveyForm", item.getSurveyID());
                cv.put("Title", item.getTitle());
                cv.put("Photo", item.getPhoto());
                cv.put("Status", item.getSurveyStatus());
                cv.put("RepeatQ", item.getRepeatQ());

                lstcv.add(cv);
            }
        }

        if (lstcv.size() > 0) {

            db.openDataBase();
            db.insert("tblSurveyForms", lstcv);
            db.close();

        }

        manager.OnfinishedSaveSentSurveyForms(lstNotExist);

    }



    @Override
    public void ConfirmAdamTamayol(clsSurveyForm item) {

        ContentValues cv;
        cv = new ContentValues();
        // Status -1 is one of the two values the existence check in SaveAllSentSurveyForms looks
        // for.
        cv.put("Status", -1);

        db.openDataBase();
        db.update("tblSurveyForms", cv,
                "IDSurveyForm=" + item.getSurveyID());
        db.close();

        manager.OnFinishedAdamTamayol(item);

    }

    @Override
    public void ReadAllHashes(int surveyForm, int surveySubForm) {


        // The sub-form map is read first, but the form map is passed first to the manager.
        db.openDataBase();
        hash1 = db.getIDValue(surveySubForm);
        hashF = db.getIDValue(surveyForm);
        db.close();

        manager.onFinishedReadIdVal(hashF, hash1);

    }

    @Override
    public void deleteAnswer(clsSurveyForm item) {

        // Photo answers are deleted, rate and multiple-choice answers reset to 0, text answers
        // emptied by AppID, and sub-questions removed, each in its own open and close.
        db.openDataBase();
        db.delete("tblSurveyPhotoResponse", " IDSurveyForm=" + item.getSurveyID());
        db.close();

        ContentValues cv;
        cv = new ContentValues();
        cv.put("ResponseRate",0);
        db.openDataBase();
        db.update("tblSurveyRateResponse", cv,  "IDSurveyForm=" + item.getSurveyID());
        db.close();

        cv = new ContentValues();
        cv.put("isSelected",0);
        db.openDataBase();
        db.update("tblSurveyMultiResponse", cv,  "IDSurveyForm=" + item.getSurveyID());
        db.close();


        cv = new ContentValues();

        cv.put("ResponseTxt", "");

        db.openDataBase();
        db.update("tblTxtQuestionAnswer", cv,  "AppID=" + item.getSurveyID());
        db.close();

        db.openDataBase();
        db.deleteSubQuestion(item.getSurveyID());
        db.close();

        manager.onFinishedDeleteAnswer(item);
    }


}
