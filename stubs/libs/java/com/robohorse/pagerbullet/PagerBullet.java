// Stand-in for com.robohorse.pagerbullet (PagerBullet), not served by any registry here; written from the app's calls
// (fragActDetailProduct): a support ViewPager with an indicator below it. Up to the separator offset the indicator
// shows one bullet per page, beyond it the text "current/count".
package com.robohorse.pagerbullet;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PagerBullet extends FrameLayout {

    private final ViewPager mViewPager;
    private final TextView mIndicator;
    private int mTextSeparatorOffset = 10;

    public PagerBullet(Context context) {
        this(context, null);
    }

    public PagerBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateBullets();
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        invalidateBullets();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        invalidateBullets();
    }

    public void setTextSeparatorOffset(int offset) {
        mTextSeparatorOffset = offset;
        invalidateBullets();
    }

    /** Redraws the indicator for the adapter's current page count. */
    public void invalidateBullets() {
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = mViewPager.getCurrentItem();
        if (count == 0) {
            mIndicator.setText("");
        } else if (count > mTextSeparatorOffset) {
            mIndicator.setText((current + 1) + "/" + count);
        } else {
            StringBuilder bullets = new StringBuilder();
            for (int i = 0; i < count; i++) {
                bullets.append(i == current ? '\u25CF' : '\u25CB');
            }
            mIndicator.setText(bullets);
        }
    }
}
