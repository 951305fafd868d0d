/*
 * Declares shopping-list operations: loading the current order, deleting an order line, saving
 * quantities, reading the profile summary, finalising an order, updating its status, reading
 * ID-value maps and applying product changes. Results return through onManageInfoFromDB callbacks,
 * and saveOrder has no matching callback.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public interface ActSabadKharidIntractor {
    void getShoppingList();

    void deleteOrder(clsOrderDetail SOrDtl, clsOrder Ord);

    void saveOrder(clsProduct sProd, double countPrd);

    void ReadSummaryProfile();

    void saveOrderFinalSpecifications(clsOrder Ord);

    void UpdateStatusOrderFinal(clsOrder Ord, String date);

    void getIDValues(onManageInfoFromDB onM);

    void saveProdChanges(List<clsProduct> listSimilarProd);


    interface onManageInfoFromDB {
        void onFinishedFetchOrderList(clsOrder sOrder);

        void onFinishedDeleteOrderDetail(int res);

        void onFinishedReadProfile(clsProfile sProfile);

        void OnFinishedUpdatefinalOrder(clsOrder sOrd);

        /**
         * Receives the date string passed to UpdateStatusOrderFinal unchanged.
         */
        void OnFinishedUpdatestatusOrder(clsOrder sOrd,String Date);

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> D, HashMap<Integer, clsIDValues> C);
    }
}
