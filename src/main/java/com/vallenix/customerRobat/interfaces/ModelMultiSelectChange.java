package com.vallenix.customerRobat.interfaces;

public class ModelMultiSelectChange {
    private onSelectChangeListener mListener;
    private static ModelMultiSelectChange mInstance;


    private ModelMultiSelectChange() {
    }

    public static ModelMultiSelectChange getInstance() {
        if (mInstance == null) {
            mInstance = new ModelMultiSelectChange();
        }
        return mInstance;
    }


    public interface onSelectChangeListener {
        void onSelectChange(int id);
    }

    public void setListener(onSelectChangeListener listener) {
        this.mListener = listener;
    }


    public void onSelectChange(int id) {
        if (mListener != null) {
            mListener.onSelectChange(id);
        }
    }


}
