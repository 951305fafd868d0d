/*
 * Holds one state's record as parsed by Gson: its id and name, plus five DS-prefixed text fields
 * for name, address, phone, owner name and owner mobile. @SerializedName binds every field to a
 * JSON key spelled the same way. The getters and setters only read and write those fields.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateInfo {

    @Expose
    @SerializedName("StateID")
    private int StateID;

    /**
     * The key and the field are both spelled SatetName, so the payload must use that exact key for
     * the name to be filled. Correcting the spelling in the annotation alone would leave this
     * field null after parsing.
     */
    @Expose
    @SerializedName("SatetName")
    private String SatetName;

    @Expose
    @SerializedName("DSName")
    private String DSName;

    @Expose
    @SerializedName("DSAddress")
    private String DSAddress;

    @Expose
    @SerializedName("DSTel")
    private String DSTel;

    @Expose
    @SerializedName("DSOwnerName")
    private String DSOwnerName;

    @Expose
    @SerializedName("DSOwnerMobile")
    private String DSOwnerMobile;

    public String getDSOwnerMobile() {
        return DSOwnerMobile;
    }

    public void setDSOwnerMobile(String DSOwnerMobile) {
        this.DSOwnerMobile = DSOwnerMobile;
    }

    public String getDSOwnerName() {
        return DSOwnerName;
    }

    public void setDSOwnerName(String DSOwnerName) {
        this.DSOwnerName = DSOwnerName;
    }

    public String getDSTel() {
        return DSTel;
    }

    public void setDSTel(String DSTel) {
        this.DSTel = DSTel;
    }

    public String getDSAddress() {
        return DSAddress;
    }

    public void setDSAddress(String DSAddress) {
        this.DSAddress = DSAddress;
    }

    public String getDSName() {
        return DSName;
    }

    public void setDSName(String DSName) {
        this.DSName = DSName;
    }

    public String getSatetName() {
        return SatetName;
    }

    public void setSatetName(String satetName) {
        SatetName = satetName;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }
}
