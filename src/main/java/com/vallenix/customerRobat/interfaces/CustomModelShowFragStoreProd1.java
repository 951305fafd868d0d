package com.vallenix.customerRobat.interfaces;

public class CustomModelShowFragStoreProd1 {
    private onShowFragProdsListener mListener;
    private static CustomModelShowFragStoreProd1 mInstance;


    private CustomModelShowFragStoreProd1() {
    }

    public static CustomModelShowFragStoreProd1 getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModelShowFragStoreProd1();
        }
        return mInstance;
    }


    public interface onShowFragProdsListener {
        void showInfo(int action);
    }

    public void setListener(onShowFragProdsListener listener) {
        this.mListener = listener;
    }

    public void NowShowInfo(int action) {
        if (mListener != null) {
            mListener.showInfo(action);
        }
    }
}
