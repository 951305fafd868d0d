/*
 * Shows a list of products in which at most one row at a time swaps its shop button for an
 * animated cart panel with plus and minus quantity buttons. The selected row is held in
 * posSelected, and setPositionSelected rebinds every row so the previous one closes. Each product
 * image is read from a cache file on external storage when present. Otherwise it is downloaded
 * with Glide, shown if the row still holds the same product, and written to that cache file so
 * later binds take the file path.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderProduct;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;


public class adapterProduct extends RecyclerView.Adapter<viewHolderProduct> {
    private List<clsProduct> list;
    /**
     * Adapter position of the row whose cart panel is open; -1 matches no position, so every row
     * starts closed.
     */
    private int posSelected = -1;
    private Context context;
    /**
     * Holds only the cache file built by the latest onBindViewHolder call; each bind overwrites it
     * before reading it.
     */
    private File ImagePath;
    Picasso picasso;

    public adapterProduct(Context context, List<clsProduct> list) {
        this.list = list;
        // Kept for Glide.with(context) in the download branch, while inflation and the cached-file
        // load use the application context.
        this.context = context;
        picasso = MyApplication.getPicasso();

    }

    @Override
    public viewHolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext())
                .inflate(R.layout.row_product, parent, false);
        return new viewHolderProduct(view);

    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the row that matched the old value closes
     * its cart and the new one opens, replaying the FlipInX animation.
     */
    public void setPositionSelected(int posSelected) {
        this.posSelected = posSelected;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final viewHolderProduct viewHolder, final int position) {
        // Visibility is set in both branches because recycled holders keep the state of whatever
        // row they showed before.
        if (posSelected == position) {
            viewHolder.txtShop.setVisibility(View.GONE);
            YoYo.with(Techniques.FlipInX).playOn(viewHolder.linCart);
            viewHolder.linCart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txtShop.setVisibility(View.VISIBLE);
            viewHolder.linCart.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position, which is safe here because any later
        // change in selection triggers a full rebind that installs new listeners.
        viewHolder.txtShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.txtShop.setVisibility(View.GONE);
                viewHolder.linCart.setVisibility(View.VISIBLE);
                setPositionSelected(position);
            }
        });
        viewHolder.txtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoYo.with(Techniques.FlipInX).playOn(viewHolder.txtPlus);
                // Integer.parseInt throws NumberFormatException if the quantity text is not a
                // plain integer.
                int currentNumber = Integer.parseInt(viewHolder.txtNumber.getText().toString());
                viewHolder.txtNumber.setText("" + (currentNumber + 1));
            }
        });
        viewHolder.txtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentNumber = Integer.parseInt(viewHolder.txtNumber.getText().toString());
                // Quantity never goes below zero: a value of 1 becomes 0, and further presses at 0
                // change nothing and skip the animation.
                if (currentNumber > 0) {
                    YoYo.with(Techniques.FlipInX).playOn(viewHolder.txtMinus);
                    viewHolder.txtNumber.setText("" + (currentNumber - 1));
                }
            }
        });
        viewHolder.txtGrd.setText(list.get(position).getProdName());
        viewHolder.txtGrdPrice.setText(CommaDevider.CommaDivide("12340"));
        // Cache path is "/mnt/sdcard/." plus the app folder, "/PhotoDef/p_", the product ID and
        // Global.pasvandImage; it must match the folder and name passed to writePhotoToSdcard
        // below.
        ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/"
                + "p_" + list.get(position).getProdID() +
                Global.pasvandImage);
        if (ImagePath.exists()) {
            Glide.with(MyApplication.getAppContext()).load(ImagePath).into(viewHolder.imgGrd);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            // Clearing cancels any file load previously sent into imgGrd, and the null bitmap
            // removes an image left from the holder's earlier row while the progress bar shows.
            Glide.clear(viewHolder.imgGrd);
            viewHolder.imgGrd.setImageBitmap(null);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // The download targets a SimpleTarget rather than the ImageView, so Glide.clear on
            // imgGrd does not cancel it; the position check below guards against late results
            // instead.
            Glide.with(context).load(list.get(position).getImgUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                    viewHolder.imgGrd.setImageBitmap(null);

                    // Returning false lets Glide carry on with its default handling of the
                    // failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {

                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    // If the holder has been recycled for another row, the bitmap is not shown,
                    // but it is still written to storage so a later bind of this product finds the
                    // cache file.
                    if (viewHolder.getAdapterPosition() == position) {
                        viewHolder.imgGrd.setImageBitmap(bitmap);
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                    externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/", "p_" + list.get(position).getProdID()+Global.pasvandImage);

                }
            });
        }


    }

    /**
     * Builds a Picasso target that writes a loaded bitmap on a new thread as p_<PID>.jpg, using a
     * fixed ".jpg" suffix rather than Global.pasvandImage; failures and placeholders are ignored.
     */
    private static com.squareup.picasso.Target getTarget(final String url, final long PID) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/", "p_" + PID + ".jpg");
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
