/*
 * Contract for the About tabs: reading the tabs stored offline, deleting the given tabs, and
 * loading two ID-value maps. The first two operations report through a DbManager that the
 * implementation receives in its constructor.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragActAboutIntr {
    /**
     * Unlike the other methods, this one takes its listener as an argument.
     */
    void getIDValues(DbManager dbManager);

    void ReadOfflineTabs();

    void DeleteInActiveTabs(List<clsAbout> AboutsList);

    interface DbManager {
        void OnFinishedReadOfflineTabsAbout(List<clsAbout> AboutsList);

        void OnFinishedDeleteInActiveAbout();

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hash_F, HashMap<Integer, clsIDValues> hash_1);

    }
}
