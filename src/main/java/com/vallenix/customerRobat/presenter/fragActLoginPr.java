/*
 * Operations the login screen asks of its presenter, on top of MainPresenter: device ID, language,
 * activation code, cell-number entry, terms, lock state, navigation, exit, request cancelling and
 * a database check.
 */
package com.vallenix.customerRobat.presenter;

import android.support.v4.app.Fragment;

public interface fragActLoginPr extends MainPresenter {
public void getUniqueDeviceID();
    public void readLanguageRecived();

    public void checkActivationCode();

    public void RequestNavigateFragment(Fragment fragment);

    public void RequestExit();

    public void requestEnterCellNo(String strCellNo,String deviceID);

    public void recieveLanguage();

    public void getTermsCondition();

    public void getLockedEnabled();

    public void getIDValues();
    @Override
    void cancelCallBack();

    void checkForDeleteDbOrNot();
}
