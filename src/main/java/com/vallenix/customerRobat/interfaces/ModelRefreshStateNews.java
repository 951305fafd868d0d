package com.vallenix.customerRobat.interfaces;

public class ModelRefreshStateNews {
    private RefreshStateNewsListener mListener;
    private static ModelRefreshStateNews mInstance;


    private ModelRefreshStateNews() {
    }

    public static ModelRefreshStateNews getInstance() {
        if (mInstance == null) {
            mInstance = new ModelRefreshStateNews();
        }
        return mInstance;
    }


    public interface RefreshStateNewsListener {
        void onRefreshStateNews(int orderID, int newState);
    }


    public void setListener(RefreshStateNewsListener listener) {
        this.mListener = listener;
    }


    public void onRefreshStateNews(int orderID, int newState) {
        if (mListener != null) {
            mListener.onRefreshStateNews(orderID, newState);
        }
    }


}
