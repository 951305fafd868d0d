/*
 * Shows CRM photo records in a RecyclerView, inflating a row_crm_photo view for each holder. Each
 * bind hands the holder setValue its record, the shared click listener and the activity. The
 * adapter keeps the caller's list reference, so callers change that list and then use a notify
 * helper.
 */
package com.vallenix.customerRobat.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.crmPhotoViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterCrmPhoto extends RecyclerView.Adapter<crmPhotoViewHolder> {
    private List<clsCrmPhoto> list;


    /**
     * Passed unchanged to every bound holder, so one listener serves all rows.
     */
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    Activity activity;

    public adapterCrmPhoto(List<clsCrmPhoto> list, RecyclerItemClickListener.OnItemClickListener listener, Activity activity) {

        this.list = list;
        this.RecyclerOnItemClickListener = listener;
        this.activity = activity;

    }

    @Override
    public crmPhotoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
        View view = inflater.inflate(R.layout.row_crm_photo, parent, false);
        return new crmPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(crmPhotoViewHolder holder, final int position) {
        holder.setValue(list.get(position), RecyclerOnItemClickListener, activity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
        notifyItemRangeChanged(position, list.size());
    }

    /**
     * Adopts newList and reports only its last index as inserted, so newList must be the old
     * contents plus one item at the end; going from 3 to 4 items notifies position 3.
     */
    public void onNewItemInserted(List<clsCrmPhoto> newList) {
        list = newList;
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Leaves the list alone, so the item must already be gone from the shared list; the range
     * change lets later rows rebind at their new positions.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

}
