package com.vallenix.customerRobat.interfaces;

import android.content.Context;
import android.util.Log;

public class CustomModelIncommingSms {
    private onIncommingSms mListener;
    private static CustomModelIncommingSms mInstance;

    private CustomModelIncommingSms() {
    }

    public static CustomModelIncommingSms getInstance() {
        Log.i("pdusObj", "CustomModelIncommingSms  getInstance");
        if (mInstance == null) {
            mInstance = new CustomModelIncommingSms();
        }
        return mInstance;
    }


    public interface onIncommingSms {
        void smsReceived(String sms);
    }

    public void setListenerIncommingSms(onIncommingSms listener, Context context) {
        this.mListener = listener;
    }


    public void onsSmsRecieved(String sms, Context context) {
        if (mListener != null) {
            mListener.smsReceived(sms);
        }
    }

}
