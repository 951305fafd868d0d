/*
 * Pairs a filled clsSurveyForm with a cell number and a company id for JSON submission. Both
 * constructors read the company id from the MyApplication instance first, so callers need not set
 * it. setCompanyID can still override it afterwards.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.application.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsCustomerSurvey implements Serializable {
    @Expose
    @SerializedName("surveyForm")
    private clsSurveyForm surveyForm;
    @Expose
    @SerializedName("cellNo")
    private String cellNo;
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;

    /**
     * Leaves surveyForm and cellNo null until their setters run.
     */
    public clsCustomerSurvey() {
        setCompanyID(MyApplication.getInstance().getCompanyID());
    }

    /**
     * Use this when both parts are at hand; neither argument is checked for null.
     */
    public clsCustomerSurvey(clsSurveyForm surveyForm, String cellNo) {
        setCompanyID(MyApplication.getInstance().getCompanyID());
        this.surveyForm = surveyForm;
        this.cellNo = cellNo;
    }

    public clsSurveyForm getSurveyForm() {
        return surveyForm;
    }

    public void setSurveyForm(clsSurveyForm surveyForm) {
        this.surveyForm = surveyForm;
    }

    public String getCellNo() {
        return cellNo;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
