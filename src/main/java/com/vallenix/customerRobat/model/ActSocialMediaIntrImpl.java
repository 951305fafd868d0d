package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public class ActSocialMediaIntrImpl   implements ActSocialMediaIntr {
    ActSocialMediaIntr.onManageInfoFromDB dbmanager;
    DBConnect db = null;
    /**
     * The argument is a listener, not a database; this.db is needed because the parameter shadows
     * the field.
     */
    public ActSocialMediaIntrImpl( onManageInfoFromDB db) {

        this.db = new DBConnect(MyApplication.getAppContext(), "db");
        dbmanager=db;
    }

    @Override
    public void  getIDValues(onManageInfoFromDB onGetIDValue){
        db.openDataBase();
        HashMap<Integer, clsIDValues>  hashIDValues = db.getIDValue(10);
        db.close();
        onGetIDValue.onFinishedGetIDValues(hashIDValues);
    }



}
