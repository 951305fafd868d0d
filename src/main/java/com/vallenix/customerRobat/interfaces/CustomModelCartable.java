package com.vallenix.customerRobat.interfaces;

public class CustomModelCartable {
    private onSendNewMessageClickListener mListener;
    private static CustomModelCartable mInstance;


    private CustomModelCartable() {
    }

    public static CustomModelCartable getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModelCartable();
        }
        return mInstance;
    }


    public interface onSendNewMessageClickListener {
        void onSendNewMessageClick();

        void onReceivedMessage();
    }

    public void setListener(onSendNewMessageClickListener listener) {
        this.mListener = listener;
    }

    public onSendNewMessageClickListener getListener() {
        return mListener;
    }

    public void onClickSendMessage() {
        if (mListener != null) {
            mListener.onSendNewMessageClick();
        }
    }

    public void onReceivedMessage() {
        if (mListener != null) {
            mListener.onReceivedMessage();
        }
    }
}
