/*
 * Reads and edits the stored user profile, kept in row ID 1 of Tbl_Profile in the local "db"
 * database; the photo is also copied into tbl_Profile of the "db_messages" database. Each method
 * opens a connection, runs its query or update, closes it and reports through a DBManager. Most
 * use the manager passed to the constructor, while getIDValues, changePassword and setLockEnabled
 * answer through the one given as their argument. Single-field edits re-read the profile after
 * writing, so the listener receives the stored state.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

/**
 * model class
 * fragSettingIntrImpl class of fragSettingIntr interface
 */
public class fragSettingIntrImpl implements fragSettingIntr {

    DBConnect db = null;
    fragSettingIntr.DBManager mnger;
    /**
     * Second connection, to "db_messages", used only by saveImageProfile.
     */
    private DBConnectCartable dbConnectCartable;

    public fragSettingIntrImpl(DBManager dbManager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        dbConnectCartable = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        mnger = dbManager;
    }
    /**
     * read profile and send it to view via listener mnger
     */
    @Override
    public void ReadProfileFardi() {
        db.openDataBase();
        clsProfile pojo = db.getProfileFardi();
        db.close();
        mnger.onFinishedReadProfileFardi(pojo);
    }
    /**
     * edit profile
     * @param clsMoshakhasat item clsMoshakhasat
     */
    @Override
    public void saveFardiProfile(clsMoshakhasat clsMoshakhasat) {
        try {

            ContentValues values = new ContentValues();

            // The column name comes from the item itself, so any Tbl_Profile column can be
            // written. The chain below then adds a matching state flag.
            values.put(clsMoshakhasat.getColumnName(), clsMoshakhasat.getItemValue());

            // Checks run in order and only the first match applies. A name containing Cell sets
            // StateCellNo to 1, one such as FirstName sets StateFirstName to 1, and a CustPass
            // column also copies its value into Password. A name matching none of them is written
            // without a flag.
            if (clsMoshakhasat.getColumnName().contains("Cell"))
                values.put("StateCellNo", 1);
            else if (clsMoshakhasat.getColumnName().contains("CustPass"))
                values.put("Password", clsMoshakhasat.getItemValue());
            else if (clsMoshakhasat.getColumnName().contains("First"))
                values.put("StateFirstName", 1);
            else if (clsMoshakhasat.getColumnName().contains("Last"))
                values.put("StateLastName", 1);
            else if (clsMoshakhasat.getColumnName().contains("Tel"))
                values.put("StateTel", 1);

            db.openDataBase();
            db.update("Tbl_Profile", values, "ID=1");
            // Read back before closing, so the listener gets the profile as stored after the
            // update.
            clsProfile pojo = db.getProfileFardi();
            db.close();
            mnger.onFinishedSaveProfile(pojo);

        } catch (Exception ex) {
            // On any exception the error is only logged and no callback fires.
            Log.i("Exception", ex.toString());
        }
    }

    /**
     * edit image profile and cartable accordingly
     * @param clsProfile itemValue clsProfile
     */
    @Override
    public void saveImageProfile(clsProfile clsProfile) {
        String str = clsProfile.getPhotoProfile();

        db.openDataBase();
        ContentValues values = new ContentValues();
        values.put("Photo", str);
        // StatePic 1 is written only to the main database; the db_messages copy gets the photo
        // alone.
        values.put("StatePic", 1);

        db.update("Tbl_Profile", values, "ID=1");
        db.close();

        dbConnectCartable.openDataBase();
        ContentValues values1 = new ContentValues();
        values1.put("Photo", str);

        dbConnectCartable.update("tbl_Profile", values1, "ID=1");
        dbConnectCartable.close();


        // Reports true regardless of what the two updates returned.
        mnger.onFinishedEditProfileInfo(true);

    }
    /**
     * getIDValues of types 3 and 10 and pass them to manager
     */
    @Override
    public void getIDValues(DBManager manager) {
        db.openDataBase();
        // Reads the maps under the fixed keys 3 and 10, and replies through the manager argument,
        // not mnger.
        HashMap<Integer, clsIDValues> hashjensiyat = db.getIDValue(3);
        HashMap<Integer, clsIDValues> hashsharhkeshvar = db.getIDValue(10);
        db.close();
        manager.onFinishedGetIDValues(hashjensiyat, hashsharhkeshvar);
    }

