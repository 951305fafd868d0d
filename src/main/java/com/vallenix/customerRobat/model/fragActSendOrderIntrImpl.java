/*
 * Serves the order-sending screen from the "db" database. Each method opens the connection, makes
 * one DBConnect call, closes it, and reports to the dbManager given to the constructor. The two
 * update methods report only when a positive count comes back, so an update that changes nothing
 * produces no callback at all.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.presenter.fragActSendOrderPrImpl;

import java.util.HashMap;
import java.util.List;

public class fragActSendOrderIntrImpl implements fragActSendOrderIntr {
    DBConnect db;
    dbManager manager;

    public fragActSendOrderIntrImpl (dbManager dbManager) {
        manager=dbManager;
        db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void ReadHashVal(fragActSendOrderPrImpl prSendOrder) {
        HashMap<Integer ,clsIDValues> hashVal;
        HashMap<Integer ,clsIDValues> hashValDefault;
        db.openDataBase();
        // Asks getIDValue for 5 to get the screen's map and for 10 to get the default map.
        hashVal = db.getIDValue(5);
        hashValDefault = db.getIDValue(10);
        db.close();

        manager.onFinishedGetIDValues(hashVal, hashValDefault);
    }

    @Override
    public void saveOrderFinalSpecifications(clsOrder order,String result) {
       long res = 0;
        db.openDataBase();
        res = db.SaveOrderFinalSpec(order);
        db.close();
        if (res > 0) {
            // result plays no part in the save; it is passed back unchanged along with the order.
            manager.OnFinishedUpdatefinalOrder(order, result);
        }
    }

    @Override
    public void UpdateStatusOrderFinal(clsOrder order, String statusOrder) {
        long res = 0;
        db.openDataBase();
        res = db.UpdateStatusOrder(order);
        db.close();
        if (res > 0) {
            // statusOrder is only echoed to the callback; UpdateStatusOrder receives the order
            // alone.
            manager.OnFinishedUpdatestatusOrder(order, statusOrder);
        }
    }

    @Override
    public void ReadAllConditions() {
        List<CunditionPay> clsCunditionPays;
        db.openDataBase();
        clsCunditionPays = db.getAllConditions();
        db.close();
        manager.onFinishedReadCundition(clsCunditionPays);
    }

    @Override
    public void getAccess(fragActSendOrderPrImpl prSendOrder) {
        int res = 0;
        db.openDataBase();
        res = db.getAccess();
        db.close();
        manager.onFinishedReadAccess(res);
    }


}
