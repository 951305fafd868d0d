/*
 * Builds a compound input row by inflating R.layout.edt_with_icon into this LinearLayout: an
 * EditTextWithCustomFont, an icon and a title row. The constructor finds the child views, then
 * reads the customEdtWithIcon attributes through initAttributesArray. That method sets the hint
 * and title text, the icon, title visibility, icon clickability and input type. SetText and
 * getText go straight to the inner EditText, and a tap on a clickable icon is passed on to the
 * CustomModelCartable singleton.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.interfaces.CustomModelCartable;

public class EditTextWithIcon extends LinearLayout implements View.OnClickListener {


    private int CustomHintText = 0;
    private int CustomImg = 0;
    private int CustomInput = 0;
    private int CustomMaxLines = 0;
    private int CustomMaxLength = 0;
    private boolean visibilityTitle = false;
    private boolean clickableImg = false;

    EditTextWithCustomFont edtCustom;
    ImageView imgIcon;
    LinearLayout linTitle;
    private final TextviewWithCustomFont txtTitle;
    LinearLayout linEditTextWithIcon;


    public EditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById calls below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.edt_with_icon, this);

        edtCustom = view.findViewById(R.id.edtCustom);
        imgIcon = view.findViewById(R.id.imgIcon);
        txtTitle = view.findViewById(R.id.txtTitle);
        linEditTextWithIcon = view.findViewById(R.id.linEditTextWithIcon);
        linTitle = view.findViewById(R.id.linTitle);


        // The child views must be found before the attributes are applied, and the TypedArray is
        // recycled only after initAttributesArray has read every value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customEdtWithIcon, 0, 0);
        initAttributesArray(typedArray);
        typedArray.recycle();

    }


    // Indices follow the attribute order of R.styleable.customEdtWithIcon
    private void initAttributesArray(TypedArray typedArray) {
        CustomHintText = typedArray.getResourceId(R.styleable.customEdtWithIcon_customHintText, 0);
        CustomImg = typedArray.getResourceId(R.styleable.customEdtWithIcon_customImg, 0);
        CustomInput = typedArray.getInt(R.styleable.customEdtWithIcon_customInput, 0);
        CustomMaxLines = typedArray.getInt(R.styleable.customEdtWithIcon_customMaxLines, 1);
        CustomMaxLength = typedArray.getInt(R.styleable.customEdtWithIcon_customMaxLength, 1000);
        visibilityTitle = typedArray.getBoolean(R.styleable.customEdtWithIcon_visibilityTitle, false);
        clickableImg = typedArray.getBoolean(R.styleable.customEdtWithIcon_clickableImg, false);
        if (CustomHintText != 0) {
            txtTitle.setText(CustomHintText);
            edtCustom.setHint(CustomHintText);
        }
        imgIcon.setImageResource(CustomImg);

        // When visibilityTitle is true the title row is hidden with GONE; when it is false, the
        // default, the row is shown.
        if (visibilityTitle) {
            linTitle.setVisibility(GONE);
        } else {
            linTitle.setVisibility(VISIBLE);
        }

        if (clickableImg) {
            imgIcon.setEnabled(true);
            imgIcon.setOnClickListener(this);
        } else {
            imgIcon.setEnabled(false);
        }

        // A customInput of 1 gives a password field. A value of 2 gives multi-line text limited by
        // customMaxLines (default 1) and customMaxLength (default 1000), so leaving both out gives
        // one line of at most 1000 characters. Any other value keeps the input type from the
        // layout.
        if (CustomInput == 1) {
            edtCustom.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (CustomInput == 2) {
            edtCustom.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edtCustom.setMaxLines(CustomMaxLines);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(CustomMaxLength);
            // setFilters replaces every filter already on the EditText with this single length
            // filter.
            edtCustom.setFilters(filterArray);
        }
    }

    public void SetText(String text) {
        edtCustom.setText(text);
    }

    public String getText() {
        return edtCustom.getText().toString();
    }

    @Override
    public void onClick(View view) {

        // The listener is attached only when clickableImg is true, so this runs only for icon taps
        // on such instances.
        if (view.getId() == R.id.imgIcon) {
            CustomModelCartable.getInstance().onClickSendMessage();
        }
    }
}
