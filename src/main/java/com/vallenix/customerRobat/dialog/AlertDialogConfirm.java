/*
 * Shows a two-button confirm dialog as soon as it is constructed and reports the answer to the
 * hosting context. The context is cast to DialogClickConfirmInterface, so it must implement that
 * interface or construction throws ClassCastException. The Type given at construction is passed
 * back unchanged to onClickConfirm or onClickCancel, which lets the listener tell which prompt was
 * answered. The dialog then dismisses itself after the callback.
 */
package com.vallenix.customerRobat.dialog;

import android.content.Context;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.interfaces.DialogClickConfirmInterface;

public class AlertDialogConfirm {

    DialogClickConfirmInterface interfaceClick;
    public AlertDialogConfirm(final Context act, String title, String content, final int Type) {
        Log.i("ShowMessage" , "333");
        interfaceClick = ((DialogClickConfirmInterface) act);
        Log.i("ShowMessage" , "444");
        new SweetAlertDialog(act, SweetAlertDialog.SUCCESS_TYPE,true)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(act.getResources().getString(R.string.yes))
                .setCancelText(act.getResources().getString(R.string.no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        interfaceClick.onClickConfirm(Type);
                        sDialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        interfaceClick.onClickCancel(Type);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }
}
