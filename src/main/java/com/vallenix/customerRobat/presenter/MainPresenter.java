/*
 * Presenter contract for progress display, response and error delivery, and cancelling work.
 */
package com.vallenix.customerRobat.presenter;

public interface MainPresenter {
    void ShowDialogPrg(String methodName);
    void DismissDialogPrg();
    void SetResponse(String result,String methodName);
    void setResponseError(String errorCode);
    void cancelAsync();

    void cancelCallBack();
}
