/*
 * Contract for reading and editing the stored profile: single-field or whole-profile edits, the
 * photo, password, location lookup, lock flag and two lookup maps. Results return through
 * DBManager. getIDValues, changePassword and setLockEnabled take a DBManager argument for their
 * reply.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

/**
 * model class
 *  * DbManager interface for handling db options
 *
 */
public interface fragSettingIntr {
    void ReadProfileFardi();

    void saveFardiProfile(clsMoshakhasat moshakhasat);

    void saveImageProfile(clsProfile profile);

    void getIDValues(DBManager manager);

    void saveFardiProfileItems(clsProfile profile);

    void changePassword(String oldPass, String newPass, DBManager manager);

    void setLatLongUser(clsProfile profile);

    void setLockEnabled(int i, DBManager manager);

    void readProfileToSend();

    void saveFardiProfile1(clsMoshakhasat moshakhasat);

    interface DBManager {
        void onFinishedReadProfileFardi(clsProfile pojo);

        void onFinishedSaveProfile(clsProfile profile);

        void onFinishedSaveProfile1(clsProfile profile);

        void onFinishedEditProfileInfo(boolean res);

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashJensiyat, HashMap<Integer, clsIDValues> hashsharhkeshvar);

        void onFinishedReadProfileFardiToSend(clsProfile profile);

        void onFinishedChangePassword(boolean res);

        void setResultUpdateLock(long res);
    }
}
