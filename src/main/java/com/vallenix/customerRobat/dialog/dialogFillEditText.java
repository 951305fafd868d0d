/*
 * Shows a dialog with a title, a text field and one button, laid out from dialog_edit, and hands
 * the typed text to the caller. The caller supplies a clickConfirmDialog in the constructor.
 * Pressing the button passes the field's current text to its Confirm method and then dismisses the
 * dialog.
 */
package com.vallenix.customerRobat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class dialogFillEditText extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Receives the entered text. It is final and called without a null check, so a listener must
     * be given.
     */
    private final clickConfirmDialog listener;
    String MyTitle;
    String MyText;
    String MyBtnText;
    private EditTextWithCustomFont edtComment;
    ButtonWithCustomFont btnConfirm ;
    public  Dialog d;
    public Activity c;
    TextviewWithCustomFont txtTitle;

    public dialogFillEditText(Activity a, String title, String txt,String btnTxet, dialogFillEditText.clickConfirmDialog listener) {
        super(a);
        this.c = a;
        this.listener=listener;
      this.MyTitle=title;
      this.MyText=txt;
        this.MyBtnText=btnTxet;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_edit);
        btnConfirm=findViewById(R.id.btnConfirm);

         txtTitle=findViewById(R.id.txtTitle);
        edtComment=findViewById(R.id.edtComment);
        btnConfirm.setOnClickListener(this);

        txtTitle.setText(MyTitle);
        btnConfirm.setText(MyBtnText);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // The text is read at click time. An empty field passes an empty string rather
                // than skipping the call.
                listener.Confirm(edtComment.getText().toString());
                dismiss();
                break;

            default:
                break;
        }
        dismiss();

    }

    /**
     * Callback through which the caller gets the text entered in the field.
     */
    public interface clickConfirmDialog{
        void Confirm(String txt);
    }
}
