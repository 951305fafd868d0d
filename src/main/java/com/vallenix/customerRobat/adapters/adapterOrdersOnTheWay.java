/*
 * Shows the orders list as a flat sequence of rows, where each clsMidOrder is drawn as a header, a
 * product item or a footer according to its getTypeRow value (0 header, 2 footer, anything else
 * item). Header and footer rows read the whole order through getMyOrder, while item rows read one
 * order detail through getOrderDet. All three pick their background from the order status: 0
 * orange, 1 green, any other value purple. Labels come from the two integer-keyed text maps passed
 * to the constructor. Item images are read from a local cache file first, otherwise fetched from
 * the product URL with Glide and saved back under that folder, and footer buttons report to the
 * ModelAdapterItemclick singleton.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelAdapterItemclick;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMidOrder;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public class adapterOrdersOnTheWay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The flat row list, read directly at every count and bind, so a caller that changes it must
     * then call a notify method such as onNewItemUpdated.
     */
    List<clsMidOrder> data;
    /**
     * Text lookup by integer key; binding reads keys 9 to 17 and dereferences each value at once,
     * so every key used must be present.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Second text map, read only for key 54 on the footer btnTaeed label.
     */
    HashMap<Integer,clsIDValues> hashValDefault;
    private final Picasso picasso;
    private final Context Ctx;
    /**
     * TYPE_HEADER and Type_Footer equal the getTypeRow values 0 and 2 tested below, while
     * TYPE_ITEM (1) is returned for every other getTypeRow value, not just 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private int Type_Footer=2;
    /**
     * Reassigned on each item bind and read only inside that same bind, so between binds it holds
     * the last item's path.
     */
    private File ImagePath;

    public  adapterOrdersOnTheWay(List<clsMidOrder> data, Context c,HashMap<Integer, clsIDValues> hasVal, HashMap<Integer,clsIDValues> hashDefault) {
        this.data = data;
        Ctx = c;
        this.hashVal = hasVal;
        this.hashValDefault = hashDefault;
        picasso = MyApplication.getPicasso();


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view;
        // Rows are inflated with the context given to the constructor, not with the parent's
        // context.
        LayoutInflater inflater = LayoutInflater.from(this.Ctx);
        Log.i("GGGonCreateViewHolder", "viewType "+viewType);
        // Only the three values produced by getItemViewType arrive here, and any other viewType
        // throws, so a new row kind needs both a branch here and a mapping in getItemViewType.
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.row_order_on_way, parent, false);
            Log.i("GGGonCreateViewHolder", "viewType==TYPE_ITEM");
            return new VHItem(view);
        } else if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.row_header_order, parent, false);
            Log.i("GGGonCreateViewHolder", "viewType==TYPE_HEADER");
            return new VHHeader(view);
        }
        else if (viewType == Type_Footer) {
            view = inflater.inflate(R.layout.row_footer_order, parent, false);
            Log.i("GGGonCreateViewHolder", "viewType==Type_Footer");
            return new VHFooter(view);
        } else {
            Log.i("GGGonCreateViewHolder", "***************************************");
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The anonymous listeners below capture this row as final, so they act on the row that was
        // bound and not on whatever the recycled holder shows later.
        final clsMidOrder dataItem = getItem(position);
        if (holder instanceof VHItem) {

                    // Price label is the key 9 text followed by the unit when the product has a
                    // non-empty unit, otherwise the key 10 text alone.
                    if (dataItem.getOrderDet().getObjProduct().getUnit() != null && dataItem.getOrderDet().getObjProduct().getUnit().length()>0)
                        ((VHItem) holder).txtPriceVahed.setText(hashVal.get(9).getValue() +" " + dataItem.getOrderDet().getObjProduct().getUnit());
                    else
                        ((VHItem) holder).txtPriceVahed.setText(hashVal.get(10).getValue());

                    ((VHItem) holder).txtRial.setText(hashVal.get(15).getValue());
                    ((VHItem) holder).txtdescr.setText(Html.fromHtml(dataItem.getOrderDet().getObjProduct().getProdDescription()));
                    ((VHItem) holder).txtNewPrice.setText(CommaDevider.CommaDivide("" + dataItem.getOrderDet().getObjProduct().getNewPrice()));
                    ((VHItem) holder).txtNum.setText(hashVal.get(11).getValue() + " " + dataItem.getOrderDet().getQty());
                    // Names longer than 30 characters are cut to their first 30 with no ellipsis;
                    // a 45-character name shows characters 0 to 29.
                    if (dataItem.getOrderDet().getObjProduct().getProdName().length() > 30)
                        ((VHItem) holder).txtTitleProd.setText((dataItem.getOrderDet().getObjProduct().getProdName().substring(0, 30)));
                    else
                        ((VHItem) holder).txtTitleProd.setText(dataItem.getOrderDet().getObjProduct().getProdName());


                    if(dataItem.getMyOrder().getStatus() ==0)
                        ((VHItem) holder).cardTotal.setBackgroundResource(R.drawable.bck_orange_row);
                    else if(dataItem.getMyOrder().getStatus() ==1)
                        ((VHItem) holder).cardTotal.setBackgroundResource(R.drawable.bck_green_row);
                    else
                        ((VHItem) holder).cardTotal.setBackgroundResource(R.drawable.bck_purpule_row);



                    // Cache file for this product's image, built from the app folder, the prodID
                    // and Global.pasvandImage; the same folder and file name are handed to
                    // writePhotoToSdcard after a download.
                    ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/p_" + dataItem.getOrderDet().getProdID() + Global.pasvandImage);
                    ((VHItem) holder).imgProdImage.setTag(R.id.imgProdImage, dataItem);
                    // A cached file is loaded from disk with no network request, and the spinner
                    // is hidden at once.
                    if (ImagePath.exists()) {

                        Glide.with(MyApplication.getAppContext())
                                .load(ImagePath)
                                .into(((VHItem) holder).imgProdImage);
                        ((VHItem) holder).loading.setVisibility(View.GONE);
                    } else {

                        // Cancels any Glide request still attached to this recycled view and
                        // blanks it, so the previous row's picture does not stay up while the new
                        // one downloads.
                        Glide.clear(((VHItem) holder).imgProdImage);
                        ((VHItem) holder).imgProdImage.setImageBitmap(null);
                        ((VHItem) holder).loading.setVisibility(View.VISIBLE);
                        // Using the application context ties the request to the application
                        // lifecycle instead of the screen's.
                        Glide.with(MyApplication.getAppContext())
                                .load(dataItem.getOrderDet().getObjProduct().getImgUrl())
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {

                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                                        // Acts only if the view still belongs to this row, then
                                        // clears the image and hides the spinner; returning false
                                        // leaves Glide's own failure handling to run as well.
                                        if (((VHItem) holder).imgProdImage.getTag(R.id.imgProdImage) != dataItem)
                                            return false;
                                        ((VHItem) holder).imgProdImage.setImageBitmap(null);
                                        ((VHItem) holder).loading.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        // Returning false lets the bitmap go on to the
                                        // SimpleTarget below; returning true would stop delivery
                                        // here.
                                        return false;
                                    }

                                })
                                .into(new SimpleTarget<Bitmap>() {

                                          @Override
                                          public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {

                                              // The bitmap is shown only if the tag still matches,
                                              // and otherwise the view is left alone because
                                              // another row now owns it.
                                              if (((VHItem) holder).imgProdImage.getTag(R.id.imgProdImage) == dataItem) {
                                                  ((VHItem) holder).loading.setVisibility(View.GONE);
                                                  ((VHItem) holder).imgProdImage.setImageBitmap(bitmap);
                                              }
                                              // The bitmap is saved as JPEG at quality 100 even
                                              // when the tag no longer matches, so a later bind of
                                              // this product can take the disk branch.
                                              externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.JPEG, 100, "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/", "p_" + dataItem.getOrderDet().getProdID() + Global.pasvandImage);

                                          }
                                      }


                                );
                    }


        }else if (holder instanceof VHHeader) {


                // Header backgrounds use their own green and purple drawables but share
                // bck_orange_row with items and footers for status 0.
                if(dataItem.getMyOrder().getStatus() ==0)
                    ((VHHeader) holder).linHeader.setBackgroundResource(R.drawable.bck_orange_row);
                else if(dataItem.getMyOrder().getStatus() ==1)
                    ((VHHeader) holder).linHeader.setBackgroundResource(R.drawable.bck_header_green);
                else
                    ((VHHeader) holder).linHeader.setBackgroundResource(R.drawable.bck_header_purpule);


                ((VHHeader) holder).txtTitleOrderNo.setText(hashVal.get(12).getValue() + " " + dataItem.getMyOrder().getOrderIDOnLine());
                ((VHHeader) holder).txtTitleDate.setText(" " + dataItem.getMyOrder().getOrderDate());
                ((VHHeader) holder).txtTitleTotalQty.setText(hashVal.get(13).getValue() + " " + SumQty(dataItem.getMyOrder().getLstDet()));
                ((VHHeader) holder).txtTitleTotalCost.setText(hashVal.get(14).getValue() + " " + CommaDevider.CommaDivide(SumCost(dataItem.getMyOrder().getLstDet())));


        }else if (holder instanceof VHFooter) {

                ((VHFooter) holder).btnEbtal.setText(hashVal.get(16).getValue());
                ((VHFooter) holder).btnTaeed.setText(hashValDefault.get(54).getValue());
                ((VHFooter) holder).txtTitleStatus.setText(hashVal.get(17).getValue());


                // data.get(position) here is the same object as dataItem.
                if(data.get(position).getMyOrder().getStatus() ==0)
                    ((VHFooter) holder).linRowFooter.setBackgroundResource(R.drawable.bck_orange_row);
                else if(dataItem.getMyOrder().getStatus() ==1)
                    ((VHFooter) holder).linRowFooter.setBackgroundResource(R.drawable.border_footer_green);
                else
                    ((VHFooter) holder).linRowFooter.setBackgroundResource(R.drawable.border_footer_purpule);


                ((VHFooter) holder).txtStatus.setText(" "+dataItem.getMyOrder().getOrderStatus().trim());

                ((VHFooter) holder).btnTaeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // btnTaeed sends code 2 with the bound row; both listeners are replaced on
                        // every bind, so a recycled footer never keeps an older row's handler.
                        ModelAdapterItemclick.getInstance().clickTaeedOrEbtal(dataItem,2);

                    }
                });

            ((VHFooter) holder).btnEbtal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // btnEbtal sends code 1 with the bound row.
                    ModelAdapterItemclick.getInstance().clickTaeedOrEbtal(dataItem,1);


                }
            });
                // Both buttons are visible only for status 1; for status 0 and every other value
                // they are hidden, so their listeners cannot be tapped.
                if(data.get(position).getMyOrder().getStatus() ==0) {
                    ((VHFooter) holder).btnEbtal.setVisibility(View.GONE);
                    ((VHFooter) holder).btnTaeed.setVisibility(View.GONE);
                }
                else if(dataItem.getMyOrder().getStatus() ==1) {
                    ((VHFooter) holder).btnEbtal.setVisibility(View.VISIBLE);
                    ((VHFooter) holder).btnTaeed.setVisibility(View.VISIBLE);
                }
                else {
                    ((VHFooter) holder).btnEbtal.setVisibility(View.GONE);
                    ((VHFooter) holder).btnTaeed.setVisibility(View.GONE);
                }

        }
    }

    /**
     * Adds qty times getNewPrice for each detail into a long and returns it as a plain decimal
     * string for CommaDivide; qty 2 at 15000 plus qty 1 at 5000 gives "35000", and an empty list
     * gives "0".
     */
    private String SumCost(List<clsOrderDetail> lstDet) {
        long res=0;
        for (clsOrderDetail ord : lstDet) {
            res+=(ord.getQty() * ord.getObjProduct().getNewPrice());
        }
        return res+"";
    }

    /**
     * Adds each detail's qty into an int and returns the decimal string; quantities 2 and 1 give
     * "3", an empty list "0".
     */
    private String SumQty(List<clsOrderDetail> lstDet) {
        int res=0;
        for (clsOrderDetail ord : lstDet) {
            res+=ord.getQty();
        }
        return res+"";
    }


    @Override
    public int getItemCount() {
        // Header and footer rows are counted too, because they sit in data alongside the item
        // rows.
        return data.size();
    }




    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so a row type of 0 always yields a header.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (isPositionFooter(position))
            return Type_Footer;
        else
            return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        return data.get(position).getTypeRow() == 2;
    }

    private boolean isPositionHeader(int position) {
        return data.get(position).getTypeRow() == 0;
    }

    private clsMidOrder getItem(int position) {
        // A position outside data throws IndexOutOfBoundsException, as List.get does.
        return data.get(position);

    }

    /**
     * Caches the item row's views once per inflated row so each bind reuses them without searching
     * the layout again.
     */
    class VHItem extends RecyclerView.ViewHolder {

        TextviewWithCustomFont txtRial,txtPriceVahed,txtNewPrice,txtNum;
        TextviewWithCustomFont txtTitleProd,txtdescr;
        ImageView imgProdImage;
        /**
         * Visible only while a network image load for this row is pending.
         */
        ProgressBar loading;
        LinearLayout cardTotal;

        public VHItem(View itemView) {
            super(itemView);
            this.txtRial = itemView.findViewById(R.id.txtRial);
            this.txtPriceVahed = itemView.findViewById(R.id.txtPriceVahed);
            this.txtNewPrice = itemView.findViewById(R.id.txtNewPrice);
            this.txtNum = itemView.findViewById(R.id.txtNum);
            this.txtTitleProd = itemView.findViewById(R.id.txtTitleProd);
            this.txtdescr = itemView.findViewById(R.id.txtdescr);
            this.imgProdImage = itemView.findViewById(R.id.imgProdImage);
            this.loading = itemView.findViewById(R.id.loading);
            this.cardTotal = itemView.findViewById(R.id.cardTotal);

        }

    }

    /**
     * Caches the header row's views once per inflated row.
     */
    class VHHeader extends RecyclerView.ViewHolder {


        TextviewWithCustomFont txtTitleOrderNo,txtTitleDate,txtTitleTotalCost,txtTitleTotalQty;
        LinearLayout linHeader;

        public VHHeader(View itemView) {
            super(itemView);
            this.txtTitleOrderNo = itemView.findViewById(R.id.txtTitleOrderNo);
            this.txtTitleDate = itemView.findViewById(R.id.txtTitleDate);
            this.txtTitleTotalCost = itemView.findViewById(R.id.txtTitleTotalCost);
            this.txtTitleTotalQty = itemView.findViewById(R.id.txtTitleTotalQty);
            this.linHeader = itemView.findViewById(R.id.linHeader);

        }
    }

    /**
     * Caches the footer row's views once per inflated row.
     */
    class VHFooter extends RecyclerView.ViewHolder {

        TextviewWithCustomFont txtStatus,txtTitleStatus;
        ButtonWithCustomFont btnEbtal,btnTaeed;
        LinearLayout linRowFooter;


        public VHFooter(View itemView) {
            super(itemView);
            this.txtStatus = itemView.findViewById(R.id.txtStatus);
            this.txtTitleStatus = itemView.findViewById(R.id.txtTitleStatus);
            this.btnEbtal = itemView.findViewById(R.id.btnEbtal);
            this.btnTaeed = itemView.findViewById(R.id.btnTaeed);
            this.linRowFooter = itemView.findViewById(R.id.linRowFooter);


        }
    }



    /**
     * Picasso target that saves a loaded bitmap as PNG named p_ plus PID under the PhotoDef
     * folder, doing the write on a new thread so the callback's thread is not blocked; failure and
     * prepare callbacks do nothing.
     */
    private static com.squareup.picasso.Target getTarget(final String url, final long PID){
        return new com.squareup.picasso.Target(){

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, "."+ MyApplication.getInstance().getMyFolder()+ "/PhotoDef/","p_"+ PID + ".png");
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
     * Rebinds itemPosition, then passes data.size() as the count of a range starting there, so
     * every row from itemPosition onward is marked changed and rebinds.
     */
    public void onNewItemUpdated(int itemPosition) {

        notifyItemChanged(itemPosition);
        notifyItemRangeChanged(itemPosition, data.size());

    }


}
