/*
 * Declares PDF read and save requests, all returning void; the implementation in this package
 * hands each result back through the three OnFinishedFetchDB callbacks.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsPdfFile;

public interface ActAboutUsIntr {


    void ReadCurrentTypePdfTosend(int typeFile);
    void savePdfInSdCardAndDB(clsPdfFile clsPdfFile);
    void ReadCurrentPdfToShow(int typeFile);

    interface OnFinishedFetchDB
    {

        void OnFinishedSavePdf( clsPdfFile clsPdfFile);
        void OnFinishedFetchPdfToShow(clsPdfFile clsPdfFile);
        void OnFinishedFetchPdfToSend(clsPdfFile clsPdfFile);
    }
}
