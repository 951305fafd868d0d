package com.vallenix.customerRobat.model.classes;

import java.text.DecimalFormat;

public  class clsCommaSeprator {
    /**
     * "1234567.891" gives "1,234,567.89": at most two decimals, digits grouped by three. Null or
     * non-numeric input throws.
     */
    public static String CommaDivide(String Value){
        String separateValue=null;
       Double get_value = Double.valueOf(Value);
       DecimalFormat formatter = new DecimalFormat("###,###,###,###.##");
         separateValue= formatter.format(get_value);
        return separateValue;
    }
}
