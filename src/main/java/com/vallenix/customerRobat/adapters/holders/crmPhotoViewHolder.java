/*
 * Binds one CRM photo card in a RecyclerView. Picasso loads the thumbnail from a local file path.
 * A selected photo shows a FabButton running indeterminate progress, and tapping it cancels that
 * photo's upload through ModelUploadPic. Taps on the remove button go through onClick to the
 * listener stored by setValue, with the holder's adapter position, so setValue must run before the
 * button is tapped.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.ProgressHelper;
import com.vallenix.customerRobat.interfaces.ModelUploadPic;
import com.vallenix.customerRobat.model.classes.clsCrmPhoto;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;

import mbanje.kurt.fabbutton.FabButton;

public class crmPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CardView cardView;
    public ImageView imgCRMPhoto;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
  private final FabButton fabButton;
    private final ImageView imgTik;
    private ButtonWithCustomFont btnRemove;

    public crmPhotoViewHolder(View itemView) {
        super(itemView);

        imgCRMPhoto = itemView.findViewById(R.id.imgCRMPhoto);
        cardView = itemView.findViewById(R.id.card_view1);
        fabButton = itemView.findViewById(R.id.determinate);
        imgTik = itemView.findViewById(R.id.imgTik);
        btnRemove=itemView.findViewById(R.id.btnRemove);

        // The holder itself listens to the remove button, so onClick receives the button view.
        btnRemove.setOnClickListener(this);
    }

    public void setValue(final clsCrmPhoto crmPhotoSelected, final RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener, final Activity activity) {
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;

        // A path with no file behind it falls back to the no_image drawable, which replaces any
        // picture left from an earlier bind.
        File file = new File(crmPhotoSelected.getImagePath());
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Picasso.with(MyApplication.getAppContext())
                    .load(uri)
                    .into(imgCRMPhoto);
        } else {
            imgCRMPhoto.setImageResource(R.drawable.no_image);
        }


        // The tick image is hidden in both branches, so only the FabButton follows isSelected.
        // Each bind of a selected photo starts a new ProgressHelper spinner.
        if (crmPhotoSelected.isSelected()==true) {
            fabButton.setVisibility(View.VISIBLE);
            imgTik.setVisibility(View.GONE);
            new ProgressHelper(fabButton,activity).startIndeterminate();
        } else {
            fabButton.setVisibility(View.GONE);
            imgTik.setVisibility(View.GONE);
        }


    // Set again on every bind. The position is read when the tap happens, so a row that moved
    // after binding still cancels the upload at its current adapter position.
    fabButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fabButton.setVisibility(View.GONE);
            ModelUploadPic.getInstance().cancelUploadPic(getAdapterPosition());
        }
    });


    }

    @Override
    public void onClick(View v) {
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }


}
