/*
 * Binds title-and-image items to row_khadamat rows, and each holder's setValue receives its item
 * and the one shared click listener. There are no notify helpers here, so a caller that changes
 * the list uses the standard RecyclerView notify methods.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderKhadamat;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsTitleWithImage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterKhadamat extends RecyclerView.Adapter<viewHolderKhadamat> {
    private List<clsTitleWithImage> list;


    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterKhadamat(List<clsTitleWithImage> list, RecyclerItemClickListener.OnItemClickListener listener) {

        this.list = list;
        this.RecyclerOnItemClickListener = listener;

    }

    @Override
    public viewHolderKhadamat onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
        View view = inflater.inflate(R.layout.row_khadamat, parent, false);
        return new viewHolderKhadamat(view);
    }

    @Override
    public void onBindViewHolder(viewHolderKhadamat holder, final int position) {
        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw; an empty list shows no rows.
        return list.size();
    }

}
