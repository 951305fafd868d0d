/*
 * Loads a profile summary and two ID-value maps from the local "db" database. The shared DBConnect
 * is opened and closed around each read, and the result then goes to the listener given to the
 * constructor.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public class fragCRMCustomerSoundIntrImpl implements fragCRMCustomerSoundIntr {

    fragCRMCustomerSoundIntr.onFinishedReadFromDB fin;
    DBConnect db = null;
    /**
     * Keep the most recent results; each call replaces them.
     */
    private HashMap<Integer, clsIDValues> hashVal;
    private HashMap<Integer, clsIDValues> hashFix;
    private clsProfile profile;


    public fragCRMCustomerSoundIntrImpl(fragCRMCustomerSoundIntr.onFinishedReadFromDB fin) {

        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.fin = fin;

    }


    @Override
    public void ReadSummaryProfile() {

        db.openDataBase();
        profile = db.selectSummaryProfile();
        db.close();
        fin.onFinishedProfileSummary(profile);

    }

    @Override
    public void ReadHashVal(int idSurveyTousi, int idSurveyPosible) {

        db.openDataBase();
        // hashVal comes from the first argument and hashFix from the second, and they reach the
        // listener in that order.
        hashVal = db.getIDValue(idSurveyTousi);
        hashFix = db.getIDValue(idSurveyPosible);
        db.close();
        fin.onFinishedHashVal(hashVal, hashFix);

    }
}
