/*
 * Holds one report entry for Gson: its URL, numeric ID, name and a cell number, each mapped to the
 * JSON key named in its annotation.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsReport {
    @Expose
    @SerializedName("Url")
    private String Url;
    @Expose
    @SerializedName("ReportID")
    private int ReportID;
    @Expose
    @SerializedName("ReportName")
    private String ReportName;
    @Expose
    @SerializedName("CellNo")
    private String CellNo;

    /**
     * Leaves every field at its default: strings null and ReportID 0.
     */
    public clsReport() {

    }

    /**
     * Sets only the ID and URL, through the setters; ReportName and CellNo stay null.
     */
    public clsReport(String url, int id) {
        setReportID(id);
        setUrl(url);
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getReportID() {
        return ReportID;
    }

    public void setReportID(int reportID) {
        ReportID = reportID;
    }

    public String getReportName() {
        return ReportName;
    }

    public void setReportName(String reportName) {
        ReportName = reportName;
    }
}
