/*
 * Serves the services screen from the local "db" database. Each method opens the shared DBConnect,
 * does one query or save, closes it, and then reports to the OnFinishedManageDB given at
 * construction. The cell-number requests both read the profile summary and differ only in which
 * callback they use.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public class fragmentKhadamatIntractorImpl implements fragmentKhadamatIntractor{

    /**
     * Set in the constructor, so it is never null once construction finishes.
     */
    DBConnect db=null;
    OnFinishedManageDB manager;

    public fragmentKhadamatIntractorImpl(OnFinishedManageDB manager) {
        this.manager=manager;
        this.db = new DBConnect(MyApplication.getAppContext(),"db");

    }

    @Override
    public void getCellNo() {

        db.openDataBase();
        clsProfile profile=db.selectSummaryProfile();
        db.close();

        manager.onFinishedCellNo(profile);


    }

    @Override
    public void SelectUrlContactUs() {

        db.openDataBase();
        String UrlTel=db.SelectUrlContactUs();
        db.close();
        manager.onFinishedUrlContactUs(UrlTel);


    }

    @Override
    public void saveUrlContactUs(String url) {

        db.openDataBase();
        long l=db.saveUrlContactUs(url);
        db.close();
        // Passes on the result of saveUrlContactUs along with the URL it was given.
        manager.onFinishedSaveUrlContactUs(l,url);

    }

    @Override
    public void getIDValues(OnFinishedManageDB listener) {

        this.db.openDataBase();

        // The map for field ID 26 is passed first and the one for field ID 10 second.
        HashMap<Integer,clsIDValues>  hashVal = this.db.getIDValue(26);

        HashMap<Integer,clsIDValues>  hashValDefault = this.db.getIDValue(10);

        this.db.close();

        // Goes to the constructor's manager, not to the listener argument.
        manager.onFinishedGetIDValues(hashVal,hashValDefault);


    }

    @Override
    public void getCellNoForRahnama() {
        db.openDataBase();
        // Same query as getCellNo; only the callback differs.
        clsProfile profile=db.selectSummaryProfile();
        db.close();

        manager.onFinishedCellNoForRahnama(profile);
    }
}
