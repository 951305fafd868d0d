/*
 * Sets out the order-sending storage operations; results come back through dbManager callbacks
 * rather than through return values.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.presenter.fragActSendOrderPrImpl;

import java.util.HashMap;
import java.util.List;

public interface fragActSendOrderIntr {

    interface dbManager {
        void onFinishedGetIDValues(HashMap<Integer ,clsIDValues> hashVal, HashMap<Integer ,clsIDValues> hashValDefault);
        void OnFinishedUpdatefinalOrder (clsOrder order,String result);
        void OnFinishedUpdatestatusOrder (clsOrder order, String statusOrder);
        void onFinishedReadCundition(List<CunditionPay> lstConds);
        void onFinishedReadAccess(int access);
    }
    /**
     * ReadHashVal and getAccess take the presenter as a parameter, yet their results are still
     * delivered through dbManager.
     */
    void ReadHashVal(fragActSendOrderPrImpl prSendOrder);
    void saveOrderFinalSpecifications(clsOrder order,String result);
    void UpdateStatusOrderFinal(clsOrder order, String statusOrder);
    void getAccess(fragActSendOrderPrImpl prSendOrder);
    void ReadAllConditions();

}
