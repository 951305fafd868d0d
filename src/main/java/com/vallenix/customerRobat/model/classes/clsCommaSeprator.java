/*
 * Parses the string as a double and groups it by thousands with at most two decimals; in an
 * English locale "1234567.891" gives "1,234,567.89".
 */
package com.vallenix.customerRobat.model.classes;

import java.text.DecimalFormat;

public  class clsCommaSeprator {
    public static String CommaDivide(String Value){
       Double get_value = Double.valueOf(Value);
       DecimalFormat formatter = new DecimalFormat("###,###,###,###.##");
        return formatter.format(get_value);
    }
}
