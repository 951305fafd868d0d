/*
 * Shows delivery time slots as selectable rows, with a filled or empty circle marking the selected
 * slot. onBindViewHolder hands each clsDeliveryTime to zamanBandiViewHolder.bindData, which draws
 * the circle from the slot's selected flag. setPositionSelected sets that flag and redraws every
 * row. The adapter also holds load-more state, a loading row type and a Picasso target that saves
 * downloaded bitmaps as PNG files.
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
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsDeliveryTime;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public  class adapterZamanBandi extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids that getItemViewType and onCreateViewHolder compare to choose between a slot
     * row and a loading row.
     */
    public final int TYPE_ITEM = 0;
    public final int TYPE_LOAD = 1;
    public RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * The context is static, so every instance shares the application context of the most recently
     * constructed adapter. onCreateViewHolder inflates with the parent's context.
     */
    static Context context;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading goes back to false in notifyDataChanged. isMoreDataAvailable changes only through
     * setMoreDataAvailable.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    List<clsDeliveryTime> lstZamanBandi;
    private File ImagePath;

    private final Picasso picasso;

    HashMap<Integer,clsIDValues> hashVal ;
    HashMap<Integer,clsIDValues> hashValDefault ;


    /**
     * -1 means no slot has been chosen yet.
     */
    private int positionSelected = -1;
    public adapterZamanBandi(final Context con,
    List<clsDeliveryTime> list,
    RecyclerItemClickListener.OnItemClickListener o) {

        context = con.getApplicationContext();
        this.lstZamanBandi = list;
        this.RecyclerOnItemClickListener = o;

        // Adapters share one Picasso instance, and its downloads run over HTTP/1.1 only.
        picasso = MyApplication.getPicasso();

        this.hashVal=this.hashVal;
        this.hashValDefault=this.hashValDefault;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_ITEM) {
            return new zamanBandiViewHolder(inflater.inflate(R.layout.row_zaman_bandi, parent, false));
        } else {
            return new LoadHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
        }

    }

    /**
     * Every position reports TYPE_ITEM, so only time-slot rows are created. onCreateViewHolder
     * inflates the loading row only for a different type.
     */
    @Override
    public int getItemViewType(int position) {


        return TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType always returns TYPE_ITEM, so the cast to zamanBandiViewHolder below
        // always matches the holder onCreateViewHolder made.
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {

            final zamanBandiViewHolder zamanBandiViewHolder = (zamanBandiViewHolder) holder;
            zamanBandiViewHolder.bindData(lstZamanBandi.get(position) , position);

        }


    }


    @Override
    public int getItemCount() {
        // Has no null check, so the slot list must not be null.
        return lstZamanBandi.size();
    }


    class zamanBandiViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        public TextviewWithCustomFont
                txtDay
                , txtDate
                , txtClock
        ;
        public ImageView imgCircle,imgTruck;


        public zamanBandiViewHolder(View itemView) {

            super(itemView);

            txtDay = itemView.findViewById(R.id.txtDay);
            imgCircle = itemView.findViewById(R.id.imgCircle);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtClock = itemView.findViewById(R.id.txtClock);
            imgTruck = itemView.findViewById(R.id.imgTruck);




        }


        /**
         * A selected value of 1 shows the filled circle, and any other value shows the empty one.
         * Both branches set the image because recycled holders keep their previous drawable.
         */
        void bindData(clsDeliveryTime model, final int position) {

            if (model.getSelected() == 1) {
                imgCircle.setImageResource(R.drawable.ic_fil);
            }
            else {
                imgCircle.setImageResource(R.drawable.ic_empt);
            }
            txtDay.setText(model.getDay());
            txtClock.setText(model.getTime());
            txtDate.setText(model.getDate());

        }




        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position. That stays correct after
            // inserts or removals, unlike a position captured at bind time.
            RecyclerOnItemClickListener.onItemClick(view, getAdapterPosition());
        }




    }


    /**
     * Sets the flag only on item i and leaves other items' flags as they are. It then redraws
     * every row so bindData reads the new flag. The index must be inside the list.
     */
    public void setPositionSelected(int i)
    {
        positionSelected=i;

        lstZamanBandi.get(i).setSelected(1);

        notifyDataSetChanged();
    }




    /**
     * Builds a Picasso target that saves each loaded bitmap as a full-quality PNG. The file goes
     * under "." plus the app folder plus "/PhotoDef/" and is named from PID, so PID 42 gives
     * p_42.png. A failed or starting load does nothing.
     */
    private static Target getTarget(final String url, final long PID) {

        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                // Compression and file writing run on a new thread, off the main thread where
                // Picasso delivers onBitmapLoaded.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        externalStorageManager.writePhotoToSdcard(
                                bitmap,
                                Bitmap.CompressFormat.PNG,
                                100,
                                ("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/"),
                                "p_" + PID + ".png"
                        );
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

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Clearing isLoading only after the redraw marks the load-more round as finished.
        isLoading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }



    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View view) {
            super(view);
        }
    }

    /**
     * Only signals the removal, so the caller must already have taken the item out of the list.
     */
    public void onItemDeleted(int position){
        notifyItemRemoved(position);
    }
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }



}
