/*
 * Delivers an agreement string to the one listener held by a shared, lazily created instance whose
 * constructor is private, so callers reach it through getInstance; calls with no listener set are
 * ignored.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelShowAgreement {

    private onShowAgreeListener mListener;
    private static ModelShowAgreement mInstance;

    private ModelShowAgreement() {

    }

    public static ModelShowAgreement getInstance() {
        if (mInstance == null) {
            mInstance = new ModelShowAgreement();
        }

        return mInstance;
    }

    public void setListener(onShowAgreeListener mListener) {
        this.mListener = mListener;
    }

    public void onShowAgree(String strAgree) {
        if (mListener != null)
            mListener.onShowAgree(strAgree);
    }

    public interface onShowAgreeListener {
        void onShowAgree(String strAgree);
    }
}
