/*
 * Passes a list of CunditionPay entries to one registered listener through a shared instance that
 * getInstance creates lazily.
 */
package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.CunditionPay;

import java.util.List;

public class ModelUpdateFragZamanbandi {

    private onUpdateZamanbandi mListener;
    private static ModelUpdateFragZamanbandi mInstance;

    public ModelUpdateFragZamanbandi() {
    }

    public static ModelUpdateFragZamanbandi getInstance() {
        if (mInstance == null) {
            mInstance = new ModelUpdateFragZamanbandi();
        }

        return mInstance;
    }


    public void setListener(onUpdateZamanbandi listener) {
        this.mListener = listener;
    }

    /**
     * Hands the same list reference to SendConditionPay; with no listener set, the list is
     * discarded and nothing is kept for a listener registered later.
     */
    public void UpdateZamanbandi(List<CunditionPay> payList) {
        if (mListener != null)
            mListener.SendConditionPay(payList);
    }


    public interface onUpdateZamanbandi {
        void SendConditionPay(List<CunditionPay> payList);
    }
}
