package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A message bubble: frameLinear sits inside this FrameLayout and holds viewTextStub. A subclass
 * chooses the side of frameLinear (setLinearSide) and the layout the stub inflates into layoutStub
 * (setTextLayout); both run once, from the constructor.
 */
public abstract class MessageTextView extends FrameLayout {

    protected LinearLayout frameLinear;
    protected ViewStub viewTextStub;
    protected LinearLayout layoutStub;

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameLinear = new LinearLayout(context);
        frameLinear.setOrientation(LinearLayout.VERTICAL);
        addView(frameLinear, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewTextStub = new ViewStub(context);
        frameLinear.addView(viewTextStub, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setLinearSide();
        setTextLayout();
    }

    protected abstract void setLinearSide();

    protected abstract void setTextLayout();
}
