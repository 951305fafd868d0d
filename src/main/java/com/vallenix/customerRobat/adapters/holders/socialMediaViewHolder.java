/*
 * Shows one social media entry as a title and a bitmap loaded by Glide from the entry's photo URL.
 * A spinner is shown while the image loads. setValue stores the click listener, writes the trimmed
 * title and cancels any load left over from this holder's earlier binding. It then starts a new
 * load whose target sets the image and hides the spinner. Tapping the image passes the view and
 * the adapter position to the listener.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.SocialMedia;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class socialMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextviewWithCustomFont txtTitle ;
    public ImageView img ;
    public ProgressBar loading ;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener ;
    private SimpleTarget<Bitmap> imageTarget ;
    public socialMediaViewHolder(View itemView)
    {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        loading = itemView.findViewById(R.id.loading);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        img.setOnClickListener(this);
    }
    public void setValue(SocialMedia socialMedia,RecyclerItemClickListener.OnItemClickListener _RecyclerOnItemClickListener)
    {
        RecyclerOnItemClickListener = _RecyclerOnItemClickListener ;

            // trim removes leading and trailing whitespace from the title before it is shown.
            txtTitle.setText(socialMedia.getTitle().trim());

        // A recycled holder may still have a request in flight for its previous entry; clearing it
        // stops that older bitmap from landing on this row.
        if (imageTarget != null) {
            Glide.clear(imageTarget);
        }
        // The spinner is hidden only in the target's onResourceReady, so after a failed load it
        // stays visible.
        loading.setVisibility(View.VISIBLE);
        imageTarget = Glide.with(MyApplication.getAppContext()).load(socialMedia.getPhotoUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {


            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                // On failure the old bitmap is removed, so a recycled row does not keep showing
                // the previous entry's image.
                img.setImageBitmap(null);

                // Returning false lets Glide go on with its own failure handling.
                return false;

            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets the bitmap go on to the target below, which shows it.
                return false;
            }

        }).into(new SimpleTarget<Bitmap>() {

            @Override

            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {


                loading.setVisibility(View.INVISIBLE);
                img.setImageBitmap(resource);

            }
        });

    }
    @Override
    public void onClick(View v) {
        RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
    }



}