    /**
     * readProfileToSend to send response via listener
     */
    @Override
    public void readProfileToSend() {
        db.openDataBase();
        clsProfile pojo = db.getProfileFardi();
        db.close();
        mnger.onFinishedReadProfileFardiToSend(pojo);
    }

    /**
     * editProfileItems sending updata and result response via listener to view
     * @param profile profile to edit clsProfile
     */
    @Override
    public void saveFardiProfileItems(clsProfile profile) {
        db.openDataBase();
        ContentValues values = new ContentValues();
        values.put("FirstName", profile.getPersonalProfile().getName());
        values.put("LastName", profile.getPersonalProfile().getLName());
        values.put("Lat", profile.getPersonalProfile().getLat());
        values.put("Lng", profile.getPersonalProfile().getLng());
        values.put("CustAddress", profile.getPersonalProfile().getAddress());
        values.put("CustTel", profile.getPersonalProfile().getFixedPhone());
        values.put("Photo", profile.getPhotoProfile());
        values.put("Password", profile.getPersonalProfile().getPass());
        // Overwrites all eight columns from the given profile, including Photo and Password. The
        // listener receives the caller's object, not a reread profile.
        db.update("Tbl_Profile", values, "ID=1");
        db.close();
        mnger.onFinishedSaveProfile(profile);
    }
    /**
     * changePassword with dbManager to send response to view
     * @param oldPass if it is equal then in update case
     */
    @Override
    public void changePassword(String oldPass, String newPass, DBManager dbManager) {
        db.openDataBase();
        String pass = db.getPass();
        db.close();
        // The stored password is compared ignoring case: stored "Abc1" accepts an old password of
        // "abc1".
        if (pass.equalsIgnoreCase(oldPass)) {
            ContentValues values = new ContentValues();
            values.put("Password", newPass + "");
            db.openDataBase();
            long res = db.update("Tbl_Profile", values, "ID=1");
            db.close();
            // If the passwords match but the update result is not positive, neither true nor false
            // is sent.
            if (res > 0) {
                dbManager.onFinishedChangePassword(true);
            }
        }else{

            dbManager.onFinishedChangePassword(false);

        }
    }

    /**
     * setLatLongUser reads profile items to update and sends them via listener
     * @param clsProfile  profile object clsProfile
     */
    @Override
    public void setLatLongUser(clsProfile clsProfile) {
        db.openDataBase();
        // The profile argument is not read. The items come from the database and go out through
        // the same callback that readProfileToSend uses.
        clsProfile pojo = db.getProfileItemsToUpdate();
        db.close();
        mnger.onFinishedReadProfileFardiToSend(pojo);
    }

    /**
     * setLockEnabled in db
     * @param state state  and result response is passed via listener
     */
    @Override
    public void setLockEnabled(int state, DBManager manager) {
        db.openDataBase();
        ContentValues values = new ContentValues();
        values.put("LockEnabled", state);
        // state is stored as given, and the update's return value goes to the manager argument.
        long res = db.update("Tbl_Profile", values, "ID=1");
        db.close();
        manager.setResultUpdateLock(res);
    }
    /**
     * edit profile item and notify via onFinishedSaveProfile1
     * @param clsMoshakhasat item
     */
    @Override
    public void saveFardiProfile1(clsMoshakhasat clsMoshakhasat) {
        try {
            ContentValues values = new ContentValues();
            // Same write and state-flag rules as saveFardiProfile; only the callback differs,
            // onFinishedSaveProfile1.
            values.put(clsMoshakhasat.getColumnName(), clsMoshakhasat.getItemValue());
            if (clsMoshakhasat.getColumnName().contains("Cell"))
                values.put("StateCellNo", 1);
            else if (clsMoshakhasat.getColumnName().contains("CustPass"))
                values.put("Password", clsMoshakhasat.getItemValue());
            else if (clsMoshakhasat.getColumnName().contains("First"))
                values.put("StateFirstName", 1);
            else if (clsMoshakhasat.getColumnName().contains("Last"))
                values.put("StateLastName", 1);
            else if (clsMoshakhasat.getColumnName().contains("Tel"))
                values.put("StateTel", 1);

            db.openDataBase();
            db.update("Tbl_Profile", values, "ID=1");
            clsProfile pojo = db.getProfileFardi();
            db.close();
            mnger.onFinishedSaveProfile1(pojo);

        } catch (Exception ex) {
            Log.i("Exception", ex.toString());
        }
    }

}
