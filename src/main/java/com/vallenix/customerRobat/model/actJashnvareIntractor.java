/*
 * Contract for loading festival records from the local database and storing festival data and PDFs
 * received from the server. Every result goes back through onJashnvareListener, which has one
 * callback per operation. The exceptions are deleteFestivalInActive, which reports nothing, and
 * getClubScoreFromServer, which takes the presenter itself.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.presenter.actJashnvarePresenterImpl;

import java.util.List;

public interface actJashnvareIntractor {

    public void getJashnvareFromServer(onJashnvareListener listener);

    void getJashnvare(onJashnvareListener listener);

    public void deleteFestivalInActive(List<clsFestivalDesc> lstFestivalDesc);

    void getClubScoreFromServer(actJashnvarePresenterImpl actJashnvarePresenter);

    public void saveFestivalFromServer(List<clsFestivalDesc> lstFestivalDesc, onJashnvareListener listener);

    public void saveFestivalPDFFromServer(clsPdfFile objPdfFile, onJashnvareListener listener);

    /**
     * Callbacks run on the caller's thread once the matching method has finished its database
     * work.
     */
    interface onJashnvareListener {
        void onFinishedFetchJashnvare(List<clsFestivalDesc> list);

        /**
         * In the implementation, list holds the AIDs of festivals stored without a photo and
         * maxValue holds the highest AID in tbl_FestivalDesc.
         */
        void onFinishedFetchJashnvareNoPhotos(List<Integer> list, int maxValue);

        void onFinishedUpdateFestivalFromServer();

        void OnFinishedSavePdf(clsPdfFile objPdf);
    }
}
