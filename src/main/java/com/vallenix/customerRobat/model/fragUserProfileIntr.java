/*
 * Describes the profile screen's data requests: reading and saving the profile photo, reading and
 * storing club score data, counting unread messages, loading the profile summary and loading
 * ID-value maps. Results come back through the DBManager methods.
 */
package com.vallenix.customerRobat.model;

import android.graphics.Bitmap;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragUserProfilePresenterImpl;

import java.util.HashMap;

public interface fragUserProfileIntr {

    void ReadProfilePhoto();

    void savePhotoProfile(Bitmap bitmap);

    void getClubScoreFromServer();

    void getClubScoreFromDB();

    /**
     * Takes the presenter as a parameter, unlike the other requests here.
     */
    void getClubScore(fragUserProfilePresenterImpl fragUserProfilePresenterImpl);

    void saveSumScoreRegDate(clsProfile profile);

    void getCntUnreadMessage();

    void getSummaryProfile();

    /**
     * Takes the DBManager that should receive the two maps.
     */
    void getIDValues(DBManager dbManager);

    /**
     * One result method per read request; the save requests have no result method here.
     */
    interface DBManager {
        void OnFinishedReadProfile(String profilePhoto);
        void onFinishedFetchCellNo(String cellNo);
        void onFinishedFetchClubScoreRegDate(clsProfile profile);
        void onFinishedCntUnreadMessage(int cnt);
        void OnFinishedReadSummaryProfile(clsProfile profile);
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hash1, HashMap<Integer, clsIDValues> hashF);
    }

}
