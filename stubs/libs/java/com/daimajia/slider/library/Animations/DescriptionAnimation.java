// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (ActNewsDetail): fades the description of the slide that comes into view.
package com.daimajia.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation {

    public static final String DESCRIPTION_TAG = "description";

    /** Called by SliderLayout with the view of the slide just selected. */
    public void onNextItemAppear(View slideView) {
        View description = slideView.findViewWithTag(DESCRIPTION_TAG);
        if (description != null) {
            description.setAlpha(0f);
            description.animate().alpha(1f).setDuration(400).start();
        }
    }
}
