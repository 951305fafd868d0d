/*
 * Holds a round edit image and two text views for a specification row; the constructor leaves all
 * three fields null until they are assigned from outside.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

import de.hdodenhof.circleimageview.CircleImageView;

public class viewHolderMoshakhasat extends RecyclerView.ViewHolder {
    public CircleImageView imgEdit;
    public TextviewWithCustomFont txtTitle,txtItem;

    public viewHolderMoshakhasat(View itemView)
    {
        super(itemView);
    }
}
