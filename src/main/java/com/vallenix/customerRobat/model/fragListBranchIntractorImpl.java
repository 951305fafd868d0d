/*
 * Stores branch data in the local "db" database and reports reads through the onManageInfoFromDB
 * given to the constructor. Each method opens the database, works, closes it, and then calls the
 * listener if it has a result. Saving a list of branches and deleting inactive ones give no
 * callback. getIDValues is the one method that reports to the listener passed with the call.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragListBranchIntractorImpl implements fragListBranchIntractor {

    DBConnect db = null;
    /**
     * Receives every callback except the one from getIDValues.
     */
    onManageInfoFromDB dbmanager = null;

    public fragListBranchIntractorImpl(onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    @Override
    public void SelectBranchList() {

        db.openDataBase();
        List<clsBranch> lst = db.selectBranches();
        db.close();

        dbmanager.onfinishFetchBranchList(lst);

    }

    @Override
    public void deleteInactiveBranch(List<clsBranch> lstDeleteBranch) {

        // A null or empty list skips opening the database; otherwise each branch is deleted by its
        // AID in one session.
        if (lstDeleteBranch != null) {
            if (lstDeleteBranch.size() > 0) {
                db.openDataBase();
                for (clsBranch item : lstDeleteBranch) {
                    db.delete("tblBranch", "AID=" + item.getAID());
                }
                db.close();
            }
        }

    }

    @Override
    public void SelectlastBranchID() {

        db.openDataBase();
        // The empty third argument means no extra condition is given for the highest AID.
        int lastID = db.getLastAID("tblBranch", "AID", "");
        db.close();

        dbmanager.onFinishedFetchLastAID(lastID);
    }

    @Override
    public void saveLstBranch(List<clsBranch> lstBrnach) {

        // Every branch becomes its own ContentValues with nine columns, including AID, and the
        // whole list is inserted in one call.
        List<ContentValues> lstBranchVals = new ArrayList<ContentValues>();
        for (clsBranch item : lstBrnach) {
            ContentValues cvt = new ContentValues();
            cvt.put("AID", item.getAID());
            cvt.put("branchID", item.getBranchID());
            cvt.put("branchName", item.getBranchName());
            cvt.put("branchDescription", item
                    .getBranchDescription());

            cvt.put("branchLatitude", item.getBranchLatitude());
            cvt.put("branchLongitude", item.getBranchLongitude());
            cvt.put("branchManager", item.getBranchManager());
            cvt.put("branchPhones", item.getBranchPhones());
            cvt.put("branchAddress", item.getBranchAddress());

            lstBranchVals.add(cvt);
        }

        db.openDataBase();
        db.insert("tblBranch", lstBranchVals);
        db.close();

    }

    @Override
    public void getUrlBranchBackImage() {
        db.openDataBase();
        String urlImage = db.getUrlBranchBackImage();
        db.close();
        dbmanager.onFinishedUrlBranchBackImage(urlImage);
    }

    @Override
    public void saveUrlBranchBackImage(String str) {

        ContentValues cv;
        cv = new ContentValues();
        cv.put("urlImage", str);
        db.openDataBase();
        // Row 1 of tblBranchBackImage holds the URL; a successful update echoes the new string
        // back, while zero rows changed triggers the error callback.
        long updated = db.update("tblBranchBackImage", cv, "ID=" + 1);
        db.close();
        if (updated > 0) {
            dbmanager.onFinishedUrlBranchBackImage(str);
        } else {
            dbmanager.onFinishedErrorUpdateUrlBranch();
        }
    }

    @Override
    public void getAllHashVal(int fixFormID, int formID) {


        db.openDataBase();
        // The fixed map is read first and passed first, followed by the form map.
        HashMap<Integer, clsIDValues> hashFix = db.getIDValue(fixFormID);
        HashMap<Integer, clsIDValues> hashVal = db.getIDValue(formID);
        db.close();

        dbmanager.FinishedReadIdValues(hashFix, hashVal);


    }

    @Override
    public void getIDValues(onManageInfoFromDB dbmanager) {
        db.openDataBase();
        // The maps for keys 26 and 10 are passed to the listener in that order.
        HashMap<Integer, clsIDValues> brainchIDVal = db.getIDValue(26);
        HashMap<Integer, clsIDValues> brainchclIDVal = db.getIDValue(10);
        db.close();

        dbmanager.onFinishedGetIDValues(brainchIDVal, brainchclIDVal);

    }



}
