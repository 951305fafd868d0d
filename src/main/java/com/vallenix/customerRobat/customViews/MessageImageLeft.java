/*
 * Provides a left-aligned image message variant of MessageTextView that overrides two hooks.
 * setLinearSide pins frameLinear to the left of its FrameLayout parent. setTextLayout fills
 * viewTextStub with widget_image_msg_left and keeps the inflated root in layoutStub.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageImageLeft extends MessageTextView {

    TextviewWithCustomFont msg_text_message, msg_text_size_message, msg_text_time_message;
    CircleImageView msg_image_avatar;
    ImageView imgSentNotSent;

    public MessageImageLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setLinearSide() {
        // The cast requires frameLinear's parent to be a FrameLayout, and the params are set back
        // so the view is laid out again with the new gravity.
        FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) frameLinear.getLayoutParams();
        LayoutParams.gravity = Gravity.LEFT;
        frameLinear.setLayoutParams(LayoutParams);
    }

    @Override
    protected void setTextLayout() {
        viewTextStub.setLayoutResource(R.layout.widget_image_msg_left);
        layoutStub = (LinearLayout) viewTextStub.inflate();
    }
}
