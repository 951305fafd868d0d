/*
 * Shows an about entry. onCreateView rebuilds the entry from the ID and title arguments, creates
 * the storage folders and hands the entry to a presenter built around this view, and
 * ShowDetailsAbout renders the result. That method shows the HTML description, shows the play
 * button only for a usable video URL, and loads the banner from a cached file on external storage
 * or, failing that, downloads it and saves it to that file. The share icon appears only after such
 * a download and shares the displayed bitmap as a PNG through a FileProvider URI, while the play
 * button opens the video screen with the current entry.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.actPlayVideoAbout;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragAboutPr;
import com.vallenix.customerRobat.presenter.fragAboutPrImpl;
import com.vallenix.customerRobat.view.fragAboutMvpView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class fragAbout extends Fragment implements fragAboutMvpView,View.OnClickListener{
    TextviewWithCustomFont txtAbout;
    Button btnPlay;
    ProgressBar prgImage;
    fragAboutPr pr;
    private Picasso picasso;
    private ImageView imgAbout,imgShare;
    private clsAbout currentAbout;
    /**
     * Cache file for the banner, named from the entry ID plus Global.pasvandImage; it is set again
     * on each ShowDetailsAbout call.
     */
    private File ImagePath;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * Packs ID and title into the arguments so both survive the fragment being recreated; onCreate
     * and onCreateView read them back under these same keys.
     */
    public static fragAbout newInstance(int ID,String Title) {
        Log.i("btn_search","newInstance");
        fragAbout myFragment = new fragAbout();
        Bundle args = new Bundle();
        args.putInt("ID_Current", ID);
        args.putString("sttr", Title);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        currentAbout = new clsAbout(getArguments().getInt("ID_Current"), getArguments().getString("sttr"));
        // A separate Picasso instance per fragment, on an OkHttp client limited to HTTP/1.1;
        // onDestroy shuts it down.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        picasso =new Picasso.Builder(MyApplication.getAppContext()).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_about,container,false);
        currentAbout = new clsAbout(getArguments().getInt("ID_Current"), getArguments().getString("sttr"));
        txtAbout = view.findViewById(R.id.txtAbout);
        imgAbout = view.findViewById(R.id.imgAbout);
        imgShare = view.findViewById(R.id.imgShare);
        imgShare.setVisibility(View.GONE);
        prgImage = view.findViewById(R.id.prgImage);
        btnPlay = view.findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        // Parent folder first, then its subfolders; ShowDetailsAbout saves downloaded banners into
        // AboutBanners.
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/AboutBanners");
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/AboutVids");
        // The views are bound above before the presenter gets this view, since ShowDetailsAbout
        // and showToast write to them.
        pr = new fragAboutPrImpl(this);
        pr.getIDValues();
        pr.getDetailTab(currentAbout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (picasso != null)
            picasso.shutdown();
        super.onDestroy();
    }



    @Override
    public void ShowDetailsAbout(clsAbout about) {
        // Replaces the entry built from the arguments, so a later play click passes these full
        // details to the video screen.
        currentAbout = about;
        Log.i("ShowDetailsAbout", "getDescription " + currentAbout.getDescription());
        Log.i("ShowDetailsAbout", "getPhotoUrl " + currentAbout.getPhotoUrl());
        Log.i("ShowDetailsAbout", "getVideoUrl " + currentAbout.getVideoUrl());
        txtAbout.setText(Html.fromHtml(about.getDescription()));
        // A video URL of three characters or fewer counts as absent: null, "" or "abc" hide the
        // button, while "abcd" shows it.
        if (currentAbout.getVideoUrl() != null) {
            if (currentAbout.getVideoUrl().length() > 3)
                btnPlay.setVisibility(View.VISIBLE);
            else
                btnPlay.setVisibility(View.GONE);
        } else
            btnPlay.setVisibility(View.GONE);

         // Looked up under /mnt/sdcard, in the folder and with the name that the download below
         // passes to writePhotoToSdcard.
         ImagePath = new File("/mnt/sdcard/."+ MyApplication.getInstance().getMyFolder()+"/AboutBanners/"+about.getID()+ Global.pasvandImage);
            // A cached banner is shown directly, and the share icon stays hidden in this branch.
            if (ImagePath.exists()) {
                Glide
                        .with(MyApplication.getAppContext())
                        .load(ImagePath)
                        .into(imgAbout);
            } else {
                // With no cached file and a photo URL of three characters or fewer, nothing is
                // loaded and the progress bar stays hidden.
                if (about.getPhotoUrl() != null) {
                    if (about.getPhotoUrl().length() > 3) {
                        prgImage.setVisibility(View.VISIBLE);
                        // Requested as a Bitmap so the target can both display it and write it to
                        // storage.
                        Glide
                                .with(MyApplication.getAppContext())
                                .load(about.getPhotoUrl())
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        imgAbout.setImageResource(R.drawable.no_image);
                                        prgImage.setVisibility(View.GONE);
                                        // After the fallback image is set and the progress bar
                                        // hidden, false lets Glide go on with its normal failure
                                        // handling.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        // false passes the bitmap on to the SimpleTarget below.
                                        return false;
                                    }
                                }).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                prgImage.setVisibility(View.GONE);
                                imgAbout.setImageBitmap(resource);
                                // Saved as JPEG at quality 100 under the name checked above, so
                                // the next visit takes the cached branch.
                                externalStorageManager.writePhotoToSdcard(resource, Bitmap.CompressFormat.JPEG, 100, "."+ MyApplication.getInstance().getMyFolder()+"/AboutBanners/", about.getID() + Global.pasvandImage);
                                // Shown only now, because sharing casts the image view's drawable
                                // to BitmapDrawable, which setImageBitmap just provided.
                                imgShare.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

    }

    @Override
    public void showToast(String message, String typeToast) {
        // Only types containing "1" are shown, e.g. "1" or "21", while "0" stays silent; typeToast
        // must not be null.
        if (typeToast.contains("1"))
            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlay:
                Intent intentP = new Intent(getActivity(), actPlayVideoAbout.class);
                // The entry travels as an intent extra, so clsAbout must be Serializable or
                // Parcelable.
                intentP.putExtra("objAbout", currentAbout);
                startActivity(intentP);
                break;
            case R.id.imgShare:
                imgAbout.invalidate();
                // Reached only once the share icon is visible, that is after a downloaded bitmap
                // was set on imgAbout.
                shareBitmap(((BitmapDrawable)imgAbout.getDrawable()).getBitmap());
                break;
        }
    }
    /**
     * Writes the bitmap as a PNG into the app's external cache and offers it through a share
     * chooser; if writing fails it logs the error and returns without sharing.
     */
    private void shareBitmap(Bitmap bitmap){
        //save image to external storage
        File cachePath = new File(getActivity().getExternalCacheDir(), "my_images/");
        cachePath.mkdirs();
        // Fixed name, so each share overwrites the previous file.
        File file = new File(cachePath,"" +
                "Image_"+ 123 +".png");
        // try-with-resources closes the stream on every path; FileNotFoundException is caught
        // first because it is a subclass of IOException.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        //share
        Uri imageUri = FileProvider.getUriForFile(
                getActivity(),
                getActivity().getApplicationContext().getPackageName()+".provider",
                file);
        // imageUri is a FileProvider content URI whose authority, package name plus ".provider",
        // must match a provider declared in the manifest, or getUriForFile throws.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the chosen app read the content URI without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent .setType("image/png");
        // The chooser lists apps that accept image/png sends.
        startActivity(Intent.createChooser(intent , "Share with"));
    }
}
