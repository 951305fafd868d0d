/*
 * Actions the activation screen requests: resend or check the code, cancel, and load local data.
 */
package com.vallenix.customerRobat.presenter;

public interface fragCustomerActivationPresenter extends MainPresenter {
    void SendAgainActivation();
    void CheckActivation(String ActivateCode);
    void cancelCallBack();
    void getIDValues();
    void checkIfPasswordIsSet();
    void getProfileSummary();
}
