/*
 * Shows one news item passed in the "news" intent extra: its title, HTML body, main photo, a video
 * button and a slider of extra photos. onCreate must run initViews, then init, then build the
 * presenter, because init writes to the views and sets CurrentNews, which the presenter is
 * constructed with. The presenter first loads ID values. It then either marks an unread item as
 * read or, for a read one, requests its photos directly, and it reports back through view methods
 * such as setHashVal, showNewsPhotosList and RefreshStateNews. The main photo is cached as a file
 * under the app's news folder, and slider photos can be shared as PNG files through a
 * FileProvider.
 */
package com.vallenix.customerRobat.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterNewsPhotos;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelRefreshStateNews;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsNewsPhoto;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.ActNewsDetailPresenter;
import com.vallenix.customerRobat.presenter.ActNewsDetailPresenterImpl;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.ActNewsDetailMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderViewFit;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ActNewsDetail extends Activity implements ActNewsDetailMvpView, RecyclerItemClickListener.OnItemClickListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener, BaseSliderView.onShareClick {

    /**
     * Passed to every slider view built from a URL; showSlider sets it to false on each pass.
     */
    private boolean bannerType;
    ProgressBar loading;
    RecyclerView recyclerNewsPhoto;
    TextviewWithCustomFont txtNewsTitle, txtNewsContext;
    List<clsNewsPhoto> newsPhotolist;
    private adapterNewsPhotos adapter;
    clsNews CurrentNews;
    private Picasso picasso;
    /**
     * Tab and list positions of this item on the calling screen. They are read from the extras and
     * handed back through RefreshStateNews so that screen can update the matching entry.
     */
    private int posTabNews;
    private int posListNews;
    private SpotsDialog spotsDialog;
    ActNewsDetailPresenter newsDetailPresenter;
    /**
     * Filled by setHashVal from the presenter. showDialogProgress reads key 2 of hashValDefault
     * for its message, so setHashVal must have run before the dialog is shown.
     */
    HashMap<Integer, clsIDValues> hashVal, hashValDefault;
    ImageView imgBrand, imgVideo;
    LinearLayout linRecycler;
    /**
     * Local cache file for the main photo, named news_ followed by the news AID and
     * Global.pasvandImage.
     */
    private File ImagePath;
    private SliderLayout sliderPhotos;

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private void showSlider(List<clsNewsPhoto> myList) {
        // Clears earlier slides first, so a repeated call replaces the slider's contents instead
        // of adding to them.
        sliderPhotos.removeAllSliders();
        if (myList != null && myList.size() > 0) {
            // One photo turns auto-cycling off; two or more turn it on.
            if (myList.size() == 1) {
                sliderPhotos.stopAutoCycle();
            } else {
                sliderPhotos.startAutoCycle();
            }

            for (clsNewsPhoto item : myList) {
                DefaultSliderViewFit sliderView = new DefaultSliderViewFit(this);
                bannerType = false;

                // A photo with a URL gets a cache directory, a file name of bannerNews_ plus its
                // AID plus Global.pasvandImage, and the share listener. A photo without a URL
                // shows the no_image drawable and has no share listener.
                if (item.getNewsPhotoUrl() != null && item.getNewsPhotoUrl().toString().length() > 0) {
                    sliderView.bannerType(bannerType)
                            .directory("." + new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/news/"))
                            .fileName("bannerNews_" + item.getAID() + Global.pasvandImage)
                            .setID(item.getAID())
                            .image(item.getNewsPhotoUrl())
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnShareClickListener(this) // baraye hamle baareng
                            .setOnSliderClickListener(this)  //baraye click slider
                    ;
                } else {
                    sliderView
                            .setID(item.getAID())
                            .image(R.drawable.no_image)
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this)
                    ;
                }
                //add your extra information
                sliderView.bundle(new Bundle());
                sliderPhotos.addSlider(sliderView);
            }
        } else {
            // A null or empty list still yields one placeholder slide with ID 1, scaled
            // CenterInside, with auto-cycling off.
            DefaultSliderViewFit sliderView = new DefaultSliderViewFit(this);
            sliderView
                    .setID(1)
                    .image(R.drawable.no_image)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this)
            ;
            //add your extra information
            sliderView.bundle(new Bundle());
            sliderPhotos.addSlider(sliderView);
            sliderPhotos.stopAutoCycle();
        }
        // baraye animate kardan
        sliderPhotos.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderPhotos.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
        sliderPhotos.setCustomAnimation(new DescriptionAnimation());
        // Sets the auto-cycle period; the library takes it in milliseconds, so 4000 is four
        // seconds per slide.
        sliderPhotos.setDuration(4000);
        sliderPhotos.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_news_details);
        initViews();
        init();
        newsDetailPresenter = new ActNewsDetailPresenterImpl(this, CurrentNews);
        newsDetailPresenter.getIDValues();
        // A read flag of 0 is treated as unread.
        if (CurrentNews.getNewsRead() == 0) {
            newsDetailPresenter.SetReadNews(CurrentNews);
        } else {
            newsDetailPresenter.getNewsPhotos();
        }

    }

    private void init() {
        try {
            // Picasso gets its own OkHttp client, limited to HTTP/1.1.
            OkHttpClient client2 = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            picasso = new Picasso.Builder(MyApplication.getAppContext())
                    .downloader(new OkHttp3Downloader(client2))
                    .build();
            // A missing bundle or news extra leads to an exception inside this try block. It is
            // caught and ignored, so the rest of the setup is skipped. Missing position extras
            // simply read as 0.
            CurrentNews = (clsNews) getIntent().getExtras().get("news");
            posTabNews = getIntent().getExtras().getInt("posTabNews");
            posListNews = getIntent().getExtras().getInt("posListNews");

            txtNewsTitle.setText("" + CurrentNews.getNewsTitle());
            // Concatenating with an empty string turns the rendered HTML Spanned into plain text,
            // so tags and entities are resolved but styling is dropped.
            txtNewsContext.setText("" + Html.fromHtml(CurrentNews.getNewsContext()));

            // The video button appears only when the news has a non-empty video URL; onClick uses
            // it to open actPlayVideoAbout.
            if (CurrentNews.getNewsVideoUrl().length() > 0) {
                imgVideo.setVisibility(View.VISIBLE);
            } else {
                imgVideo.setVisibility(View.GONE);
            }

            String photoNameTitle = "news_";

            // Only a URL longer than one character is loaded. Otherwise the spinner is just made
            // invisible.
            if (CurrentNews.getNewsPhotoUrl() != null && CurrentNews.getNewsPhotoUrl().length() > 1) {
                loading.setVisibility(View.VISIBLE);

                ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder()
                        + "/news/" + photoNameTitle + CurrentNews.getAID() + Global.pasvandImage);
                // A file cached on an earlier visit is shown straight from disk, skipping the
                // download.
                if (ImagePath.exists()) {
                    loading.setVisibility(View.GONE);
                    Glide.with(MyApplication.getAppContext()).load(ImagePath).into(imgBrand);
                } else {
                    // Otherwise the photo is downloaded as a Bitmap. On success it is shown and
                    // saved as a quality-100 JPEG, using the same relative folder and name that
                    // ImagePath uses, so a later visit can take the cached branch.
                    Glide.with(MyApplication.getAppContext()).load(CurrentNews.getNewsPhotoUrl())
                            .asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    imgBrand.setImageBitmap(null);
                                    loading.setVisibility(View.GONE);
                                    // After clearing the image and hiding the spinner, returning
                                    // false leaves Glide's own failure handling in place.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Returning false lets the bitmap reach the SimpleTarget
                                    // below.
                                    return false;
                                }
                            })
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    imgBrand.setImageBitmap(resource);
                                    loading.setVisibility(View.GONE);
                                    externalStorageManager.writePhotoToSdcard(resource, Bitmap.CompressFormat.JPEG, 100, "." + MyApplication.getInstance().getMyFolder() + "/news/", "news_" + CurrentNews.getAID() + Global.pasvandImage);
                                }
                            });

                }
            } else {
                loading.setVisibility(View.INVISIBLE);
            }


        } catch (Exception e) {
        }
    }

    private void initViews() {
        linRecycler = findViewById(R.id.linRecycler);
        imgBrand = findViewById(R.id.imgBrand);
        imgVideo = findViewById(R.id.imgVideo);
        imgVideo.setOnClickListener(this);
        sliderPhotos = findViewById(R.id.sliderPhotos);
        txtNewsTitle = findViewById(R.id.txtNewsTitle);
        txtNewsContext = findViewById(R.id.txtNewsContext);
        recyclerNewsPhoto = findViewById(R.id.recyclerNewsPhoto);
        loading = findViewById(R.id.loading);
        recyclerNewsPhoto.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerNewsPhoto.addItemDecoration(new ItemOffsetDecoration(recyclerNewsPhoto.getContext(), R.dimen.item_decoration));
        recyclerNewsPhoto.setItemAnimator(new DefaultItemAnimator());
        // Taps on photo rows reach onItemClick through this RecyclerItemClickListener.
        recyclerNewsPhoto.addOnItemTouchListener(
                new RecyclerItemClickListener(this, this));
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
    }

    @Override
    public void onItemClick(View view, int position) {

        // Opens the tapped photo full screen. The extra carries a file path: the news folder plus
        // bannerNews_ plus the photo AID plus .jpg. ActShowImage wraps it with Uri.fromFile.
        // newsPhotolist must already hold the list the tapped row came from.
        if (view.getId() == R.id.card_view1) {
            Intent intent = new Intent(ActNewsDetail.this, ActShowImage.class);
            Log.i("gfhghj", "" + newsPhotolist.get(position).getAID());
            intent.putExtra("uri", "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/news/" + "bannerNews_" + newsPhotolist.get(position).getAID() + ".jpg");
            startActivity(intent, ActivityOptions.makeCustomAnimation(ActNewsDetail.this, R.anim.aniamtion, R.anim.animation2).toBundle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back cancels the presenter's pending call first; every path still returns the
            // default key handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                newsDetailPresenter.cancelCallBack();
                return super.onKeyDown(keyCode, event);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNewsPhotosList(List<clsNewsPhoto> lstNewsPhotos) {
        this.newsPhotolist = lstNewsPhotos;
        // A null or empty list still replaces newsPhotolist but leaves the slider as it was.
        if (newsPhotolist != null) {
            if (newsPhotolist.size() > 0) {
                showSlider(lstNewsPhotos);

            }
        }
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null) {
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        }
    }

    @Override
    public void showToast(String msg, int toastIcon, int duration) {
        new toastCustom(this, msg, toastIcon, duration);
    }

    @Override
    public void refreshNewsPhotosList(List<clsNewsPhoto> lstReadedNews) {
        this.newsPhotolist = lstReadedNews;
        adapter.onNewItemInserted(this.newsPhotolist);
    }

    @Override
    public void showDialogProgress() {
        // No cancel listener is set here, so cancelling this dialog only closes it.
        spotsDialog = new SpotsDialog(this, hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void showToastError(String msg, String showToast) {
        // Shown only when the flag string contains the character 1.
        if (showToast.contains("1")) {
            Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
    }

    @Override
    public void RefreshStateNews() {
        // Tells the shared ModelRefreshStateNews instance which tab and list entry this item came
        // from, using the positions read in init.
        ModelRefreshStateNews.getInstance().onRefreshStateNews(posTabNews, posListNews);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgVideo) {
            Intent i = new Intent(ActNewsDetail.this, actPlayVideoAbout.class);
            i.putExtra("news", CurrentNews);
            startActivity(i, ActivityOptions.makeCustomAnimation(ActNewsDetail.this, R.anim.aniamtion, R.anim.animation2).toBundle());
        }
    }

    @Override
    public void onShareClickListen(BaseSliderView baseSliderView) {
        // Shares only when the slide holds a bitmap; otherwise the tap does nothing.
        if (baseSliderView.mBitmap != null) {
            shareBitmap(baseSliderView.mBitmap);
        }
    }

    private void shareBitmap(Bitmap mBitmap) {
        //Save bitmap to cache folder
        //Save this bitmap to a folder so that it will be accessible while sharing
        File cachePath = new File(getExternalCacheDir(), "my_images/");
        cachePath.mkdirs();  // don't forget to make the directory
        // overwrite this image every time
        File file1 = new File(cachePath, "Image_123.png");
        // Write errors are only printed, and sharing still goes ahead with whatever file is
        // present.
        try (FileOutputStream out = new FileOutputStream(file1)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Share Intent
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file1);
        // The content URI above uses the authority package name plus .provider. It must match a
        // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content URI without its own storage
        // access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/png");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

}
