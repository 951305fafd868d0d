/*
 * A LinearLayoutManager whose smoothScrollToPosition builds its own LinearSmoothScroller with a
 * fixed, density-scaled speed per pixel. Each call creates a new scroller aimed at the requested
 * position and hands it to startSmoothScroll. The three constructors only forward to the matching
 * superclass constructors, so layout behaviour other than smooth scrolling is inherited unchanged.
 */
package com.vallenix.customerRobat.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class SpeedyLinearLayoutManager extends LinearLayoutManager
{
  /**
   * Divided by densityDpi in calculateSpeedPerPixel, this gives milliseconds per pixel.
   */
  private static final float MILLISECONDS_PER_INCH = 5f; //bigger = slower

  //Constructor
  public SpeedyLinearLayoutManager(Context context) {
    super(context);
  }

  public SpeedyLinearLayoutManager(Context context, int orientation,  boolean reverseLayout) {
    super(context,orientation,reverseLayout);
  }

  /**
   * The four-argument form is the signature LinearLayoutManager uses when it is created from XML
   * attributes.
   */
  public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context,attrs,defStyleAttr,defStyleRes);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

    // A new anonymous scroller is created per call, so scrolls never share state.
    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
      @Override
      public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only delegates to the superclass, so direction is computed exactly as in
        // LinearSmoothScroller.
        return super.computeScrollVectorForPosition(targetPosition);
      }

      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel equals the per-inch constant over screen density. For example, at
        // 480 dpi, 5 / 480 ≈ 0.0104 ms per pixel, so 1000 pixels scroll in about 10 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
      }
    };

    // The target must be set before startSmoothScroll, or the scroller has no position to head
    // for.
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
