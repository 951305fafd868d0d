package com.vallenix.customerRobat.interfaces;

public class ModelCheckServer {
    private onCheckServerListener mListener;
    private static ModelCheckServer mInstance;


    private ModelCheckServer() {
    }

    public static ModelCheckServer getInstance() {
        if (mInstance == null) {
            mInstance = new ModelCheckServer();
        }
        return mInstance;
    }


    public interface onCheckServerListener {
        void cancelCheckingServer(boolean isCanceled);
    }


    public void setListener(onCheckServerListener listener) {
        this.mListener = listener;
    }


    public void cancelCheckingServer(boolean isCanceled) {
        if (mListener != null) {
            mListener.cancelCheckingServer(isCanceled);
        }
    }


}
