/*
 * Reads the ID values for group 10 from the local "db" database and passes them straight to the
 * listener given to getIDValues. The work runs on the caller's thread.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public class ActSocialMediaIntrImpl   implements ActSocialMediaIntr {
    ActSocialMediaIntr.onManageInfoFromDB dbmanager;
    DBConnect db = null;
    public ActSocialMediaIntrImpl( onManageInfoFromDB listener) {

        this.db = new DBConnect(MyApplication.getAppContext(), "db");
        dbmanager=listener;
    }

    @Override
    public void  getIDValues(onManageInfoFromDB onGetIDValue){
        db.openDataBase();
        // The group is fixed at 10 here, so callers cannot ask for another one.
        HashMap<Integer, clsIDValues>  hashIDValues = db.getIDValue(10);
        db.close();
        // The database is closed before the callback runs, so the listener runs with no open
        // session.
        onGetIDValue.onFinishedGetIDValues(hashIDValues);
    }



}
