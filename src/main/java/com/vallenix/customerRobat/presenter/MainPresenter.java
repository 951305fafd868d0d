package com.vallenix.customerRobat.presenter;

/**
 * Contract for showing progress, passing a response or error, and cancelling work.
 */
public interface MainPresenter {
    void ShowDialogPrg(String Name);
    void DismissDialogPrg();
    void SetResponse(String Name,String Name2);
    void setResponseError(String Name);
    void cancelAsync();

    void cancelCallBack();
}
