/*
 * Contract for the first-menu screen. It groups message fetching and saving, the auto-update
 * version state, profile loading, table existence checks and copying, default table data, database
 * deletion and ID-value lookup. Results are grouped into four listener interfaces by feature
 * rather than by method, and several methods share each listener. deleteDatabase and
 * fillDefaultToTables report nothing back.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public interface fragActFirstMenuIntr {

    void ReadInfoToRecieveMessage(onFinishedGetIDValuesListener listener);

    void SaveMessages(List<clsMessage> messageList, onFinishedGetIDValuesListener listener);

    void getStatusAutoUpdate(onStatusAutoUpdateListener listener);

    void getProfileInfo(onProfileInfoListener listener);

    void saveStateApkVersion(clsApkVersions objApkVersions, onStatusAutoUpdateListener listener);

    void deleteDatabase();

    /**
     * CreateIfNotExists lets the same call also create a missing table, and the listener receives
     * the table name that was checked.
     */
    void isTableExists(String TblName, boolean CreateIfNotExists, onCreateTableListener listener);

    void fillDefaultToTables(String tblName);

    void getIDValues(onFinishedGetIDValuesListener listener);

    void CopyTablesInDB(onStatusAutoUpdateListener listener);

    interface onProfileInfoListener {
        void onFinishedFetchProfileInfo(clsProfile objPro);
    }

    /**
     * Shared by getStatusAutoUpdate, saveStateApkVersion and CopyTablesInDB, and each of them uses
     * its own callback.
     */
    interface onStatusAutoUpdateListener {
        void onFinishedFetchStatusAutoUpdate(String currVersion, clsProfile objProfile);

        /**
         * res reports whether saving the APK version state succeeded.
         */
        void onFinishedUpdateStatusAutoUpdate(boolean res);

        void onFinishedCopyTables();
    }

    /**
     * Shared by ReadInfoToRecieveMessage, SaveMessages and getIDValues, although its name refers
     * only to the ID-value lookup.
     */
    interface onFinishedGetIDValuesListener {
        /**
         * Hands back the cell number and the last stored MessageID, used to fetch newer messages.
         */
        void onFinishedReadLastIDMessage(String cellNo, long messageID);

        void onFinishedSaveMessages();

        /**
         * Like the other ID-value callbacks, it passes hash_F before hash_1.
         */
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hash_F, HashMap<Integer, clsIDValues> hash_1);
    }
    interface onCreateTableListener {
        void onFinishedCreateTable(String TblName);
    }

}
