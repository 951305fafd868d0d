/*
 * Holds the views of one product row: image with a progress bar, name and price texts, a shop
 * text, plus, minus and number texts and a cart layout. It has no binding method or listeners of
 * its own; callers fill the public fields and attach clicks themselves.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextViewDigit;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewHolderProduct extends RecyclerView.ViewHolder

{

    public ImageView imgGrd;
    public TextviewWithCustomFont txtGrd, txtPlus, txtMinus, txtNumber, txtShop;
    public TextViewDigit txtGrdPrice;
    public LinearLayout linCart;
    public ProgressBar progressBar;

    public viewHolderProduct(View itemView) {
        super(itemView);

        txtPlus = itemView.findViewById(R.id.txtPlus);
        txtMinus = itemView.findViewById(R.id.txtMinus);
        txtNumber = itemView.findViewById(R.id.txtNumber);
        txtGrd = itemView.findViewById(R.id.txtGrd);
        txtGrdPrice = itemView.findViewById(R.id.txtGrdPrice);
        txtShop = itemView.findViewById(R.id.txtShop);
        linCart = itemView.findViewById(R.id.linCart);
        // progressBar is looked up by the id loading, not by a name matching the field.
        progressBar = itemView.findViewById(R.id.loading);
        imgGrd = itemView.findViewById(R.id.imgGrd);

    }
}
