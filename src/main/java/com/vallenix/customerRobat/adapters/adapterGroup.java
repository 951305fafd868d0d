/*
 * Shows product group names with exactly one row highlighted. Each bind compares the row's
 * position with posSelected to choose the background and text colour. setPositionSelected moves
 * the highlight and rebinds every row. swapeItem reorders the backing list and animates the move.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderGroups;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsProdGroup;

import java.util.Collections;
import java.util.List;

public class adapterGroup extends RecyclerView.Adapter<viewHolderGroups> {
    private List<clsProdGroup> dataList;
    private LayoutInflater mInflater;

    /**
     * Index of the highlighted row. It starts at 0, so the first group is highlighted before
     * setPositionSelected is ever called.
     */
    private int posSelected = 0;


    public adapterGroup(Context context, List<clsProdGroup> data) {
        this.dataList = data;
    }

    /**
     * Swaps the entries in the caller's own list and animates the row. posSelected is not updated,
     * so the highlight stays on the same index rather than following the moved group.
     */
    public void swapeItem(int fromPosition, int toPosition) {
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public String getItemStr(int pos) {
        return dataList.get(pos).getGroupName();
    }


    @Override
    public viewHolderGroups onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
        View view = inflater.inflate(R.layout.row_group, parent, false);

        viewHolderGroups holder = new viewHolderGroups(view);
        holder.txtGroup = view.findViewById(R.id.txtGroup);
        holder.lin1 = view.findViewById(R.id.lin1);


        return holder;
    }

    @Override
    public void onBindViewHolder(viewHolderGroups holder, final int pos) {
        holder.txtGroup.setText(dataList.get(pos).getGroupName());
        // Both branches set both the background and the text colour, so a recycled view never
        // keeps another row's highlight; the selected row gets black text on bck_group, all others
        // white on bck_group_un.
        if (pos == posSelected) {
            holder.lin1.setBackgroundResource(R.drawable.bck_group);
            holder.txtGroup.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.lin1.setBackgroundResource(R.drawable.bck_group_un);
            holder.txtGroup.setTextColor(Color.parseColor("#ffffff"));
        }

    }


    public void setPositionSelected(int pos) {
        posSelected = pos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (dataList != null ? dataList.size() : 0);
    }

    public int getSelectedPos() {
        return posSelected;
    }
}
