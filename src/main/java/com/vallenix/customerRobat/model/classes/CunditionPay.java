/*
 * Carries a payment condition's numeric ID and display name between JSON and code. The JSON keys
 * ID and Name come from @SerializedName, not from the field names.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment condition offered for an order (getCunditionPay), kept in tbl_conditionPay.
 */
public class CunditionPay {
    @Expose
    @SerializedName("ID")
    private int ID;
    @Expose
    @SerializedName("Name")
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
