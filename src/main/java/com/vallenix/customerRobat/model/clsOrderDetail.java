/*
 * Single line of an order, carrying a quantity, a product id and, optionally, the full clsProduct.
 * Gson serializes it under the keys shown, and it is Serializable so it can travel inside
 * clsOrder.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsProduct;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsOrderDetail implements Serializable {

    @Expose
    @SerializedName("Qty")
    private double Qty;
    @Expose
    @SerializedName("ProdID")
    private long ProdID;
    /**
     * Null unless set, in which case the whole product is nested in the JSON under "objProduct".
     */
    @Expose
    @SerializedName("objProduct")
    private clsProduct objProduct;
    /**
     * Every detail carries the fixed marker "OrderDetail" under the key "type". The field is
     * public and not final, so it can still be changed.
     */
    @Expose
    @SerializedName("type")
    public String type = "OrderDetail";


    public clsOrderDetail() {
    }

    public clsOrderDetail(int lineNo, long prodID, double qty) {
        this.ProdID = prodID;
        this.Qty = qty;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        this.Qty = qty;
    }

    public clsProduct getObjProduct() {
        return objProduct;
    }

    public void setObjProduct(clsProduct objProduct) {
        this.objProduct = objProduct;
    }

    public long getProdID() {
        return ProdID;
    }

    public void setProdID(long prodID) {
        ProdID = prodID;
    }
}
