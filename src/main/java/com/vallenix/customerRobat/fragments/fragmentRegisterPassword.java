/*
 * Collects a four-character password entered twice and passes the trimmed value to the presenter's
 * savePassword. Through the gotoEnterPin view callback, the pin is then sent to EnterPinActivity
 * for a result. When that activity returns, onActivityResult opens fragActFirstMenu only on
 * RESULT_OK, and it finishes the host activity in either case. Validation failures only show a
 * toast and save nothing.
 */
package com.vallenix.customerRobat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActFirstMenu;
import com.vallenix.customerRobat.presenter.fragRegisterPasswordPresenter;
import com.vallenix.customerRobat.presenter.fragRegisterPasswordPresenterImpl;
import com.vallenix.customerRobat.view.fragRegisterPasswordMvpView;
import com.amirarcane.lockscreen.activity.EnterPinActivity;

public class fragmentRegisterPassword extends Fragment implements fragRegisterPasswordMvpView, View.OnClickListener {
    fragRegisterPasswordPresenter presenter;
    AppCompatEditText edtEnterPassword, edtEnterPasswordAgain;
    ButtonWithCustomDrawable btnRegister;
    /**
     * Ties the EnterPinActivity result to this launch; onActivityResult ignores any other request
     * code.
     */
    private final int REQUEST_CODE = 1235;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_register_password,container,false);
        presenter=new fragRegisterPasswordPresenterImpl(this);
        edtEnterPassword=view.findViewById(R.id.edtEnterPassword);
        edtEnterPasswordAgain=view.findViewById(R.id.edtEnterPasswordAgain);
        btnRegister=view.findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnRegister:
                // Checks run in order: match, non-empty, then length. The match is case-sensitive;
                // the length is measured on the trimmed text, and the trimmed text is what gets
                // saved.
                if(edtEnterPassword.getText().toString().equals(edtEnterPasswordAgain.getText().toString()))
                {
                    // This check uses the untrimmed text, so a whitespace-only entry passes it and
                    // then fails the length check with the minramz toast instead of the
                    // pleaseEnterPassword toast.
                    if(edtEnterPassword.getText().toString().length()>0){
                        // Only leading and trailing spaces are trimmed: " 1234 " in both fields
                        // passes and saves "1234", while "123" or "12345" shows the minramz toast.
                        if(edtEnterPassword.getText().toString().trim().length()==4)
                           presenter.savePassword(edtEnterPassword.getText().toString().trim());
                        else {
                            showToast(MyApplication.getAppContext().getResources().getString(R.string.minramz));
                        }
                    }
                    else{
                        showToast(MyApplication.getAppContext().getResources().getString(R.string.pleaseEnterPassword));
                    }
                }
                else
                {
                    showToast(MyApplication.getAppContext().getResources().getString(R.string.notEqualPassword));
                }
                break;
        }
    }

    @Override
    public void gotoEnterPin(String pin) {
        Intent intent = new Intent(getActivity(), EnterPinActivity.class);
        intent.putExtra("passPin",pin);
        // The result comes back through onActivityResult with REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void showToast(String message) {
        // Each call builds a new toastCustom with type 1 and a long duration.
        new toastCustom(getActivity(),message,1,Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Log.i("sdsdsas", "fragRegisterPass");
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(getActivity(), fragActFirstMenu.class));
            }
            // Runs for any result code, so backing out of the pin screen also closes the host
            // activity, and on success only fragActFirstMenu is left.
            getActivity().finish();
        }
    }
}
