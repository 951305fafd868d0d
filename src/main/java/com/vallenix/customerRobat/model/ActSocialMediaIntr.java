/*
 * Callback contract for fetching ID values: getIDValues delivers an Integer-keyed map of
 * clsIDValues through the nested listener.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface ActSocialMediaIntr {


    void   getIDValues(onManageInfoFromDB onGetIDValue);
    interface onManageInfoFromDB {
        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashIDValues);

    }


}
