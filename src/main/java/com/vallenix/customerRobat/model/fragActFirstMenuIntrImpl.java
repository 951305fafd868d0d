/*
 * Reads and writes the app's local databases for a first-menu screen and hands each result to a
 * caller-supplied listener instead of returning it. Each method opens its connection, runs one or
 * two queries, closes it, and only then calls the listener, so listeners run after the connection
 * is closed. The "db" connection is built in the constructor. The "db_messages" connection is
 * built only in ReadInfoToRecieveMessage, so that method must run on the same instance before
 * SaveMessages can reach the message table.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.DBConnectSDCard;
import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragActFirstMenuIntrImpl implements fragActFirstMenuIntr {

    /**
     * Connection to the "db" database that most methods share; getStatusAutoUpdate replaces it
     * with a new one.
     */
    private DBConnect db;
    private DBConnectSDCard dbConnectSDCard;
    /**
     * Stays null until ReadInfoToRecieveMessage assigns it, and SaveMessages reuses whatever
     * connection that call left here.
     */
    DBConnectCartable db_messages;
    /**
     * messageID and cellNo keep the last values read by ReadInfoToRecieveMessage, which also
     * passes them to its listener.
     */
    private long messageID;
    String cellNo;
    public fragActFirstMenuIntrImpl() {
         db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void getIDValues(final onFinishedGetIDValuesListener listener) {
        HashMap<Integer ,clsIDValues> hashVal;
        HashMap<Integer ,clsIDValues> hashValDefault;
        db.openDataBase();
        // Both maps come from the same getIDValue query, once with 2 and once with 10; the second
        // one is what the listener receives as its default map.
        hashVal = db.getIDValue(2);
        hashValDefault = db.getIDValue(10);
        db.close();
        listener.onFinishedGetIDValues(hashVal, hashValDefault);
    }
    @Override
    public void getProfileInfo(onProfileInfoListener listener) {
        clsProfile profile;
        db.openDataBase();
        profile = db.selectSummaryProfileInfo();
        db.close();

        listener.onFinishedFetchProfileInfo(profile);
    }
    @Override
    public void getStatusAutoUpdate (final onStatusAutoUpdateListener listener) {
        // Builds a fresh connection to "db" and stores it in the shared field, so later calls on
        // this instance use this one.
        db = new DBConnect(MyApplication.getAppContext(), "db");
        clsProfile profile;
        db.openDataBase();
        profile = db.selectSummaryProfile();
        db.close();

        Log.i("Apkversion",MyApplication.getAppContext().getResources().getString(R.string.Version1)+"version");
        // If selectSummaryProfile returns null, this line throws NullPointerException and the
        // listener is never reached.
        Log.i("Apkversion",profile.getCellNo()+"cellno");
        // The version comes from the R.string.Version1 resource, not from storage; only the
        // profile is read from the database.
        listener.onFinishedFetchStatusAutoUpdate(MyApplication.getAppContext().getResources().getString(R.string.Version1), profile);

    }
    @Override
    public void deleteDatabase (){

        // Deletes the whole database named "db" through the application Context, the same name
        // every DBConnect here is created with.
        MyApplication.getAppContext().deleteDatabase("db");
    }

    @Override
    public void CopyTablesInDB (final onStatusAutoUpdateListener listener) {
        // Works on a separate database named "backupDB"; the listener learns only that
        // copyTablesValue returned, not what was copied.
        dbConnectSDCard = new DBConnectSDCard(MyApplication.getAppContext(), "backupDB");
        dbConnectSDCard.openDataBase();
        dbConnectSDCard.copyTablesValue();
        dbConnectSDCard.close();
        listener.onFinishedCopyTables();
    }

    @Override
    public void saveStateApkVersion (clsApkVersions apkVersions,onStatusAutoUpdateListener listener) {
        long res = -1;
        ContentValues values = new ContentValues();
        values.put("IsForceUpdate", apkVersions.getIsForceUpdate());
        db.openDataBase();
        // Only the IsForceUpdate column of row ID=1 in tblApkVersions is changed.
        res = db.update("tblApkVersions", values, "ID=1");
        db.close();
        // A count above zero means the row was changed; zero or less, for example when no row has
        // ID=1, reports false.
        if (res > 0) {
            listener.onFinishedUpdateStatusAutoUpdate(true);
        } else {

            listener.onFinishedUpdateStatusAutoUpdate(false);

        }

    }

    @Override
    public void fillDefaultToTables (String tblName) {
        long res = -1;
        try {
            ContentValues values = new ContentValues();
            // Inserts one row holding only ID=1, so every other column takes its table default;
            // any exception is logged and swallowed, and the caller gets no signal either way.
            values.put("ID", 1);
            db.openDataBase();
            res = db.insert(tblName, values);
            db.close();
            Log.i("isTableExists", "fillDefaultToTables res " + res);
        } catch (Exception e) {
            Log.i("isTableExists", "fillDefaultToTables exception " + e.getMessage());
        }

    }

    @Override
    public void isTableExists (String tblName, boolean column_check, onCreateTableListener listener) {
        boolean res = false;
        String queryCreateTable = "";
        try {
                    db.openDataBase();
            res = db.isTableExists(tblName, column_check);
            db.close();
            Log.i("isTableExists", "tbl " + tblName + " isTableExists=" + res);
            // Only a missing table is created; when the table exists nothing is created and the
            // listener is not called.
            if (!res) {
                // The match ignores case, and any other name creates tblBranchBackImage:
                // "TBLURLCONTACTUS" creates tblUrlContactUs, while "tblProducts" creates
                // tblBranchBackImage yet reports "tblProducts" to the listener.
                if (tblName.equalsIgnoreCase("tblUrlContactUs"))
                    queryCreateTable = "CREATE TABLE IF NOT EXISTS tblUrlContactUs(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "url NVARCHAR"
                            + "    "
                            + ")";
                else
                    queryCreateTable = "CREATE TABLE IF NOT EXISTS tblBranchBackImage(ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "urlImage NVARCHAR"
                            + "    "
                            + ")";

                    db.openDataBase();
                    db.createTable(queryCreateTable);
                    db.close();

                    listener.onFinishedCreateTable(tblName);
            }
        } catch (Exception ex) {
            Log.i("isTableExists", "Exception " + ex.getMessage());
        }
        
    }
   @Override
    public void ReadInfoToRecieveMessage (onFinishedGetIDValuesListener listener) {

            // A new connection is created on every call and kept in db_messages for SaveMessages.
            db_messages = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
            db_messages.openDataBase();
            // Takes the largest MessageID among rows with MessageType=1.
            messageID = db_messages.selectMaxValueOfField("tbl_Messages", "MessageID", " where MessageType=1");
            cellNo = db_messages.selectCellNo();
            db_messages.close();
            listener.onFinishedReadLastIDMessage(cellNo,messageID);



    }

    @Override
    public void SaveMessages (final List<clsMessage> msgs, final onFinishedGetIDValuesListener listener) {
        int res;
        List<ContentValues> lstContentValue=new ArrayList<>();
        // A null or empty list does nothing, and the listener is never called.
        if (msgs != null && msgs.size() > 0) {
            try {
                for (clsMessage msg : msgs) {
                    ContentValues values = new ContentValues();
                    values.put("MessageID", msg.getMessageID());
                    values.put("MessageTxt", msg.getMessageTxt());
                    values.put("MessageType", msg.getMessageType());
                    values.put("MessageDate", msg.getMessageDate());
                    values.put("MessageTime", msg.getMessageTime());
                    values.put("MessageUrl", msg.getImgUrl());
                    values.put("statusRead", 0);
                    lstContentValue.add(values);
                }
                db_messages.openDataBase();
                // All rows go to tbl_Messages in one insert call; the connection is then reopened
                // so the unread count is read only after the insert.
                db_messages.insert("tbl_Messages", lstContentValue);
                db_messages.close();
                db_messages.openDataBase();
                res = db_messages.selectCntUnreadMessage();
                db_messages.close();
                // The same count goes to four display updates on the ModelRefreshUnreadMsg
                // singleton, then the alarm, and only then to the listener; an exception anywhere
                // in the block skips the rest, including the listener.
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore(res);
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore1(res);
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore2(res);
                ModelRefreshUnreadMsg.getInstance().showCntMessageProfile(res);
                ModelRefreshUnreadMsg.getInstance().showUnreadMsgAlarm();
                listener.onFinishedSaveMessages();
            } catch (Exception e) {
                Log.e("SaveMessages", "Exception " + e.getMessage());
                // When ReadInfoToRecieveMessage never ran, db_messages is null and the open above
                // threw; this check keeps the cleanup itself from throwing.
                if (db_messages != null)
                    db_messages.close();
            }
        }
    }

}
