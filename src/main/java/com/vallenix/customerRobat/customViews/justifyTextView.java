/*
 * A justified text view that applies the app font at construction, makes its text selectable once
 * attached, and fires clickable spans directly on touch down. onTouchEvent maps the touch point to
 * a character through the two coordinate helpers. When no span lies there, it falls back to the
 * normal touch handling.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vallenix.customerRobat.model.classes.customFont;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class justifyTextView extends JustifiedTextView {
    public justifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public void setFont() {
        Typeface typeface = customFont.createFont();
        setTypeface(typeface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.setTextIsSelectable(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hasReacted = false;

        // The cast requires the text to be stored as a Spannable.
        Spannable buffer = (Spannable) getText();

        if (buffer != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Layout layout = getLayout();
                if (layout != null) {
                    int line = getLineAtCoordinate(layout, event.getY());
                    int offset = getOffsetAtCoordinate(layout, line, event.getX());
                    ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);

                    // Only the first span at the offset is clicked, and then the event is consumed
                    // and super never sees it.
                    hasReacted = (link != null && link.length > 0);
                    if (hasReacted) {
                        link[0].onClick(this);
                    }
                }
            }
        }

        if (!hasReacted) {
            hasReacted = super.onTouchEvent(event);
        }

        return hasReacted;
    }

    /**
     * Converts y to a content-relative value that is at least 0 and at most height minus bottom
     * padding minus 1, then adds the scroll. With top padding 10 and y 5, the result is 0 plus
     * scrollY.
     */
    private int getLineAtCoordinate(Layout layout, float y) {
        return layout.getLineForVertical(
                (Math.min(getHeight() - getTotalPaddingBottom() - 1, Math.max(0, ((int) y) - getTotalPaddingTop())))
                        + getScrollY()
        );
    }

    private int getOffsetAtCoordinate(Layout layout, int line, float x) {
        return layout.getOffsetForHorizontal(line,
                (Math.min(getWidth() - getTotalPaddingRight() - 1, Math.max(0, ((int) x) - getTotalPaddingLeft())))
                        + getScrollX()
        );
    }
}
