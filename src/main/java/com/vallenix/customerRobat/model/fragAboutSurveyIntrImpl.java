/*
 * Reads two ID-value maps from the local database in one open and close cycle and hands both to
 * the DbManger supplied in the constructor. The maps are also kept in fields, where the next call
 * overwrites them.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public class fragAboutSurveyIntrImpl implements fragAboutSurveyIntr {
    DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
    private HashMap<Integer, clsIDValues> hash_F;
    private HashMap<Integer, clsIDValues> hash_1;

    DbManger manager;

    public fragAboutSurveyIntrImpl(DbManger manager) {
        this.manager=manager;
    }


    @Override
    public void readAllHash(int _1, int _F) {
        db.openDataBase();
        hash_1 = db.getIDValue(_1);
        hash_F = db.getIDValue(_F);
        db.close();
        // The callback receives hash_F first and hash_1 second, the reverse of the argument order
        // of readAllHash.
        manager.onFinishedReadIdVal(hash_F, hash_1);
    }
}
