/*
 * Binds a list of news items to a RecyclerView, where a null entry shows as a spinner row and any
 * other entry shows as a news card. The constructor adds a scroll listener that asks the load-more
 * listener for more items near the end of the list and then blocks further requests until
 * setLoaded is called. Each card shows a title, a shortened plain-text description, a read or
 * unread background, video and type markers, and an image. The image comes from a cached local
 * file if one exists, otherwise from the photo URL through Glide. Taps open the detail or video
 * screen, and the notify helpers refresh rows after the caller changes the list.
 */
package com.vallenix.customerRobat.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.vallenix.customerRobat.activities.ActNewsDetail;
import com.vallenix.customerRobat.activities.actPlayVideoAbout;
import com.vallenix.customerRobat.adapters.holders.viewholderNews;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelRefreshStateNews;
import com.vallenix.customerRobat.listener.OnLoadMoreListener;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;


public class adapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and to start the detail and video activities.
     */
    private final Context ctx;

    /**
     * List shared with the caller; a null element stands for the loading row at that position.
     */
    List<clsNews> lstNews;
    ModelRefreshStateNews.RefreshStateNewsListener listener;
    /**
     * Label values looked up by integer key; binding reads key 3 for the button text, so the map
     * must contain it.
     */
    HashMap<Integer, clsIDValues> hashVal;
    private final int VIEW_TYPE_ITEM = 0;
    String newsContent;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 5;

    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Set once a load is requested and cleared only by setLoaded, so one scroll burst causes one
     * request.
     */
    private boolean isLoading;

    Picasso picasso ;
    /**
     * The RecyclerView must already have a LinearLayoutManager, because the constructor casts its
     * layout manager to that type.
     */
    public adapterNews(Context ctx, List<clsNews> list, final RecyclerView rv, HashMap<Integer, clsIDValues> hashVal, ModelRefreshStateNews.RefreshStateNewsListener listener) {
        this.listener = listener;
        this.hashVal = hashVal;
        this.lstNews = list;
        this.ctx = ctx;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at position 15, 20 <= 15 + 5
                // triggers a load; at position 14, 20 > 19 does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached, ask the listener to load more items
                    if (mOnLoadMoreListener != null)
                        mOnLoadMoreListener.onLoadMore();
                    // Set even when no listener is registered, so no request fires until setLoaded
                    // is called.
                    isLoading = true;
                }


            }
        });
        picasso = MyApplication.getPicasso();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    private final int VIEW_TYPE_LOADING = 1;

    @Override
    public int getItemViewType(int position) {
        // Null entries get the loading layout; all other entries get the news layout.
        return lstNews.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Looks up each child view once here and keeps it in the holder, so binding does not have
        // to search the row again.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.row_news, parent, false);
            Log.i("adapterNews", "14");
            viewholderNews vh = new viewholderNews(view);
            Log.i("adapterNews", "15");
            vh.imgBrand = view.findViewById(R.id.imgBrand);
            vh.linCorner = view.findViewById(R.id.linCorner);
            vh.imgPlay = view.findViewById(R.id.imgPlay);
            vh.cardRowNew = view.findViewById(R.id.cardRowNew);
            Log.i("adapterNews", "16");
            vh.txtTitle = view.findViewById(R.id.txtTitle);
            vh.txtdescr = view.findViewById(R.id.txtdescr);
            vh.progressBar = view.findViewById(R.id.loading);
            vh.btnMore = view.findViewById(R.id.btnMore) ;
            Log.i("adapterNews", "17");
            return vh;
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    /**
     * Single field reused by every bind; it holds only the path of the row that was bound last.
     */
    private File ImagePath;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof viewholderNews) {
            final viewholderNews newsVH = (viewholderNews) holder;

            newsVH.btnMore.setText(hashVal.get(3).getValue());
            newsVH.txtTitle.setText(lstNews.get(position).getNewsTitle().trim());

            // Converts the HTML content to plain text before it is shortened.
            newsContent= Html.fromHtml(lstNews.get(position).getNewsContext().trim()).toString();
            // Example: 75 characters of text give the first 60 plus "...", 63 in all; exactly 60
            // characters also get the "..." suffix.
            if(newsContent.length()>=60){
                newsVH.txtdescr.setText(newsContent.substring(0,60)+"...");
            }else {
                newsVH.txtdescr.setText(newsContent);
            }

            // A read value of 0 gives the unread background; any other value gives the read
            // background.
            if (lstNews.get(position).getNewsRead() == 0) {
                newsVH.cardRowNew.setBackgroundResource(R.drawable.bck_news);
            } else {
                newsVH.cardRowNew.setBackgroundResource(R.drawable.bck_readed_news);

            }


            // The play icon appears only when the video URL is non-null and non-empty.
            if (lstNews.get(position).getNewsVideoUrl() != null && lstNews.get(position).getNewsVideoUrl().toString().length() > 0) {
                newsVH.imgPlay.setVisibility(View.VISIBLE);
            } else {
                newsVH.imgPlay.setVisibility(View.GONE);
            }
            if (lstNews.get(position).getNewsType() == 1) {
                newsVH.linCorner.setVisibility(View.VISIBLE);
            } else {
                newsVH.linCorner.setVisibility(View.GONE);
            }

            // The cached image path is built from the app folder, a "news_" prefix, the item id
            // and Global.pasvandImage.
            ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/news/" + "news_" + lstNews.get(position).getAID() + Global.pasvandImage);
            // A fresh token marks this bind; async image callbacks compare it so a recycled row
            // ignores results meant for the item it showed before.
            final Object imageToken = new Object();
            newsVH.imgBrand.setTag(R.id.imgBrand, imageToken);
            // Cancels any pending Glide load and clears the old picture, so a recycled row does
            // not show the previous item's image.
            Glide.clear(newsVH.imgBrand);
            newsVH.imgBrand.setImageDrawable(null);


            if (ImagePath.exists()) {
                newsVH.progressBar.setVisibility(View.GONE);
                Glide.with(MyApplication.getAppContext()).load(this.ImagePath).into(newsVH.imgBrand);

            } else {

                // Only a URL longer than one character is loaded.
                if(lstNews.get(position).getNewsPhotoUrl()!=null && lstNews.get(position).getNewsPhotoUrl().length()>1){
                    newsVH.progressBar.setVisibility(View.GONE);
                    // Loads into a SimpleTarget rather than into the view, so the bitmap is
                    // applied by hand only while the token still matches.
                    Glide.with(MyApplication.getAppContext()).load(lstNews.get(position).getNewsPhotoUrl()).asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {

                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    // On failure, clears the image only if the row is still bound
                                    // to this request; returning false lets Glide carry on its own
                                    // failure handling.
                                    if (newsVH.imgBrand.getTag(R.id.imgBrand) == imageToken)
                                        newsVH.imgBrand.setImageBitmap(null);

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Returning false passes the bitmap on to the target below.
                                    return false;
                                }

                            }).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            if (newsVH.imgBrand.getTag(R.id.imgBrand) == imageToken)
                                newsVH.imgBrand.setImageBitmap(bitmap);
                        }

                    });

                }else {
                    // With no file and no usable URL, the progress bar is made invisible, so it
                    // still keeps its space, rather than gone.
                    newsVH.progressBar.setVisibility(View.INVISIBLE);
                }

            }


            newsVH.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores this adapter's refresh listener in the ModelRefreshStateNews
                    // singleton before the detail screen starts.
                    ModelRefreshStateNews.getInstance().setListener(listener);
                    Intent intent = new Intent(ctx, ActNewsDetail.class);
                     // Sends the item and the position captured when the row was bound.
                     intent.putExtra("news", lstNews.get(position));
                    intent.putExtra("posListNews", position);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(ctx, R.anim.aniamtion, R.anim.animation2).toBundle();
                    ctx.startActivity(intent, bundle);



                }
            });

            newsVH.imgBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A non-empty video URL opens the player; otherwise the detail screen opens,
                    // without the list position.
                    if (lstNews.get(position).getNewsVideoUrl() != null && lstNews.get(position).getNewsVideoUrl().length() > 0) {
                        Intent intent = new Intent(ctx, actPlayVideoAbout.class);
                        intent.putExtra("news", lstNews.get(position));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(ctx, R.anim.aniamtion, R.anim.animation2).toBundle();
                        ctx.startActivity(intent, bundle);
                    } else {
                        Intent intent = new Intent(ctx, ActNewsDetail.class);
                        intent.putExtra("news", lstNews.get(position));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(ctx, R.anim.aniamtion, R.anim.animation2).toBundle();
                        ctx.startActivity(intent, bundle);
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    private static com.squareup.picasso.Target getTarget(final String url, final long startTime){
        return new com.squareup.picasso.Target(){

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from){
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
        // A null list counts as empty.
        return lstNews == null ? 0 : lstNews.size();
    }

    /**
     * The caller calls this after adding the requested items, which turns scroll-triggered loading
     * back on.
     */
    public void setLoaded() {
        isLoading = false;
    }




    /**
     * Refreshes the item at position, then a range that starts there with a length equal to the
     * whole list size.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
        notifyItemRangeChanged(position, lstNews.size());
    }


    /**
     * Replaces the list reference and reports only the last position as inserted, for example
     * position 9 for a 10-item list.
     */
    public void onNewItemInserted(List<clsNews> list) {
        lstNews = list;
        notifyItemInserted(lstNews.size() - 1);
    }


    /**
     * By the RecyclerView contract, the item must already be removed from lstNews, because the
     * range count uses the current size.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, lstNews.size());
    }


    /**
     * Holder for the null-entry rows; it only keeps the progress bar shown by the loading layout.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
