/*
 * Shows a list of order detail lines in a RecyclerView. Each bind hands one clsOrderDetail and the
 * shared click listener to summaryShoppingViewHolder. The notify helpers only signal changes: the
 * caller changes the list first and then calls the matching helper.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.summaryShoppingViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public  class adapterSummaryShopping extends RecyclerView.Adapter<summaryShoppingViewHolder> {

    private List<clsOrderDetail> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterSummaryShopping(List<clsOrderDetail> list,
                                  RecyclerItemClickListener.OnItemClickListener o) {
        this.list = list;
        this.RecyclerOnItemClickListener = o;
    }

    @Override
    public summaryShoppingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the application context, not the parent's context.
        View itemView = LayoutInflater
                .from(MyApplication.getAppContext())
                .inflate(R.layout.row_order_list, viewGroup, false);

        return new summaryShoppingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(summaryShoppingViewHolder holder, int position) {
        holder.setValue(list.get(position),RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list passed to the constructor must not be null.
        return list.size();
    }

    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }
    /**
     * Swaps in the new list but announces only its last position as inserted, so newList should be
     * the old list with one item appended. For example, going from 3 to 4 items calls
     * notifyItemInserted(3).
     */
    public void onNewItemInserted( List<clsOrderDetail> newList) {
        list=newList;
        notifyItemInserted(list.size() - 1);

    }
    /**
     * The item must already be gone from the list. Signalling a range change from position onward
     * makes the rows that moved up rebind with their new positions.
     */
    public void onItemDeleted(int position){
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

}
