/*
 * Extends TextView so that each of the four constructors calls setFont after the superclass
 * constructor. The customFont.createFontDigital typeface therefore replaces any typeface applied
 * from XML.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.customerRobat.model.classes.customFont;

public class TextViewDigital extends TextView {


    public TextViewDigital(Context context) {
        super(context);
        setFont();
    }

    public TextViewDigital(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public TextViewDigital(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    public TextViewDigital(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFont();
    }

    /**
     * Custom font for TextView
     */
    public void setFont() {
        // This differs from TextViewDigit and TextviewWithCustomFont only in which customFont
        // factory supplies the typeface.
        setTypeface(customFont.createFontDigital());
    }
}
