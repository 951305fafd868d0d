/*
 * Describes the requests of the services screen: the profile holding the cell number, the stored
 * contact-us URL, saving that URL, and ID-value maps. Results come back through
 * OnFinishedManageDB.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;

public interface fragmentKhadamatIntractor {

    void getCellNo();
    void SelectUrlContactUs();
    void saveUrlContactUs(String url);

    interface OnFinishedManageDB {
        void onFinishedCellNo(clsProfile profile);

        void onFinishedUrlContactUs(String url);

        /**
         * Receives the insert result together with the URL that was saved.
         */
        void onFinishedSaveUrlContactUs(long l, String url);
        void onFinishedGetIDValues(HashMap<Integer,clsIDValues> hashF,HashMap<Integer,clsIDValues> hash1);

        void onFinishedCellNoForRahnama(clsProfile profile);
    }

    /**
     * Takes a listener, though the implementation reports to the manager it was built with.
     */
    void getIDValues(OnFinishedManageDB listener);

    void getCellNoForRahnama();
}
