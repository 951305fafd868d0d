/*
 * Extends Button so that each of the four constructors calls setFont after the superclass
 * constructor. The typeface from customFont.createFont therefore replaces any typeface applied
 * from XML attributes or styles.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.vallenix.customerRobat.model.classes.customFont;

public class ButtonWithCustomFont extends Button {


    public ButtonWithCustomFont(Context context) {
        super(context);
        setFont();
    }

    public ButtonWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public ButtonWithCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    public ButtonWithCustomFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFont();
    }


    /**
     * Custom font for Button
     */
    public void setFont() {
        // This runs after super has applied the attributes, so it wins over an XML typeface;
        // calling it again later resets any typeface set in between.
        setTypeface(customFont.createFont());
    }
}
