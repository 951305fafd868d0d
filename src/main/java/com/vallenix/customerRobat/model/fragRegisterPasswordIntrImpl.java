/*
 * Writes a new password into the Password column of Tbl_Profile row ID 1 in the local database. It
 * reports the update result, together with the password, to the listener.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;

/**
 *
 * impl con register password
 */
public class fragRegisterPasswordIntrImpl implements fragRegisterPasswordIntr {
    private onManageInfoFromDB dbmanager;
    private DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    public fragRegisterPasswordIntrImpl(onManageInfoFromDB dbmanager) {
        this.dbmanager = dbmanager;
    }

    @Override
    public void savePassword(String password) {
        try {

            ContentValues values = new ContentValues();

            values.put("Password", password);

            db.openDataBase();
            long res = db.update("Tbl_Profile", values, "ID=1");
            db.close();
            // Reached only when the update completes without throwing. On an exception the error
            // is logged and the listener is not called.
            dbmanager.onFinishedSavePassword(res,password);

        } catch (Exception ex) {
            Log.i("Exception", ex.toString());
        }
    }


}
