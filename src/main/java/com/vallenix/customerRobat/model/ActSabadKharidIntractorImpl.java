/*
 * Drives the shopping-list screen from the local database and passes each result to the listener
 * given at construction. Each method opens the DBConnect, does its work, closes it, and only then
 * calls back on the same thread. Order lines are removed by product and offline order ID, and
 * saving product changes ends by reloading the whole shopping list.
 */
package com.vallenix.customerRobat.model;

import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public class ActSabadKharidIntractorImpl implements ActSabadKharidIntractor {

    private final DBConnect db ;
    private final onManageInfoFromDB dbmanager;

    public ActSabadKharidIntractorImpl(onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }

    public void getShoppingList() {
        db.openDataBase();
        clsOrder sOrder = db.selectShoppingList();
        db.close();
        dbmanager.onFinishedFetchOrderList(sOrder);
    }

    /**
     * Deletes the line whose ProdID and OrderIDOffline match and reports delete's result; an
     * exception is logged and produces no callback.
     */
    public void deleteOrder(clsOrderDetail SOrDtl, clsOrder Ord) {
        try {
            db.openDataBase();
            int res = db.delete("tbl_Order_Details", "ProdID=" + SOrDtl.getObjProduct().getProdID() + " and OrderIDOffline=" + Ord.getOrderID());
            db.close();

            dbmanager.onFinishedDeleteOrderDetail(res);
        } catch (Exception ex) {
            Log.i("dfdf", "exception " + ex.getMessage());
        }
    }

    /**
     * Makes no callback, so the caller is not notified when the save finishes.
     */
    public void saveOrder(clsProduct sProd, double countPrd) {
        db.openDataBase();
        db.SaveOrder(sProd, countPrd);
        db.close();

    }


    public void ReadSummaryProfile() {
        db.openDataBase();
        clsProfile sProfile = db.selectSummaryProfile();
        db.close();
        dbmanager.onFinishedReadProfile(sProfile);
    }


    @Override
    public void saveOrderFinalSpecifications(clsOrder Ord) {
        db.openDataBase();
        long resOrd = db.SaveOrderFinalSpec(Ord);
        db.close();
        // Only a positive result reaches the listener; 0 or a negative value ends the call without
        // a callback.
        if (resOrd > 0)
            dbmanager.OnFinishedUpdatefinalOrder(Ord);
    }

    /**
     * The date is not stored; it is only handed to the callback along with the order when the
     * update result is positive.
     */
    @Override
    public void UpdateStatusOrderFinal(clsOrder Ord, final String date) {
        db.openDataBase();
        long resOrd = db.UpdateStatusOrder(Ord);
        db.close();
        if (resOrd > 0)
            dbmanager.OnFinishedUpdatestatusOrder(Ord, date);
    }
    /**
     * Reads codes 5 and 10 and returns them in that order to the listener argument.
     */
    @Override
    public void getIDValues(onManageInfoFromDB onM) {
        db.openDataBase();
        HashMap<Integer, clsIDValues> hashVal = db.getIDValue(5);
        HashMap<Integer, clsIDValues> hashValDefault = db.getIDValue(10);

        db.close();
        onM.onFinishedGetIDValues(hashVal, hashValDefault);
    }

    /**
     * Ends with getShoppingList, so the listener receives the reloaded order through
     * onFinishedFetchOrderList.
     */
    @Override
    public void saveProdChanges(List<clsProduct> listSimilarProd) {
        db.openDataBase();
        db.UpdateProdChangesOrder(listSimilarProd);
        db.close();
        this.getShoppingList();
    }
}
