/*
 * Extends TextView so that each of the four constructors calls setFont after the superclass
 * constructor. The customFont.createFont typeface therefore replaces any typeface applied from XML
 * attributes or styles.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallenix.customerRobat.model.classes.customFont;

public class TextviewWithCustomFont extends TextView {

    public TextviewWithCustomFont(Context context) {
        super(context);
        setFont();
    }

    public TextviewWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public TextviewWithCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    public TextviewWithCustomFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFont();
    }

    /**
     * Custom font for TextView
     */
    public void setFont() {
        // Uses the same factory, customFont.createFont, as ButtonWithCustomFont and
        // EditTextWithCustomFont.
        setTypeface(customFont.createFont());
    }
}
