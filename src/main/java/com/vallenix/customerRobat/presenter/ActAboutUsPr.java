/*
 * Presenter contract that loads a PDF by type and receives the ActAboutUsIntr.OnFinishedFetchDB
 * callbacks.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.ActAboutUsIntr;

public interface ActAboutUsPr extends ActAboutUsIntr.OnFinishedFetchDB {

    void ReadCurrentPdfFile(int typeFile);

    void cancelCallBack();
}
