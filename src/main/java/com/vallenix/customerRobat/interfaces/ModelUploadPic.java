/*
 * Reports a cancel request for an upload, identified by an integer position, to the listener
 * registered on a shared instance with a private constructor.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelUploadPic {

    private onUploadPicListener mListener;
    private static ModelUploadPic mInstance;

    private ModelUploadPic() {

    }

    public static ModelUploadPic getInstance() {
        if (mInstance == null) {
            mInstance = new ModelUploadPic();
        }
        return mInstance;
    }

    public void setListener(onUploadPicListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void cancelUploadPic(int position) {
        if (mListener != null) {
            mListener.cancelUploadPic(position);
        }
    }

    public interface onUploadPicListener {
        void cancelUploadPic(int position);
    }
}
