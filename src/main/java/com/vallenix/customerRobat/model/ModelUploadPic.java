/*
 * Lazily created singleton that forwards a cancel-upload request, carrying a message ID, to the
 * one listener that was set most recently.
 */
package com.vallenix.customerRobat.model;

public class ModelUploadPic {

    private static ModelUploadPic mInstance = null;

    private onUploadPicListener mListener;

    private ModelUploadPic() {
    }

    public static ModelUploadPic getInstance() {
        if (mInstance == null) {
            mInstance = new ModelUploadPic();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier listener, and passing null makes cancelUploadPic do nothing.
     */
    public void setListener(onUploadPicListener listener) {
        mListener = listener;
    }

    public interface onUploadPicListener {
        void cancelUploadPic(int mesageId);


    }

    public void cancelUploadPic(int mesageId) {
        // If no listener is set, the request is dropped without notice.
        if (mListener != null) {
            mListener.cancelUploadPic(mesageId);
        }

    }
}
