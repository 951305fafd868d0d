/*
 * Shows one product property row by passing its title and value to a single two-part custom text
 * view.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TwoTextViewWithCustomFont;
import com.vallenix.customerRobat.model.classes.ProdProperties;

public class viewHolderProdProperties extends RecyclerView.ViewHolder {

    public TwoTextViewWithCustomFont txtTitleValue;


    public viewHolderProdProperties(View itemView) {
        super(itemView);

        txtTitleValue = itemView.findViewById(R.id.txtTitleValue);
    }


    /**
     * Called per bind; the view is fully overwritten, so nothing from a recycled row remains.
     */
    public void setValue(ProdProperties val) {

        txtTitleValue.setValues(val.getTitle(), val.getValue());
    }
}
