/*
 * Taps a RecyclerView row by sending a touch-down and touch-up pair at the centre of the row's
 * view, after laying the list out so the row at the given position is bound.
 */
package com.vallenix.customerRobat;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Test helper: the app's RecyclerItemClickListener reads touches, not clicks, so a row is tapped
 * with a touch down and up at its centre.
 */
public final class Tap {

    private Tap() {
    }

    public static void row(RecyclerView list, int position) {
        // A list that was never laid out has zero width, so it first gets a fixed 480 by 1600
        // layout to give the layout manager room to place rows.
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the list is measured and laid out again at
        // its current bounds before findViewByPosition is asked for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre is the midpoint of the row's edges: left 0, right 480, top 100 and bottom 200
        // give x 240 and y 150.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so there is no movement
        // between the two events.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
