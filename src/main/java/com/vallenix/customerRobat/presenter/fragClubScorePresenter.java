/*
 * Declares the club score presenter's actions: scores, PDF, connectivity, cancellation.
 */
package com.vallenix.customerRobat.presenter;

public interface fragClubScorePresenter {
    void getClubScore();
    void getClubPDf(int PdfId);
    void checkIfConnected();
    void cancelCallBack();
}
