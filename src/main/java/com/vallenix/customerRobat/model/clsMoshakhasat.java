/*
 * Plain holder pairing a Title and ItemValue with the ColumnName it belongs to, plus PTitle and an
 * InputType code. All five values are set by the constructor and can be changed through setters.
 * There is no validation, so nulls pass through unchanged.
 */
package com.vallenix.customerRobat.model;

public class clsMoshakhasat {
    private String Title;
    private String ItemValue;
    private String ColumnName;
    private String PTitle;
    private int InputType;

    /**
     * Arguments are assigned in the order they appear. The parameter PTitle shadows the field of
     * the same name, so that one assignment has to use "this".
     */
    public clsMoshakhasat(String title, String itemValue, String columnName, String PTitle, int inputType) {
        Title = title;
        ItemValue = itemValue;
        ColumnName = columnName;
        this.PTitle = PTitle;
        InputType = inputType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getItemValue() {
        return ItemValue;
    }

    public void setItemValue(String itemValue) {
        ItemValue = itemValue;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public void setColumnName(String columnName) {
        ColumnName = columnName;
    }

    public String getPTitle() {
        return PTitle;
    }

    public void setPTitle(String PTitle) {
        this.PTitle = PTitle;
    }

    public int getInputType() {
        return InputType;
    }

    public void setInputType(int inputType) {
        InputType = inputType;
    }
}
