/*
 * Shows one photo answer of a survey question, together with an upload-progress control. setValue
 * loads the photo from a file in a fixed directory on external storage, falling back to a
 * placeholder image. It then picks the visible controls from the answer's selected flag. Taps on
 * the photo and on the remove button both go through onClick to the shared item listener. A tap on
 * the progress button hides it and asks ModelUploadPic to cancel the upload at this row's
 * position.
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
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;

import java.io.File;

import mbanje.kurt.fabbutton.FabButton;

public class questionPhotoViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView imgCRMPhoto;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener ;
    public CardView cardView;
    public ButtonWithCustomFont btnRemove;
   private final FabButton fabButton;
    private final ImageView imgTik;


    public questionPhotoViewHolder(View itemView) {
        super(itemView);

        imgCRMPhoto = itemView.findViewById(R.id.imgCRMPhoto);

        cardView = itemView.findViewById(R.id.card_view1);
        fabButton = itemView.findViewById(R.id.determinate);
        imgTik = itemView.findViewById(R.id.imgTik);


        btnRemove = itemView.findViewById(R.id.btnRemove);
        // The remove button and the photo share one handler, so the listener receives the tapped
        // view and can tell the two apart by its id.
        btnRemove.setOnClickListener(this);
        imgCRMPhoto.setOnClickListener(this);


    }

    public void setValue(clsSurveyQuestionPhotoAnswer objAnswer, RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener, Activity _activity) {
        RecyclerOnItemClickListener = _RecyclerOnItemClickListener;

        // The file name is appended to a fixed directory; when no file exists there, the no_image
        // drawable is shown instead.
        File photo = new File("/mnt/sdcard/.ACE_Seed/Survey/" + objAnswer.getImageFileName());
        if (photo.exists()) {
            Uri imageUri = Uri.fromFile(new File("/mnt/sdcard/.ACE_Seed/Survey/" + objAnswer.getImageFileName()));
            Picasso.with(MyApplication.getAppContext()).load(imageUri).into(imgCRMPhoto);
        } else {
            imgCRMPhoto.setImageResource(R.drawable.no_image);
        }


        // A selected answer shows the progress button, spinning indeterminately; an unselected one
        // hides it. The tick image is hidden in both branches.
        if (objAnswer.isSelected()) {
            fabButton.setVisibility(View.VISIBLE);
            imgTik.setVisibility(View.GONE);

            new ProgressHelper(fabButton, _activity).startIndeterminate();
        } else {
            fabButton.setVisibility(View.GONE);
            imgTik.setVisibility(View.GONE);
        }


        // A new click listener replaces the one from any earlier bind. The position is read at
        // click time, so the cancel targets the row as it is placed now.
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
