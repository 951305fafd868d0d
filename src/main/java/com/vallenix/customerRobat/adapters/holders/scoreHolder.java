/*
 * Holds three text views for a score row; the constructor looks none up, so they stay null until
 * other code assigns them.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class scoreHolder extends RecyclerView.ViewHolder {
    public TextviewWithCustomFont txtDate, txtScore, txtSharh;

    public scoreHolder(View itemView) {
        super(itemView);
    }

}
