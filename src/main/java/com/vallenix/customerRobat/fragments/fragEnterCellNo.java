package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.dialog.customDialogPolicy;
import com.vallenix.customerRobat.interfaces.ModelAgreement;
import com.vallenix.customerRobat.interfaces.ModelShowAgreement;
import com.vallenix.customerRobat.interfaces.customModelGetTermsCondition;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;

import java.util.HashMap;

/**
 * First screen of a new install: the cell number is typed in and handed to the host, once the
 * terms are accepted in customDialogPolicy. The terms URL comes from the host
 * (getUrlTermsCondition) and returns through ModelShowAgreement.
 */
public class fragEnterCellNo extends Fragment implements View.OnClickListener, ModelAgreement.onAgreeListener,
        ModelShowAgreement.onShowAgreeListener, customModelGetTermsCondition.onGetAgreementListener {
    HashMap<Integer, clsIDValues> hashVal;
    EditTextWithCustomFont edtCellNo;
    ButtonWithCustomDrawable btnRegister;
    TextviewWithCustomFont txtCellNoTitle, txtTermsCondition;
    DataTransfer dataTransfer;
    boolean isAgree = false;
    String urlAgreement;

    /**
     * The host activity must implement this; onCreateView casts getActivity() to it.
     */
    public interface DataTransfer {
        void EnterCellNo(String cellNo);

        void getUrlTermsCondition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_enter_cell_no, container, false);
        dataTransfer = (DataTransfer) getActivity();
        edtCellNo = view.findViewById(R.id.edtCellNo);
        btnRegister = view.findViewById(R.id.btnRegister);
        txtCellNoTitle = view.findViewById(R.id.txtCellNoTitle);
        txtTermsCondition = view.findViewById(R.id.txtTermsCondition);
        btnRegister.setOnClickListener(this);
        txtTermsCondition.setOnClickListener(this);

        ModelAgreement.getInstance().setListener(this);
        ModelShowAgreement.getInstance().setListener(this);
        customModelGetTermsCondition.getInstance().setListener(this);

        // Labels of form 1, the login screens: 2 title, 3 register button, 5 terms link.
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        hashVal = db.getIDValue(1);
        db.close();
        txtCellNoTitle.setText("" + hashVal.get(2).getValue());
        btnRegister.setText("" + hashVal.get(3).getValue());
        txtTermsCondition.setText("" + hashVal.get(5).getValue());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // The number goes to the host only after the terms are accepted; an empty field
                // sends nothing.
                if (!isAgree) {
                    new customDialogPolicy(getActivity(), urlAgreement).show();
                } else if (edtCellNo.getText().toString().trim().length() > 0) {
                    dataTransfer.EnterCellNo(edtCellNo.getText().toString().trim());
                }
                break;
            case R.id.txtTermsCondition:
                new customDialogPolicy(getActivity(), urlAgreement).show();
                break;
        }
    }

    @Override
    public void onAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    @Override
    public void onGetAgreement() {
        // The dialog had no URL yet: the host asks the service, and the reply comes to onShowAgree.
        dataTransfer.getUrlTermsCondition();
    }

    @Override
    public void onShowAgree(String strAgree) {
        urlAgreement = strAgree;
        if (urlAgreement != null && urlAgreement.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAgreement)));
        }
    }
}
