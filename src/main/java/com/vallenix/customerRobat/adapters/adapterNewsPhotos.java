/*
 * Shows a list of news photos in a RecyclerView, one row_news_photo row per element. It hands each
 * element and the click listener to the view holder, and it offers notify helpers that the caller
 * uses after changing the list.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.newsPhotosViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterNewsPhotos extends RecyclerView.Adapter<newsPhotosViewHolder> {


    private List<clsNewsPhoto> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;



    /**
     * Keeps the caller's list and the listener; every bound row gets the same listener.
     */
    public adapterNewsPhotos(List<clsNewsPhoto> list, RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.list = list;
        RecyclerOnItemClickListener = onItemClickListener;



    }


    @Override
    public newsPhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.row_news_photo, parent, false);
        return (new newsPhotosViewHolder(v));

    }
    @Override
    public void onBindViewHolder(newsPhotosViewHolder holder, int position) {
        // Filling the row and wiring clicks is left to newsPhotosViewHolder.setValue.
        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size is read directly.
        return list.size();
    }


    /**
     * Redraws the item at position and a range of list.size() items starting there.
     */
    public void onNewItemUpdated(int position) {

        notifyItemChanged(position);
        notifyItemRangeChanged(position, list.size());
    }

    /**
     * Replaces the list and reports only its last element as new, for example index 4 for a
     * five-photo list.
     */
    public void onNewItemInserted(List<clsNewsPhoto> list) {
        this.list = list;

        notifyItemInserted(this.list.size()-1);
    }


    /**
     * The caller must remove the element from the list before calling this.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }






}
