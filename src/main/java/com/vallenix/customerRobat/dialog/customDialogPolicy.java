/*
 * An agreement dialog with a checkbox the user can toggle, a button that shows the policy and an
 * exit button that reports the checkbox state. The state lives in flagCheckBox, and the checkbox
 * image is swapped to match on each tap. btnExit passes the flag to ModelAgreement.onAgree and
 * then dismisses the dialog. The policy button opens urlAgreement through an ACTION_VIEW intent
 * from the owning activity; when the URL is null or empty, it asks customModelGetTermsCondition
 * for the agreement instead.
 */
package com.vallenix.customerRobat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelAgreement;
import com.vallenix.customerRobat.interfaces.customModelGetTermsCondition;

public class customDialogPolicy extends Dialog implements
        android.view.View.OnClickListener {

    ButtonWithCustomFont btnShowPolicy,btnExit;
    RelativeLayout relCheckBox;
    ImageView imgCheckBox;
    /**
     * Starts false, and only taps on relCheckBox change it.
     */
    boolean flagCheckBox = false;

    public Activity c;
    public Dialog d;
    String urlAgreement;
    public customDialogPolicy(Activity a, String urlAgreement) {
        super(a);
        this.c = a;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.urlAgreement = urlAgreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects requestWindowFeature once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy);

        imgCheckBox = findViewById(R.id.imgCheckBox);
        btnShowPolicy = findViewById(R.id.btnShowPolicy);
        btnExit = findViewById(R.id.btnExit);
        relCheckBox = findViewById(R.id.relCheckBox);

        btnShowPolicy.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        relCheckBox.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnExit:
                ModelAgreement.getInstance().onAgree(checkImageResource());
                dismiss();
                break;
            case R.id.btnShowPolicy:
                if (urlAgreement != null && !urlAgreement.equalsIgnoreCase("")) {
                    // The dialog is not dismissed here, so it is still showing when the user
                    // returns.
                    c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAgreement)));
                }else {
                    customModelGetTermsCondition.getInstance().onGetAgreement();
                }
                break;
            case R.id.relCheckBox:
                if (!flagCheckBox) {
                    imgCheckBox.setImageResource(R.drawable.ic_checked);

                } else {
                    imgCheckBox.setImageResource(R.drawable.ic_unchecked);
                }
                // The flag flips after the image is set, so the image choice above reads the state
                // from before the tap.
                flagCheckBox = !flagCheckBox;
                break;

        }
    }

    /**
     * Returns the same value that btnExit passes to onAgree.
     */
    public boolean checkImageResource() {
        return flagCheckBox;
    }
}
