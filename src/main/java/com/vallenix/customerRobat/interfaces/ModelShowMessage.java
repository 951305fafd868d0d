/*
 * Passes a message string from any caller to the single listener registered on a lazily created
 * shared instance; registering a new listener replaces the old one, and a missing listener makes
 * the call a no-op.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelShowMessage {

    private onShowMessage mListener;
    private static ModelShowMessage mInstance;

    private ModelShowMessage() {

    }

    public static ModelShowMessage getInstance() {
        if (mInstance == null) {
            mInstance = new ModelShowMessage();
        }

        return mInstance;
    }

    public void setListener(onShowMessage mListener) {
        this.mListener = mListener;
    }

    public void onShowMessage(String strMessage) {
        if (mListener != null)
            mListener.onShowMessage(strMessage);
    }


    public interface onShowMessage {
        void onShowMessage(String strMessage);
    }
}
