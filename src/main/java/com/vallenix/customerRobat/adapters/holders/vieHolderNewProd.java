/*
 * Holds a new-product row's image and name views; the constructor leaves both null, so other code
 * must assign them before use.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class vieHolderNewProd extends RecyclerView.ViewHolder {
    public ImageView imgBrand;
    public TextviewWithCustomFont txtProdName;

    public vieHolderNewProd(View itemView) {
        super(itemView);
    }

}
