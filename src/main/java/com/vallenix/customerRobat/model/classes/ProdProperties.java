/*
 * Holds one title and value pair attached to a product, along with its own id, a product id and a
 * cell number, mapped to JSON keys by Gson annotations. It is Serializable for Java serialization.
 * Instances come either from Gson through the empty constructor or from the two-argument
 * constructor.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProdProperties implements Serializable {

    @Expose
    @SerializedName("ProductsProperties_ID")
    private int ProductsProperties_ID;

    /**
     * ProdID and CellNo are long while ProductsProperties_ID is an int, so the JSON number for
     * ProductsProperties_ID must fit in 32 bits to parse.
     */
    @Expose
    @SerializedName("ProdID")
    private long ProdID;

    @Expose
    @SerializedName("CellNo")
    private long CellNo;

    @Expose
    @SerializedName("Value")
    private String Value;

    @Expose
    @SerializedName("Title")
    private String Title;

    /**
     * Sets only Title and Value, leaving both ids and CellNo at 0.
     */
    public ProdProperties(String Title, String Value) {
        this.setTitle(Title);
        this.setValue(Value);
    }

    public ProdProperties() {

    }

    public long getCellNo() {
        return CellNo;
    }

    public void setCellNo(long cellNo) {
        CellNo = cellNo;
    }

    public long getProdID() {
        return ProdID;
    }

    public void setProdID(long prodID) {
        ProdID = prodID;
    }

    public int getProductsProperties_ID() {
        return ProductsProperties_ID;
    }

    public void setProductsProperties_ID(int productsProperties_ID) {
        ProductsProperties_ID = productsProperties_ID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
