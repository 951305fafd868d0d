/*
 * Stores and removes photo answers of a survey question in tblSurveyPhotoResponse of the local
 * "db" database, and reads two ID-value lookup maps. selectSurveyQuestionPhoto loads the saved
 * photos and records the current form and question. saveCurrentPhotoTaken, deletePic and
 * deletePicUploaded key their rows with those stored values, so it must be called first. Each
 * method opens the connection, does its work, closes it and reports through the onManageInfoFromDB
 * listener from the constructor.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;

import java.util.HashMap;
import java.util.List;

/**
 * class to handle photo question All methods And operations developed
 * in this part All methods relevant to this class is fulfilled via  this interface implantation
 * (view)-->(presenter)-->(model)-->(this)-->(result)return-->(model)-->fetch-->(presenter)...
 */
public class fragPhotoQuestionIntractorImpl implements fragPhotoQuestionIntractor {
    fragPhotoQuestionIntractor.onManageInfoFromDB dbmanager;
    DBConnect db = null;

    /**
     * Current form and question, set by selectSurveyQuestionPhoto and used to key inserts and
     * deletes.
     */
    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;

    public fragPhotoQuestionIntractorImpl(
            fragPhotoQuestionIntractor.onManageInfoFromDB dbmanager) {

        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    /**
     * fetch data from database
     */
    @Override
    public void selectSurveyQuestionPhoto(clsSurveyForm surveyForm, clsSurveyQuestion question) {
        this.surveyForm = surveyForm;
        surveyQuestion = question;
        db.openDataBase();
        List<clsSurveyQuestionPhotoAnswer> result = db.selectSurveyQuestionPhoto(surveyForm, question);
        db.close();
        dbmanager.onFinishedFetchData(result);
    }

    /**
     * register image to db and then get the db response then pass object to view
     */
    @Override
    public void saveCurrentPhotoTaken(clsSurveyQuestionPhotoAnswer obj) {
        ContentValues values = new ContentValues();
        values.put("IDSurveyForm", surveyForm.getSurveyID());
        values.put("IDSurveyQuestion", surveyQuestion.getQuestionID());
        values.put("ImageFileName", obj.getImageFileName());

        db.openDataBase();
        // Only form, question and file name are written here; the row's ResponseAID is read back
        // afterwards.
        long res = db.insert("tblSurveyPhotoResponse", values);
        db.close();
        // When the insert result is not positive, no callback is made, so the listener hears
        // nothing about that save.
        if (res > 0) {
            //read back the id of the inserted row
            db.openDataBase();
            // Reads the last ResponseAID among this form and question's rows, taken as the ID of
            // the row just inserted, so that deletePic can later match this photo.
            int id = db.getLastAID("tblSurveyPhotoResponse", "ResponseAID", " where IDSurveyForm=" + surveyForm.getSurveyID() +
                    " and " + "IDSurveyQuestion=" + surveyQuestion.getQuestionID());
            db.close();
            obj.setAID(id);
            // The object passed in is the one returned, now carrying its AID.
            dbmanager.onFinishedInsertData(obj);
        }
    }

    /**
     * delete with id specified
     * @param obj Object clsSurveyQuestionPhotoAnswer
     */
    @Override
    public void deletePic(clsSurveyQuestionPhotoAnswer obj) {
        db.openDataBase();
        // Removes only the row with the matching AID within the current form and question. The
        // listener is notified whatever the delete returned.
        db.delete("tblSurveyPhotoResponse", "IDSurveyForm=" + surveyForm.getSurveyID() + " and " +
                "IDSurveyQuestion=" + surveyQuestion.getQuestionID() + " and ResponseAID=" + obj.getAID());
        db.close();

        dbmanager.onFinishedDeleteData();
    }

    /**
     * delete uploaded pic with id specified
     *
     * @param obj Object clsSurveyQuestionPhotoAnswer
     */
    @Override
    public void deletePicUploaded(clsSurveyQuestionPhotoAnswer obj) {
        db.openDataBase();
        // Runs the same delete statement as deletePic.
        db.delete("tblSurveyPhotoResponse", "IDSurveyForm=" + surveyForm.getSurveyID() + " and " +
                "IDSurveyQuestion=" + surveyQuestion.getQuestionID() + " and ResponseAID=" + obj.getAID());
        db.close();

        dbmanager.onFinishedDeleteData();
    }

    /**
     * fetch data from database
     */
    @Override
    public void readAllHashs(int sharedFormID, int formID) {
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
