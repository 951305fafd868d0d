/*
 * Declares a cell number lookup that reports back through onCRMListener.
 */
package com.vallenix.customerRobat.model;

public interface fragCRMPhotoIntractor {

    void selectCellNo(onCRMListener listener);

    interface onCRMListener {
        void onFinishedFetchCellNo(String cellNo);
    }
}
