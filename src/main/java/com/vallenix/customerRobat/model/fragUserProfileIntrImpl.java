/*
 * Reads and updates the single profile row (ID=1) in the local "db" database and in the
 * "db_messages" database for the profile screen. Each method opens the connection it needs, does
 * one read or update, closes it, and then reports through MyDbMng. The exception is getIDValues,
 * which reports to the DBManager it is given. Saving the photo or score data makes no callback.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragUserProfilePresenterImpl;

import java.util.HashMap;

public class fragUserProfileIntrImpl implements fragUserProfileIntr {

    /**
     * Receives results for every method except getIDValues.
     */
    private final DBManager MyDbMng;
    DBConnect db ;
    /**
     * Used only by savePhotoProfile; getCntUnreadMessage opens its own connection to the same
     * database.
     */
    private DBConnectCartable dbConnectCartable;


    public fragUserProfileIntrImpl(DBManager dbManager) {
        MyDbMng=dbManager;
        this.db = new DBConnect(MyApplication.getAppContext(),"db");
        this.dbConnectCartable=new DBConnectCartable(MyApplication.getAppContext(),"db_messages");
    }

    @Override
    public void ReadProfilePhoto() {
        db.openDataBase();
        String photo=db.getProfilePhoto();
        db.close();
        MyDbMng.OnFinishedReadProfile(photo);

    }

    @Override
    public void savePhotoProfile(Bitmap bitmap) {
        // The bitmap is stored as a Base64 string in both databases.
        String photo = ImageConverter.ConvertToBase64(bitmap);
        db.openDataBase();
        ContentValues v=new ContentValues();
        v.put("Photo",photo);
        // StatePic is set to 1 each time a photo is saved.
        v.put("StatePic",1);
        db.update("Tbl_Profile",v,"ID=1");
        db.close();

        // Copies the same photo into the messages database's profile row so that both databases
        // hold it.
        dbConnectCartable.openDataBase();

        ContentValues values=new ContentValues();
        values.put("Photo",photo);
        dbConnectCartable.update("tbl_Profile",values,"ID=1");

        dbConnectCartable.close();


    }

    @Override
    public void getClubScoreFromServer() {

        db.openDataBase();
        String CellNo=db.selectCellNO();
        db.close();
        MyDbMng.onFinishedFetchCellNo(CellNo);
    }


    @Override
    public void getClubScoreFromDB() {
        db.openDataBase();
        clsProfile p=db.selectSumScoreRegDate();
        db.close();
        MyDbMng.onFinishedFetchClubScoreRegDate(p);
    }

    @Override
    public void getClubScore(fragUserProfilePresenterImpl presenter) {
        db.openDataBase();
        clsProfile p=db.selectSumScoreRegDate();
        db.close();
        MyDbMng.onFinishedFetchClubScoreRegDate(p);
    }


    @Override
    public void saveSumScoreRegDate(clsProfile profile) {

        // Only these four columns change; the photo and other columns in the row are left as they
        // are.
        ContentValues v=new ContentValues();
        v.put("SumScore", profile.getSumScore());
        v.put("RegDate", profile.getRegDate());

        v.put("typeCust",profile.getTypeCust());
        v.put("picTypeCust",profile.getPicTypeCust());

        db.openDataBase();
        db.update("Tbl_Profile",v,"ID=1");
        db.close();

    }

    @Override
    public void getCntUnreadMessage() {
        DBConnectCartable dbConnectCartable=new DBConnectCartable(MyApplication.getAppContext(),"db_messages");
        dbConnectCartable.openDataBase();
        int cnt=dbConnectCartable.selectCntUnreadMessage();
        dbConnectCartable.close();

        MyDbMng.onFinishedCntUnreadMessage(cnt);
    }

    @Override
    public void getSummaryProfile() {

        db.openDataBase();
        clsProfile profile=db.selectSummaryProfile();
        db.close();

        MyDbMng.OnFinishedReadSummaryProfile(profile);

    }


    @Override
    public void getIDValues(DBManager dbManager) {

        db.openDataBase();

        // The map for field ID 4 is passed first and the one for field ID 10 second.
        HashMap<Integer,clsIDValues>  hashVal = db.getIDValue(4);

        HashMap<Integer,clsIDValues>  hashValDefault = db.getIDValue(10);
        db.close();

        // Reported to the argument, not to MyDbMng.
        dbManager.onFinishedGetIDValues(hashVal,hashValDefault);

    }
}
