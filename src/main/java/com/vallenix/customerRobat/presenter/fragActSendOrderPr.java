/*
 * Declares order-screen presenter operations: sending an order to the server, reading access,
 * conditions and ID values, plus the interactor's dbManager callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.fragActSendOrderIntr;

public interface fragActSendOrderPr extends fragActSendOrderIntr.dbManager {
    void RegisterOrderToServer(clsOrder clsOrder);
    void getAccess();
    void ReadAllCondition();
    void ReadHashVal();
}
