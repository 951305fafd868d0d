/*
 * Binds one festival card: the title and description text from the clsFestivalDesc, and a picture
 * read from a file named by the item's AID in a fixed folder on external storage. Taps anywhere on
 * the card go to the listener stored by setValue, with the holder's adapter position.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;

public class festivalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LinearLayout cardView;
    public ImageView imgFestival;
    public TextviewWithCustomFont txtFestivalTitle,txtFestivalDesc;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public festivalViewHolder(View itemView) {
        super(itemView);

        imgFestival = itemView.findViewById(R.id.imgFestival);
        txtFestivalTitle = itemView.findViewById(R.id.txtFestivalTitle);
        txtFestivalDesc = itemView.findViewById(R.id.txtFestivalDesc);
        cardView = itemView.findViewById(R.id.card_view);

        // Only the card, not the whole item view, carries the click listener, so onClick receives
        // the card view.
        cardView.setOnClickListener(this);
    }

    public void setValue(final clsFestivalDesc festivalDesc, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;

        txtFestivalTitle.setText(festivalDesc.getFestivalTitle());
        txtFestivalDesc.setText(festivalDesc.getFestivalDescription());

        // For AID 12 this resolves to festival_12.jpg in that folder. Picasso loads the file only
        // if it exists; otherwise the no_image drawable is shown.
        File file = new File("/mnt/sdcard/.ACE_Seed/Festivals/festival_" + festivalDesc.getAID() + ".jpg");
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Picasso.with(MyApplication.getAppContext())
                    .load(uri)
                    .into(imgFestival);
        } else {
            imgFestival.setImageResource(R.drawable.no_image);
        }


    }

    @Override
    public void onClick(View v) {
        // Uses the listener from the latest setValue call, so a tap before any bind has no
        // listener to reach.
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
