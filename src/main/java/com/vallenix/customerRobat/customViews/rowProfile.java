/*
 * A profile row from the row_profile layout, with a title, a value text, an icon and an edit icon.
 * The constructors that receive attributes read ProfileBehavior after init has found the child
 * views, since initAttributesArray writes to them. The context-only constructor leaves the views
 * as the layout defines them. Callers then set and read the value through setText and getText.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;

public class rowProfile extends RelativeLayout {

    private TextviewWithCustomFont txtValue, txtTitle;
    private ImageView imgElzam, imgEdit;
    private LinearLayout linValue;
    public rowProfile(Context context) {
        super(context);
        init();
    }
    public rowProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileBehavior, 0, 0);
        initAttributesArray(a);
        a.recycle();
    }
    public rowProfile(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileBehavior, 0, 0);
        initAttributesArray(a);
        a.recycle();
    }

    private void initAttributesArray(TypedArray a){
        // indices into the ProfileBehavior styleable
        boolean noEdit = a.getBoolean(R.styleable.ProfileBehavior_rowXNoEdit,
                false);
        boolean hideIcon = a.getBoolean(R.styleable.ProfileBehavior_rowYHideIcon,
                false);
        int CustomInput = a.getResourceId(R.styleable.ProfileBehavior_rowText,
                0);
        int CustomImg = a.getResourceId(R.styleable.ProfileBehavior_rowImg,
                0);
        int Background = a.getResourceId(R.styleable.ProfileBehavior_rowBackground,
                0);
        // A Background or textSize of 0 means not set, and the checks below then leave the
        // layout's values in place.
        int textSize = a.getInteger(R.styleable.ProfileBehavior_rowTextSize,
                0);

        // noEdit hides the edit icon; when it is false the icon is made visible, even if the
        // layout hid it.
        if (noEdit)
            imgEdit.setVisibility(GONE);
        else
            imgEdit.setVisibility(VISIBLE);

        imgElzam.setImageResource(CustomImg);
        // CustomInput is a string resource id, looked up through getResources.
        txtTitle.setText(getResources().getString(CustomInput)+"");

        if (hideIcon)
            imgElzam.setVisibility(GONE);
        else
            imgElzam.setVisibility(VISIBLE);

        if (Background!=0){
            linValue.setBackgroundResource(Background);
        }

        if (textSize!=0){
            // setTextSize with one argument treats the number as scaled pixels, so 14 means 14sp.
            txtValue.setTextSize(textSize);
        }
    }

    public void setText(String value)
    {
        txtValue.setText(value);
    }

    public String getText()
    {
        return isNull(txtValue.getText().toString());
    }

    /**
     * Returns value unchanged when it has characters, and an empty string for null or empty input.
     */
    private String isNull(String value)
    {
        if (value!=null && value.length()>0)
            return value;
        else
            return "";
    }
    

    private void init()
    {
        inflate(getContext(), R.layout.row_profile,this);

        txtValue = findViewById(R.id.txtValue);
        txtTitle = findViewById(R.id.txtTitle);
        imgElzam = findViewById(R.id.imgElzam);
        imgEdit = findViewById(R.id.imgEdit);
        linValue = findViewById(R.id.linValue);
    }

}
