/*
 * Holds the views of a brand-product row: two layouts, an image, two title text views and a show
 * button. The constructor looks none of them up, so every field stays null until other code
 * assigns it.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewHolderBrandProd extends RecyclerView.ViewHolder {

    public LinearLayout cardRowNew,linCorner;
    public ImageView  imgBrand;
    public TextviewWithCustomFont txtTitle1,txtTitle2;

    public ButtonWithCustomFont btnShow;



    public viewHolderBrandProd(View itemView) {
        super(itemView);

    }


}
