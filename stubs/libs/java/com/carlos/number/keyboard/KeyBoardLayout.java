// Stand-in for com.carlos.number.keyboard (KeyBoardLayout), not served by any registry here; written from the
// app's calls (ActShoppingList, fragStoreProd1): an in-layout number pad (1-9, '.', 0, delete) whose keys go to the
// focused CurrencyEditText among those added (the first added one when none has focus).
// Keyboard type 0 has the '.' key; other types hide it.
package com.carlos.number.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardLayout extends LinearLayout {

    private static final String KEYS = "123456789.0<";
    private final List<CurrencyEditText> mCallbacks = new ArrayList<>();
    private final List<LinearLayout> mRows = new ArrayList<>();
    private Button mDotKey;

    public KeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.LTGRAY);
        line.setSize(1, 1);
        setDividerDrawable(line);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setDividerDrawable(line);
            for (int c = 0; c < 3; c++) {
                final char key = KEYS.charAt(r * 3 + c);
                Button button = new Button(context);
                button.setText(key == '<' ? "\u232B" : String.valueOf(key));
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                if (key == '.') {
                    mDotKey = button;
                }
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            mRows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void addKeyBoardCallback(CurrencyEditText editText) {
        mCallbacks.add(editText);
    }

    public void setKeyBoardType(int type) {
        mDotKey.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDrawLine(boolean drawLine) {
        int show = drawLine ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE;
        setShowDividers(show);
        for (LinearLayout row : mRows) {
            row.setShowDividers(show);
        }
    }

    public void showKeyBoard() {
        setVisibility(View.VISIBLE);
    }

    private void press(char key) {
        if (mCallbacks.isEmpty()) {
            return;
        }
        CurrencyEditText target = mCallbacks.get(0);
        for (CurrencyEditText editText : mCallbacks) {
            if (editText.isFocused()) {
                target = editText;
            }
        }
        if (key == '<') {
            target.onDeletePressed();
        } else {
            target.onKeyPressed(key);
        }
    }
}
