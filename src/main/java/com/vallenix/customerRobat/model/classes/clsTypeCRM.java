package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A CRM ("customer voice") type from getTypeCRM; it travels inside clsCRMReg and in fragment
 * arguments.
 */
public class clsTypeCRM implements Serializable {
    @Expose
    @SerializedName("TypeID")
    private int TypeID;
    @Expose
    @SerializedName("TypeDesc")
    private String TypeDesc;

    public int getTypeID() {
        return TypeID;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }
}
