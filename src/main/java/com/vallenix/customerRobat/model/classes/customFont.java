/*
 * Creates three Typefaces from font assets through the application context, each only on its first
 * request. Each is then cached in a static field, so later calls return the same object.
 */
package com.vallenix.customerRobat.model.classes;

import android.graphics.Typeface;

import com.vallenix.customerRobat.application.MyApplication;

/**
 * Typefaces of the custom font views, loaded once from assets/fonts and then shared.
 */
public class customFont {

    /**
     * Each one stays null until its create method first runs, and then lasts for the life of the
     * process.
     */
    private static Typeface font, fontDigit, fontDigital;

    public static Typeface createFont() {
        if (font == null)
            font = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/homa.ttf");
        return font;
    }

    public static Typeface createFontDigit() {
        if (fontDigit == null)
            fontDigit = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/digit.ttf");
        return fontDigit;
    }

    public static Typeface createFontDigital() {
        if (fontDigital == null)
            fontDigital = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/digital.ttf");
        return fontDigital;
    }
}
