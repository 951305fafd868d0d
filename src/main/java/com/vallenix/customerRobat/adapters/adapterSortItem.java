/*
 * Shows a list of sort options, each a text row with a check icon. The row at posCurrent shows the
 * checked icon and every other row shows the unchecked one. posCurrent is set only in the
 * constructor, so a different selection needs a new adapter or a new constructor call.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

import java.util.List;

public class adapterSortItem extends RecyclerView.Adapter<adapterSortItem.sortHolder> {
    private LayoutInflater mInflater;
    private List<String> dataList;
    /**
     * Index of the row shown as checked. A value outside 0 to size minus 1 leaves every row
     * unchecked.
     */
    private int posCurrent;

    // data is passed into the constructor
    public adapterSortItem(Context context, List<String> data, int posCurrent) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.posCurrent=posCurrent;
    }

    // inflates the row layout from xml when needed
    @Override
    public sortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are found once here and stored in the holder, so binding does no lookups.
        View view = mInflater.inflate(R.layout.row_item_sort, parent, false);
        sortHolder viewHolder = new sortHolder(view);
        viewHolder.txtTitle = view.findViewById(R.id.txtTitle);
        viewHolder.imgCheckBox = view.findViewById(R.id.imgCheckBox);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(sortHolder holder, int position) {
        holder.txtTitle.setText(dataList.get(position));
        // Both icons are set explicitly because a recycled holder may still show the checked icon
        // from another position.
        if(position==posCurrent){
            holder.imgCheckBox.setImageResource(R.drawable.ic_checked);
        }else{
            holder.imgCheckBox.setImageResource(R.drawable.ic_unchecked);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * The holder's constructor leaves its fields null. onCreateViewHolder fills them, so a holder
     * built anywhere else has no views set.
     */
    public class sortHolder extends RecyclerView.ViewHolder {
        public TextviewWithCustomFont txtTitle;
        public ImageView imgCheckBox;

        public sortHolder(View itemView) {
            super(itemView);
        }
    }
}
