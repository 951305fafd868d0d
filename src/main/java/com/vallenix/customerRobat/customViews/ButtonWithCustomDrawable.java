/*
 * Extends FancyButton so that both constructors call setFont, giving every instance, whether built
 * in code or from XML, the homa.ttf text font.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;

import mehdi.sakout.fancybuttons.FancyButton;

public class ButtonWithCustomDrawable extends FancyButton {

    public ButtonWithCustomDrawable(Context context) {
        super(context);
        setFont();
    }

    public ButtonWithCustomDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();

    }


    public void setFont() {
        setCustomTextFont("homa.ttf");
    }
}
