/*
 * Backs the profile screen with two local databases: "db" holds the full profile row, and
 * "db_messages" holds a copy of the photo. Each method opens a connection, reads or updates row
 * ID=1, closes it, and then reports to the listener.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.clsProfile;

public class fragActProfileIntractorImpl implements fragActProfileIntractor {

    private final DBConnect db;
    private DBConnectCartable dbConnectCartable;

    public fragActProfileIntractorImpl() {
        db = new DBConnect(MyApplication.getAppContext(), "db");
       dbConnectCartable = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
    }

    @Override
    public void getProfileInfo(onProfileInfoListener listener) {
        clsProfile profile;
        db.openDataBase();
        profile = db.selectProfileInfo();
        db.close();
        listener.onFinishedFetchProfileInfo(profile);
    }
    @Override
    public void updateProfile(ContentValues values, onProfileInfoListener listener) {
        long res;
        db.openDataBase();
        // The caller's ContentValues go straight into row ID=1 of Tbl_Profile; true is reported
        // only when the returned count is above zero.
        res= db.update("Tbl_Profile", values, "ID=1");
        db.close();

        if (res > 0)
            listener.onFinishedEditProfileInfo(true);
        else
            listener.onFinishedEditProfileInfo(false);

    }

    @Override
    public void UpdatePhotoProfile(String UrlImage, onProfileInfoListener listener) {
        String values1 = "ID=1";
        db.openDataBase();
        ContentValues values = new ContentValues();
        values.put("Photo",UrlImage);
        values.put("StatePic",1);// دستور عکس دارد
        // Neither update's return value is checked; the listener receives true either way.
        db.update("Tbl_Profile", values, values1);
        db.close();

        dbConnectCartable.openDataBase();
        values = new ContentValues();
        values.put("Photo",UrlImage);
        // Only the Photo column is mirrored into tbl_Profile of the message database, again in row
        // ID=1.
        dbConnectCartable.update("tbl_Profile", values, values1);
        dbConnectCartable.close();

        listener.onFinishedEditProfileInfo(true);
    }
}
