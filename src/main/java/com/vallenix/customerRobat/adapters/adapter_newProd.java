/*
 * Adapter that fills a RecyclerView with product rows, each showing a shortened product name and a
 * product image. onCreateViewHolder inflates the row layout and caches its image and text views on
 * the holder, and onBindViewHolder fills them from the list entry at the given position. The image
 * is loaded with Glide from a file in the app's folder when that file exists, and from the
 * product's URL otherwise. The list is kept by reference, so changes made to it by the caller show
 * up only after the adapter is notified.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.vieHolderNewProd;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;


public class adapter_newProd extends RecyclerView.Adapter<vieHolderNewProd> {
    private List<clsProduct> dataList;
    private LayoutInflater mInflater;
    private boolean VisH;
    private Picasso picasso;
    /**
     * Reassigned on every bind, so it only holds the file path of the row bound most recently.
     */
    File ImagePath;

    /**
     * Stores the caller's list as it is, sets the flag to false and takes the shared Picasso
     * instance from the application.
     */
    public adapter_newProd(Context context, List<clsProduct> itemList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = itemList;
        VisH=false;
        picasso = MyApplication.getPicasso();
    }

    /**
     * Stores the list and the given flag V.
     */
    public adapter_newProd(Context context, List<clsProduct> itemList,boolean V) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = itemList;
        VisH=V;
    }

    @Override
    public vieHolderNewProd onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Passing the parent with attachToRoot false lets the row's layout parameters apply, while
        // RecyclerView attaches the row itself.
        view = mInflater.inflate(R.layout.row_new_prod, parent, false);
        vieHolderNewProd viewHolder = new vieHolderNewProd(view);
        // Both views are looked up once per holder, so each later bind reuses them instead of
        // searching the row again.
        viewHolder.imgBrand = view.findViewById(R.id.imgBrand);
        viewHolder.txtProdName = view.findViewById(R.id.txtProdName);
        return viewHolder;
    }

    /**
     * Reads the product at position for both the name and the image. For example, a name of 35
     * characters after trimming is shown as its first 30 characters plus "...", 33 in all, and a
     * name of exactly 30 characters is shown whole.
     */
    @Override
    public void onBindViewHolder(final vieHolderNewProd viewHolder, int position) {
        // Names longer than 30 characters are truncated with an ellipsis
        if(dataList.get(position).getProdName().trim().length()>30)
        viewHolder.txtProdName.setText(dataList.get(position).getProdName().trim().substring(0, 30)+"...");
        else
            viewHolder.txtProdName.setText(dataList.get(position).getProdName().trim());

        // Prefer a locally cached product image, otherwise load it from its URL
        ImagePath =new File("/mnt/sdcard/."+ MyApplication.
                getInstance().getMyFolder()+"/PhotoDef/" + "p_" + dataList.get(position).getProdID()+
                Global.pasvandImage);
        // For product ID 42, the checked file is "p_42" plus Global.pasvandImage, inside PhotoDef
        // under the dot-prefixed folder named by getMyFolder.
        if (ImagePath.exists())
        {
            // Using the application context ties the request to the application's lifecycle rather
            // than to a screen.
            Glide.with(MyApplication.getAppContext()).load(ImagePath).into(viewHolder.imgBrand);
        }
        else {
            // Loading into a custom target means the bitmap is set by hand, so the failure listener
            // must clear the image itself; otherwise a recycled row would keep the previous
            // product's picture.
            Glide.with(MyApplication.getAppContext()).
                    load(dataList.get(position).getImgUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target,
                                           boolean isFirstResource) {
                    viewHolder.imgBrand.setImageBitmap(null);
                    // Returning false leaves Glide's own failure handling for the target in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false lets the bitmap reach the target below.
                    return false;
                }
            }).into(new BitmapImageViewTarget(viewHolder.imgBrand) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    // Setting the bitmap directly in this override means no transition animation
                    // is run.
                    viewHolder.imgBrand.setImageBitmap(resource);
                }
            });
        }
    }

    private static com.squareup.picasso.Target getTarget(final String url, final long siteID1) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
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
        // A null list counts as zero rows, so the adapter shows nothing instead of failing here.
        return (dataList != null ? dataList.size() : 0);
    }
}
