/*
 * Adapts a list of strings to a RecyclerView, inflating one row_brand layout per item and caching
 * that row's image and text views in the nested ViewHolder. The row count follows the list size.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.customerRobat.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
{
    /**
     * Backing list, held by reference as given by the caller; it may be null, which getItemCount
     * treats as an empty list.
     */
    private List<String> dataList;
    private LayoutInflater mInflater;


    public RecyclerViewAdapter(Context context, List<String> data)
    {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets row_brand's layout params be applied.
        View view = mInflater.inflate(R.layout.row_brand, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Views are looked up once per holder here, so binding a recycled row never has to search
        // the view tree again.
        holder.imageView = view.findViewById(R.id.imageView);
        holder.textView = view.findViewById(R.id.textView);

        return holder;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return dataList != null ?  dataList.size() : 0;
    }

}
