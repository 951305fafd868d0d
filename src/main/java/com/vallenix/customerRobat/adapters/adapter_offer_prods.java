/*
 * Feeds a RecyclerView with product offer rows from lstProds, plus a loading row for any entry
 * whose type is not "prod". When the last position is bound and more data may exist,
 * onBindViewHolder calls the OnLoadMoreListener once. isLoading then stays true until the caller
 * updates the list and calls notifyDataChanged. Each product row shows the old and new price, a
 * shortened name and a brand image, which is read from a local file when present and otherwise
 * fetched from the item's URL through Glide.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.List;


public class adapter_offer_prods extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Items whose type is "prod" use TYPE_ITEM; every other type value gets TYPE_LOAD and the
     * loading layout.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    /**
     * isLoading blocks repeat onLoadMore calls while a page is pending; isMoreDataAvailable, set
     * through setMoreDataAvailable, turns the trigger off once the caller has no more pages.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    /**
     * Shared by every holder of this adapter: each bindData overwrites it with the path for the
     * product being bound, so it holds only the last computed path.
     */
    private File ImagePath;
    List<clsProduct> lstProds;
    public adapter_offer_prods(Context context , List<clsProduct> lstProds) {
        this.context = context;
        this.lstProds = lstProds;

        picasso = MyApplication.getPicasso();



    }

    /**
     * Set by the constructor; inflation and Glide loads of this instance use it.
     */
    Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ITEM) {
            return new ProdOfferViewHolder(inflater.inflate(R.layout.row_new_prod, parent, false));


        } else {
            return new LoadHolder(inflater.inflate(R.layout.layout_loading_horizental, parent, false));
        }


    }

    OnLoadMoreListener loadMoreListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Fires when the last position is bound: with 10 items, binding position 9 gives 9 >= 9.
        // Setting isLoading before the call means later binds of that row do nothing until
        // notifyDataChanged resets it.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Loading rows need no binding, and only product rows are cast to ProdOfferViewHolder, the
        // holder created for TYPE_ITEM.
        if(getItemViewType(position) == TYPE_ITEM){
            ((ProdOfferViewHolder) holder).bindData(lstProds.get(position));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is compared with "prod", so a loading row is an entry in lstProds
        // itself, not an extra position added by the adapter.
        if(lstProds.get(position).type.equals("prod")){
            return TYPE_ITEM;
        }
        return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return lstProds.size();
    }



    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    private static Target getTarget(final String url, final long id){
        return new Target(){


            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {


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

    class ProdOfferViewHolder extends RecyclerView.ViewHolder {


        public TextviewWithCustomFont txtPrice, txtProdName;
        private TextviewWithCustomFont txtOldPrice;
        public ImageView imgBrand;
        private SimpleTarget<Bitmap> imgTarget;

        public ProdOfferViewHolder(View itemView) {
            super(itemView);


            txtProdName = itemView.findViewById(R.id.txtProdName);
            txtPrice = itemView.findViewById(R.id.txtPrice);

            imgBrand = itemView.findViewById(R.id.imgBrand);

            txtOldPrice = itemView.findViewById(R.id.txtOldPrice);
            // The strike-through flag is set once here and stays on the view across rebinds, so
            // bindData only sets the text.
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


        void bindData(final clsProduct item) {
            txtOldPrice.setText(CommaDevider.CommaDivide("" + item.getOldPrice()));
            txtPrice.setText(CommaDevider.CommaDivide("" + item.getNewPrice()));

            if(item.getProdName() !=null)
            {
                // Names longer than 25 characters after trimming are cut: a 30-character name
                // shows its first 25 characters followed by "...", and a null name shows "---".
                if(item.getProdName().trim().length() > 25){
                    txtProdName.setText(item.getProdName().trim().substring(0,25) + "...");
                }else {
                    txtProdName.setText(item.getProdName().trim());
                }
            }else{
                txtProdName.setText("---");
            }


            // A recycled holder may still have a download pending from an earlier product;
            // clearing that target and the view stops the old bitmap from landing on this row.
            if (imgTarget != null) {
                Glide.clear(imgTarget);
                imgTarget = null;
                imgBrand.setImageBitmap(null);
            }
            Glide.clear(imgBrand);

            // The cached file name is p_ followed by the product ID and Global.pasvandImage,
            // inside the folder named by MyApplication; if the file exists, it is loaded straight
            // into imgBrand.
            ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/p_" + item.getProdID() + Global.pasvandImage);
            if (ImagePath.exists()) {

                Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgBrand);
            } else {

                // Otherwise the URL is loaded as a Bitmap into a SimpleTarget kept in imgTarget,
                // so the next bind can clear it; the target sets the bitmap on imgBrand itself.
                imgTarget = Glide.with(context).load(item.getImgUrl())
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {

                                // On failure the image is emptied, and returning false leaves
                                // Glide to carry on with its own failure handling for the target.
                                imgBrand.setImageBitmap(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                imgBrand.setImageBitmap(bitmap);



                            }
                        });
            }

        }

    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // isLoading is reset after notifying, so the next bind of the last row can request another
        // page.
        notifyDataSetChanged();
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    private final Picasso picasso;
}
