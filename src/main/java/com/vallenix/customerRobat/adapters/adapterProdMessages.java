/*
 * Lists product messages, one row_prod_messages row per clsProdMessage, showing the sender's cell
 * number, a date-time whose AM or PM marker is swapped for a localized string, and the message
 * text. A tap on a row sends the view and its current adapter position to the listener given to
 * the constructor. The list is read directly at every count and bind, so callers change it first
 * and then call onNewItemInserted or onNewItemUpdated.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsProdMessage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.io.File;
import java.util.List;

/**
 * Inflates row_prod_messages for every message. getItemViewType always returns TYPE_ITEM, so
 * TYPE_LOAD never comes from it.
 */
public class adapterProdMessages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static Context context;
    File ImagePath;
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    List<clsProdMessage> lstMessages;
    public RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;


    public adapterProdMessages(Context context, List<clsProdMessage> lstMessages, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        // context is static, so it is shared by all instances; the application context is kept so
        // no activity is held, and rows are inflated with the parent's context.
        adapterProdMessages.context = context.getApplicationContext();
        this.lstMessages = lstMessages;
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vProdMessages;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        vProdMessages = inflater.inflate(R.layout.row_prod_messages, parent, false);
        return new ProdMessageViewHolder(vProdMessages);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ((ProdMessageViewHolder) viewHolder).bindData(lstMessages.get(position), position);

    }

    @Override
    public int getItemCount() {
        return lstMessages.size();
    }


    /**
     * HLSpeciality is not read. Only the last index is announced as inserted, so the new message
     * must already be appended to lstMessages.
     */
    public void onNewItemInserted(List<clsProduct> HLSpeciality) {

        notifyItemInserted(lstMessages.size() - 1);

    }

    /**
     * Rebinds only the row at itemPosition and no neighbours.
     */
    public void onNewItemUpdated(int itemPosition) {

        notifyItemChanged(itemPosition);


    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }

    /**
     * The holder is also its row's click listener, registered once in the constructor rather than
     * on every bind.
     */
    class ProdMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextviewWithCustomFont txtCellNo, txtMessage, txtDateTime;


        public ProdMessageViewHolder(View itemView) {
            super(itemView);
            Log.i("adapterSpec", "ProdOfferViewHolder   ");
            this.txtCellNo = itemView.findViewById(R.id.txtCellNo);
            this.txtMessage = itemView.findViewById(R.id.txtMessage);
            this.txtDateTime = itemView.findViewById(R.id.txtDateTime);
            itemView.setOnClickListener(this);



        }

        /**
         * pos is used only in the log line.
         */
        void bindData(final clsProdMessage prodMessage, final int pos) {
            Log.i("adapterSpec", "bindData    pos   " + pos);

            // The cell number follows the localized Ferestandeh label and ": ".
            txtCellNo.setText(MyApplication.getAppContext().getResources().getString(R.string.Ferestandeh)+": " + prodMessage.getCellNo());

            // PM is checked first, so a string holding both markers has only PM replaced; "10:15
            // PM" becomes "10:15", two spaces, then the pm string, and with neither marker
            // txtDateTime is not set in this call.
            if (prodMessage.get_dateTime().contains("PM")) {

                String text = prodMessage.get_dateTime().replace( "PM", " "+MyApplication.getAppContext().getResources().getString(R.string.pm));
                txtDateTime.setText(text);

            } else if (prodMessage.get_dateTime().contains("AM")) {

                String text = prodMessage.get_dateTime().replace( "AM", " "+MyApplication.getAppContext().getResources().getString(R.string.am));
                txtDateTime.setText(text);
            }
            txtMessage.setText(prodMessage.getMessage());






        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at after inserts, and is RecyclerView.NO_POSITION (-1) while the row has
            // no position.
            if (RecyclerOnItemClickListener != null) {
                RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
