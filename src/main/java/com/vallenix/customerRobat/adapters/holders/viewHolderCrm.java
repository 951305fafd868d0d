/*
 * Holds a layout and a group text view for a row; the constructor leaves both null until they are
 * assigned from outside.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewHolderCrm extends RecyclerView.ViewHolder {
    public LinearLayout lin1;

    public TextviewWithCustomFont txtGroup;



    public viewHolderCrm(View itemView) {
        super(itemView);

    }


}
