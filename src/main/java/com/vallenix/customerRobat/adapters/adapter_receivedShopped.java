/*
 * Binds a list of clsOrder entries to rows inflated from row_shopped. Each new
 * viewHolderReceivedShopped is handed this adapter and the two clsIDValues maps given to the
 * constructor, and onBindViewHolder passes each order to the holder's setValue.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderReceivedShopped;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class adapter_receivedShopped extends RecyclerView.Adapter<viewHolderReceivedShopped> {


    private boolean VisH;
    private Context Ctx;
    private Picasso picasso;
    private LayoutInflater mInflater;
    private List<clsOrder> dataList;
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;








    // data is passed into the constructor
    public adapter_receivedShopped(Context context, List<clsOrder> data, HashMap<Integer, clsIDValues> hashVal,HashMap<Integer, clsIDValues> hashValDefault ) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.Ctx = context;
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;




    }







    @Override
    public viewHolderReceivedShopped onCreateViewHolder(ViewGroup parent, int viewType) {

         // Rows are inflated with the application context from MyApplication, not with mInflater
         // or the constructor's context.
         View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.row_shopped, parent, false);
        return new viewHolderReceivedShopped(view,adapter_receivedShopped.this,hashVal,hashValDefault);

    }

    @Override
    public void onBindViewHolder(viewHolderReceivedShopped viewHolder, final int position) {

            viewHolder.setValue(dataList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * Refreshes lastIndex, then reports a change for a range that starts at lastIndex and whose
     * count is the full list size, so the rows from lastIndex to the end rebind.
     */
    public void onNewItemUpdated(int lastIndex) {
        notifyItemChanged(lastIndex);
        notifyItemRangeChanged(lastIndex, dataList.size());
    }








}
