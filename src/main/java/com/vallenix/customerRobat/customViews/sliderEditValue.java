/*
 * A panel with a title, an editable value and a confirm button, built from ly_slide_edit_value.
 * initView sets the texts and the listener. Pressing confirm passes the edit field's current text
 * to that listener, so initView must run before the button is pressed.
 */
package com.vallenix.customerRobat.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;

public class sliderEditValue extends RelativeLayout implements View.OnClickListener {

    private TextviewWithCustomFont txtTitleSlider;
    private EditTextWithCustomFont edtSlider;
    private ButtonWithCustomDrawable btnConfirm;
    DataTransferListener transferListener;

    public sliderEditValue(Context context) {
        super(context);
        init();
    }

    public sliderEditValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public sliderEditValue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void initView(String title,String value, DataTransferListener transferListener) {
        txtTitleSlider.setText(title + "");
        // Appending an empty string shows a null value as the text null.
        edtSlider.setText(value + "");
        this.transferListener = transferListener;
    }


    private void init() {
        inflate(getContext(), R.layout.ly_slide_edit_value, this);

        txtTitleSlider = findViewById(R.id.txtTitleSlider);
        edtSlider = findViewById(R.id.edtSlider);
        btnConfirm = findViewById(R.id.btnConfirm);

        // The view itself handles the click, and onClick checks the id before acting.
        btnConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            transferListener.dataReceived(edtSlider.getText().toString());
        }
    }

    public interface DataTransferListener {
        void dataReceived(String data);
    }

}
