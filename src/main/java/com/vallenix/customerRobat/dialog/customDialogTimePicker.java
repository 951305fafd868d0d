/*
 * Shows a one-button dialog whose title, body text and button label come from the caller, laid out
 * from dialog_time_picker. The constructor only stores the strings and clears the window
 * background. onCreate inflates the layout and copies the strings into its views. Pressing the
 * button asks the shared ModelBackPressFrg instance to close its page and then dismisses the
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
import com.vallenix.customerRobat.activities.ActVisitHozouri;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;

public class customDialogTimePicker extends Dialog implements
        android.view.View.OnClickListener {

    String MyTitle;
    String MyText;
    String MyBtnText;
    ButtonWithCustomFont btnConfirm ;

    public  Dialog d;
    public Activity c;
    TextviewWithCustomFont txtTitle;
    TextviewWithCustomFont txtContext;

    public customDialogTimePicker(Activity a, String title, String txt, String btnTxt) {
        super(a);
        this.c = a;

        this.MyTitle=title;
        this.MyText=txt;
        this.MyBtnText=btnTxt;
        // A transparent window background leaves only the layout's own shape visible around the
        // content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because a window feature cannot be requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_time_picker);
        btnConfirm=findViewById(R.id.btnConfirm);

        txtTitle=findViewById(R.id.txtTitle);
        txtContext=findViewById(R.id.txtContext);
        btnConfirm.setOnClickListener(this);

        // The texts are applied here rather than in the constructor because the views exist only
        // after setContentView.
        txtTitle.setText(MyTitle);
        txtContext.setText(MyText);
        btnConfirm.setText(MyBtnText);

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button gets this listener. A click closes the page registered with the
        // model before the dialog goes away.
        switch (v.getId()) {
            case R.id.btnConfirm:
                if(ModelBackPressFrg.getInstance().listener instanceof ActVisitHozouri) {
                    ModelBackPressFrg.getInstance().closePage();
                }
                else{
                    ModelBackPressFrg.getInstance().closePage();
                }

               dismiss();
            default:
                break;
        }
        dismiss();

    }
}
