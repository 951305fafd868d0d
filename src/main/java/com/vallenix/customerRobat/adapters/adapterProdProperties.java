/*
 * Shows a list of ProdProperties, one row_properties row each, handing each item to
 * viewHolderProdProperties.setValue at bind time. The list is kept by reference and read at every
 * count and bind.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderProdProperties;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.ProdProperties;

import java.util.List;

public class adapterProdProperties extends RecyclerView.Adapter<viewHolderProdProperties> {

    private List<ProdProperties> list;

    public adapterProdProperties(List<ProdProperties> list) {
        this.list = list;

    }

    @Override
    public viewHolderProdProperties onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the application context rather than parent.getContext() styles the row
        // with the application theme instead of the hosting screen's.
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.row_properties, parent, false);
        return new viewHolderProdProperties(view);
    }

    @Override
    public void onBindViewHolder(viewHolderProdProperties holder, int position) {
        Log.i("showLstPropertis","position "+position);
        holder.setValue(list.get(position));



    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
