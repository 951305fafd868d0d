// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (ActNewsDetail, fragStore, fragDetailProduct, fragMenuFirst): a ViewPagerEx of slides
// with a bullet indicator. Auto-cycling and its duration are only recorded (no timer runs).
package com.daimajia.slider.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {

    /**
     * This stub offers only DepthPage. The library's Transformer lists many presets, such as
     * Default, Accordion and Fade, each with its own page animation.
     */
    public enum Transformer { DepthPage }

    /**
     * This stub offers only Left_Bottom. The library also offers the centre and right positions at
     * both the bottom and the top.
     */
    public enum PresetIndicators { Left_Bottom }

    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final ViewPagerEx mViewPager;
    private final TextView mIndicator;
    private final SparseArray<View> mPageViews = new SparseArray<>();
    private DescriptionAnimation mCustomAnimation;
    private boolean mAutoCycle = true;
    private long mDuration = 4000;

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            mPageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (mPageViews.get(position) == object) {
                mPageViews.remove(position);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                View current = mPageViews.get(position);
                if (mCustomAnimation != null && current != null) {
                    mCustomAnimation.onNextItemAppear(current);
                }
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void setPresetTransformer(Transformer transformer) {
        // DepthPage: the outgoing page stays put, the incoming one fades and grows in from behind.
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position <= 0f || position > 1f) {
                    page.setAlpha(position < -1f || position > 1f ? 0f : 1f);
                    page.setTranslationX(0f);
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                } else {
                    float scale = 0.75f + 0.25f * (1f - position);
                    page.setAlpha(1f - position);
                    page.setTranslationX(page.getWidth() * -position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        });
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        // The argument is ignored here, so the indicator always moves to the bottom-left corner.
        // The library places its indicator at whichever preset is passed.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mIndicator.setLayoutParams(params);
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        mCustomAnimation = animation;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void startAutoCycle() {
        mAutoCycle = true;
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
    }

    private void updateIndicator() {
        StringBuilder bullets = new StringBuilder();
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mSliders.size(); i++) {
            bullets.append(i == current ? '\u25CF' : '\u25CB');
        }
        // In this stub the indicator is a line of text bullets that is cleared when there are
        // fewer than two slides. The library uses a PagerIndicator view of dot images instead.
        mIndicator.setText(mSliders.size() > 1 ? bullets : "");
    }
}
