/*
 * Holds a brand row's layout, two image views and title and subtitle text views. The constructor
 * looks none of them up, so all stay null until other code assigns them.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class vieHolderBrandVh extends RecyclerView.ViewHolder {

    public LinearLayout linBrand;
    public ImageView imgBrand, imgTik;

    public TextviewWithCustomFont txtTitle, txtSubTitle;


    public vieHolderBrandVh(View itemView) {
        super(itemView);
    }


}
