package com.vallenix.customerRobat.model.apiClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getAllProductsBasket: the company, the customer and the cart's product IDs joined by
 * ','.
 */
public class sp_Input {
    @Expose
    @SerializedName("CompanyID")
    private String CompanyID;
    @Expose
    @SerializedName("CellNo")
    private String CellNo;
    @Expose
    @SerializedName("ProdIDs")
    private String ProdIDs;

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public void setProdIDs(String prodIDs) {
        ProdIDs = prodIDs;
    }
}
