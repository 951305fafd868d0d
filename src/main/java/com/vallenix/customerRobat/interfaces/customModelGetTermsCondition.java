/*
 * Sends a no-argument request signal to the one listener held by a lazily created shared instance;
 * outside callers reach it through getInstance because the constructor is private.
 */
package com.vallenix.customerRobat.interfaces;

public class customModelGetTermsCondition {

    private onGetAgreementListener mListener;
    private static customModelGetTermsCondition mInstance;

    private customModelGetTermsCondition() {
    }

    public static customModelGetTermsCondition getInstance() {
        if (mInstance == null) {
            mInstance = new customModelGetTermsCondition();
        }
        return mInstance;
    }

    public void setListener(onGetAgreementListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The call is ignored when no listener is set.
     */
    public void onGetAgreement() {
        if (mListener != null) {
            mListener.onGetAgreement();
        }
    }

    public interface onGetAgreementListener {
        void onGetAgreement();
    }
}
