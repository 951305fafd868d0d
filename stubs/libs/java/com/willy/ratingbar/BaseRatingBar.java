// Stand-in for com.willy.ratingbar (BaseRatingBar), not served by any registry here; written from the app's calls
// (viewHolderRateQuestion): a row of stars that keeps its rating. A touch sets the rating from the x position
// (whole stars) and reports it to the OnRatingChangeListener; setRating from code only stores and redraws.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    /**
     * The count is fixed at five here, while the library takes the star count from a layout
     * attribute.
     */
    private static final int NUM_STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRating;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setRating(float rating) {
        mRating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float rating = (float) Math.ceil(event.getX() * NUM_STARS / getWidth());
            rating = Math.max(1f, Math.min(NUM_STARS, rating));
            if (rating != mRating) {
                setRating(rating);
                if (mListener != null) {
                    mListener.onRatingChange(this, mRating);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUM_STARS, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    /**
     * Draws gray outlined circles, with an amber disc whose radius grows with the rating's
     * fraction for that cell, unlike the library, which draws star images.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < NUM_STARS; i++) {
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.GRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, mPaint);
            if (fill > 0f) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(255, 193, 7));
                canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius * fill, mPaint);
            }
        }
    }
}
