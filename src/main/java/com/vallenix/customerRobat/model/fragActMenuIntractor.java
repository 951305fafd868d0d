/*
 * Sets out the storage contract for the menu screen. No operation returns a value: each reports
 * through one of the nested listener interfaces, so callers pass a listener to get results. One
 * listener instance may receive callbacks from several operations.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public interface fragActMenuIntractor {

    /**
     * In the implementation shown, getIDValues, ReadInfoToRecieveMessage and SaveMessages each
     * call a different method of this one listener.
     */
    interface onFinishedGetIDValuesListener {
        void onFinishedGetIDValues(HashMap<Integer ,clsIDValues> hashVal, HashMap<Integer ,clsIDValues> hashValDefault);
        void onFinishedReadLastIDMessage( String cellNo, long messageID);
        void onFinishedSaveMessages ();
    }
    interface onProfileInfoListener {
        void onFinishedFetchProfileInfo(clsProfile profile);

    }

    /**
     * getStatusAutoUpdate, CopyTablesInDB and saveStateApkVersion share this listener, each
     * calling its own method.
     */
    interface onStatusAutoUpdateListener {
        void onFinishedFetchStatusAutoUpdate(String currVersion,clsProfile profile);
        void onFinishedCopyTables ();
        void onFinishedUpdateStatusAutoUpdate (boolean res);
    }
    void CopyTablesInDB (onStatusAutoUpdateListener listener);

    void getStatusAutoUpdate(onStatusAutoUpdateListener listener);
    void getProfileInfo(onProfileInfoListener listener);
    void deleteDatabase ();
    void fillDefaultToTables(String tblName);
    void saveStateApkVersion (clsApkVersions apkVersions,onStatusAutoUpdateListener listener);
    void getIDValues(onFinishedGetIDValuesListener listener);
    void ReadInfoToRecieveMessage(onFinishedGetIDValuesListener listener);
    void SaveMessages(List<clsMessage> msgs,onFinishedGetIDValuesListener listener);
    /**
     * onFinishedCreateTable is called only when the table was missing and has just been created.
     */
    interface onCreateTableListener {
        void onFinishedCreateTable(String tblName);
    }

    void isTableExists(String tblName, boolean column_check,onCreateTableListener listener);
}
