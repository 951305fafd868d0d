/*
 * Holds a brand row's layout and two image views; the constructor looks none up, so the fields
 * stay null until other code assigns them.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class vieHolderBrand extends RecyclerView.ViewHolder {

    public LinearLayout linBrand;
    public ImageView imgBrand, imgTik;


    public vieHolderBrand(View itemView) {
        super(itemView);

    }


}
