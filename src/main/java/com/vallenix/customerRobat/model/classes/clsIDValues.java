/*
 * Holds a value string keyed by an item id and optionally a form id; the two-argument constructor
 * leaves FormID at 0.
 */
package com.vallenix.customerRobat.model.classes;

import java.io.Serializable;

public class clsIDValues implements Serializable {

    private int FormID;
    private int ItemID;
    private String Value;


    public clsIDValues(int formID, int itemID,String value) {
        setFormID(formID);
        setItemID(itemID);
        setValue(value);
    }

    public clsIDValues(int itemID, String value) {
        setItemID(itemID);
        setValue(value);
    }


    public int getFormID() {
        return FormID;
    }

    public void setFormID(int formID) {
        FormID = formID;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    /**
     * Trims surrounding whitespace on each read, so Value must be non-null by then; the stored
     * string itself stays untrimmed.
     */
    public String getValue() {
        return Value.trim().toString();
    }

    public void setValue(String value) {
        Value = value;
    }

}
