/*
 * Implements the About-tabs contract on the local database. Each method opens the DBConnect, runs
 * its query, closes the connection and then calls back synchronously. Reading and deleting report
 * to the DbManager given in the constructor, while getIDValues reports to the listener passed to
 * it.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public class fragActAboutIntrImpl implements fragActAboutIntr {
    DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
    DbManager manager;

    public fragActAboutIntrImpl(DbManager manager) {
       this.manager=manager;
    }


    @Override
    public void DeleteInActiveTabs(List<clsAbout> AboutsList) {
        // The tab ids are joined with "or"; for example, ids 3 and 7 give " ID=3 or ID=7". That
        // string is passed as a single where clause to Delete.
        String where = "";
        for (clsAbout objAbout : AboutsList) {
            if (where == null || where.length() <= 0)
                where = where + " ID=" + objAbout.getID();
            else where = where + " or ID=" + objAbout.getID();
        }
        db.openDataBase();
        db.Delete("tblAboutTabs", where);
        db.close();
        manager.OnFinishedDeleteInActiveAbout();
    }

    @Override
    public void ReadOfflineTabs() {
        db.openDataBase();
        List<clsAbout> lstOfflineAbout = db.readAllTabsAboutOffline();
        db.close();
        manager.OnFinishedReadOfflineTabsAbout(lstOfflineAbout);
    }

    @Override
    public void getIDValues(DbManager dbManager) {
        db.openDataBase();
        HashMap<Integer, clsIDValues> hash_F = db.getIDValue(26);
        HashMap<Integer, clsIDValues> hash_1 = db.getIDValue(10);
        db.close();
        // The result goes to the dbManager argument and not to the manager stored in the
        // constructor.
        dbManager.onFinishedGetIDValues(hash_F, hash_1);

    }
}
