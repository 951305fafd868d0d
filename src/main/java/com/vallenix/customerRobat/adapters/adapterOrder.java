/*
 * Shows a list of orders in a RecyclerView, one row_order row per order. It gives each order and
 * the shared click listener to orderViewHolder.setValue, which fills in the row.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.orderViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterOrder extends RecyclerView.Adapter<orderViewHolder> {


    private List<clsOrder> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;



    public adapterOrder(List<clsOrder> list, RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.list = list;
        RecyclerOnItemClickListener = onItemClickListener;



    }


    @Override
    public orderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the application context rather than the parent's context.
        View v = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.row_order, parent, false);
        return (new orderViewHolder(v));

    }
    @Override
    public void onBindViewHolder(orderViewHolder holder, int position) {
        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read without a check.
        return list.size();
    }





}
