/*
 * Binds one report row: it puts the report's name into txtTitleReportNo and forwards a tap on the
 * ripple layout to the listener supplied at bind time. The listener receives the tapped view and
 * the row's adapter position.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsReport;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.balysv.materialripple.MaterialRippleLayout;

public class viewHolderUserReport extends RecyclerView.ViewHolder {
    TextviewWithCustomFont txtTitleReportNo;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    ButtonWithCustomFont btnReport;
    MaterialRippleLayout rippleLayout;
    RelativeLayout row;


    public viewHolderUserReport(View itemView) {
        super(itemView);
        txtTitleReportNo = itemView.findViewById(R.id.txtTitleReportNo);

        row = itemView.findViewById(R.id.row);
        rippleLayout = itemView.findViewById(R.id.material_ripple);

    }

    /**
     * The listener is replaced on every bind, and the click handler reads the field when the tap
     * happens, so a tap always goes to the listener from this holder's most recent setValue.
     */
    public void setValue(final clsReport value, RecyclerItemClickListener.OnItemClickListener onItemClickListener) {

        RecyclerOnItemClickListener = onItemClickListener;
        txtTitleReportNo.setText(value.getReportName());

        rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() is read at tap time, so the reported position follows any
                // moves made after binding.
                RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        });


    }
}
