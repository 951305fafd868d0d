/*
 * Wraps a single text value in an object with a getter and a setter.
 */
package com.vallenix.customerRobat.model.classes;

public class StringTxt {
    private String Txt;

    public String getTxt() {
        return Txt;
    }

    public void setTxt(String txt) {
        Txt = txt;
    }
}
