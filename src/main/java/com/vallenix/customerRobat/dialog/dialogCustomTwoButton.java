/*
 * Shows a yes/no dialog whose title, message and two button labels come from the constructor, laid
 * out from dialog_two_button. The answer is not returned to the caller directly. Confirm calls
 * doyes and cancel calls doNo on the shared ModelDialogTwoBtn instance, so whoever needs the
 * answer must set up that model before showing the dialog. A flag read in onCreate decides whether
 * the two buttons are shown at all.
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
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelDialogTwoBtn;

public class dialogCustomTwoButton extends Dialog implements
        android.view.View.OnClickListener {

    String MyTitle;
    String MyText;
    private final String MyBtnTextYes;
    private final String MyBtnTextNo;
    ButtonWithCustomFont btnConfirm ;
    ButtonWithCustomFont btnCancel ;
    /**
     * This defaults to false, so a dialog built with the five-argument constructor shows no
     * buttons. Only the six-argument constructor can pass true.
     */
    private boolean visibilityBtnConfirm;
    public  Dialog d;
    public Activity c;
    TextviewWithCustomFont txtTitle;
    TextviewWithCustomFont txtContext;


    public dialogCustomTwoButton(Activity a, String title, String txt, String btnTxtYes, String btnTxtNo) {
        super(a);
        this.c = a;
        this.MyTitle=title;
        this.MyText=txt;
        this.MyBtnTextYes=btnTxtYes;
        this.MyBtnTextNo=btnTxtNo;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }
     /**
      * Same as the five-argument constructor but also takes the button visibility. With false the
      * dialog shows only its texts.
      */
     public dialogCustomTwoButton(Activity a, String title, String txt, String btnTxtYes, String btnTxtNo,boolean visibilityBtnConfirm) {
        super(a);
        this.c = a;
        this.MyTitle=title;
        this.MyText=txt;
        this.MyBtnTextYes=btnTxtYes;
        this.MyBtnTextNo=btnTxtNo;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        this.visibilityBtnConfirm=visibilityBtnConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_two_button);
        btnConfirm=findViewById(R.id.btnConfirm);
        btnCancel=findViewById(R.id.btnCancel);

        txtTitle=findViewById(R.id.txtTitle);
        txtContext=findViewById(R.id.txtContext);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        txtTitle.setText(MyTitle);
        txtContext.setText(MyText);
        btnConfirm.setText(MyBtnTextYes);
        btnCancel.setText(MyBtnTextNo);
        // Both buttons share this one flag, so they are hidden or shown together.
        if(visibilityBtnConfirm==false)
        {
            btnConfirm.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        else
        {
            btnConfirm.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                 // The model is called before dismiss, so its handler runs while the dialog is
                 // still on screen.
                 ModelDialogTwoBtn.getInstance().doyes();
                 dismiss();
                break;
            case R.id.btnCancel:

                ModelDialogTwoBtn.getInstance().doNo();
                dismiss();
                break;


            // Any other clicked view only closes the dialog and does not notify the model.
            default:
                dismiss();
                break;
        }

    }

    /**
     * btnConfirm is assigned only in onCreate, so this works only after the dialog has been shown.
     * Before that the field is null.
     */
    public void setYesGone() {
        btnConfirm.setVisibility(View.GONE);
    }
}
