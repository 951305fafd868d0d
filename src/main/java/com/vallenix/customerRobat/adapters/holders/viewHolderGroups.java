/*
 * Holds a group row's layout and title text view; the constructor leaves both fields null until
 * they are assigned from outside the class.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

public class viewHolderGroups extends RecyclerView.ViewHolder {
    public LinearLayout lin1;

    public TextviewWithCustomFont txtGroup;



    public viewHolderGroups(View itemView) {
        super(itemView);

    }


}
