/*
 * Binds a list of orders to purchase rows. Each row holder receives its order together with the
 * shared click listener through setValue, so the click handling and field filling for a row live
 * in purchaseViewHolder.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.purchaseViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterPurchase  extends RecyclerView.Adapter<purchaseViewHolder> {
    private List<clsOrder> list;
    /**
     * One listener instance is handed to every row on each bind.
     */
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    /**
     * The list is stored by reference, so changes the caller makes to it show up after a notify
     * call.
     */
    public  adapterPurchase(List<clsOrder> list,RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        this.list=list;
        this.RecyclerOnItemClickListener=RecyclerOnItemClickListener;
    }

    @Override
    public purchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext())
                .inflate(R.layout.row_purchase,parent,false);
        return new purchaseViewHolder(view);

    }

    @Override
    public void onBindViewHolder(purchaseViewHolder holder, int position) {
        // Setting the listener on every bind keeps recycled holders attached to the current
        // listener.
        holder.setValue(list.get(position),RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
