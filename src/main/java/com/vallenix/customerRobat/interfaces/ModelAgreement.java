package com.vallenix.customerRobat.interfaces;

public class ModelAgreement {
    private onAgreeListener mListener;
    private static ModelAgreement mInstance;

    //region singleton pattern
    private ModelAgreement() {
    }

    public static ModelAgreement getInstance() {
        if (mInstance == null) {
            mInstance = new ModelAgreement();
        }
        return mInstance;
    }

    //endregion

    //region  interfaces
    public interface onAgreeListener {
        void onAgree(boolean isAgree);
    }

    public void setListener(onAgreeListener listener) {
        this.mListener = listener;
    }

    //endregion

    public void onAgree(boolean isAgree) {
        if (mListener != null) {
            mListener.onAgree(isAgree);
        }
    }
}
