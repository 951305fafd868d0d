/*
 * Shows product offer rows in a RecyclerView and lets the user change each product's order count
 * in place. Each list entry whose type is "prod" gets a product row, and any other type gets a
 * loading row; binding the last position asks the load-more listener for the next page. Each
 * product row reads its current count from the product-ID map passed to setHashMainProdOrder. The
 * plus and minus buttons keep that count within the product's min and max and send every accepted
 * change to the ModelInsertOrder singleton. Images come from a local file when one exists and
 * otherwise from the product URL through Glide. After a page is appended, the caller must call
 * notifyDataChanged, because isLoading stays true until then and blocks further load-more calls.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public class adapter_new_offer_vertical extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for entries whose type field equals "prod"; these rows are bound by
     * ProdOfferViewHolder.
     */
    public final int TYPE_ITEM = 0;
    /**
     * View type for every entry whose type is not "prod"; these rows inflate the loading layout
     * and bind nothing.
     */
    public final int TYPE_LOAD = 1;
    /**
     * This is the context this adapter inflates and toasts with.
     */
    Context context;
    public RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Maps product ID to ordered amount. It stays null until setHashMainProdOrder is called, and
     * bindData reads every row's count from it, so an ID missing from the map shows as 0.
     */
    HashMap<Long, Double> hashMainProdOrder;
    /**
     * Fixed at construction; when it is 0, every product row hides the percent-price block, and
     * any other value shows it.
     */
    private final int AccPrice;
    private final Picasso picasso;
    List<clsProduct> lstProds;
    /**
     * Reused by every bind; it holds only the local image file checked most recently.
     */
    File ImagePath;
    /**
     * Set true when the last row triggers onLoadMore and reset only by notifyDataChanged, so one
     * page request is made per trigger.
     */
    boolean isLoading = false;
    /**
     * When the value is 1, every row hides the shopping-cart icon; any other value shows it.
     */
    private int typeSimilar;
    /**
     * When false, reaching the last row no longer calls the load-more listener.
     */
    boolean isMoreDataAvailable = true;
    /**
     * Label lookup used by bindData with keys 11 and 12 for the unit-price text; if the needed key
     * is missing, get returns null and the bind throws.
     */
    HashMap<Integer, clsIDValues> hashd;
    OnLoadMoreListener loadMoreListener;
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        }
    };

    /**
     * Keeps references to the caller's list and map as given, so later changes to them are seen on
     * the next bind.
     */
    public adapter_new_offer_vertical(Context context, List<clsProduct> lstProds, RecyclerItemClickListener.OnItemClickListener listener, HashMap<Integer, clsIDValues> hash, int AccPrice) {
        this.AccPrice = AccPrice;
        this.context = context;
        this.lstProds = lstProds;
        hashd = hash;
        RecyclerOnItemClickListener = listener;
        picasso = MyApplication.getPicasso();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.row_new_offer_prod, parent, false);
            return new ProdOfferViewHolder(itemView);
        } else {
            View v1 = inflater.inflate(R.layout.layout_loading_item, parent, false);
            return new LoadHolder(v1);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires on the final position only, once per page: with 20 items, binding position 19
        // meets 19 >= 19, sets isLoading and calls onLoadMore; later binds skip this until
        // notifyDataChanged clears the flag.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Rows are left unbound while the context is null.
        if (getItemViewType(position) == TYPE_ITEM && context != null) {
            ((ProdOfferViewHolder) holder).bindData(lstProds.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // A product with a null type throws here; any non-null value other than "prod" yields the
        // loading row.
        if (lstProds.get(position).type.equals("prod")) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOAD;
        }
    }

    @Override
    public int getItemCount() {
        return lstProds.size();
    }

    public void setTypeSimilar(int state) {
        typeSimilar = state;
    }

    public void setListAdapter(List<clsProduct> lstProd) {
        this.lstProds = lstProd;
    }

    /**
     * Empties the current list object itself, so any other holder of that list sees it empty too.
     */
    public void clearI() {

        // The size is read once before the loop because each remove(0) shrinks the list; a single
        // range notification then covers every removed row.
        int size = this.lstProds.size();
        if (size > 0) {

            for (int i = 0; i < size; i++) {
                this.lstProds.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }

    }

    /**
     * Replacing the map rebinds all rows, so each visible count is reloaded from the new map.
     */
    public void setHashMainProdOrder(HashMap<Long, Double> hashProd) {
        this.hashMainProdOrder = hashProd;
        this.notifyDataSetChanged();
    }

    // Picasso target that saves the loaded product image to the local photo folder
    private static com.squareup.picasso.Target getTarget(final String url, final long PID) {
        return new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // The disk write runs on its own thread because Picasso delivers onBitmapLoaded on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/", "p_" + PID + ".png");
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

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Rebinds everything first and then clears isLoading, so the next bind of the last row can
     * request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Swaps in the new list and announces only its last index as inserted, which matches a list
     * that grew by one entry at the end.
     */
    public void onNewItemInserted(List<clsProduct> newList) {

        this.lstProds = newList;
        notifyItemInserted(lstProds.size() - 1);
    }

    /**
     * Rebinds only the given row, for example after its order count changed elsewhere.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }


    /**
     * Implemented by the screen that fetches the next page; it is called from onBindViewHolder at
     * most once until notifyDataChanged.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * Looks up all row views once; bindData then sets them again and replaces every click listener
     * on each bind, so the listeners always refer to the product now shown.
     */
    class ProdOfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextviewWithCustomFont txtTitleProd, txtdescr, txtNewPrice, txtOrderNumber, txtPercent, txtPriceTakhfif, txtRialTakhfifi, txtPriceKol, txtPriceVahed;
        public ImageView imgProdImage, imgshoppingCart;
        private TextviewWithCustomFont txtRial;
        public LinearLayout linPriceWithDarsad, linPlus, linOrderNumber, linComming, linCorner, linSefaresh, linNamojoud, linAddOrder;
        private ProgressBar loading;

        public RelativeLayout linMinus;
        public RelativeLayout cardRowNew;
        public ProdOfferViewHolder(View itemView) {

            super(itemView);
            Log.i("adapterSpec", "ProdOfferViewHolder   " );
            txtPriceVahed = itemView.findViewById(R.id.txtPriceVahed);
            loading = itemView.findViewById(R.id.loading);
            imgProdImage = itemView.findViewById(R.id.imgProdImage);
            imgshoppingCart = itemView.findViewById(R.id.imgshoppingCart);
            txtTitleProd = itemView.findViewById(R.id.txtTitleProd);
            txtdescr = itemView.findViewById(R.id.txtdescr);
            txtNewPrice = itemView.findViewById(R.id.txtNewPrice);
            txtRial = itemView.findViewById(R.id.txtRial);
            cardRowNew=itemView.findViewById(R.id.cardRowNew);
            linMinus = itemView.findViewById(R.id.linMinus);
            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            linPlus = itemView.findViewById(R.id.linPlus);
            linOrderNumber = itemView.findViewById(R.id.linOrderNumber);
            linCorner = itemView.findViewById(R.id.linCorner);
            linSefaresh = itemView.findViewById(R.id.linSefaresh);
            linComming = itemView.findViewById(R.id.linComming);
            linAddOrder = itemView.findViewById(R.id.linAddOrder);
            linNamojoud = itemView.findViewById(R.id.linNamojoud);
            txtPercent = itemView.findViewById(R.id.txtPercent);
            txtPriceTakhfif = itemView.findViewById(R.id.txtPriceTakhfif);
            txtRialTakhfifi = itemView.findViewById(R.id.txtRialTakhfifi);
            txtPriceKol = itemView.findViewById(R.id.txtPriceKol);
            linPriceWithDarsad = itemView.findViewById(R.id.linPriceWithDarsad);

        }

        void bindData(final clsProduct prod, int pos) {
            Log.i("adapterSpec", "bindData    pos   " +pos );
            // Award type 1 shows the corner badge; INVISIBLE keeps its space so the row layout
            // does not shift.
            if (prod.getTypeAward() == 1) {
                linCorner.setVisibility(View.VISIBLE);
            } else {
                linCorner.setVisibility(View.INVISIBLE);
            }
            txtPercent.setText(prod.getDisPercent() + "%");
            txtPriceTakhfif.setText(CommaDevider.CommaDivide("" + prod.getNewPrice()));
            txtRialTakhfifi.setText(prod.getDescription2());
            // The discount term is multiplied by 0, so the total is the new price times the parsed
            // order number: 12000 with "3" gives 36000, which is cast to long and comma-formatted.
            // The order text must parse as a double.
            txtPriceKol.setText(CommaDevider.CommaDivide("" + (long) ((prod.getNewPrice() - (prod.getDisPercent() * prod.getNewPrice() * 0)) * Double.parseDouble(prod.getTxtOrderNumber()))));
            txtRialTakhfifi.setVisibility(View.GONE);
            if (prod.isCommingSoon()) {
                linComming.setVisibility(View.VISIBLE);
            } else {
                linComming.setVisibility(View.GONE);
            }


            // The percent-price block follows AccPrice alone, not the product.
            if (AccPrice == 0) linPriceWithDarsad.setVisibility(View.GONE);
            else linPriceWithDarsad.setVisibility(View.VISIBLE);
            // With a non-empty unit, the label is entry 11 followed by the unit; otherwise entry
            // 12 is shown alone.
            if (prod.getUnit() != null && prod.getUnit().length() > 0)
                txtPriceVahed.setText(hashd.get(Integer.valueOf(11)).getValue() + " " + prod.getUnit());
            else
                txtPriceVahed.setText(hashd.get(Integer.valueOf(12)).getValue());

            // Only typeSimilar 1 hides the cart icon.
            if (typeSimilar==1){
                imgshoppingCart.setVisibility(View.GONE);
            }else  imgshoppingCart.setVisibility(View.VISIBLE);

            imgshoppingCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelInsertOrder.getInstance().ClickOnShoppingList();
                }
            });
            // Available products show the add-order controls with the normal footer background;
            // unavailable ones show the not-available block and its own background.
            if (prod.getIsMojood()) {
                linAddOrder.setVisibility(View.VISIBLE);
                linNamojoud.setVisibility(View.GONE);
                linSefaresh.setBackgroundResource(R.drawable.bck_footer_prod);
            } else {
                linAddOrder.setVisibility(View.GONE);
                linNamojoud.setVisibility(View.VISIBLE);
                linSefaresh.setBackgroundResource(R.drawable.bck_namojoud);
            }

            txtNewPrice.setText(CommaDevider.CommaDivide("" + prod.getNewPrice()));
            txtRial.setText(prod.getDescription2());


            linOrderNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the row's current position is
                    // passed even if rows moved after binding.
                    ModelInsertOrder.getInstance().ShowKeyboard(prod, getAdapterPosition());
                }
            });


            txtTitleProd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelInsertOrder.getInstance().ClickCard(prod);
                }
            });


            imgProdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModelInsertOrder.getInstance().ClickCard(prod);
                }
            });

            linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The minus button reads the count from the displayed text, not from the
                    // product, and does nothing once it shows 0.
                    if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                        Animation myAnim = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.bounce_in);
                        txtOrderNumber.startAnimation(myAnim);
                        double orderAmountAdad = Double.parseDouble(txtOrderNumber.getText().toString()) - 1;
                        // Dropping below the minimum clears the order instead: with min 5 and
                        // count 5, the value 4 is below 5, so a toast shows the limits and the
                        // count becomes 0.
                        if (orderAmountAdad < prod.get_min()) {

                            Toast.makeText(context,
                                    context.getResources().getString(R.string.NoMojazOrderMax) +
                                            prod.get_max() + " \n" +
                                            context.getResources().getString(R.string.NoMojazOrderMin) +
                                            prod.get_min() + " ", Toast.LENGTH_LONG).show();
                            txtOrderNumber.setText("0");
                            orderAmountAdad = Double.parseDouble(txtOrderNumber.getText().toString());

                        }


                        // && binds tighter than ||, so 0 is always accepted; otherwise the value
                        // must lie in [min, max]. With min 5, max 10 and count 7, the value 6
                        // passes.
                        if ((prod.get_min() <= orderAmountAdad) && (prod.get_max() >= orderAmountAdad) || orderAmountAdad == 0) {
                            prod.setOrderAmount(orderAmountAdad);
                            // The text is rewritten from the product's own formatted number, so
                            // the value sent to InsertOrder is the one the product now holds.
                            txtOrderNumber.setText("" + prod.getTxtOrderNumber());
                            ModelInsertOrder.getInstance().InsertOrder(prod, Double.parseDouble(txtOrderNumber.getText().toString()), getAdapterPosition());
                            txtPriceKol.setText(CommaDevider.CommaDivide(""+ (long) ((prod.getNewPrice() - (prod.getDisPercent() * prod.getNewPrice() * 0)) * Double.parseDouble(prod.getTxtOrderNumber()))));

                            // A positive count is shown in green and zero in the yellow color;
                            // bindData uses the same colors.
                            if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                                Log.i("juuyuyu", "^^^^^^^^^^^^^^^^^^^^");
                                txtOrderNumber.setTextColor(Color.GREEN);
                            } else {
                                Log.i("juuyuyu", "&&&&&&&&&&&&&&&&&&&&&&");
                                txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                            }
                        }
                        else {

                            Toast.makeText(context,
                                    context.getResources().getString(R.string.NoMojazOrderMax) +
                                            prod.get_max() + " \n" +
                                            context.getResources().getString(R.string.NoMojazOrderMin) +
                                            prod.get_min() + " ", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
            linPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Animation myAnim = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.bounce_in);
                    txtOrderNumber.startAnimation(myAnim);
                    // The plus button raises the displayed count by one and then clamps it at both
                    // ends before accepting it.
                    double orderAmountAdad = Double.parseDouble(txtOrderNumber.getText().toString()) + 1;

                    // Below the minimum it jumps straight to min: with min 5 and count 0, the
                    // value 1 becomes 5.
                    if (orderAmountAdad < prod.get_min()) {

                        Toast.makeText(context,
                                context.getResources().getString(R.string.NoMojazOrderMax) +
                                        prod.get_max() + " \n" +
                                        context.getResources().getString(R.string.NoMojazOrderMin) +
                                        prod.get_min() + " ", Toast.LENGTH_LONG).show();
                        txtOrderNumber.setText("" + prod.get_min());
                        orderAmountAdad = Double.parseDouble(txtOrderNumber.getText().toString());

                    }


                    // Above the maximum it is pulled back to max: with max 10 and count 10, the
                    // value 11 becomes 10.
                    if (orderAmountAdad > prod.get_max()) {

                        Toast.makeText(context,
                                context.getResources().getString(R.string.NoMojazOrderMax) +
                                        prod.get_max() + " \n" +
                                        context.getResources().getString(R.string.NoMojazOrderMin) +
                                        prod.get_min() + " ", Toast.LENGTH_LONG).show();
                        txtOrderNumber.setText("" + prod.get_max());
                        orderAmountAdad = Double.parseDouble(txtOrderNumber.getText().toString());
                    }

                    // After the two clamps, the value fails this check only if min is greater than
                    // max.
                    if ((prod.get_min() <= orderAmountAdad) && (prod.get_max() >= orderAmountAdad)) {
                        prod.setOrderAmount(orderAmountAdad);
                        txtOrderNumber.setText("" + prod.getTxtOrderNumber());
                        ModelInsertOrder.getInstance().InsertOrder(prod, Double.parseDouble(txtOrderNumber.getText().toString()), getAdapterPosition());
                        if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                            Log.i("juuyuyu", "^^^^^^^^^^^^^^^^^^^^");
                            txtOrderNumber.setTextColor(Color.GREEN);
                        } else {
                            Log.i("juuyuyu", "&&&&&&&&&&&&&&&&&&&&&&");
                            txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                        }
                            txtPriceKol.setText(CommaDevider.CommaDivide("" + (long) ((prod.getNewPrice() - (prod.getDisPercent() * prod.getNewPrice() * 0)) * Double.parseDouble(prod.getTxtOrderNumber()))));

                    } else {
                        Toast.makeText(context,
                                context.getResources().getString(R.string.NoMojazOrderMax) +
                                        prod.get_max() + " \n" +
                                        context.getResources().getString(R.string.NoMojazOrderMin) +
                                        prod.get_min() + " ", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Each bind resets the product's amount from the shared map, so a recycled row never
            // keeps the previous product's count; a null map or a missing ID gives 0.
            if ((hashMainProdOrder != null) && hashMainProdOrder.get(prod.getProdID()) != null) {
                prod.setOrderAmount(hashMainProdOrder.get(prod.getProdID()));
            }
            else prod.setOrderAmount(0);
            // With no order, the total shows "0" directly instead of being computed.
            if (prod.getOrderAmount() > 0) {
                Log.i("juuyuyu", "^^^^^^^^^^^^^^^^^^^^");
                txtOrderNumber.setTextColor(Color.GREEN);
                txtPriceKol.setText(CommaDevider.CommaDivide("" + (long) ((prod.getNewPrice() - (prod.getDisPercent() * prod.getNewPrice() * 0)) * Double.parseDouble(prod.getTxtOrderNumber()))));

            } else {
                Log.i("juuyuyu", "&&&&&&&&&&&&&&&&&&&&&&");
                txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                txtPriceKol.setText("0");
            }
            // The count text is set after the amount is reset above, so it shows the map's value.
            txtOrderNumber.setText("" + prod.getTxtOrderNumber());

            if (prod != null) {
                if (prod.getProdName() != null) {
                    // Names longer than 40 characters after trimming are cut: a 50-character name
                    // shows its first 40 characters followed by "...".
                    if (prod.getProdName().trim().length() > 40)
                        txtTitleProd.setText((prod.getProdName().trim()).substring(0, 40) + "...");
                    else
                        txtTitleProd.setText(prod.getProdName().trim());
                } else txtTitleProd.setText("----");
                if (prod.getProdDescription() != null) {
                    // The HTML is parsed before measuring, so the 40-character limit counts the
                    // visible text, not the markup; the cut version goes through toString and so
                    // drops styling.
                    if ((Html.fromHtml(prod.getProdDescription().trim() + "")).length() > 40)
                        txtdescr.setText((Html.fromHtml(prod.getProdDescription().trim() + "")).toString().substring(0, 40) + "...");
                    else txtdescr.setText(Html.fromHtml(prod.getProdDescription().trim()));
                } else txtdescr.setText("");
                try {
                    // The cached file name is p_<product ID> followed by Global.pasvandImage,
                    // under the app folder's PhotoDef directory; if it exists, it is loaded with
                    // the application context.
                    ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/p_" + prod.getProdID() + Global.pasvandImage);
                    if (ImagePath.exists()) {
                        Glide.with(MyApplication.getAppContext())
                                .load(ImagePath)
                                .into(imgProdImage);
                        loading.setVisibility(View.GONE);
                    } else {
                        // Without a cached file, the spinner is hidden before the network load
                        // starts.
                        loading.setVisibility(View.GONE);
                        // The bitmap is set on the image view through Glide's view target, so a
                        // reused row replaces its earlier request.
                        Glide.with(context)
                                .load(prod.getImgUrl())
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {

                                        // Clearing the bitmap on failure keeps a recycled row from
                                        // showing the previous product's image.
                                        imgProdImage.setImageBitmap(null);
                                        // Returning false lets Glide go on with its own failure
                                        // handling for the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        // Returning false lets the view target set the bitmap
                                        // itself.
                                        return false;
                                    }
                                }).into(new BitmapImageViewTarget(imgProdImage));
                    }
                } catch (Exception exception) {
                }
            }

        }

        /**
         * Reports the row's position at click time to the listener given in the constructor;
         * without a listener the click is ignored.
         */
        @Override
        public void onClick(View v) {

            if (RecyclerOnItemClickListener != null) {
                RecyclerOnItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }


    }

    /**
     * Holds the loading row; onBindViewHolder binds nothing for this type.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {

        public LoadHolder(View itemView) {
            super(itemView);
        }
    }


}
