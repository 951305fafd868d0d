/*
 * Binds one order into a list row: labels taken from hashVal, order number, date, status, total
 * quantity and total cost summed over its detail lines, and two buttons. Both buttons report to
 * the ModelAdapterItemclick singleton with an action index, the order's getPishFactor(), the order
 * and the row position. The btnEbtal button is hidden for orders whose getStatus() is 3.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapter_receivedShopped;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelAdapterItemclick;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;

import java.util.HashMap;
import java.util.List;

public class viewHolderReceivedShopped extends RecyclerView.ViewHolder {

    TextviewWithCustomFont txtTitleStatus, txtTitleOrderNo, txtTitleDate, txtTitleTotalCost, txtTitleTotalQty, txtStatus;
    ButtonWithCustomFont btnPishFactor, btnEbtal;

    /**
     * Maps fixed integer keys to label texts; setValue reads keys 12, 13, 14, 16, 17 and 18 and
     * throws a NullPointerException if any of them is absent.
     */
    HashMap<Integer, clsIDValues> hashVal = null;
    HashMap<Integer, clsIDValues> hashValDefault = null;

    public viewHolderReceivedShopped(View itemView, adapter_receivedShopped adapter, HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        super(itemView);


        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;

        txtTitleStatus = itemView.findViewById(R.id.txtTitleStatus);
        txtTitleOrderNo = itemView.findViewById(R.id.txtTitleOrderNo);
        txtTitleDate = itemView.findViewById(R.id.txtTitleDate);
        txtTitleTotalCost = itemView.findViewById(R.id.txtTitleTotalCost);
        txtTitleTotalQty = itemView.findViewById(R.id.txtTitleTotalQty);
        btnPishFactor = itemView.findViewById(R.id.btnPishFactor);
        txtStatus = itemView.findViewById(R.id.txtStatus);
        btnEbtal = itemView.findViewById(R.id.btnEbtal);
    }

    public void setValue(final clsOrder value) {

        txtTitleStatus.setText(hashVal.get(17).getValue());
        btnEbtal.setText(hashVal.get(16).getValue());
        btnPishFactor.setText(hashVal.get(18).getValue());


        txtTitleOrderNo.setText(hashVal.get(12).getValue() + " " + value.getOrderIDOnLine());
        txtTitleDate.setText(" " + value.getOrderDate());
        txtTitleTotalQty.setText(hashVal.get(13).getValue() + " " + SumQty(value.getLstDet()));
        // The cost sum is turned into a string first and then passed to CommaDivide for display.
        txtTitleTotalCost.setText(hashVal.get(14).getValue() + " " + CommaDevider.CommaDivide(SumCost(value.getLstDet())));

        // Listeners are replaced on each bind; they capture this call's order, while the position
        // is read at tap time. Index 0 marks this button, 1 marks btnEbtal.
        btnPishFactor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelAdapterItemclick.getInstance().onClickItem(0, value.getPishFactor(), value, getAdapterPosition());
            }
        });

        txtStatus.setText(" " + value.getOrderStatus());

        btnEbtal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelAdapterItemclick.getInstance().onClickItem(1, value.getPishFactor(), value, getAdapterPosition());
            }
        });

        // Visibility is set in both branches because a recycled holder may still carry the state
        // of an earlier order.
        if (value.getStatus() == 3)
            btnEbtal.setVisibility(View.GONE);
        else
            btnEbtal.setVisibility(View.VISIBLE);

    }

    /**
     * Adds getQty() times getNewPrice() over all detail lines into a long; e.g. 2 × 1500 and 1 ×
     * 300 give "3300", and an empty list gives "0".
     */
    private String SumCost(List<clsOrderDetail> lstClsOrderDetails) {
        long Sum = 0;
        for (clsOrderDetail valTemp : lstClsOrderDetails) {
            Sum += valTemp.getQty() * valTemp.getObjProduct().getNewPrice();
        }
        return Sum + "";
    }

    /**
     * Adds the quantities into an int and returns them as a decimal string; e.g. 2 and 1 give "3",
     * an empty list gives "0".
     */
    private String SumQty(List<clsOrderDetail> lstClsOrderDetails) {
        int Sum = 0;
        for (clsOrderDetail valTemp : lstClsOrderDetails) {
            Sum += valTemp.getQty();
        }
        return Sum + "";
    }
}
