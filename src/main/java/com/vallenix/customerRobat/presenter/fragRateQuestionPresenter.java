/*
 * Presenter contract for loading, updating and cancelling fetches of rating-question answers.
 */
package com.vallenix.customerRobat.presenter;

public interface fragRateQuestionPresenter {
    void createPath(String shortName);

    void getRateResponse();

    void onUpdateRateResponse(int index, float newValue);

    void cancelCallBack();

}
