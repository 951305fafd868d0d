/*
 * Carries a text message about a product from a cell number, with its date and time kept as a
 * plain string, for JSON transfer.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other model classes here, it does not implement Serializable, so Java object
 * serialization cannot write it.
 */
public class clsProdMessage {
    @Expose
    @SerializedName("CellNo")
    private String CellNo;
    @Expose
    @SerializedName("ProdID")
    private long ProdID;
    @Expose
    @SerializedName("Message")
    private String Message;
    /**
     * The JSON key keeps its leading underscore, and the value is stored as given, with no parsing
     * or format check.
     */
    @Expose
    @SerializedName("_dateTime")
    private String _dateTime;

    public clsProdMessage(String cellNo, long prodID, String message, String _dateTime) {
        CellNo = cellNo;
        ProdID = prodID;
        Message = message;
        this._dateTime = _dateTime;
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public long getProdID() {
        return ProdID;
    }

    public void setProdID(long prodID) {
        ProdID = prodID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String get_dateTime() {
        return _dateTime;
    }

    public void set_dateTime(String _dateTime) {
        this._dateTime = _dateTime;
    }
}
