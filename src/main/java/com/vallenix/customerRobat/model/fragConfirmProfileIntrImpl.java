/*
 * Reads and updates the personal profile and loads two ID-value maps, using a DBConnect opened on
 * "db_messages" rather than "db". Each method opens the connection, does its work, closes it, and
 * then calls the listener passed in.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public class fragConfirmProfileIntrImpl implements fragConfirmProfileIntr {

    DBConnect db = new DBConnect(MyApplication.getAppContext(), "db_messages");

    @Override
    public void getUserProfile(onManageListener listener) {

        // Any exception inside, including one thrown by the listener, is caught and dropped; when
        // the read fails, the listener is not called.
        try {

            db.openDataBase();
            clsProfile pro = db.getProfileFardi();
            db.close();
            listener.setUserProfile(pro);

        } catch (Exception e) {
        }
    }

    @Override
    public void saveFardiProfileItems(clsProfile profile,onManageListener listener) {

        db.openDataBase();
        ContentValues value = new ContentValues();
        value.put("FirstName", profile.getPersonalProfile().getName());
        value.put("LastName", profile.getPersonalProfile().getLName());
        value.put("Lat", profile.getPersonalProfile().getLat());
        value.put("Lng", profile.getPersonalProfile().getLng());
        value.put("CustAddress", profile.getPersonalProfile().getAddress());
        value.put("CustTel", profile.getPersonalProfile().getFixedPhone());
        value.put("Photo", profile.getPhotoProfile());

        // Writes only the row with ID 1. The listener then gets the same profile object whatever
        // the update returned.
        db.update("Tbl_Profile", value, "ID=1");
        db.close();
        listener.onFinishedSaveProfile(profile);
    }
    @Override
    public void getIDValues(onManageListener listener) {

        db.openDataBase();
        // The map for ID 3 goes first and the map for ID 10 second, arriving as FixVal and VarVal.
        HashMap<Integer,clsIDValues> fardiVal = db.getIDValue(3);
        HashMap<Integer,clsIDValues> fardiTitle = db.getIDValue(10);
        db.close();
        listener.onFinishedGetIDValues(fardiVal, fardiTitle);
    }

}
