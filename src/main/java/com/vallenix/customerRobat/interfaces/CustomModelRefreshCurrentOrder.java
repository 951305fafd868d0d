package com.vallenix.customerRobat.interfaces;

public class CustomModelRefreshCurrentOrder {
    private RefreshCurrentOrderListener mListener;
    private static CustomModelRefreshCurrentOrder mInstance;


    private CustomModelRefreshCurrentOrder() {
    }

    public static CustomModelRefreshCurrentOrder getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModelRefreshCurrentOrder();
        }
        return mInstance;
    }


    public interface RefreshCurrentOrderListener {
        void RefreshCurrentOrder();
    }

    public void setListener(RefreshCurrentOrderListener listener) {
        this.mListener = listener;
    }


    public void RefreshCurrentOrder() {
        if (mListener != null) {
            mListener.RefreshCurrentOrder();
        }
    }


}
