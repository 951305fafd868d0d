package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

//در این کلاس میزان زمان اسکرول در ریسیکلر ویو تنظیم میشود
public class CustomLayoutManager extends LinearLayoutManager {

    private Context mContext;

    //تنظیم سرعت اسکرولی که در فریم لیستها رخ میدهد و هرچه زیاد باشه کندتر میشه . مقدار دلخواه است
    private static final float MILLISECONDS_PER_INCH = 50f;

    public CustomLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(mContext) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Asks this layout manager for the direction of the target, so the
                        // scroller knows which way to move.
                        return CustomLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //This controls the scroll speed
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: 50 divided by screen dpi. At 480 dpi that is
                        // about 0.104 ms per pixel, so 1000 px takes roughly 104 ms. A larger
                        // constant scrolls more slowly.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
