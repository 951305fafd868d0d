/*
 * Wraps a clsOrder, a clsOrderDetail and an int row type in one object that has no serialization
 * support.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;

public class clsMidOrder {

    private clsOrder myOrder;
    private clsOrderDetail orderDet;
    private int typeRow;

    /**
     * Sets only the row type, so myOrder and orderDet stay null until their setters are called.
     */
    public clsMidOrder(int typeRow) {
        setTypeRow(typeRow);
    }

    public clsOrder getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(clsOrder myOrder) {
        this.myOrder = myOrder;
    }

    public clsOrderDetail getOrderDet() {
        return orderDet;
    }

    public void setOrderDet(clsOrderDetail orderDet) {
        this.orderDet = orderDet;
    }

    /**
     * Nothing here links this value to which of the two references is set.
     */
    public int getTypeRow() {
        return typeRow;
    }

    public void setTypeRow(int typeRow) {
        this.typeRow = typeRow;
    }

}
