package com.vallenix.customerRobat.model.classes;

/**
 * Date helpers for saved records.
 */
public class Utilities {

    /**
     * Today's Persian date with two-digit month and day, e.g. "1402/07/05".
     */
    public static String getCurrentShamsidate() {
        CalendarTool ct = new CalendarTool();
        return ct.getIranianYear() + "/" + (ct.getIranianMonth() < 10 ? "0" : "") + ct.getIranianMonth()
                + "/" + (ct.getIranianDay() < 10 ? "0" : "") + ct.getIranianDay();
    }
}
