/*
 * Extends EditText so that each of the three constructors calls setFont after the superclass
 * constructor. The customFont.createFont typeface then overrides any typeface from XML attributes
 * or styles.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.vallenix.customerRobat.model.classes.customFont;

public class EditTextWithCustomFont extends EditText {

    public EditTextWithCustomFont(Context context) {
        super(context);
        setFont();
    }

    public EditTextWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public EditTextWithCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont();
    }

    /**
     * It is public so callers can restore this font after setting another typeface.
     */
    public void setFont() {
        setTypeface(customFont.createFont());
    }
}
