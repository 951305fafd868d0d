/*
 * Shows a list of clsReport rows in a RecyclerView. Each bind passes one report and the shared
 * click listener to viewHolderUserReport. onNewItemUpdated refreshes a row after the caller has
 * changed its data.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderUserReport;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsReport;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterUserReport extends RecyclerView.Adapter<viewHolderUserReport> {

    private List<clsReport> dataList;
    private Context Ctx;
    private LayoutInflater mInflater;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterUserReport(Context context,
                             List<clsReport> dataList,
                             RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener){

        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.Ctx=context;
        this.RecyclerOnItemClickListener=RecyclerOnItemClickListener;
    }


    @Override
    public viewHolderUserReport onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with the application context, not the parent's context.
        View view = LayoutInflater
                .from(MyApplication.getAppContext())
                .inflate(R.layout.row_report, parent, false);


        return new viewHolderUserReport(view);
    }

    @Override
    public void onBindViewHolder(viewHolderUserReport viewHolder, int position) {

        viewHolder.setValue(dataList.get(position),RecyclerOnItemClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (dataList !=null ? dataList.size() : 0);
    }


    /**
     * Rebinds the row at position and then every row from position onward. For example, position 2
     * in a five-item list refreshes rows 2 through 4.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
        notifyItemRangeChanged(position, dataList.size());
    }

}
