package com.vallenix.customerRobat.interfaces;

public class ModelRateChange {
    private onRateChangeListener mListener;
    private static ModelRateChange mInstance;


    private ModelRateChange() {
    }

    public static ModelRateChange getInstance() {
        if (mInstance == null) {
            mInstance = new ModelRateChange();
        }
        return mInstance;
    }


    public interface onRateChangeListener {
        void onRateChange(int id, float newRate);
    }

    public void setListener(onRateChangeListener listener) {
        this.mListener = listener;
    }


    public void onRateChange(int id, float newRate) {
        if (mListener != null) {
            mListener.onRateChange(id, newRate);
        }
    }


}
