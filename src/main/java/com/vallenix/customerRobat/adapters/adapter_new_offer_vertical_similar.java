/*
 * Shows a vertical list of product offer cards in a RecyclerView, with a loading row for any entry
 * whose type is not "prod", and lets the user change each product's order amount in place.
 * onBindViewHolder sends product rows to ProdOfferViewHolder.bindData, which fills prices, stock
 * state and image, and attaches click handlers. Those handlers report through the ModelInsertOrder
 * singleton and the item click listener. Paging uses the isLoading and isMoreDataAvailable flags:
 * binding the last row calls OnLoadMoreListener once, and the owner must call notifyDataChanged
 * after appending rows so the next page can be requested.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public class adapter_new_offer_vertical_similar extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    Context context;
    public RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    List<clsProduct> lstProds=null;
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder inflates the product
     * row for TYPE_ITEM and the loading row for any other value.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    File ImagePath;
    private int typeSimilar;

    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        }
    };


    /**
     * isLoading makes the load-more callback fire once per page: onBindViewHolder sets it and only
     * notifyDataChanged clears it. The owner sets isMoreDataAvailable to false to stop all further
     * requests.
     */
    boolean isLoading = false;
    boolean isMoreDataAvailable = true;
    /**
     * bindData reads keys 11 and 12 from hashd for the unit price label, so both keys must be
     * present; a missing key gives null and the bind throws.
     */
    HashMap<Integer,clsIDValues> hashd = null;
    HashMap<Long, Double> hashMainProdOrder=null;
    OnLoadMoreListener loadMoreListener;

    // Picasso target that stores the loaded bitmap in the local photo folder
    private static Target getTarget(final String url, final long PID){
        // Returns a Picasso target that writes each loaded bitmap into the PhotoDef subfolder of
        // the app folder as p_<PID>.png. Failure and prepare callbacks do nothing, so a failed
        // load leaves no file.
        return new Target(){


            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // The PNG is compressed at quality 100 and written on a new thread, so this disk
                // work stays off the thread that delivers the bitmap.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap , Bitmap.CompressFormat.PNG, 100, "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/", "p_" + PID + ".png");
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
    private final Picasso picasso;


    /**
     * The list reference is stored as given, so later changes the caller makes to that same list
     * show up after a notify call. hashd must hold keys 11 and 12 before any row is bound.
     */
    public adapter_new_offer_vertical_similar(Context context, List<clsProduct> lstProds,RecyclerItemClickListener.OnItemClickListener listener,HashMap<Integer,clsIDValues> hashd) {
        this.context = context;
        this.lstProds = lstProds;
        this.hashd = hashd;
        this.RecyclerOnItemClickListener = listener;
        picasso = MyApplication.getPicasso();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.row_new_offer_prod_similar, parent, false);
            viewHolder = new ProdOfferViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadHolder(view );
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding the last position starts the next page; with 20 rows, binding position 19 meets
        // 19 >= 19. isLoading is set before the call so that rebinding row 19 does not ask again
        // while the page is loading.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        // Loading rows get no data binding. A null context also skips product binding, because the
        // toasts and the Glide load need it.
        if (getItemViewType(position) == TYPE_ITEM && context!=null) {
            ((ProdOfferViewHolder) holder).bindData(lstProds.get(position),position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // type must not be null, since equals is called on it. Any value other than "prod",
        // including a different case, gives a loading row.
        if(lstProds.get(position).type.equals("prod")) return TYPE_ITEM;
        else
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

    /**
     * A value of 1 hides the shopping cart icon on every row bound later; any other value shows
     * it.
     */
    public void setTypeSimilar(int typeSimilar) {
        this.typeSimilar = typeSimilar;
    }

    /**
     * Replaces the list without notifying, so the caller must follow with a notify call.
     */
    public void setListAdapter(List<clsProduct> list){
        this.lstProds=list;
    }

    /**
     * The size is read once and index 0 is removed that many times, which empties the list. A
     * single range notification follows, covering all the removed positions.
     */
    public void clearI(){
        int size = this.lstProds.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.lstProds.remove(0);
            }
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Row holder that looks up every child view once. A click on the whole row goes to
     * RecyclerOnItemClickListener with the row's current adapter position.
     */
    class ProdOfferViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        public ImageView imgProdImage;
        public ImageView imgshoppingCart;
        public TextviewWithCustomFont txtTitleProd,txtdescr;
        public TextviewWithCustomFont txtOldPrice;
        private TextviewWithCustomFont txtRial;
        public RelativeLayout cardRowNew;
        public RelativeLayout linMinus;
        public TextviewWithCustomFont txtOrderNumber;
        public LinearLayout linPlus;
        public LinearLayout linOrderNumber;
        public LinearLayout linCorner,linSefaresh,linComming,linAddOrder,linNamojoud;
        public TextviewWithCustomFont txtPercent;
        public TextviewWithCustomFont txtPriceTakhfif;
        public TextviewWithCustomFont txtRialTakhfifi,txtPriceVahed,txtPriceKol;
        private ProgressBar loading;
        private SimpleTarget<Bitmap> imageTarget;

        public ProdOfferViewHolder(View itemView) {
            super(itemView);
            Log.i("adapterSpec","ProdOfferViewHolder   ");
            itemView.setOnClickListener(this);
            txtPriceVahed =itemView.findViewById(R.id.txtPriceVahed);
            loading = itemView.findViewById(R.id.loading);
            imgProdImage = itemView.findViewById(R.id.imgProdImage);
            imgshoppingCart = itemView.findViewById(R.id.imgshoppingCart);
            txtTitleProd = itemView.findViewById(R.id.txtTitleProd);
            txtdescr = itemView.findViewById(R.id.txtdescr);
            txtOldPrice = itemView.findViewById(R.id.txtOldPrice);
            txtRial = itemView.findViewById(R.id.txtRial);
            cardRowNew = itemView.findViewById(R.id.cardRowNew);

            // OR-ing the strike-through flag into the existing paint flags keeps any flags already
            // set on the old price text.
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);


            linMinus=itemView.findViewById(R.id.linMinus);
            txtOrderNumber=itemView.findViewById(R.id.txtOrderNumber);
            linPlus=itemView.findViewById(R.id.linPlus);
            linOrderNumber=itemView.findViewById(R.id.linOrderNumber);
            linCorner=itemView.findViewById(R.id.linCorner);

            linSefaresh=itemView.findViewById(R.id.linSefaresh);
            linComming=itemView.findViewById(R.id.linComming);

            linAddOrder=itemView.findViewById(R.id.linAddOrder);
            linNamojoud=itemView.findViewById(R.id.linNamojoud);

            txtPercent=itemView.findViewById(R.id.txtPercent);
            txtPriceTakhfif=itemView.findViewById(R.id.txtPriceTakhfif);
            txtRialTakhfifi=itemView.findViewById(R.id.txtRialTakhfifi);
            txtPriceKol=itemView.findViewById(R.id.txtPriceKol);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the position stays right after inserts
            // or removals; it can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            if(RecyclerOnItemClickListener!=null) RecyclerOnItemClickListener.onItemClick(v,getAdapterPosition());
        }

        /**
         * Rebinds every part of a recycled row, including visibility and listeners, so nothing
         * from the product shown before carries over. The listeners capture this prod, so amount
         * changes are written straight to the bound product object.
         */
        void bindData(final clsProduct prod, final int pos) {
            Log.i("adapterSpec","bindData    pos   "+pos);

            // An award type of exactly 1 shows the corner badge. INVISIBLE keeps the badge's space
            // in the layout.
            if(prod.getTypeAward()==1) {
                linCorner.setVisibility(View.VISIBLE);
            }else {
                linCorner.setVisibility(View.INVISIBLE);
            }


            txtPercent.setText(prod.getDisPercent() + "%");
			txtPriceTakhfif.setText(CommaDevider.CommaDivide("" + prod.getNewPrice()  ));


			txtRialTakhfifi.setText(prod.getDescription2() );

			// The discount term is multiplied by 0, so the total is newPrice times the parsed
			// order number; newPrice 12000 and order "3" give 36000, cut to long and then
			// formatted by CommaDivide. getTxtOrderNumber must parse as a double, or the bind
			// throws.
			txtPriceKol.setText(CommaDevider.CommaDivide("" + (long)(((double)(prod.getNewPrice()-(prod.getNewPrice()*(prod.getDisPercent()*0))))* Double.parseDouble(prod.getTxtOrderNumber()))));

            // The text set on txtRialTakhfifi is always hidden here.
            txtRialTakhfifi.setVisibility(View.GONE);

            if(prod.isCommingSoon()){
                linComming.setVisibility(View.VISIBLE);
            }
            else{
                linComming.setVisibility(View.GONE);
            }
            // When the unit is non-empty, the label is entry 11's value, a space and the unit;
            // when it is null or empty, the label is entry 12's value alone.
            if(prod.getUnit() !=null && prod.getUnit().length() > 0){
				txtPriceVahed.setText(hashd.get(11).getValue() + " " +  prod.getUnit());
            }
            else{
				txtPriceVahed.setText(hashd.get(12).getValue() );
			}
            if(typeSimilar==1){
                imgshoppingCart.setVisibility(View.GONE);
            }
            else{
                imgshoppingCart.setVisibility(View.VISIBLE);
            }
            // The cart handler is attached on every bind, even when typeSimilar hides the icon.
            imgshoppingCart.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                      ModelInsertOrder.getInstance().ClickOnShoppingList();

                                                   }
                                               }
            );
            // The stock flag picks between the add-order controls and the out-of-stock panel, and
            // sets the footer background to match.
            if (prod.getIsMojood()) {
                linAddOrder.setVisibility(View.VISIBLE);
                linNamojoud.setVisibility(View.GONE);
                linSefaresh.setBackgroundResource(R.drawable.bck_footer_prod);

            } else {
                linAddOrder.setVisibility(View.GONE);
                linNamojoud.setVisibility(View.VISIBLE);
                linSefaresh.setBackgroundResource(R.drawable.bck_namojoud);
            }

            txtOldPrice.setText(CommaDevider.CommaDivide("" + prod.getOldPrice() ));
            txtRial.setText( prod.getDescription2() );

            linOrderNumber.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       // The adapter position is read at click time, not
                                                       // taken from the pos parameter, so the keyboard
                                                       // handler gets the row's position after any list
                                                       // changes.
                                                       ModelInsertOrder.getInstance().ShowKeyboard(prod,getAdapterPosition());


                                                   }
                                               }
            );
            txtTitleProd.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                         ModelInsertOrder.getInstance().ClickCard(prod);

                                                     }
                                                 }
            );


            imgProdImage.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {
                                                        ModelInsertOrder.getInstance().ClickCard(prod);


                                                         }
                                                 }
            );


            this.linMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current amount is parsed from the displayed text, so the text must hold
                    // a number. At "0" nothing happens: no animation, no update.
                    double AMOUNT=0 ;

                    AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString());
                    if(AMOUNT>0){
                        Animation bounceInAnim = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.bounce_in);

                        txtOrderNumber.startAnimation(bounceInAnim);
                        AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString()) - 1;
                        // below the minimum the order is cleared
                        if(AMOUNT < prod.get_min()){
							Toast.makeText(context,context.getResources().getString(R.string.NoMojazOrderMax) + prod.get_max() + " \n" +context.getResources().getString(R.string.NoMojazOrderMin) + prod.get_min()  + " " ,Toast.LENGTH_LONG).show();
                            txtOrderNumber.setText("0");
                            AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString());
                        }

                        // With min 2 and max 10, "5" becomes 4 and is stored; "2" becomes 1, which
                        // is reset to 0 and still stored, because 0 is always accepted as clearing
                        // the order.
                        if((prod.get_min() <= AMOUNT && prod.get_max() >= AMOUNT) || AMOUNT == 0){
                            prod.setOrderAmount(AMOUNT);
                            // The text is rewritten from the product's own formatted amount, and
                            // that parsed text, not AMOUNT, goes to InsertOrder together with the
                            // position at click time.
                            txtOrderNumber.setText("" + prod.getTxtOrderNumber());
                            ModelInsertOrder.getInstance().InsertOrder(prod,Double.parseDouble(txtOrderNumber.getText().toString()),getAdapterPosition());

							txtPriceKol.setText(CommaDevider.CommaDivide("" + (long)(  ( (double) (prod.getNewPrice()-(prod.getNewPrice()*(prod.getDisPercent()*0))))* Double.parseDouble(prod.getTxtOrderNumber()))));

                            // A positive amount turns the number green, and zero gets the fixed
                            // color used elsewhere for an empty order.
                            if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                                Log.i("juuyuyu", "^^^^^^^^^^^^^^^^^^^^");
                                txtOrderNumber.setTextColor(Color.GREEN);
                            } else {
                                Log.i("juuyuyu", "&&&&&&&&&&&&&&&&&&&&&&");
                                txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                            }
                        }
                        else{

							// Reached when the decremented amount is still above the maximum, for
							// example "15" with max 10 gives 14. The product and the text are left
							// unchanged.
							Toast.makeText(context,context.getResources().getString(R.string.NoMojazOrderMax) + prod.get_max() + " \n" +context.getResources().getString(R.string.NoMojazOrderMin) + prod.get_min()  + " " ,Toast.LENGTH_LONG).show();

                        }
                    }
                }
            });
            linPlus.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               double AMOUNT=0 ;

                                               Animation bounceInAnim = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.bounce_in);

                                               txtOrderNumber.startAnimation(bounceInAnim);
                                               // Adding one is followed by clamping to the allowed
                                               // range. With min 3 and max 10, "0" becomes 1 and is
                                               // raised to 3, and "10" becomes 11 and is lowered to
                                               // 10; each clamp shows the min/max toast.
                                               AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString()) + 1;


                                               // clamp the amount into the allowed range
                                               if(AMOUNT < prod.get_min()){
													Toast.makeText(context,context.getResources().getString(R.string.NoMojazOrderMax) + prod.get_max() + " \n" +context.getResources().getString(R.string.NoMojazOrderMin) + prod.get_min()  + " " ,Toast.LENGTH_LONG).show();
                                                   txtOrderNumber.setText("" + prod.get_min());
                                                   AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString());
                                               }
                                               if(AMOUNT > prod.get_max()){
													Toast.makeText(context,context.getResources().getString(R.string.NoMojazOrderMax) + prod.get_max() + " \n" +context.getResources().getString(R.string.NoMojazOrderMin) + prod.get_min()  + " " ,Toast.LENGTH_LONG).show();
                                                   txtOrderNumber.setText("" + prod.get_max());
                                                   AMOUNT=Double.parseDouble(txtOrderNumber.getText().toString());
                                               }

                                               // After both clamps AMOUNT lies in the allowed range
                                               // whenever min is not above max, so this branch then
                                               // always stores the amount and the else toast is
                                               // reached only when min exceeds max.
                                               if(prod.get_min() <= AMOUNT && prod.get_max() >= AMOUNT){
                                                   prod.setOrderAmount(AMOUNT);
                                                   txtOrderNumber.setText("" + prod.getTxtOrderNumber());

                                                   ModelInsertOrder.getInstance().InsertOrder(prod,Double.parseDouble(txtOrderNumber.getText().toString()),getAdapterPosition());

                                                   if (Double.parseDouble(txtOrderNumber.getText().toString()) > 0) {
                                                       Log.i("juuyuyu", "^^^^^^^^^^^^^^^^^^^^");
                                                       txtOrderNumber.setTextColor(Color.GREEN);
                                                   } else {
                                                       Log.i("juuyuyu", "&&&&&&&&&&&&&&&&&&&&&&");
                                                       txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                                                   }
												   // The total is recomputed from the stored amount in
												   // the same way as during binding, so the row total
												   // matches the new count.
												   txtPriceKol.setText(CommaDevider.CommaDivide("" + (long)(  ( (double) (prod.getNewPrice()-(prod.getNewPrice()*(prod.getDisPercent()*0))))* Double.parseDouble(prod.getTxtOrderNumber()))));
                                               }
                                               else{
												   Toast.makeText(context,context.getResources().getString(R.string.NoMojazOrderMax) + prod.get_max() + " \n" +context.getResources().getString(R.string.NoMojazOrderMin) + prod.get_min()  + " " ,Toast.LENGTH_LONG).show();

                                               }

                                           }
                                       }
            );
            // Sets the initial color and total from the stored amount. The total is only set to
            // "0" here; otherwise the value computed earlier in the bind is kept.
            if(!(prod.getOrderAmount() > 0)){
                Log.i("juuyuyu","&&&&&&&&&&&&&&&&&&&&&&") ;
                txtOrderNumber.setTextColor(Color.parseColor("#fed53f"));
                txtPriceKol.setText("0");
            }
            else{
                Log.i("juuyuyu","^^^^^^^^^^^^^^^^^^^^") ;
            txtOrderNumber.setTextColor(Color.GREEN);

            }
            // The shown number comes from the product, not from the recycled view, so a reused row
            // starts with this product's amount.
            txtOrderNumber.setText("" + prod.getTxtOrderNumber());

            if (prod != null) {
                if (prod.getProdName() != null) {
                    // The trimmed name is cut to 40 characters plus "..."; a 55-character name
                    // shows its first 40. A null name shows "----".
                    if(prod.getProdName().trim().length() > 40){
                        txtTitleProd.setText(prod.getProdName().trim().substring(0,40) + "...");
                    }
                    else
                        txtTitleProd.setText(prod.getProdName().trim());

                } else {
                    txtTitleProd.setText( "----");
                }
                if (prod.getProdDescription() != null) {
                    // Length is measured on the rendered HTML text, so tags do not count. Past 90
                    // characters, the plain text is cut and styling is lost; shorter descriptions
                    // keep their HTML styling. With a null description, the text left from the
                    // recycled row stays.
                    if(Html.fromHtml("" + prod.getProdDescription().trim()).length() > 90)
                        txtdescr.setText(Html.fromHtml("" + prod.getProdDescription().trim()).toString().substring(0,90)   + "..." );
                    else
                        txtdescr.setText(Html.fromHtml(prod.getProdDescription().trim()));

                }


                try {
                    // Clearing the previous request keeps a late bitmap for the product bound
                    // before from landing in this recycled row.
                    if (imageTarget != null) Glide.clear(imageTarget);
                    // use the locally stored photo when present, otherwise load it from the product URL
                    ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/" + "p_" + prod.getProdID() + Global.pasvandImage);
                    // A file already present in the local photo folder is loaded from disk and no
                    // network request is made.
                    if (ImagePath.exists()) {
                        Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgProdImage);
                        loading.setVisibility(View.GONE);
                    } else {


						loading.setVisibility(View.GONE);

                        Glide.clear(imgProdImage);
                        imgProdImage.setImageBitmap(null);
                        // The remote image is loaded as a bitmap into a SimpleTarget stored in
                        // imageTarget, so the next bind can cancel it. On failure the image is
                        // cleared, and returning false lets Glide carry on with its default
                        // handling.
                        Glide.with(context).load(prod.getImgUrl()).asBitmap().listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                imgProdImage.setImageBitmap(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }).into(imageTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                                // The target sets the bitmap itself because it is a SimpleTarget
                                // and not bound to the ImageView.
                                imgProdImage.setImageBitmap(resource);
                            }
                        });

                    }
                }
                catch (Exception exc){

                }

            }
        }
    }
    /**
     * Stores the map and rebinds all rows.
     */
    public void setHashMainProdOrder(HashMap<Long, Double> hashMainProdOrder) {
        this.hashMainProdOrder = hashMainProdOrder;
        notifyDataSetChanged();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }


    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        // Clearing the flag after the refresh lets the next bind of the last row request another
        // page.
        isLoading = false;
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    /**
     * With no listener set, reaching the end never triggers a page request.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Replaces the list and reports one insertion at the last index, which fits a list that grew
     * by exactly one row at its end.
     */
    public void onNewItemInserted(List<clsProduct> data) {
        lstProds = data;
        notifyItemInserted(lstProds.size() - 1);
    }

    /**
     * Rebinds only the given position, for example after the order amount for that product changes
     * elsewhere.
     */
    public void onNewItemUpdated(int position){
        notifyItemChanged(position);
    }
}
