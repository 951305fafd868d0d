/*
 * Declares two reads, a profile summary and a pair of ID-value maps, whose results come back
 * through the nested onFinishedReadFromDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragCRMCustomerSoundIntr {

    void ReadSummaryProfile();
    void ReadHashVal(int idSurveyTousi,int idSurveyPosible);

    interface onFinishedReadFromDB
    {
        void onFinishedHashVal(HashMap<Integer, clsIDValues> hash1,
                               HashMap<Integer, clsIDValues> hashF);
        void onFinishedProfileSummary(clsProfile mAltProfile);
    }

}
