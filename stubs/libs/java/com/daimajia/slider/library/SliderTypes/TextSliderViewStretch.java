// Stand-in for the daimajia slider (com.daimajia.slider.library), whose served 1.1.5 does not match the app's calls;
// written from the app's use (fragStore, fragMenuFirst): a slide with its image and description strip. When the
// slide has a passage, tapping the strip reports the slide's ID to ModelClckBtnUrl: clickShowUrl when the passage
// is a web address, clickShowNews otherwise.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.interfaces.ModelClckBtnUrl;

public class TextSliderViewStretch extends BaseSliderView {

    public TextSliderViewStretch(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout root = buildView(true);
        View description = root.findViewWithTag(DescriptionAnimation.DESCRIPTION_TAG);
        if (description != null && mPassage != null && mPassage.trim().length() > 0) {
            description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPassage.trim().startsWith("http")) {
                        ModelClckBtnUrl.getInstance().clickShowUrl(mID);
                    } else {
                        ModelClckBtnUrl.getInstance().clickShowNews(mID);
                    }
                }
            });
        }
        return root;
    }
}
