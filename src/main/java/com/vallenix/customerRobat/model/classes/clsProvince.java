/*
 * Describes one labelled marker with a selected and an unselected bitmap, a location built from
 * the x and y given to the constructor, and an anchor that starts at (0.5, 0.5) for every
 * instance.
 */
package com.vallenix.customerRobat.model.classes;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class  clsProvince
{
    public Bitmap selectedBitmap;
    public Bitmap unselectedBitmap;

    public String label;
    public PointF location;
    public PointF anchor = new PointF(0.5f, 0.5f);
    private String lblName;

    public clsProvince(String label, Bitmap selectedBitmap, Bitmap unselectedBitmap,
                       float x, float y , String lblName)
    {
        this.label = label;
        this.selectedBitmap = selectedBitmap;
        this.unselectedBitmap = unselectedBitmap;
        this.location = new PointF(x, y);
        this.lblName=lblName;
    }

    public String getLblName() {
        return lblName;
    }

    public void setLblName(String lblName) {
        this.lblName = lblName;
    }
}
