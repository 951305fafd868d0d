package com.vallenix.customerRobat.interfaces;

public class ModelBackPressFrg {
    public static ModelBackPressFrg obj;
    public GetBackAlarm listener;
    onClosePageListener closePageListener;

    public static ModelBackPressFrg getInstance() {
        if (obj == null)
            obj = new ModelBackPressFrg();
        return obj;
    }

    public void setListener(GetBackAlarm listener) {
        this.listener = listener;
    }
    public void setListenerClose(onClosePageListener listener) {
        this.closePageListener = listener;
    }
    public onClosePageListener getListenerClose() {
        return closePageListener;
    }

    public interface GetBackAlarm {
        void BackPressed();
    }

    public interface onClosePageListener {
        void onClosePage();
    }

    public void doBack() {
        if (listener != null)
            listener.BackPressed();
    }
    public void closePage() {
        if (closePageListener != null)
            closePageListener.onClosePage();
    }

}
