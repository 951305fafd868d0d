/*
 * Holds public slots for a news row's views; the constructor only passes the item view up, so
 * whoever creates it must find and assign each field before using it.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewholderNews extends RecyclerView.ViewHolder {

    public ImageView imgBrand, imgPlay;
    public TextviewWithCustomFont txtTitle, txtdescr;
    public ButtonWithCustomFont btnMore;
    public LinearLayout cardRowNew, linCorner;
    public ProgressBar progressBar;

    public viewholderNews(View itemView) {
        super(itemView);
    }
}
