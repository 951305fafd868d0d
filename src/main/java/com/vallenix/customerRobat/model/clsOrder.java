/*
 * Order record that Gson serializes to and from JSON under the keys named in @SerializedName. It
 * also implements Serializable, so it can be passed whole, including its clsOrderDetail lines.
 * Every constructor fills CompanyID from MyApplication, so MyApplication.getInstance() must
 * already be set up when an order is created. The other fields are filled through setters or by
 * Gson.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class clsOrder implements Serializable {
    @Expose
    @SerializedName("PishFactor")
    private String PishFactor;
    @Expose
    @SerializedName("Status")
    private int Status;
    @Expose
    @SerializedName("CellNo")
    private long CellNo;
    @Expose
    @SerializedName("MabLagh")
    private long MabLagh;
    @Expose
    @SerializedName("Aghlam")
    private int Aghlam;
    @Expose
    @SerializedName("PeigiriNo")
    private String PeigiriNo;
    /**
     * The Java field orderID travels as "OrderIDOffline", while the server-side id is kept in
     * OrderIDOnLine under "OrderIDOnLine".
     */
    @Expose
    @SerializedName("OrderIDOffline")
    private int orderID;
    @Expose
    @SerializedName("OrderIDOnLine")
    private long OrderIDOnLine;
    @Expose
    @SerializedName("OrderTime")
    private String OrderTime;
    /**
     * Dates and times are plain strings, and no format is checked here.
     */
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    @Expose
    @SerializedName("OrderStatus")
    private String OrderStatus;
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;


    @Expose
    @SerializedName("DeliveryTime")
    private String DeliveryTime;
    /**
     * The JSON key is spelled "CunditionPayID", and renaming it would break matching with the
     * server payload.
     */
    @Expose
    @SerializedName("CunditionPayID")
    private int CunditionPayID;


    /**
     * This list stays null until it is set or deserialized, so callers must handle a missing
     * detail list.
     */
    @Expose
    @SerializedName("lstDet")
    private List<clsOrderDetail> lstDet;


    /**
     * Gson can build the object through this no-argument constructor, in which case CompanyID from
     * MyApplication is set first. A CompanyID present in the JSON then overwrites it.
     */
    public clsOrder() {
        this.setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Keeps orderID, status and mabLagh; CompanyID again comes from MyApplication.
     */
    public clsOrder(int orderID, int status, long mabLagh) {
        this.orderID = orderID;
        this.Status = status;
        this.MabLagh = mabLagh;
        this.setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * All arguments are assigned here, plus CompanyID from MyApplication.
     */
    public clsOrder(int orderID, String orderDate, String peigiriNo, long mabLagh, int aghlam) {
        this.orderID = orderID;
        this.orderDate = orderDate;
        this.PeigiriNo = peigiriNo;
        this.MabLagh = mabLagh;
        this.Aghlam = aghlam;
        this.setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * The int field is widened to long on return, while setOrderID accepts only an int.
     */
    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public List<clsOrderDetail> getLstDet() {
        return lstDet;
    }

    public void setLstDet(List<clsOrderDetail> lstDet) {
        this.lstDet = lstDet;
    }

    public long getOrderIDOnLine() {
        return OrderIDOnLine;
    }

    public void setOrderIDOnLine(long orderIDOnLine) {
        OrderIDOnLine = orderIDOnLine;
    }

    public String getPeigiriNo() {
        return PeigiriNo;
    }

    public void setPeigiriNo(String peigiriNo) {
        PeigiriNo = peigiriNo;
    }

    public int getAghlam() {
        return Aghlam;
    }

    public void setAghlam(int aghlam) {
        Aghlam = aghlam;
    }

    public long getMabLagh() {
        return MabLagh;
    }

    public void setMabLagh(long mabLagh) {
        MabLagh = mabLagh;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public long getCellNo() {
        return CellNo;
    }

    public void setCellNo(long cellNo) {
        CellNo = cellNo;
    }

    public String getPishFactor() {
        return PishFactor;
    }

    public void setPishFactor(String pishFactor) {
        PishFactor = pishFactor;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public int getCunditionPayID() {
        return CunditionPayID;
    }

    public void setCunditionPayID(int cunditionPayID) {
        CunditionPayID = cunditionPayID;
    }
}
