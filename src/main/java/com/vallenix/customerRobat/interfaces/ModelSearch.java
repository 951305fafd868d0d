/*
 * Passes a search string from a caller to the single listener held by a lazily created shared
 * instance; each setListener call replaces the previous listener, and with none set the string is
 * dropped.
 */
package com.vallenix.customerRobat.interfaces;

public class ModelSearch {

    private onSearchProductListener mListener;
    private static ModelSearch mInstance;

    private ModelSearch() {

    }

    public static ModelSearch getInstance() {
        if (mInstance == null) {
            mInstance = new ModelSearch();
        }

        return mInstance;
    }

    public void setListener(onSearchProductListener mListener) {
        this.mListener = mListener;
    }

    public void onSearchProduct(String strSearch) {
        if (mListener != null)
            mListener.onSearchProduct(strSearch);
    }

    public interface onSearchProductListener {
        void onSearchProduct(String strSearch);
    }
}
