/*
 * Forwards an integer flag through one shared instance to whichever listener was registered last;
 * calls made before any listener is set, or after it is cleared with null, do nothing.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelSendAccess {

    private onSendAccessListener mListener;
    private static ModelSendAccess mInstance;

    public static ModelSendAccess getInstance() {
        if (mInstance == null) {
            mInstance = new ModelSendAccess();
        }

        return mInstance;
    }

    public void setListener(onSendAccessListener mListener) {
        this.mListener = mListener;
    }

    public void SendAccess(int flag) {
        if (mListener != null)
            mListener.SendAccess(flag);
    }

    public interface onSendAccessListener {
        void SendAccess(int flag);
    }

}
