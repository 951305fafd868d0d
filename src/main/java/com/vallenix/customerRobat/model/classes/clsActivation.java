/*
 * Holds a cell id and an activation code as two strings with no Gson annotations, so a default
 * Gson would map them under the keys CellID and ActivateCode.
 */
package com.vallenix.customerRobat.model.classes;

public class clsActivation {

    private String CellID;
    private String ActivateCode;

    public String getCellID() {
        return CellID;
    }

    public void setCellID(String cellID) {
        CellID = cellID;
    }

    public String getActivateCode() {
        return ActivateCode;
    }

    public void setActivateCode(String activateCode) {
        ActivateCode = activateCode;
    }
}
