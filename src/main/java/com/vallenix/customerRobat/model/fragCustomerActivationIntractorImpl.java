/*
 * Keeps the customer's activation code, profile, ID-value maps, language flag and lock settings in
 * the local "db" database, and reports each result to a listener callback. Every method opens the
 * database, does its reads or writes, closes it, and only then calls the listener, all on the
 * calling thread. Updates target the row with ID=1 in Tbl_Activate, Tbl_Profile and
 * tbl_RecieveLanguage. onRegisterCustomer also resets the profile table of the separate
 * "db_messages" database, and it replaces the shared db field with a new connection that later
 * calls then use.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.ItemContentValues;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public class fragCustomerActivationIntractorImpl implements
        fragCustomerActivationIntractor {

    /**
     * Holds the listener passed to the latest getSummaryProfile call; no other method sets it.
     */
    onUpdateActivationCodeListener updater;
    /**
     * Created when the instance is built, so the application context must already be available by
     * then.
     */
    private DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");


    @Override
    public void onUpdateCustomerActivation(String activation,
                                           final onUpdateActivationCodeListener listener) {

        // Writes the code into ActivateCode of row 1; the listener hears back only when update
        // reports more than zero rows, so a missing row produces no callback at all.
        ContentValues cv = new ContentValues();
        cv.put("ActivateCode", activation);
        db.openDataBase();
        long updated = db.update("Tbl_Activate", cv, "ID=" + 1);
        db.close();
        if (updated > 0) {
            listener.onFinishedUpdateActivationCode();
        }

    }

    @Override
    public void getSummaryProfile(onUpdateActivationCodeListener listener) {
        // The listener is kept in the field first and then called through that field.
        updater =  listener;
        db.openDataBase();
        clsProfile profile = db.selectSummaryProfile();
        db.close();
        updater.onFinishedFetchsummaryProfile(profile);

    }

    @Override
    public void saveProfile(clsProfile profile,
                            onUpdateActivationCodeListener listener) {

        // The three summary columns are always written; the personal columns are added only when a
        // personal profile exists, so a null one leaves those columns as they were.
        ContentValues cv = new ContentValues();
        cv.put("cellNo", profile.getCellNo());
        cv.put("deviceID", profile.getDeviceID());
        cv.put("activateCode", profile.getActivateCode());

        if (profile.getPersonalProfile() != null) {

            cv.put("CustID", profile.getPersonalProfile().getCustID());
            cv.put("DSID", profile.getPersonalProfile().getDSID());
            cv.put("FirstName", profile.getPersonalProfile().getName());
            cv.put("LastName", profile.getPersonalProfile().getLName());

            cv.put("Lat", profile.getPersonalProfile().getLat());
            cv.put("Lng", profile.getPersonalProfile().getLng());
            cv.put("StateName", profile.getPersonalProfile().getStateName());
            cv.put("CityName", profile.getPersonalProfile().getCityName());
            cv.put("Political", profile.getPersonalProfile().getPolitical());
            cv.put("CustAddress", profile.getPersonalProfile().getAddress());
            cv.put("CustTel", profile.getPersonalProfile().getFixedPhone());
            cv.put("StoreCode", profile.getPersonalProfile().getStoreCode());
            cv.put("StoreName", profile.getPersonalProfile().getStoreName());
            cv.put("TheNeighbourhood", profile.getPersonalProfile().getTheNeighbourhood());

        }

        db.openDataBase();
        // The update count is not checked, so onFinishedSaveProfile fires even when no row
        // changed.
        db.update("Tbl_Profile", cv, "ID=" + 1);
        db.close();

        listener.onFinishedSaveProfile(profile);

    }

    @Override
    public void saveSummary(clsProfile profile,
                            onUpdateActivationCodeListener listener) {

        // Writes only the three summary columns that saveProfile also writes, leaving the personal
        // columns untouched.
        ContentValues cv = new ContentValues();
        cv.put("cellNo", profile.getCellNo());
        cv.put("deviceID", profile.getDeviceID());
        cv.put("activateCode", profile.getActivateCode());

        db.openDataBase();
        db.update("Tbl_Profile", cv, "ID=" + 1);
        db.close();

        listener.onFinishedSaveProfile(profile);

    }

    @Override
    public void checkIfIsActivated(
            onCheckIfIsActivatedListener checkIfIsActivatedListener) {

        // Both values are read in one open session, and the listener receives the activation
        // number together with the password.
        db.openDataBase();
        int activate = db.selectActivation();
        String pass = db.getPass();
        db.close();

        checkIfIsActivatedListener.IfIsActivated(activate, pass);
    }

    @Override
    public void onRegisterCustomer(final clsProfile profile,
                                   final onRegisterCustomerListener listener) {

        // Only cellNo and deviceID go into the new row; its other columns keep whatever the table
        // gives them.
        ContentValues cv = new ContentValues();
        cv.put("cellNo", profile.getCellNo());
        cv.put("deviceID", profile.getDeviceID());

        // Replaces the shared connection, so every later call on this instance uses this new
        // object.
        db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        // Deleting before inserting leaves the new profile as the row this registration writes,
        // rather than adding beside older ones.
        db.Delete("Tbl_Profile");
        // onFinishedRegisterCustomer is called only if this insert returns a value above zero; the
        // db_messages insert below does not affect that.
        long inserted = db.insert("Tbl_Profile", cv);
        db.close();

        /**region remove profile*/

        DBConnectCartable dbCartable = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        // The second database gets its own tbl_Profile cleared and refilled with just the cell
        // number.
        dbCartable.openDataBase();
        dbCartable.Delete("tbl_Profile");
        ContentValues cvprofile = new ContentValues();
        cvprofile.put("cellNo", profile.getCellNo());
        dbCartable.insert("tbl_Profile", cvprofile);
        dbCartable.close();
        /**endregion*/

        if (inserted > 0) {
            listener.onFinishedRegisterCustomer();
        }

    }


    @Override
    public void getIDValues(onFinishedGetIDValuesListener finishedListener) {
        // The two maps are read with keys 1 and 10 and handed to the listener in that order.
        db.openDataBase();
        HashMap<Integer, clsIDValues > hashVal = db.getIDValue(1);
        HashMap<Integer, clsIDValues > hashValDefault = db.getIDValue(10);
        db.close();

        finishedListener.onFinishedGetIDValues(hashVal, hashValDefault);
    }

    @Override
    public void ReadLanguageRecived(onFinishedGetIDValuesListener listener) {
        db.openDataBase();
        // UpdateIDVal sets the Recieved flag that this value reflects.
        int lan = db.ReadLangRecived();
        db.close();
        Log.i("LanguageRecived","*********1111");
        listener.OnFinishedReadLangRecieved(lan);
    }

    @Override
    public void UpdateIDVal(List<ItemContentValues> lstVals,String table,
                            onFinishedGetIDValuesListener listener) {

        // Each item carries its own ContentValues and where clause, and all of them run on the
        // given table in one open session.
        db.openDataBase();
        for (ItemContentValues item : lstVals) {
            db.update(table, item.getCv(), item.getWhereQ());
        }

        // Once the values are written, Recieved is set to 1 on row 1, so a later
        // ReadLanguageRecived sees the update as done; the listener is told in every case.
        ContentValues cvLang = new ContentValues();
        cvLang.put("Recieved", 1);
        db.update("tbl_RecieveLanguage", cvLang, "ID=" + 1);

        db.close();

        listener.OnFinishedUpdateVal();

    }

    @Override
    public void checkNewChangesInDB(onFinishedGetIDValuesListener listener) {
        db.openDataBase();
        // The count goes unchanged to DesideDeleteDbOrNot, which leaves the decision to the
        // listener.
        long count = db.checkChangesIn_DB();
        db.close();
        listener.DesideDeleteDbOrNot(count);
    }


    @Override
    public void getPassword(onFinishedGetPasswordListener listener) {

        db.openDataBase();
        String str =db.getPass();
        db.close();

        listener.onFinishedGetPassword(str);

    }

    @Override
    public void getLockedEnabled(onFinishedGetLockedEnabledListener listener) {
        db.openDataBase();
        int lockedEnabled = db.getLockedEnabled();
        db.close();
        listener.onFinishedGetLockedEnabled(lockedEnabled);
    }


}
