/*
 * Holds the views of one order row for a RecyclerView list. The constructor looks up the product
 * image and four text views by id once, so later binds reuse them without searching again.
 * setValue takes an order but only stores the click listener, and onClick passes the clicked view
 * and the holder's current adapter position to that listener.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

public class orderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public ImageView imgOrderProd;

    public TextviewWithCustomFont txtProdName,txtQty,txtGroup,txtMablagh;


    public LinearLayout cardView;


    public orderViewHolder(View itemView) {
        super(itemView);

        imgOrderProd = itemView.findViewById(R.id.imgOrderProd);
        txtGroup = itemView.findViewById(R.id.txtGroup);
        txtProdName = itemView.findViewById(R.id.txtProdName);
        txtQty = itemView.findViewById(R.id.txtQty);
        txtMablagh = itemView.findViewById(R.id.txtMablagh);

    }

    /**
     * The order argument is not read here; this bind does not change any view's contents.
     */
    public void setValue(clsOrder order, RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener) {

        RecyclerOnItemClickListener = _RecyclerOnItemClickListener;

    }

    @Override
    public void onClick(View v) {
        // setValue must have run before a click arrives, because this call goes through the
        // listener that setValue stored.
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
