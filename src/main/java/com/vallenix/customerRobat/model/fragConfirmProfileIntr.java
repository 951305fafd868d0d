/*
 * Declares reading and saving the personal profile and loading two ID-value maps. Each operation
 * takes a listener, and the matching listener method receives its result.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragConfirmProfileIntr {

    void getUserProfile(onManageListener listener);
    void saveFardiProfileItems(clsProfile profile, onManageListener listener);
    void getIDValues(onManageListener listener);


    interface onManageListener {

        void setUserProfile(clsProfile mProfile);
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> FixVal,HashMap<Integer, clsIDValues> VarVal);
        void onFinishedSaveProfile(clsProfile profile);

    }

}
