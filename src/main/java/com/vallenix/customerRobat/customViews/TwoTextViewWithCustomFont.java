/*
 * Wraps the ly_two_textview layout in a LinearLayout: a title text and a second text named
 * Meghdar, both inflated into this view by each constructor. Callers fill them through setValues
 * or setTitleValue and style the second text through the setters, while getEdt hands the second
 * text out for direct changes.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;

public class TwoTextViewWithCustomFont extends LinearLayout {

    /**
     * Both are looked up once in each constructor, and every setter below writes to one of them.
     */
    TextviewWithCustomFont txtTitleMeghdar, txtTitle;

    public TwoTextViewWithCustomFont(Context c) {
        super(c);
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.ly_two_textview, this);

        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitleMeghdar = v.findViewById(R.id.txtTitleMeghdar);
    }

    public TextviewWithCustomFont getEdt(){
        return txtTitleMeghdar;
    }

    public TwoTextViewWithCustomFont(Context c, AttributeSet attrs) {
        super(c, attrs);
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.ly_two_textview, this);

        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitleMeghdar = v.findViewById(R.id.txtTitleMeghdar);
    }

    public TwoTextViewWithCustomFont(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(c);
        View v = inflater.inflate(R.layout.ly_two_textview, this);

        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitleMeghdar = v.findViewById(R.id.txtTitleMeghdar);

    }

    /**
     * Appending an empty string turns a null argument into the text null, so setValues("Total",
     * null) shows Total and null.
     */
    public void setValues(String title, String Meghdar) {
        txtTitle.setText(title + "");
        txtTitleMeghdar.setText(Meghdar + "");
    }

    public void setBackgroundValue(int id) {
        txtTitleMeghdar.setBackgroundResource(id);
    }

    /**
     * Color.parseColor takes strings such as #FF0000 or #80FF0000 and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public void setTextColrValue(String color) {
        txtTitleMeghdar.setTextColor(Color.parseColor(color));
    }

    public void setTextColorTitle(String color) {
        txtTitle.setTextColor(Color.parseColor(color));
    }

    public void setGravityValue(int gravity) {
        txtTitleMeghdar.setGravity(gravity);
    }

    public void setTitleValue(String value) {
        txtTitle.setText(value + "");
    }
}
