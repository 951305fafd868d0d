/*
 * Writes the given column values into the profile row with ID=1 of Tbl_Profile, using a DBConnect
 * that is opened and closed around the single update. It then reports to the listener whether any
 * row changed.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;

public class actEditUserAddressIntractorImpl implements actEditUserAddressIntractor {
    private final DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    @Override
    public void EditProfile(ContentValues cv, onProfileEditListener listener) {
        db.openDataBase();
        long i = db.update("Tbl_Profile", cv, "ID=1");
        db.close();
        // The update returns a row count, so zero reports false, for example when no row with ID=1
        // exists yet.
        if (i > 0)
            listener.onFinishedEditProfileInfo(true);
        else listener.onFinishedEditProfileInfo(false);
    }
}
