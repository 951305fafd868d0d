package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsProfile;

public class CustomModelReceiveProfile {
    private onReceiveProfileListener mListener;
    private onReceiveUserAddressListener mListener1;
    private static CustomModelReceiveProfile mInstance;


    private CustomModelReceiveProfile() {
    }

    public static CustomModelReceiveProfile getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModelReceiveProfile();
        }
        return mInstance;
    }


    public interface onReceiveProfileListener {
        void ProfileReceived(clsProfile objProfile);
    }

    public void setListenerReceiveProfile(onReceiveProfileListener listener) {
        this.mListener = listener;
    }

    public interface onReceiveUserAddressListener {
        void AddressReceived(String addressReceived);
    }

    public void setListenerReceiveProfile(onReceiveUserAddressListener listener) {
        this.mListener1 = listener;
    }

    public void onsProfileRecieved(clsProfile objProfile) {
        if (mListener != null) {
            mListener.ProfileReceived(objProfile);
        }
    }

    public void onsAddressRecieved(String addressReceived) {
        if (mListener1 != null) {
            mListener1.AddressReceived(addressReceived);
        }
    }


}
