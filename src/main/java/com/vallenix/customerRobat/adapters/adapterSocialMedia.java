/*
 * Shows a list of SocialMedia entries, one row_social_media row each. Every bind passes the row's
 * entry and the one shared click listener to socialMediaViewHolder.setValue, which handles display
 * and clicks.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.socialMediaViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.SocialMedia;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterSocialMedia extends RecyclerView.Adapter<socialMediaViewHolder> {
    private LayoutInflater mInflater;
    private List<SocialMedia> dataList;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    // data is passed into the constructor
    public adapterSocialMedia(Context context, List<SocialMedia> data, RecyclerItemClickListener.OnItemClickListener mListener) {
        // The inflater is kept here, but onCreateViewHolder inflates with the application context.
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        // One listener serves all rows and is handed to each holder on bind.
        this.RecyclerOnItemClickListener = mListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public socialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.row_social_media, parent, false);
        return new socialMediaViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(socialMediaViewHolder holder, int position) {
        // Holders are reused, so setValue must overwrite every field of the row.
        holder.setValue(dataList.get(position), RecyclerOnItemClickListener);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing.
        return dataList != null ? dataList.size() : 0;
    }

}
