/*
 * Binds a news card: a title cut to 25 characters and a banner image. The banner comes from a
 * cached file on external storage when one exists; otherwise Glide downloads it from the item's
 * URL while a progress bar shows. A downloaded banner is written back under the name the cache
 * check uses, so later binds load it from disk. bannerTarget holds the pending download, so
 * rebinding a recycled holder cancels it first.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;


public class newsPhotosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    CardView card_view1;
    public TextviewWithCustomFont txtNewsPhotoTitle;
    public ImageView imgNewsPhoto;
    public ProgressBar loading;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    private final Picasso picasso;
    /**
     * The Glide target of the download still running for this holder, or null when the banner came
     * from disk.
     */
    private SimpleTarget<Bitmap> bannerTarget;
    private File ImagePath;

    public newsPhotosViewHolder(View itemView) {
        super(itemView);

        card_view1 = itemView.findViewById(R.id.card_view1);
        txtNewsPhotoTitle = itemView.findViewById(R.id.txtNewsPhotoTitle);

        imgNewsPhoto = itemView.findViewById(R.id.imgNewsPhoto);
        loading = itemView.findViewById(R.id.loading);


        picasso = MyApplication.getPicasso();

        card_view1.setOnClickListener(this);
    }

    public void setValue(final clsNewsPhoto newsPhoto, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener) {
        this.RecyclerOnItemClickListener = RecyclerOnItemClickListener;

        // A 30-character title becomes its first 25 characters plus "...", 28 in all. At exactly
        // 25 characters nothing is cut but "..." is still added, and 24 or fewer show as they are.
        if(newsPhoto.getNewsPhotoTitle().trim().toString().length()>=25)
        txtNewsPhotoTitle.setText(newsPhoto.getNewsPhotoTitle().trim().substring(0,25)+"...");
        else
            txtNewsPhotoTitle.setText(newsPhoto.getNewsPhotoTitle().trim());


        // The name is bannerNews_ plus the AID plus Global.pasvandImage inside the news folder;
        // the write in onResourceReady below uses the same folder and name.
        ImagePath = new File("/mnt/sdcard/.ACE_Seed/news/bannerNews_" + newsPhoto.getAID() +Global.pasvandImage);
        // Clearing the previous target keeps an earlier bind's download from later filling this
        // recycled holder with another item's banner.
        if (bannerTarget != null) {
            Glide.clear(bannerTarget);
            bannerTarget = null;
        }
        if (ImagePath.exists()) {
            Glide.with(MyApplication.getAppContext())
                    .load(ImagePath)
                    .into(imgNewsPhoto);
            loading.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.VISIBLE);
            bannerTarget = Glide.with(MyApplication.getAppContext())
                    .load(newsPhoto.getNewsPhotoUrl())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the old picture is cleared and the spinner hidden.
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            imgNewsPhoto.setImageBitmap(null);
                            loading.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets the bitmap reach the SimpleTarget below.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            loading.setVisibility(View.GONE);
                            imgNewsPhoto.setImageBitmap(bitmap);
                            // This write runs inside Glide's callback on the main thread, unlike
                            // getTarget, which writes on a new thread.
                            externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, ".ACE_Seed/news/", "bannerNews_" + newsPhoto.getAID() + Global.pasvandImage);
                        }
                    });

            }

        }

        @Override
        public void onClick (View v){
            RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
        }

        // Picasso target that writes the loaded bitmap to the news folder on a background thread
        private static com.squareup.picasso.Target getTarget (String url,final long pid){
            return new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, ".ACE_Seed/news/", "banner_" + pid + ".jpg");

                        }
                    }).start();
                }

                // Failures are ignored: nothing is written and no placeholder is set.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }

    }
