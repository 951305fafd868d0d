/*
 * Holds the views of one purchase row: four text views and a show button, all looked up by id in
 * the constructor. setValue stores the click listener and writes only the order date into its
 * view. The other text views keep whatever they last held. onClick passes the clicked view and the
 * current adapter position to the stored listener.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

public class purchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public ButtonWithCustomFont btnShow;

    public TextviewWithCustomFont txtOrderDate,txtOrderPeigiri,txtOrderCost,txtOrderQty;




    public purchaseViewHolder(View itemView) {
        super(itemView);

        txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
        txtOrderPeigiri = itemView.findViewById(R.id.txtOrderPeigiri);
        txtOrderCost = itemView.findViewById(R.id.txtOrderCost);
        txtOrderQty = itemView.findViewById(R.id.txtOrderQty);
        btnShow = itemView.findViewById(R.id.btnShow);

    }

    /**
     * Because only the date is written, a recycled holder still shows the tracking number, cost
     * and quantity from its previous binding.
     */
    public void setValue(clsOrder order, RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener) {

        RecyclerOnItemClickListener = _RecyclerOnItemClickListener;

        txtOrderDate.setText(order.getOrderDate());

    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read when the click happens, so it reflects the row's position at
        // that moment rather than at bind time.
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
