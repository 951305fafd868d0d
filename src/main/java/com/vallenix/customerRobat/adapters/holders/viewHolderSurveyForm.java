/*
 * Binds one survey form into a list row: it shows the title, routes the row's two buttons back to
 * the owning adapter and fills the image. The constructor looks up the views once, labels the
 * buttons from entries 8 and 9 of hash1 and fixes linButton's visibility from isSelected. Each
 * setValue call first clears any bitmap request still pending from an earlier bind. It then loads
 * a local file for the survey if one exists. Otherwise it downloads getPhoto() as a bitmap, shows
 * it and writes it as a JPEG under .ACE_Seed/Survey/ with the same name. getTarget builds a
 * Picasso target that stores a loaded bitmap as a PNG from a background thread.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapter_survey_forms;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;


public class viewHolderSurveyForm extends RecyclerView.ViewHolder {

    public ImageView imgSurveyForm;
    public LinearLayout linButton;
    public TextviewWithCustomFont txtTitleSurvey;
    public ButtonWithCustomFont btnEdameh ,btnAdamTamayol;
     private File ImagePath;
    adapter_survey_forms myAdapter;
    private final Picasso picasso;
    /**
     * Holds the download target from the last bind that had no local file, so the next bind can
     * cancel it; it is null after a bind that used the local file.
     */
    private SimpleTarget<Bitmap> photoTarget;
    private final HashMap<Integer, clsIDValues> hash1;

    /**
     * hash1 must contain keys 8 and 9, since the constructor calls getValue() on both entries
     * directly and a missing key fails here.
     */
    public viewHolderSurveyForm(View v, adapter_survey_forms adapter_survey_forms, boolean isSelected,HashMap<Integer, clsIDValues> hash1) {
        super(v);

        this.hash1 = hash1;
        this.myAdapter=adapter_survey_forms;

        this.picasso = MyApplication.getPicasso();

        btnAdamTamayol = v.findViewById(R.id.btnAdamTamayol);
        btnEdameh = v.findViewById(R.id.btnEdameh);

        btnAdamTamayol.setText(hash1.get(8).getValue());
        btnEdameh.setText(hash1.get(9).getValue());

        txtTitleSurvey = v.findViewById(R.id.txtTitleSurvey);
        linButton = v.findViewById(R.id.linButton);

        // This is decided once per holder, so a recycled holder keeps the button bar state it was
        // created with on every later bind.
        if(isSelected){
            linButton.setVisibility(View.GONE);
        }else{
            linButton.setVisibility(View.VISIBLE);
        }

        imgSurveyForm = v.findViewById(R.id.imgSurveyForm);

    }


    /**
     * The listeners capture this bind's value, but getAdapterPosition() is read when the click
     * happens, so the position reported matches the row's place at that moment rather than at bind
     * time.
     */
    public void setValue(final clsSurveyForm value) {

        btnEdameh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapter.setClickEdameh(value, getAdapterPosition());
            }
        });


        btnAdamTamayol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapter.setClickAdam(value, getAdapterPosition());
            }
        });

        txtTitleSurvey.setText(value.getTitle());
         // The file name is the survey ID followed by Global.pasvandImage; for ID 12 it is
         // "/mnt/sdcard/.ACE_Seed/Survey/12" plus that suffix.
         ImagePath = new File("/mnt/sdcard/.ACE_Seed/Survey/" + value.getSurveyID() +Global.pasvandImage);

        // Clearing the old target cancels its request, so a slow download for the survey this row
        // showed before cannot land in the view after it has been rebound.
        if (photoTarget != null) {
            Glide.clear(photoTarget);
            photoTarget = null;
        }

        if (ImagePath.exists())
        {
            Glide.with(MyApplication.getAppContext())
                    .load(ImagePath)
                    .into(imgSurveyForm);
        }
        else {
            photoTarget = Glide
                    .with(MyApplication.getAppContext())
                    .load(value.getPhoto())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Blanking the view on failure keeps a recycled row from showing the
                            // previous survey's picture; returning false leaves Glide's own
                            // failure handling in place.
                            imgSurveyForm.setImageBitmap(null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets the bitmap continue to the SimpleTarget below,
                            // which displays and stores it.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imgSurveyForm.setImageBitmap(resource);
                            // The stored name matches the one checked above, and quality 100 keeps
                            // the JPEG at full quality.
                            externalStorageManager.writePhotoToSdcard(resource, Bitmap.CompressFormat.JPEG,100 , ".ACE_Seed/Survey/",value.getSurveyID()+ Global.pasvandImage);
                        }
                    });
        }

    }

    /**
     * The bitmap is written as PID + ".png" on a new thread so the disk write stays off the
     * callback; load failures and the prepare step are ignored.
     */
    private static com.squareup.picasso.Target getTarget(final String url, final long PID) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG,100, ".ACE_Seed/Survey/", PID + ".png");
                    }
                }).start();
            }
            @Override
            public void onBitmapFailed(Drawable errorDrawable) { }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };
    }



}
