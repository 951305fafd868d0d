/*
 * Message storage for the cartable screen, kept in a local "db_messages" database through one
 * DBConnectCartable field, with ID values read from the separate "db" database. Each method opens
 * the database, runs its query or insert, closes it, then calls the listener it was given, all on
 * the caller's thread. SaveMessages also pushes the new unread count to ModelRefreshUnreadMsg
 * before reporting completion. getLastIDMessages replaces the shared connection object before
 * reading.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class actCartableIntractorImpl implements actCartableIntractor {
    /**
     * All methods share this field, and getLastIDMessages swaps in a new instance on every call.
     */
    private DBConnectCartable dbMessages = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
 int notifID=-1;

    @Override
    public void selectMessages(onFinishedFetchCartableListener onFinished, int MessageType) {
        dbMessages.openDataBase();
        List<clsMessage> lstClsCartable = dbMessages.selectMessages(MessageType);
        dbMessages.close();
        onFinished.onFinishedFetchCartable(lstClsCartable);
    }

    @Override
    public void saveNewMessage(clsMessage clsMessages, onFinishedFetchCartableListener onFinishedListener) {
        final ContentValues values = new ContentValues();
        values.put("MessageID", clsMessages.getMessageID());
        values.put("MessageTxt", clsMessages.getMessageTxt());
        values.put("MessageType", clsMessages.getMessageType());
        values.put("MessageDate", clsMessages.getMessageDate());
        values.put("MessageTime", clsMessages.getMessageTime());
        // The attached file goes into MessageImagePath, whereas SaveMessages stores an image URL
        // in MessageUrl.
        values.put("MessageImagePath", clsMessages.getMessageFile());
        // Locally created messages get MessageStatus 1; messages stored by SaveMessages set
        // statusRead 0 and no MessageStatus.
        values.put("MessageStatus", 1);

        dbMessages.openDataBase();
        long cnt = dbMessages.insert("tbl_Messages", values);
        dbMessages.close();
        // The listener is called only when insert returns more than zero; otherwise the caller
        // gets no callback at all.
        if (cnt > 0) {
            onFinishedListener.onFinishedInsertMessage(clsMessages);
        }
    }

    @Override
    public void getUserProfile(onFinishedFetchCartableListener onFinished) {
        // Any exception from the database or the image conversion is swallowed, and no callback
        // fires.
        try {
            dbMessages.openDataBase();
            clsProfile profile = dbMessages.selectUserPhoto();

            dbMessages.close();
            // With no profile row, nothing is reported.
            if (profile == null) {

            } else if (profile.getPhotoProfile() != null && profile.getPhotoProfile().toString().length() > 0) {
                // ImageConverter turns the stored photo into a Bitmap and then a Uri, which is
                // passed along with the cell number.
                onFinished.onFinishedFetchUserPhoto(ImageConverter.getUri(ImageConverter.changeBase64ToBitmap((profile.getPhotoProfile()))),profile.getCellNo());
            } else {
                // If the photo is empty or missing, the cell number is still delivered, with a
                // null Uri.
                onFinished.onFinishedFetchUserPhoto(null,profile.getCellNo());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void getIDValues(onFinishedGetIDValuesListener onFinishListener) {
        // ID values live in the "db" database, not db_messages, so a fresh DBConnect is opened for
        // this call only.
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        // Group 6 is delivered first as hashVal and group 10 second as hashValDefault.
        HashMap<Integer, clsIDValues> hashVal = db.getIDValue(6);
        HashMap<Integer, clsIDValues> hashValDefault = db.getIDValue(10);
        db.close();
        onFinishListener.onFinishedGetIDValues(hashVal,hashValDefault);
    }

    @Override
    public void SaveMessages(List<clsMessage> lstMessages, onFinishedGetIDValuesListener onFinishListener) {
        // A null or empty list does nothing and never calls onFinishedSaveMessages.
        if (lstMessages != null && lstMessages.size() > 0) {
            List<ContentValues> lst = new ArrayList<>();
            try {
                for (clsMessage row : lstMessages) {
                    ContentValues values = new ContentValues();
                    values.put("MessageID", row.getMessageID());
                    values.put("MessageTxt", row.getMessageTxt());
                    values.put("MessageType", row.getMessageType());
                    values.put("MessageDate", row.getMessageDate());
                    values.put("MessageTime", row.getMessageTime());
                    values.put("MessageUrl", row.getImgUrl());
                    // Every inserted message starts with statusRead 0.
                    values.put("statusRead",0);

                    lst.add(values);
                }
                dbMessages.openDataBase();
                dbMessages.insert("tbl_Messages", lst);
                dbMessages.close();
                // The count runs in its own open-close session after the insert session has
                // closed.
                dbMessages.openDataBase();
                int cntUnread=dbMessages.selectCntUnreadMessage();
                dbMessages.close();
                // The same total unread count goes to all four counters and then the unread alarm.
                // For example, if the table holds 5 unread messages after the insert, each counter
                // receives 5.
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore(cntUnread);
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore1(cntUnread);
                ModelRefreshUnreadMsg.getInstance().showCntMessageStore2(cntUnread);
                ModelRefreshUnreadMsg.getInstance().showCntMessageProfile(cntUnread);
                ModelRefreshUnreadMsg.getInstance().showUnreadMsgAlarm();
                // Runs only when the insert and count above completed without an exception.
                onFinishListener.onFinishedSaveMessages();
            } catch (Exception e) {
                // When this catch runs, the unread counters are not refreshed either; the stack
                // trace is printed and the caller gets no signal.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getLastIDMessages(onFinishedFetchCartableListener onFinishedListener) {
        long lastIDMessages = 0;
        String userCellNo="";
        // This replaces the shared field, so later calls on this object also use this new
        // connection object.
        this.dbMessages = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        dbMessages.openDataBase();
        // The result of selectMaxValueOfField on MessageID is limited to MessageType 1 by a where
        // fragment, which carries its own leading space and keyword.
        lastIDMessages = dbMessages.selectMaxValueOfField("tbl_Messages", "MessageID", " where MessageType=1");
        userCellNo=dbMessages.selectCellNo();
        dbMessages.close();
        // The cell number is passed first and the last ID second, matching
        // onFinishedReadLastIDMessage.
        onFinishedListener.onFinishedReadLastIDMessage(userCellNo,lastIDMessages);
    }
}
