/*
 * Defines branch storage: listing, saving and deleting branches, reading the highest AID, keeping
 * a background image URL, and loading ID-value maps. Results come back through onManageInfoFromDB,
 * which the implementation receives once when it is created.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;
import java.util.List;

public interface fragListBranchIntractor {

    interface  onManageInfoFromDB{
        void onfinishFetchBranchList(List<clsBranch> lst);

        void onFinishedFetchLastAID(int aid);

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> brainchIDVal,
                                    HashMap<Integer, clsIDValues> brainchclIDVal);



        void onFinishedErrorUpdateUrlBranch();

        void onFinishedUrlBranchBackImage(String pathImage);

        void FinishedReadIdValues(HashMap<Integer, clsIDValues> hashFix,
                                   HashMap<Integer, clsIDValues> hashVal);


    }

    void SelectBranchList();

    void saveLstBranch(List<clsBranch> lstBrnach);

    void getIDValues(onManageInfoFromDB listener);

    void SelectlastBranchID();

    void getUrlBranchBackImage();

    void saveUrlBranchBackImage(String str);

    /**
     * Both form IDs are read and passed back together through FinishedReadIdValues.
     */
    void getAllHashVal(int fixFormID, int formID);

    void deleteInactiveBranch(List<clsBranch> lstDeleteBranch);
}
