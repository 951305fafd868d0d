/*
 * Shows brand logos, loading each one from a file under the external storage root at the path the
 * brand supplies. Every bind replays the entry animations, staggered by position. When the adapter
 * is built with the highlight flag, selected brands get a border and a visible tick, and the
 * others get a transparent background with the tick hidden.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.vieHolderBrand;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.List;

public class adapterBrand extends RecyclerView.Adapter<vieHolderBrand> {
    private List<clsBrand> dataList;
    private LayoutInflater mInflater;
    /**
     * Highlight mode. The two-argument constructor leaves it off, so selection state is then
     * ignored during binding.
     */
    private boolean VisH = false;

    public adapterBrand(Context context, List<clsBrand> data) {

        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.VisH = false;

    }
    public adapterBrand(Context context, List<clsBrand> data, boolean vis) {

        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.VisH = vis;

    }

    @Override
    public vieHolderBrand onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_brand, parent, false);
        vieHolderBrand holder = new vieHolderBrand(view);

        holder.imgBrand = view.findViewById(R.id.imgBrand);
        return holder;
    }


    @Override
    public void onBindViewHolder(final vieHolderBrand holder, final int position)
    {
        // The logo path is appended straight to the fixed storage prefix, so getBrandLogoPath has
        // to be relative to that root.
        holder.imgBrand.setImageURI(Uri.fromFile(new File("/mnt/sdcard/"+dataList.get(position).getBrandLogoPath())));
        // The flip duration grows by 100 ms per position: row 0 takes 700 ms and row 3 takes 1000
        // ms, which gives a cascading reveal.
        YoYo.with(Techniques.FlipInX).duration(position*100+700).playOn(holder.linBrand);
        YoYo.with(Techniques.ZoomIn).duration(700).playOn(holder.imgTik);
        // Both branches set the background and the tick explicitly because a recycled holder still
        // carries the previous row's state.
        if (VisH) {
            if (dataList.get(position).isSelected()) {
                holder.linBrand.setBackgroundResource(R.drawable.border_selected);
                holder.imgTik.setVisibility(View.VISIBLE);
            } else {
                holder.linBrand.setBackgroundResource(android.R.color.transparent);
                holder.imgTik.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return dataList != null ?  dataList.size() : 0;
    }

}
