/*
 * Declares the customer activation and registration operations. All of them return void and report
 * through listener interfaces passed with each call. onUpdateActivationCodeListener serves
 * activation code updates, profile and summary saves, and summary reads.
 * onFinishedGetIDValuesListener serves ID-value reads, language reads, value updates and the
 * database change check. The other listeners each carry one result, such as a password, a lock
 * flag or the activation state.
 */
package com.vallenix.customerRobat.model;

import com.vallenix.customerRobat.model.classes.ItemContentValues;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.util.HashMap;
import java.util.List;

public interface fragCustomerActivationIntractor {

    void onUpdateCustomerActivation(String activationCode,
     onUpdateActivationCodeListener listener);

    void onRegisterCustomer(clsProfile pro, onRegisterCustomerListener listener);

    void checkIfIsActivated(onCheckIfIsActivatedListener listener);

    void getSummaryProfile(onUpdateActivationCodeListener listener);

    void getPassword(onFinishedGetPasswordListener listener);

    void getIDValues(onFinishedGetIDValuesListener listener);

    void getLockedEnabled(onFinishedGetLockedEnabledListener listener);

    void saveSummary(clsProfile profile,
     onUpdateActivationCodeListener listener);

    void saveProfile(clsProfile profile,
     onUpdateActivationCodeListener listener);

    void ReadLanguageRecived(
     onFinishedGetIDValuesListener listener);

    /**
     * The rows and the target table name are taken separately, so one method can update different
     * tables.
     */
    void UpdateIDVal(List<ItemContentValues> values, String table,
     onFinishedGetIDValuesListener listener);

    void checkNewChangesInDB(
     onFinishedGetIDValuesListener listener);

    interface onUpdateActivationCodeListener
    {
        void onFinishedSaveProfile(clsProfile profile);
        void onFinishedUpdateActivationCode();
        void onFinishedFetchsummaryProfile(clsProfile loadingProfile);
    }

    interface onRegisterCustomerListener
    {
        void onFinishedRegisterCustomer();
    }

    interface onFinishedGetPasswordListener {
        void onFinishedGetPassword(String password);
    }

    interface onFinishedGetLockedEnabledListener {
        void onFinishedGetLockedEnabled(int lockedEnable);
    }

    interface onCheckIfIsActivatedListener {
        /**
         * Carries the activation flag and the customer password together in one call.
         */
        void IfIsActivated(int isActKey, String cusPass);
    }

    interface onFinishedGetIDValuesListener {

        void onFinishedGetIDValues(HashMap<Integer, clsIDValues> FixVal,
         HashMap<Integer, clsIDValues> VarVal);
        void OnFinishedReadLangRecieved(int LangID);
        void OnFinishedUpdateVal();

        void DesideDeleteDbOrNot(long limit);
    }

}
