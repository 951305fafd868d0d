/*
 * Extends KeyboardView, turning off key preview popups in both constructors and adding a
 * long-press action for the delete key.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class KeyboardViewNumber extends KeyboardView {

    public KeyboardViewNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPreviewEnabled(false);

    }

    public KeyboardViewNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPreviewEnabled(false);

    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {

        // A long press on the delete key sends key code 4896 to the action listener, and the
        // default long-press handling still runs afterwards.
        if (key.codes[ 0] == Keyboard.KEYCODE_DELETE) {
            getOnKeyboardActionListener().onKey(4896, null);
        }
        return super.onLongPress(key);
    }
}
