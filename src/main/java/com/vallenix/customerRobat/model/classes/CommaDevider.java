/*
 * Converts amount text between plain numbers and thousands-grouped text, and back to a long.
 */
package com.vallenix.customerRobat.model.classes;

import java.text.DecimalFormat;

public class CommaDevider {
    /**
     * Parses the text as a double and then formats it; for example "1234567.891" becomes
     * "1,234,567.89" in an English locale.
     */
    public static String CommaDivide(String txtAmount) {
        double db;
        DecimalFormat formatter;

        db = Double.valueOf(txtAmount);
        formatter = new DecimalFormat("###,###,###,###.##");
        return formatter.format(db);


    }

    public static long DeleteComma(String txtAmount) {
        txtAmount = txtAmount.replace(",", "").trim();
        return Long.parseLong(txtAmount);


    }
}
