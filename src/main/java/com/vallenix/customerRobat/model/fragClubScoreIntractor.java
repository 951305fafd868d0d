/*
 * Declares the club score operations: reading and saving the score and registration date, fetching
 * the cell number, and reading or saving a stored PDF. Results arrive through the
 * onClubScoreListener passed with each call. saveSumScoreRegDate takes no listener.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.clsProfile;

public interface fragClubScoreIntractor {

    void getClubScore(onClubScoreListener listener);
    void getClubScoreFromServer(onClubScoreListener listener);
    void saveSumScoreRegDate(clsProfile profile);
    void getClubPDf(int AID,onClubScoreListener listener);
    void saveClubPDFFromServer(clsPdfFile clsmClubPDF,onClubScoreListener listener);


    interface onClubScoreListener {
        void onFinishedFetchClubScoreRegDate(clsProfile profile);
        void onFinishedFetchCellNo(String cellNo);
        void OnFinishedFestchPdf(clsPdfFile clsClubPDf);
        void OnFinishedSavePdf(clsPdfFile clsClubPDf);


    }

}
