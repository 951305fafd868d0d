/*
 * Draws a filled yellow circle at each point passed to setPoints. setPoints stores the array and
 * calls invalidate, and the next draw pass paints the circles on top of whatever the superclass
 * drew.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    private Paint paint;
    PointF[] points;


    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW); // تنظیم رنگ نقاط
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF[] points) {
        // The array is kept by reference, so later edits to it appear on the next redraw; passing
        // null clears the circles.
        this.points = points;
        invalidate(); // دوباره درخواست ترسیم برای بروزرسانی نقاط
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (points != null) {
            for (PointF point : points) {
                // Coordinates are in this view's pixels and the radius is a fixed 10 pixels; each
                // element must be non-null.
                canvas.drawCircle(point.x, point.y, 10, paint); // ترسیم نقاط روی تصویر
            }
        }
    }
}
