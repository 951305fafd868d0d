/*
 * Displays festival descriptions in a RecyclerView, with each row_festival holder receiving its
 * clsFestivalDesc and the shared click listener through setValue. The adapter holds the caller's
 * list reference, so edits to that list appear after a notify call such as onNewItemUpdated.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.festivalViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterFestival extends RecyclerView.Adapter<festivalViewHolder> {
    private List<clsFestivalDesc> list;


    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterFestival(List<clsFestivalDesc> list, RecyclerItemClickListener.OnItemClickListener listener) {

        this.list = list;
        this.RecyclerOnItemClickListener = listener;

    }

    @Override
    public festivalViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
        View view = inflater.inflate(R.layout.row_festival, parent, false);
        return new festivalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(festivalViewHolder holder, final int position) {
        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Rebinds the given row and a range starting there, so the caller edits the item in the shared
     * list first and then passes its index.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
        notifyItemRangeChanged(position, list.size());
    }



}
