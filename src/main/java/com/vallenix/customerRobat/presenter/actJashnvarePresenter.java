/*
 * Declares presenter calls for cancelling a request, fetching the club score and getting a
 * festival PDF.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.model.classes.clsFestivalDesc;

public interface actJashnvarePresenter {
    void cancelCallBack();

    void getClubScore();

    void getPdfJashnvareFromServer(clsFestivalDesc festivalDesc);
}
