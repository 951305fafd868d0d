/*
 * Extends TextView so that each of the four constructors calls setFont after the superclass
 * constructor. The customFont.createFontDigit typeface therefore replaces any typeface applied
 * from XML.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.customerRobat.model.classes.customFont;

public class TextViewDigit extends TextView {


    public TextViewDigit(Context context) {
        super(context);
        setFont();
    }

    public TextViewDigit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public TextViewDigit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    public TextViewDigit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFont();
    }

    /**
     * Custom font for TextView
     */
    public void setFont() {
        // This differs from TextViewDigital and TextviewWithCustomFont only in which customFont
        // factory supplies the typeface.
        setTypeface(customFont.createFontDigit());
    }
}
