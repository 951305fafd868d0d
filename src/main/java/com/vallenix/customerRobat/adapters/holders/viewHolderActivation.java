/*
 * Holds an activation row's image and text views; the constructor leaves both fields null until
 * they are assigned from outside the class.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewHolderActivation extends RecyclerView.ViewHolder {

    public ImageView imgActivationCh;
    public TextviewWithCustomFont txtActivation;

    public viewHolderActivation(View itemView) {
        super(itemView);
    }


}
