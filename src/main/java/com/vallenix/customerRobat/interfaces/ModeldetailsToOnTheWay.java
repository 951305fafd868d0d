/*
 * Triggers GoToOntheWay on one registered listener through a shared instance whose constructor is
 * private.
 */
package com.vallenix.customerRobat.interfaces;

public class ModeldetailsToOnTheWay {
    private GoFromDetailsToThWay mListener;
    private static ModeldetailsToOnTheWay mInstance;

    private ModeldetailsToOnTheWay() {

    }

    public static ModeldetailsToOnTheWay getInstance() {
        if (mInstance == null) {
            mInstance = new ModeldetailsToOnTheWay();
        }

        return mInstance;
    }

    public void setListener(GoFromDetailsToThWay listener) {
        this.mListener = listener;
    }

    /**
     * Invokes the listener directly, so setListener must have been called before this.
     */
    public void GoTheOnTheWay() {
        mListener.GoToOntheWay();
    }


    public interface GoFromDetailsToThWay {
        void GoToOntheWay();
    }


}
