/*
 * Shows a shopping cart as a RecyclerView list, in which each order-detail row lets the user raise
 * or lower a product's quantity within its min and max limits and see the row total. Rows whose
 * type is "OrderDetail" bind through ProdOfferViewHolder, and every other row shows a loading
 * layout. A quantity change goes straight to the ModelInsertOrder singleton as an insert or, at
 * zero, a delete, keyed by the row's current adapter position. The adapter itself only repaints:
 * onItemDeleted and onNewItemUpdated just notify RecyclerView, so the shared list has to change
 * before they are called. Product images load from a local file when one exists, and otherwise
 * from the product's URL through Glide.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelInsertOrder;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public class adapterShoppingList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnLoadMoreListener loadMoreListener;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    /**
     * notifyDataChanged resets isLoading to false, and setMoreDataAvailable writes
     * isMoreDataAvailable.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    /**
     * The list object the caller passed in, not a copy, so a change made by the caller shows here
     * after a notify call.
     */
    List<clsOrderDetail> lstOrderDetails;
    public RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Context of this adapter. Toasts and row inflation use it.
     */
    Context context;
    /**
     * Label tables keyed by integer id. bindData reads entries 63 and 64 from hashValDefault, and
     * a missing entry there makes bindData throw a NullPointerException.
     */
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;
    private final Picasso picasso;
    /**
     * One field shared by every holder and overwritten on each bind, so it is only valid right
     * after it is set in bindData.
     */
    private File ImagePath;

    public adapterShoppingList(Context c, List<clsOrderDetail> lstOrderDetails, RecyclerItemClickListener.OnItemClickListener mItemClickListener, HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        context = c;
        this.lstOrderDetails = lstOrderDetails;
        this.RecyclerOnItemClickListener = mItemClickListener;
        picasso = MyApplication.getPicasso();
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
    }


    /**
     * Row holder for one order detail. It finds all views once, and bindData then fills them and
     * rewires the plus and minus buttons for the item being shown.
     */
    class ProdOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imgProdImage;
        public TextviewWithCustomFont txtTitleProd;
        public TextviewWithCustomFont txtdescr;
        public TextviewWithCustomFont txtNewPrice;
        public TextviewWithCustomFont txtOldPrice;
        public RelativeLayout linMinus;
        private final TextviewWithCustomFont txtRial;
        public TextviewWithCustomFont txtOrderNumber;
        public LinearLayout linPlus;
        public LinearLayout linOrderNumber;
        public ImageView imgDelete;
        private ProgressBar loading;
        private SimpleTarget<Bitmap> imageTarget;
        LinearLayout linCorner;
        TextviewWithCustomFont txtPercent, txtPriceTakhfif, txtRialTakhfifi, txtPriceKol, txtPriceVahed;

        public ProdOfferViewHolder(View itemView) {
            super(itemView);
            linCorner = itemView.findViewById(R.id.linCorner);
            txtPriceKol = itemView.findViewById(R.id.txtPriceKol);
            txtPercent = itemView.findViewById(R.id.txtPercent);
            txtPriceTakhfif = itemView.findViewById(R.id.txtPriceTakhfif);
            txtRialTakhfifi = itemView.findViewById(R.id.txtRialTakhfifi);
            txtPriceVahed = itemView.findViewById(R.id.txtPriceVahed);
            loading = itemView.findViewById(R.id.loading);
            imgProdImage = itemView.findViewById(R.id.imgProdImage);
            txtTitleProd = itemView.findViewById(R.id.txtTitleProd);
            txtdescr = itemView.findViewById(R.id.txtdescr);
            txtNewPrice = itemView.findViewById(R.id.txtNewPrice);
            txtOldPrice = itemView.findViewById(R.id.txtOldPrice);
            linMinus = itemView.findViewById(R.id.linMinus);
            txtRial = itemView.findViewById(R.id.txtRial);
            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            linPlus = itemView.findViewById(R.id.linPlus);
            linOrderNumber = itemView.findViewById(R.id.linOrderNumber);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            linOrderNumber.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
            linOrderNumber = itemView.findViewById(R.id.linOrderNumber);
            linOrderNumber.setOnClickListener(this);
        }

        /**
         * Rebuilds the whole row on every bind, because a recycled holder still carries the
         * previous product's text, image and click handlers.
         */
        void bindData(final clsOrderDetail orderDetails) {
            Log.i("typeAward", "typeAward " + orderDetails.getObjProduct().getTypeAward());
            // A typeAward of 1 shows the corner badge, and any other value hides it so it does not
            // linger from a recycled row.
            if (orderDetails.getObjProduct().getTypeAward() == 1) {
                linCorner.setVisibility(View.VISIBLE);
            } else {
                linCorner.setVisibility(View.GONE);
            }
            if (orderDetails.getObjProduct().getUnit() != null && orderDetails.getObjProduct().getUnit().length() > 0) {
                // With a unit such as "kg", the text is entry 63 followed by a space and "kg".
                // With a null or empty unit, entry 64 is shown alone.
                txtPriceVahed.setText(hashValDefault.get(63).getValue() + " " + orderDetails.getObjProduct().getUnit());
            } else {
                txtPriceVahed.setText(hashValDefault.get(64).getValue());
            }
            txtNewPrice.setText(CommaDevider.CommaDivide((orderDetails.getObjProduct().getNewPrice() + "")));
            txtOldPrice.setText(CommaDevider.CommaDivide((orderDetails.getObjProduct().getOldPrice() + "")));
            // ORing the flag adds strike-through and keeps any paint flags already set on the
            // view.
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A new listener is made on every bind, capturing this orderDetails, so a recycled
            // holder acts on the product it now shows.
            linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with min 2 and max 10: a count of 3 gives Amount 2, which is in
                    // range and is stored. A count of 2 gives 1, which is below min, so a toast
                    // shows, the text resets to "0" and the row is deleted. A count of 0 skips
                    // everything and sets the total to "0".
                    if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                        double Amount = Double.parseDouble(txtOrderNumber.getText().toString()) - 1;
                        if (Amount < orderDetails.getObjProduct().get_min()) {
                            Toast.makeText(context, context.getResources().getString(R.string.NoMojazOrderMax) + orderDetails.getObjProduct().get_max() + " \n" + context.getResources().getString(R.string.NoMojazOrderMin) + orderDetails.getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();
                            txtOrderNumber.setText("0");
                            Amount = Double.parseDouble(txtOrderNumber.getText().toString());
                        }
                        // Zero passes this test even when it is below min, so dropping under the
                        // minimum removes the item instead of being refused.
                        if ((orderDetails.getObjProduct().get_min() <= Amount && orderDetails.getObjProduct().get_max() >= Amount) || Amount == 0) {
                            if (Amount == 0) {
                                // getAdapterPosition is read at click time, so it matches the
                                // row's place in the list even after earlier rows were removed.
                                ModelInsertOrder.getInstance().deleteOrder(getAdapterPosition());
                            } else {
                                orderDetails.getObjProduct().setOrderAmount(Amount);
                                txtOrderNumber.setText(orderDetails.getObjProduct().getTxtOrderNumber() + "");
                                // The quantity sent is parsed back from the text that
                                // getTxtOrderNumber produced, so the model gets the same value the
                                // user sees.
                                ModelInsertOrder.getInstance().InsertOrder(orderDetails.getObjProduct(), Double.parseDouble(txtOrderNumber.getText().toString()), getAdapterPosition());
                                // Row total, worked as newPrice times the count: a new price of
                                // 1000 and a count of 3 give 3000, shown with comma grouping.
                                txtPriceKol.setText(CommaDevider.CommaDivide((long) (((double) orderDetails.getObjProduct().getNewPrice() - (double) (orderDetails.getObjProduct().getDisPercent() * orderDetails.getObjProduct().getNewPrice() * 0L)) * (Double.parseDouble(orderDetails.getObjProduct().getTxtOrderNumber()))) + ("")));
                            }
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.NoMojazOrderMax) + orderDetails.getObjProduct().get_max() + " \n" + context.getResources().getString(R.string.NoMojazOrderMin) + orderDetails.getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        txtPriceKol.setText("0");
                    }
                }
            });
            linPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with min 2 and max 10: a count of 0 gives Amount 1, which is below
                    // min, so a toast shows and the count jumps to 2, which is then stored. A
                    // count of 10 gives 11, which is clamped back to 10.
                    double Amount = Double.parseDouble(txtOrderNumber.getText().toString()) + 1;
                    if (Amount < orderDetails.getObjProduct().get_min()) {
                        Toast.makeText(context, context.getResources().getString(R.string.NoMojazOrderMax) + orderDetails.getObjProduct().get_max() + " \n" + context.getResources().getString(R.string.NoMojazOrderMin) + orderDetails.getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();
                        txtOrderNumber.setText(orderDetails.getObjProduct().get_min() + "");
                        Amount = Double.parseDouble(txtOrderNumber.getText().toString());
                    }
                    // Clamping to max comes after the min check, so a product whose min is above
                    // its max ends up at max and then fails the range test below.
                    if (Amount > orderDetails.getObjProduct().get_max()) {
                        Toast.makeText(context, context.getResources().getString(R.string.NoMojazOrderMax) + orderDetails.getObjProduct().get_max() + " \n" + context.getResources().getString(R.string.NoMojazOrderMin) + orderDetails.getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();
                        txtOrderNumber.setText(orderDetails.getObjProduct().get_max() + "");
                        Amount = Double.parseDouble(txtOrderNumber.getText().toString());
                    }
                    if ((orderDetails.getObjProduct().get_min() <= Amount && orderDetails.getObjProduct().get_max() >= Amount)) {
                        orderDetails.getObjProduct().setOrderAmount(Amount);
                        txtOrderNumber.setText(orderDetails.getObjProduct().getTxtOrderNumber() + "");
                        ModelInsertOrder.getInstance().InsertOrder(orderDetails.getObjProduct(), Double.parseDouble(txtOrderNumber.getText().toString()), getAdapterPosition());
                        txtPriceKol.setText(CommaDevider.CommaDivide((long) (((double) orderDetails.getObjProduct().getNewPrice() - (double) (orderDetails.getObjProduct().getDisPercent() * orderDetails.getObjProduct().getNewPrice() * 0L)) * (Double.parseDouble(orderDetails.getObjProduct().getTxtOrderNumber()))) + ("")));
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.NoMojazOrderMax) + orderDetails.getObjProduct().get_max() + " \n" + context.getResources().getString(R.string.NoMojazOrderMin) + orderDetails.getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();

                    }
                }
            });
            // The product's order amount is reset from the stored qty on every bind, so the shown
            // count follows the saved order and not the last tap made on a recycled holder.
            orderDetails.getObjProduct().setOrderAmount(orderDetails.getQty());
            txtOrderNumber.setText(orderDetails.getObjProduct().getTxtOrderNumber() + "");
            txtPercent.setText(orderDetails.getObjProduct().getDisPercent() + "%");
            txtPriceTakhfif.setText(CommaDevider.CommaDivide((orderDetails.getObjProduct().getNewPrice() + "")));
            txtRialTakhfifi.setText(MyApplication.getAppContext().getResources().getString(R.string.rial));

            // The same total formula as in the plus and minus handlers, for example 2500 times 2
            // shows 5000.
            txtPriceKol.setText(CommaDevider.CommaDivide((long) (((double) orderDetails.getObjProduct().getNewPrice() - (double) (orderDetails.getObjProduct().getDisPercent() * orderDetails.getObjProduct().getNewPrice() * 0L)) * (Double.parseDouble(orderDetails.getObjProduct().getTxtOrderNumber()))) + ("")));
            // Titles longer than 30 characters after trimming show their first 30 characters
            // followed by "...".
            if (orderDetails.getObjProduct().getProdName().trim().length() > 30) {
                txtTitleProd.setText(orderDetails.getObjProduct().getProdName().trim().substring(0, 30) + "...");
            } else {
                txtTitleProd.setText(orderDetails.getObjProduct().getProdName().trim());
            }
            txtRial.setText(orderDetails.getObjProduct().getDescription2());

            if (orderDetails.getObjProduct().getProdDescription() != null) {
                // The length is measured on the rendered HTML text. A long description is cut to
                // 30 plain-text characters, which drops its styling, while a short one keeps the
                // styled Spanned text.
                if (Html.fromHtml(orderDetails.getObjProduct().getProdDescription().trim() + "").length() > 30) {
                    txtdescr.setText(Html.fromHtml(orderDetails.getObjProduct().getProdDescription().trim() + "").toString().substring(0, 30) + "...");
                } else {
                    txtdescr.setText(Html.fromHtml(orderDetails.getObjProduct().getProdDescription().trim()));
                }
            } else {
                txtdescr.setText("");
            }
            // The local image file name is built from the app folder, the product ID and
            // Global.pasvandImage.
            ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/" + "p_" + orderDetails.getObjProduct().getProdID() + Global.pasvandImage);
            // Clearing the previous request stops an image still loading for the row's old product
            // from landing in this row.
            if (imageTarget != null) {
                Glide.clear(imageTarget);
            }
            Glide.clear(imgProdImage);
            // A local file shows at once and hides the progress bar. Otherwise the view is blanked
            // and the bar shows until the remote bitmap arrives.
            if (ImagePath.exists()) {
                Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgProdImage);
                loading.setVisibility(View.GONE);
            } else {
                loading.setVisibility(View.VISIBLE);
                imgProdImage.setImageBitmap(null);
                Glide.with(context).load(orderDetails.getObjProduct().getImgUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        imgProdImage.setImageBitmap(null);
                        // Returning false leaves the failure to Glide's normal handling after the
                        // view has been blanked.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets the bitmap go on to the target below.
                        return false;
                    }
                }).into(imageTarget = new SimpleTarget<Bitmap>() {
                    // The target is kept in imageTarget so that the next bindData on this holder
                    // can clear it.
                    @Override
                    public void onResourceReady(final Bitmap _bitmap, GlideAnimation anim) {
                        loading.setVisibility(View.GONE);
                        imgProdImage.setImageBitmap(_bitmap);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks on the order-number area and on the delete icon both land here. The listener
            // tells them apart by the view it receives, and gets the position at click time.
            RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Rows inflate with the adapter's context and are not yet attached, which the false
        // argument keeps.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_ITEM gets the loading row.
        if (viewType == TYPE_ITEM) {
            View v1 = inflater.inflate(R.layout.row_shopping, viewGroup, false);
            viewHolder = new ProdOfferViewHolder(v1);
        } else {
            View v2 = inflater.inflate(R.layout.layout_loading_item, viewGroup, false);
            viewHolder = new LoadHolder(v2);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Loading rows have no data to bind, so only item rows are filled.
        if (getItemViewType(position) == TYPE_ITEM) {
            ((ProdOfferViewHolder) viewHolder).bindData(lstOrderDetails.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null type on any row makes this call throw.
        if (lstOrderDetails.get(position).type.equals("OrderDetail")) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD;
        }
    }

    @Override
    public int getItemCount() {
        // Loading rows are list entries too, so they count toward the total.
        return lstOrderDetails.size();
    }

    /**
     * Holds the loading row layout only, with no views to bind.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    private static Target getTarget(final String url, final long timeStamp) {
        return new Target() {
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

    /**
     * Only stores the flag.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Repaints every row and then clears isLoading so that another page load can start.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    /* INTERFACES */

    public interface OnLoadMoreListener {
        /**
         * Called to ask for the next page of rows.
         */
        void onLoadMore();
    }


    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only animates the removal, so the row must already be gone from lstOrderDetails or the count
     * will not match.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Rebinds the row at position, which reruns bindData with the list's current entry.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }
}
