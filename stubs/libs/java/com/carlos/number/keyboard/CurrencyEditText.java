// Stand-in for com.carlos.number.keyboard (CurrencyEditText), not served by any registry here; written from the
// app's calls (ActShoppingList, fragStoreProd1): an EditText fed by KeyBoardLayout whose number is shown with the
// grouping of the formatter it is given ("1250" -> "1,250"), plus any typed decimals.
package com.carlos.number.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.NumberFormat;

public class CurrencyEditText extends EditText {

    private NumberFormat mFormatter;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrencyFormatter(NumberFormat formatter) {
        mFormatter = (NumberFormat) formatter.clone();
        mFormatter.setMinimumFractionDigits(0);
        mFormatter.setMaximumFractionDigits(0);
    }

    /** A key of KeyBoardLayout: a digit or '.'. */
    void onKeyPressed(char key) {
        String raw = rawNumber();
        if (key == '.') {
            if (raw.indexOf('.') >= 0) {
                return;
            }
            raw = raw + ".";
        } else {
            raw = raw.equals("0") ? String.valueOf(key) : raw + key;
        }
        showNumber(raw);
    }

    /** The delete key of KeyBoardLayout. */
    void onDeletePressed() {
        String raw = rawNumber();
        showNumber(raw.length() > 1 ? raw.substring(0, raw.length() - 1) : "0");
    }

    /** The typed number without grouping: digits (as 0-9) and at most one '.'. */
    private String rawNumber() {
        StringBuilder raw = new StringBuilder();
        CharSequence text = getText();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                raw.append(Character.forDigit(Character.digit(c, 10), 10));
            } else if (c == '.') {
                raw.append(c);
            }
        }
        return raw.length() == 0 ? "0" : raw.toString();
    }

    private void showNumber(String raw) {
        int dot = raw.indexOf('.');
        String whole = dot < 0 ? raw : raw.substring(0, dot);
        if (whole.isEmpty()) {
            whole = "0";
        }
        String shown = mFormatter == null ? whole : mFormatter.format(new BigInteger(whole)).trim();
        if (dot >= 0) {
            shown += raw.substring(dot);
        }
        setText(shown);
        setSelection(getText().length());
    }
}
