/*
 * Binds brands to row_vh_brand rows showing a logo, a title, a subtitle and a tick. Each logo
 * comes first from a cached file in the app's hidden folder on external storage, named from the
 * brand ID. When that file is missing, Glide fetches the brand's logo path as a bitmap instead.
 * Binding also plays staggered entry animations and, in highlight mode, shows the tick only on
 * selected brands.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.vieHolderBrandVh;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.List;

public class adapterBrandVH extends RecyclerView.Adapter<vieHolderBrandVh> {
    private List<clsBrand> dataList;
    private LayoutInflater mInflater;
    /**
     * Highlight mode set by the constructor; when it is false, the tick keeps whatever visibility
     * it was inflated with or last given on a recycled holder.
     */
    private boolean VisH = false;
    private final Context Ctx;
    /**
     * A shared field that is reassigned on every bind, so it holds only the path for the bind in
     * progress.
     */
    File ImagePath;
    public adapterBrandVH(Context context, List<clsBrand> data, boolean vis) {

        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.VisH = vis;
        this.Ctx = context;

    }

    @Override
    public vieHolderBrandVh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_vh_brand, parent, false);
        vieHolderBrandVh holder = new vieHolderBrandVh(view);

        holder.imgBrand = view.findViewById(R.id.imgBrand);
        holder.linBrand = view.findViewById(R.id.linBrand);
        holder.imgTik = view.findViewById(R.id.imgTik);
        holder.txtTitle = view.findViewById(R.id.txtTitle);
        holder.txtSubTitle = view.findViewById(R.id.txtSubTitle);

        return holder;
    }


    @Override
    public void onBindViewHolder(final vieHolderBrandVh viewHolder, final int position)
    {

        // The cache file name is "b_" plus the brand ID plus the image suffix from Global, inside
        // the hidden Brands folder; brand ID 12, for example, gives b_12 followed by that suffix.
        ImagePath = new File("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/Brands/b_" + dataList.get(position).getBrandID()+Global.pasvandImage);
        if (ImagePath.exists()) {

            // Using the application context ties the Glide request to the app's lifetime rather
            // than to a screen's.
            Glide.with(MyApplication.getAppContext())
                    .load(ImagePath)
                    .into(viewHolder.imgBrand);


        } else {

            // The bitmap is set by hand in the target callback; this request is bound to the
            // ImageView itself.
            Glide.with(MyApplication.getAppContext())
                    .load(dataList.get(position).getBrandLogoPath())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                                  @Override
                                  public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                      // On a failed load the image is cleared so a recycled row
                                      // does not keep another brand's logo; returning false lets
                                      // Glide continue its normal failure handling.
                                      viewHolder.imgBrand.setImageBitmap(null);
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                      // Returning false lets the target below receive the bitmap.
                                      return false;
                                  }


                              }

                    )
                    .into(new BitmapImageViewTarget(viewHolder.imgBrand) {

                        @Override

                        protected void setResource(Bitmap myBitmap)

                        {
                            viewHolder.imgBrand.setImageBitmap(myBitmap);
                        }
                    });

        }


        // Same stagger as the file-less path: 700 ms plus 100 ms for each position.
        YoYo.with(Techniques.FlipInX).duration(position*100+700).playOn(viewHolder.linBrand);
        YoYo.with(Techniques.ZoomIn).duration(700).playOn(viewHolder.imgTik);
        if (VisH) {
            if (dataList.get(position).isSelected()) {
                viewHolder.linBrand.setBackgroundResource(R.drawable.border_brand);
                viewHolder.imgTik.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linBrand.setBackgroundResource(R.drawable.border_brand);
                viewHolder.imgTik.setVisibility(View.GONE);
            }
        }
        viewHolder.txtTitle.setText(dataList.get(position).getBrandName());
        // Concatenating with an empty string turns the name into text, so a null name is shown as
        // "null".
        viewHolder.txtSubTitle.setText(""+ dataList.get(position).getBrandName());

    }

    @Override
    public int getItemCount()
    {
        return dataList != null ?  dataList.size() : 0;
    }


}
