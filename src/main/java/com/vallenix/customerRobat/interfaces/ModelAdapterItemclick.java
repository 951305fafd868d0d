package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.clsMidOrder;
import com.vallenix.customerRobat.model.clsOrder;

public class ModelAdapterItemclick {
    private onItemClickListener mListener;
    private static ModelAdapterItemclick mInstance;

    //region singleton pattern
    private ModelAdapterItemclick() {
    }

    public static ModelAdapterItemclick getInstance() {
        if (mInstance == null) {
            mInstance = new ModelAdapterItemclick();
        }
        return mInstance;
    }

    //endregion

    //region  interfaces
    public interface onItemClickListener {
        void clickPishFactor(String order, long orderId);

        void clickEbtal(clsOrder orderModel, String msg, int position);

        void clickTaeed(clsOrder orderModel, String msg, int position);

        void clickTaeedEbtal(clsMidOrder orderModel, int position);
    }

    public void setListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    //endregion

    public void onClickItem(int type, String msg, clsOrder orderModel, int position) {
        //0 factor
        //1 ebtal
        //2 taeed

        if (type == 0) {
            mListener.clickPishFactor(msg, orderModel.getOrderIDOnLine());

        } else if (type == 1) {
            mListener.clickEbtal(orderModel, msg, position);

        } else if (type == 2) {
            mListener.clickTaeed(orderModel, msg, position);
        }

    }

    public void clickTaeedOrEbtal(clsMidOrder orderModel, int type) {
        if (mListener != null) {
            mListener.clickTaeedEbtal(orderModel, type);
        }

    }

}
