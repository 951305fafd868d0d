/*
 * Carries one product line as Gson binds it from JSON: type, id, name, quantity, discount and tax,
 * each under the key named in its @SerializedName. Because it implements Serializable, a whole
 * instance can pass through Java serialization. No constructor is declared, so Java supplies an
 * empty one, and keys absent from the JSON leave the ints and doubles at 0.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProdDisPreview implements Serializable {

    @Expose
    @SerializedName("ProdType")
    private int ProdType;

    @Expose
    @SerializedName("ProdID")
    private int ProdID;

    @Expose
    @SerializedName("ProdName")
    private String ProdName;

    @Expose
    @SerializedName("ProdQty")
    private int ProdQty;

    /**
     * Discount and tax are doubles, so they can hold fractional values, and the class does no
     * rounding or range check on them.
     */
    @Expose
    @SerializedName("ProdDiscount")
    private double ProdDiscount;

    @Expose
    @SerializedName("ProdTax")
    private double ProdTax;

    public int getProdType() {
        return ProdType;
    }

    public void setProdType(int prodType) {
        ProdType = prodType;
    }

    public int getProdID() {
        return ProdID;
    }

    public void setProdID(int prodID) {
        ProdID = prodID;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public int getProdQty() {
        return ProdQty;
    }

    public void setProdQty(int prodQty) {
        ProdQty = prodQty;
    }

    public double getProdDiscount() {
        return ProdDiscount;
    }

    public void setProdDiscount(double prodDiscount) {
        ProdDiscount = prodDiscount;
    }

    public double getProdTax() {
        return ProdTax;
    }

    public void setProdTax(double prodTax) {
        ProdTax = prodTax;
    }
}
