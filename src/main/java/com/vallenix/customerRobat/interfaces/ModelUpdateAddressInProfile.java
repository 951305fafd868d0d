/*
 * Forwards an address text with its longitude and latitude to the one listener registered on a
 * shared instance created on the first getInstance call.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelUpdateAddressInProfile {
    static ModelUpdateAddressInProfile mInstance;

    ModelUpdateAddressInProfileListener mListener;

    public interface ModelUpdateAddressInProfileListener {
        void UpdateAddress(String strAddress, double longitude, double latitude);
    }

    public static ModelUpdateAddressInProfile getInstance() {
        if (mInstance == null)
            mInstance = new ModelUpdateAddressInProfile();
        return mInstance;
    }

    public void setListener(ModelUpdateAddressInProfileListener listener) {
        this.mListener = listener;
    }

    /**
     * Values reach UpdateAddress in the order they arrive, longitude before latitude; the call is
     * skipped when no listener is set.
     */
    public void SaveAddress(String strAddress, double longitude, double latitude) {
        if (mListener != null)
            mListener.UpdateAddress(strAddress, longitude, latitude);
    }
}
