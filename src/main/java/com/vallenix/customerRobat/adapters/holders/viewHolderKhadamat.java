/*
 * Shows one service row made of a title and an image, with a separator layout. The constructor
 * finds the views by id and makes the whole row clickable through this holder. setValue stores the
 * item listener and fills the title and image from the bound item. onClick then passes the clicked
 * view and the current adapter position to that listener.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsTitleWithImage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

public class viewHolderKhadamat extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout row;
    public ImageView imgTitle;
    public TextviewWithCustomFont txtTitle;
    public LinearLayout layoutSeparator;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener ;

    public viewHolderKhadamat(View itemView)
    {
        super(itemView);
        row = itemView.findViewById(R.id.row);
         imgTitle =itemView.findViewById(R.id.imgTitle);
        txtTitle =itemView.findViewById(R.id.txtTitle);
        layoutSeparator = itemView.findViewById(R.id.layoutSeparator);
        // The click handler is attached to the whole row container, so a tap anywhere on the row
        // reaches onClick.
        row.setOnClickListener(this);
    }
    public void setValue(clsTitleWithImage Title, RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener)
    {
        RecyclerOnItemClickListener = _RecyclerOnItemClickListener ;

        txtTitle.setText(Title.getTitle());
        // getDrawableImage must return a drawable resource id, because setImageResource treats the
        // value as a resource reference.
        imgTitle.setImageResource(Title.getDrawableImage());

    }
    @Override
    public void onClick(View v) {
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }

}
