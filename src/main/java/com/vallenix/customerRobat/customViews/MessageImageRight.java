/*
 * Works as the right-aligned counterpart of MessageImageLeft: setLinearSide sets frameLinear's
 * gravity to RIGHT, and setTextLayout inflates widget_image_msg_right into viewTextStub.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;

public class MessageImageRight extends MessageTextView {

    public MessageImageRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setLinearSide() {
        FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) frameLinear.getLayoutParams();
        LayoutParams.gravity = Gravity.RIGHT;
        frameLinear.setLayoutParams(LayoutParams);
    }

    @Override
    protected void setTextLayout() {
        viewTextStub.setLayoutResource(R.layout.widget_image_msg_right);
        // A ViewStub inflates only once, so this hook must run a single time per view; the root of
        // widget_image_msg_right must be a LinearLayout for the cast to succeed.
        layoutStub= (LinearLayout) viewTextStub.inflate();
    }

}
