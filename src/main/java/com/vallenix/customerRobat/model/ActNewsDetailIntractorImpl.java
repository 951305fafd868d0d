/*
 * Reads and writes tbl_NewsPhoto rows for a news item and reports results to the listener passed
 * to the constructor. Methods open and close the shared DBConnect around their own queries, and
 * any callback runs after the close on the same thread. Deletion uses the news item captured at
 * construction, while reads and saves use the one passed in.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;

import java.util.HashMap;
import java.util.List;

public class ActNewsDetailIntractorImpl implements ActNewsDetailIntractor {


    DBConnect db = null;
    onManageInfoFromDB dbmanager;
    clsNews currentNews;

    public ActNewsDetailIntractorImpl(onManageInfoFromDB dbmanager, clsNews currentNews) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
        this.currentNews = currentNews;
    }


    public void SelectNewsPhotosFromDB(clsNews S) {
        db.openDataBase();
        List<clsNewsPhoto> listNewsPhoto = db.selectNewsPhotos(S);
        db.close();
        dbmanager.onFinishedFetchingNewsPhotos(listNewsPhoto);
    }


    public void getLastNewsPhotos(clsNews S) {
        db.openDataBase();
        int lastAID = db.getLastAID("tbl_NewsPhoto", "AID", " where NewsAID=" + S.getAID());
        db.close();
        dbmanager.onFinishedFetchingLastNewsPhotos(lastAID);
    }


    /**
     * Photos whose AID already exists in tbl_NewsPhoto are skipped, and the database is opened and
     * closed once per photo. The listener still receives the whole input list, skipped photos
     * included.
     */
    public void saveNewsPhotos(List<clsNewsPhoto> listNewsPhoto, clsNews S) {
        for (clsNewsPhoto sProd : listNewsPhoto) {
            ContentValues newValues = new ContentValues();
            db.openDataBase();
            int res = db.selectnewsByID(sProd.getAID(), "tbl_NewsPhoto");
            // Closing before continue balances the open at the top of this iteration.
            if (res > 0) {
                db.close();
                continue;
            }
            newValues.put("AID", sProd.getAID());
            newValues.put("NewsAID", S.getAID());
            newValues.put("NewsPhotoUrl", sProd.getNewsPhotoUrl());
            newValues.put("NewsPhotoTitle", sProd.getNewsPhotoTitle());
            db.insert("tbl_NewsPhoto", newValues);
            db.close();

        }
        dbmanager.onFinishedInsertNewsPhotos(listNewsPhoto);


    }

    /**
     * Removes rows matching each photo AID and the constructor's news AID. A null or empty list
     * never touches the database, and no callback is made in either case.
     */
    public void deleteInactiveNewsPhotos(List<clsNewsPhoto> listNewsPhoto) {
        if (listNewsPhoto != null && listNewsPhoto.size() > 0) {
            db.openDataBase();
            for (clsNewsPhoto sNews : listNewsPhoto) {
                db.delete("tbl_NewsPhoto", "AID=" + sNews.getAID() + " and NewsAID=" + currentNews.getAID());
            }
            db.close();
        }
    }

    /**
     * Reads the maps for codes 7 and 10 in that order and returns them to the listener argument,
     * not to the stored one.
     */
    @Override
    public void getIDValues(onManageInfoFromDB onM) {
        db.openDataBase();

        HashMap<Integer,clsIDValues> hashVal= db.getIDValue(7);
        HashMap<Integer,clsIDValues> hashValDefault= db.getIDValue(10);

        db.close();
        onM.onFinishedGetIDValues(hashVal,hashValDefault);
    }

}
