/*
 * Shows a single-choice list of strings: each row is a label plus an indicator image whose
 * background marks whether that row is the selected one. The selected index lives in the adapter.
 * setPositionSelected stores a new index and redraws every row, so the old and new selections both
 * refresh.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderActivation;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

import java.util.List;

public class adapterActivation extends RecyclerView.Adapter<viewHolderActivation>
{
    private List<String> dataList;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected before any
     * call to setPositionSelected; no range check is done.
     */
    private int posSelected = 0;

    public adapterActivation(Context context, List<String> data)
    {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
    }

    @Override
    public viewHolderActivation onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.row_activation, parent, false);
        viewHolderActivation holder = new viewHolderActivation(view);

        holder.txtActivation = view.findViewById(R.id.txtActivation);
        holder.imgActivationCh = view.findViewById(R.id.imgActivationCh);
        return holder;
    }


    @Override
    public void onBindViewHolder(final viewHolderActivation holder, final int position)
    {
        holder.txtActivation.setText(dataList.get(position));

        // Only the row whose position equals posSelected gets shape_rad_un and every other row
        // gets shape_rad. For example, with posSelected 2, rows 0, 1 and 3 use shape_rad.
        if (position == posSelected)
            holder.imgActivationCh.setBackgroundResource(R.drawable.shape_rad_un);
        else
            holder.imgActivationCh.setBackgroundResource(R.drawable.shape_rad);

    }

    public void setPositionSelected(int pos)
    {
        posSelected = pos;
        // A full rebind is needed because the previously selected row must lose its marker, and
        // the adapter does not remember which row that was.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null ?  dataList.size() : 0;
    }

}
