/*
 * Lists products with either a discount amount or a quantity, using its own inner view holder.
 * onBindViewHolder passes each ProdDisPreview to TakhfifatProdViewHolder.setValue, which picks
 * which text to show from the product type. It reads string resources through the adapter's
 * context. The notify helpers expect the caller to have changed the list already.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.ProdDisPreview;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;

import java.util.List;

public class adapterTakhfifatProd extends RecyclerView.Adapter<adapterTakhfifatProd.TakhfifatProdViewHolder> {

    private List<ProdDisPreview> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Read by the inner holder to load the Rial and Teedad strings.
     */
    private final Context context;

    public adapterTakhfifatProd(final Context context,
                                List<ProdDisPreview> list,
                                RecyclerItemClickListener.OnItemClickListener o) {
        this.list = list;
        this.RecyclerOnItemClickListener = o;
        this.context = context;

    }

    @Override
    public TakhfifatProdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Rows are inflated with the application context rather than the parent's context.
        View itemView = LayoutInflater
                .from(MyApplication.getAppContext())
                .inflate(R.layout.row_takhfifat_prod, viewGroup, false);

        return new TakhfifatProdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TakhfifatProdViewHolder holder, int position) {

        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        // Has no null check, so the list must not be null.
        return list.size();
    }

    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }

    /**
     * Replaces the list and announces only its last position as new. This fits a list that grew by
     * one item at the end.
     */
    public void onNewItemInserted(List<ProdDisPreview> mLst) {
        this.list = mLst;
        notifyItemInserted(this.list.size() - 1);

    }

    /**
     * Call this after removing the item from the list. The range change makes the rows after it
     * rebind at their new positions.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

    /**
     * A non-static inner class, so each holder can reach the adapter's context.
     */
    public class TakhfifatProdViewHolder extends RecyclerView.ViewHolder {

        public TextviewWithCustomFont txtProdDisCount
                , txtProdID
                , txtProdName
                , txtProdQty;

        RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

        public TakhfifatProdViewHolder(View v) {
            super(v);

            txtProdDisCount = v.findViewById(R.id.txtProdDisCount);
            txtProdID = v.findViewById(R.id.txtProdID);
            txtProdName = v.findViewById(R.id.txtProdName);
            txtProdQty = v.findViewById(R.id.txtProdQty);

        }


        /**
         * Product type 1 shows the discount and hides the quantity. Any other type shows the
         * quantity and hides the discount. Both views have their visibility set on every bind
         * because a recycled holder may have shown the other case before.
         */
        public void setValue(ProdDisPreview item, RecyclerItemClickListener.OnItemClickListener o) {

            this.RecyclerOnItemClickListener = o;

            if (item.getProdType() == 1) {
                txtProdQty.setVisibility(View.GONE);
                txtProdDisCount.setVisibility(View.VISIBLE);
                // The discount gets a trailing space and goes through CommaDevider.CommaDivide.
                // The Rial string is then appended straight after it.
                String disc = CommaDevider.CommaDivide(item.getProdDiscount() + " ");
                String rial = context.getResources().getString(R.string.Rial);
                txtProdDisCount.setText(disc + rial);
            } else {
                txtProdDisCount.setVisibility(View.GONE);
                txtProdQty.setVisibility(View.VISIBLE);
                String txt =  context.getResources().getString(R.string.Teedad);
                // For example, a quantity of 3 shows as "3 " followed by the Teedad string.
                txtProdQty.setText(item.getProdQty()+" "+txt);

            }

            // Joining with an empty string always hands setText a String. A numeric value is
            // therefore never taken as a resource id.
            txtProdID.setText(""+item.getProdID());
            txtProdName.setText(""+item.getProdName());
        }


    }


}
