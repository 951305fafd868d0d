// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (ActNewsDetail): a slide showing only its image (and share button when set).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public class DefaultSliderViewFit extends BaseSliderView {

    public DefaultSliderViewFit(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return buildView(false);
    }
}
