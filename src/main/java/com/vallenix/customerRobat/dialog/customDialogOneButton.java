/*
 * A one-button message dialog whose title, text and button label are fixed at construction and
 * then put into the dialog_one_button layout in onCreate. Pressing the button asks
 * ModelBackPressFrg's current listener to close its page, then dismisses the dialog.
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

public class customDialogOneButton extends Dialog implements
        android.view.View.OnClickListener {

    ButtonWithCustomFont btnConfirm;
    TextviewWithCustomFont txtTitle,txtContext;
    String MyTitle,MyText,MyBtnText;

    public Activity c;
    public Dialog d;

    public customDialogOneButton(Activity a, String title, String text, String BtnText) {
        super(a);
        this.c = a;
        MyTitle = title;
        MyText = text;
        MyBtnText = BtnText;
        // The window background is made transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_one_button);

        btnConfirm = findViewById(R.id.btnConfirm);
        txtTitle = findViewById(R.id.txtTitle);
        txtContext = findViewById(R.id.txtContext);

        btnConfirm.setOnClickListener(this);


        txtTitle.setText(MyTitle);
        txtContext.setText(MyText);
        btnConfirm.setText(MyBtnText);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Both branches call closePage, so the outcome does not depend on whether the
                // listener is an ActVisitHozouri.
                if (ModelBackPressFrg.getInstance().listener instanceof ActVisitHozouri) {
                    ModelBackPressFrg.getInstance().closePage();
                }else {
                    ModelBackPressFrg.getInstance().closePage();}
                dismiss();
                break;
        }

        // Runs for any clicked view, so the dialog closes even for ids outside the switch.
        dismiss();
    }
}
