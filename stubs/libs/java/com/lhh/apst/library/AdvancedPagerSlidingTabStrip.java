// Stand-in for com.lhh.apst (AdvancedPagerSlidingTabStrip), not served by any registry here; the app only
// declares a field of this type (fragActFirstMenu), so it is a plain HorizontalScrollView.
package com.lhh.apst.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
