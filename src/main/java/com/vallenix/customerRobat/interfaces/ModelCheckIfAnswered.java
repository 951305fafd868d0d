package com.vallenix.customerRobat.interfaces;

public class ModelCheckIfAnswered {
    private onCheckIfAnswered mListener;
    private static ModelCheckIfAnswered mInstance;


    private ModelCheckIfAnswered() {
    }

    public static ModelCheckIfAnswered getInstance() {
        if (mInstance == null) {
            mInstance = new ModelCheckIfAnswered();
        }
        return mInstance;
    }


    public interface onCheckIfAnswered {
        void onCheckIfAnswered(long id, boolean checkIfAnswered);
    }

    public void setListener(onCheckIfAnswered listener) {
        this.mListener = listener;
    }

    public void onCheckIfAnswered(long id, boolean checkIfAnswered) {
        if (mListener != null) {
            mListener.onCheckIfAnswered(id, checkIfAnswered);
        }
    }


}
