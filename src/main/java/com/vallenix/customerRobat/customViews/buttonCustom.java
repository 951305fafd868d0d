/*
 * Builds a button from the custom_button layout, taking its icon, label, and pressed and normal
 * colors from customButton XML attributes. The constructor inflates the layout, reads the
 * attributes once and applies them. After that only the label can change, through SetText, and
 * getView exposes the inner container that carries the state background.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;

public class buttonCustom extends LinearLayout {
    ImageView imgIcon;
    private TextviewWithCustomFont txtButton;
    private LinearLayout linFocus;
    /**
     * Resource ids read from the attributes, each 0 when its attribute is absent.
     */
    private int CustomImg = 0, CustomInput, colorDef, colorFoc;

    public buttonCustom(Context c, AttributeSet attrs) {
        super(c, attrs);
        LayoutInflater inflater = LayoutInflater.from(c);

        View v = inflater.inflate(R.layout.custom_button, this);
        imgIcon = v.findViewById(R.id.imgIcon);
        txtButton = v.findViewById(R.id.txtButton);
        linFocus = v.findViewById(R.id.linFocus);

        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.customButton, 0, 0);
        initAttributesArray(a);
        a.recycle();
    }

    public View getView() {
        return linFocus;
    }

    private void initAttributesArray(TypedArray a) {

        // indices into the customButton styleable
        CustomImg = a.getResourceId(R.styleable.customButton_btnImg,
                0);
        CustomInput = a.getResourceId(R.styleable.customButton_btnText,
                0);
        colorDef = a.getResourceId(R.styleable.customButton_btnColorDef,
                0);
        colorFoc = a.getResourceId(R.styleable.customButton_btnColorFoc,
                0);

        // StateListDrawable uses the first entry whose states match, so pressed and focused come
        // before enabled: a pressed button is also enabled and would otherwise show colorDef.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ContextCompat.getColor(MyApplication.getAppContext(), colorFoc)));
        stateListDrawable.addState(new int[]{android.R.attr.state_focused},
                new ColorDrawable(ContextCompat.getColor(MyApplication.getAppContext(), colorFoc)));
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
                new ColorDrawable(ContextCompat.getColor(MyApplication.getAppContext(), colorDef)));

        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            linFocus.setBackgroundDrawable(stateListDrawable);
        } else {
            linFocus.setBackground(stateListDrawable);
        }

        // CustomInput is an int, so this resolves a string resource rather than showing the
        // number.
        txtButton.setText(CustomInput);
        imgIcon.setImageResource(CustomImg);
    }

    public void SetText(String value) {
        txtButton.setText(value);
    }


    /**
     * Callback that hands the whole button to the listener.
     */
    public interface SetListenToBtn {
        void setOnClickListener(buttonCustom texts);
    }
}
