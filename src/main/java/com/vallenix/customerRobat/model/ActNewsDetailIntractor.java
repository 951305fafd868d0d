/*
 * Declares news-photo operations: listing a news item's photos, reading its last photo AID, saving
 * and deleting photos, and reading two ID-value maps. Every method returns void, and results come
 * back through onManageInfoFromDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;

import java.util.HashMap;
import java.util.List;

public interface ActNewsDetailIntractor {
    void SelectNewsPhotosFromDB(clsNews S);
    void getLastNewsPhotos(clsNews S);
    void saveNewsPhotos(List<clsNewsPhoto> listNewsPhoto, clsNews S);
    void deleteInactiveNewsPhotos(List<clsNewsPhoto> listNewsPhoto);
    void getIDValues(onManageInfoFromDB onM);


    /**
     * A single receiver for every result; getIDValues is handed its receiver explicitly.
     */
    interface onManageInfoFromDB
    {
        void onFinishedFetchingNewsPhotos(List<clsNewsPhoto> listNewsPhoto);
        void onFinishedFetchingLastNewsPhotos(int ImageID);
        void onFinishedInsertNewsPhotos(List<clsNewsPhoto> listNewsPhoto);

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> D, HashMap<Integer, clsIDValues> C);
    }
}
