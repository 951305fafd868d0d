/*
 * Contract for loading two ID-value maps by their numeric keys, with the results delivered through
 * DbManger.onFinishedReadIdVal.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

public interface fragAboutSurveyIntr {
    interface DbManger {
        void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hash_F, HashMap<Integer, clsIDValues> hash_1);
    }

    void readAllHash(int i, int i1);
}
