// Stand-in for ch.halcyon.squareprogressbar (SquareProgressBar), not served by any registry here; written from the
// app's calls (fragMenuFirst): an image framed by a square border drawn along the progress (0..100);
// indeterminate is kept as state and then draws the whole frame.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareProgressBar extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double mProgress;
    private boolean mIndeterminate;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0, 150, 136));
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setImage(int resId) {
        setImageResource(resId);
    }

    public void setProgress(double progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float left = (float) ((mIndeterminate ? 100 : mProgress) / 100 * 2 * (w + h));
        float[][] sides = {{0, 0, w, 0}, {w, 0, w, h}, {w, h, 0, h}, {0, h, 0, 0}};
        for (float[] s : sides) {
            float len = Math.abs(s[2] - s[0]) + Math.abs(s[3] - s[1]);
            float part = Math.min(1f, Math.max(0f, left / len));
            if (part > 0f) {
                canvas.drawLine(s[0], s[1], s[0] + (s[2] - s[0]) * part, s[1] + (s[3] - s[1]) * part, mPaint);
            }
            left -= len;
        }
    }
}
