/*
 * Lists CRM types, one row_crm_type row per entry, each showing the type's description text. The
 * adapter also keeps a selected index, which setPositionSelected stores before rebinding every
 * row.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderCrm;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;

import java.util.List;

public class adapterCrm extends RecyclerView.Adapter<viewHolderCrm>
{
    private List<clsTypeCRM> dataList;
    private LayoutInflater mInflater;
    /**
     * Selected index, starting at 0; nothing range-checks it against the list.
     */
    private int posSelected = 0;

    public adapterCrm(Context context, List<clsTypeCRM> data)
    {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
    }

    @Override
    public viewHolderCrm onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.row_crm_type, parent, false);
        viewHolderCrm holder = new viewHolderCrm(view);

        holder.txtGroup = view.findViewById(R.id.txtGroup);
        holder.lin1 = view.findViewById(R.id.lin1);
        return holder;
    }


    @Override
    public void onBindViewHolder(final viewHolderCrm holder, final int position)
    {
        // Each row gets its type description from the entry at the same position in the list.
        holder.txtGroup.setText(dataList.get(position).getTypeDesc());
    }

    public void setPositionSelected(int pos)
    {
        posSelected = pos;
        // Every row rebinds after the new index is stored, since the adapter does not track which
        // single row changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return dataList != null ?  dataList.size() : 0;
    }

}
