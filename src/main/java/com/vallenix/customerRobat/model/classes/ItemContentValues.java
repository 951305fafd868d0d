/*
 * Pairs a ContentValues row with a where-clause string so both travel together, matching the
 * values and where arguments that update takes; either field can be replaced later.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.ContentValues;

public class ItemContentValues {
    private ContentValues cv;
    private String whereQ;

    public ItemContentValues(ContentValues cv, String whereQ) {
        this.cv = cv;
        this.whereQ = whereQ;
    }

    public String getWhereQ() {
        return whereQ;
    }

    public void setWhereQ(String whereQ) {
        this.whereQ = whereQ;
    }

    public ContentValues getCv() {
        return cv;
    }

    public void setCv(ContentValues cv) {
        this.cv = cv;
    }
}
