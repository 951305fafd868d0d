/*
 * Contract for the message cartable data layer: selecting and saving messages, reading the last
 * message ID, and reading the user's photo and cell number. Results come through two listeners.
 * One covers message and profile reads, and the other covers ID values and bulk saves.
 */
package com.vallenix.customerRobat.model;

import android.net.Uri;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;

import java.util.HashMap;
import java.util.List;

public interface actCartableIntractor {
    /**
     * MessageType selects which kind of message is returned.
     */
    void selectMessages(onFinishedFetchCartableListener onFinishedListener, int MessageType);

    void saveNewMessage(clsMessage clsMessages, onFinishedFetchCartableListener onFinishedListener);

    void getUserProfile( onFinishedFetchCartableListener onFinished);

    void getIDValues(onFinishedGetIDValuesListener onFinishListener);

    void  SaveMessages(List<clsMessage> lstMessages, onFinishedGetIDValuesListener onFinishListener);

    void getLastIDMessages(onFinishedFetchCartableListener onFinishedListener);

    interface onFinishedFetchCartableListener {
        void onFinishedFetchCartable(List<clsMessage> lstClsCartable);

        void onFinishedFetchUserPhoto(Uri photoProfile,String userCellNo);

        void onFinishedInsertMessage(clsMessage clsMessages);

        /**
         * The cell number comes first and the last message ID second.
         */
        void onFinishedReadLastIDMessage(String cellNo,long LastID);
    }

    interface onFinishedGetIDValuesListener {

        void onFinishedSaveMessages();
        /**
         * hashValDefault is a second group read together with hashVal; the implementation reads
         * groups 6 and 10.
         */
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal,HashMap<Integer, clsIDValues> hashValDefault);

    }

}
