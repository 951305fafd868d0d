/*
 * Contract for the About screen: reading a tab's detail, saving a tab, and loading two ID-value
 * maps. The loaded maps and the detail come back through DBManger.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragAboutIntr {
    void getDetailTab(clsAbout objAbout);

    void getIDValues(DBManger dbManger);

    void SaveAboutTab(clsAbout objAbout);

    interface DBManger {
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1);

        void onFinishedGetDetailAbout(clsAbout about);
    }
}
