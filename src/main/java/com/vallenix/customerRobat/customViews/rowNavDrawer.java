/*
 * A navigation drawer row made from ly_nav_bar_item, holding a title and an icon. Every
 * constructor inflates it through init, and initView fills both parts.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;

public class rowNavDrawer extends RelativeLayout {

    private TextviewWithCustomFont txtTitle;
    private ImageView imgIcon;
    public rowNavDrawer(Context context) {
        super(context);
        init();
    }
    public rowNavDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public rowNavDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * imageSource is a drawable resource id handed straight to setImageResource.
     */
    public void initView(String value,int imageSource)
    {
        txtTitle.setText(value);
        imgIcon.setImageResource(imageSource);
    }

    private void init()
    {
        // Inflating with this as root attaches the layout's views to this row, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.ly_nav_bar_item,this);

        txtTitle = findViewById(R.id.txtTitle);
        imgIcon = findViewById(R.id.imgIcon);
    }

}
