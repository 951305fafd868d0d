/*
 * Bundles one CRM entry for JSON transfer: a comment, a numeric cell number, a voice string, a
 * clsTypeCRM type, a list of photo strings and a company id. The class has a single constructor,
 * which takes no arguments and copies the company id from the MyApplication instance. That
 * instance must therefore be ready before any entry is built.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class clsCRMReg implements Serializable {
    @Expose
    @SerializedName("CRMComment")
    private String CRMComment;
    @Expose
    @SerializedName("CellNo")
    private long CellNo;
    @Expose
    @SerializedName("crmVoice")
    private String crmVoice;


    @Expose
    @SerializedName("crmType")
    private clsTypeCRM crmType;

    @Expose
    @SerializedName("lstCrmPhotos")
    private List<String> lstCrmPhotos;

    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;

    public clsCRMReg() {
         setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    public long getCellNo() {
        return CellNo;
    }

    public void setCellNo(long cellNo) {
        CellNo = cellNo;
    }

    public clsTypeCRM getCrmType() {
        return crmType;
    }

    public void setCrmType(clsTypeCRM crmType) {
        this.crmType = crmType;
    }

    public String getCRMComment() {
        return CRMComment;
    }

    public void setCRMComment(String CRMComment) {
        this.CRMComment = CRMComment;
    }

    public String getCrmVoice() {
        return crmVoice;
    }

    public void setCrmVoice(String crmVoice) {
        this.crmVoice = crmVoice;
    }

    public List<String> getLstCrmPhotos() {
        return lstCrmPhotos;
    }

    public void setLstCrmPhotos(List<String> lstCrmPhotos) {
        this.lstCrmPhotos = lstCrmPhotos;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
