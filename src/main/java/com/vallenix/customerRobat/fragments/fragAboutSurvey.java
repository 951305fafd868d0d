/*
 * Shows the introduction to a survey. onCreateView reads the survey form from the arguments, shows
 * its title and hands the form to a presenter built around this view, and ShowAboutSurvey renders
 * the result as HTML text, a play button when a video URL is present, and a banner. The banner
 * comes from a PNG cached on external storage when one exists; otherwise Picasso downloads it
 * twice, once into the image view and once into a target that saves it for later visits. The next
 * button opens the survey screen with the same form and finishes this activity.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.actPlayVideoAbout;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragmentActivities.fragActSurvey;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsAboutSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragAboutSurveyPr;
import com.vallenix.customerRobat.presenter.fragAboutSurveyPrImpl;
import com.vallenix.customerRobat.view.fragAboutSurveyMvpView;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class fragAboutSurvey extends Fragment implements fragAboutSurveyMvpView,View.OnClickListener{
    ButtonWithCustomFont btnNext;
    fragAboutSurveyPr pr;
    private HashMap<Integer, clsIDValues> hash;
    private HashMap<Integer, clsIDValues> hashF;
    TextviewWithCustomFont txtAbout;
    Button btnPlay;
    private Picasso picasso;
    private ImageView imgAbout;
    private clsSurveyForm objSurveyForm;
    private clsAboutSurvey currentAbout;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, and without this
     * one the saving target could be collected before the bitmap arrives.
     */
    private Target bannerTarget;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The form travels as a Serializable argument, so it survives recreation and onCreateView
     * reads it back under "ObjSurvey".
     */
    public static fragAboutSurvey newInstance(clsSurveyForm objSurveyForm) {
        fragAboutSurvey myFragment = new fragAboutSurvey();
        Bundle args = new Bundle();
        args.putSerializable("ObjSurvey", objSurveyForm);
        myFragment.setArguments(args);
        return myFragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        picasso =new Picasso.Builder(MyApplication.getAppContext()).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_about_survey, container, false);
        // Requires the argument from newInstance; without it the title line below throws.
        objSurveyForm = (clsSurveyForm) getArguments().getSerializable("ObjSurvey");
        txtAbout=view.findViewById(R.id.txtAbout);
        imgAbout=view.findViewById(R.id.imgAbout);
        btnPlay=view.findViewById(R.id.btnPlay);
        btnNext=view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        txtAbout.setText(objSurveyForm.getTitle());
        // Parent folder first, then SurveyAbout, where downloaded banners are saved as the about
        // ID plus ".png".
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/SurveyAbout");
        // Stays hidden until ShowAboutSurvey finds a video URL.
        btnPlay.setVisibility(View.GONE);
        // The presenter holds this view so it can answer through ShowAboutSurvey, setAllHashs and
        // showToast.
        pr = new fragAboutSurveyPrImpl(this);
        pr.getAboutSurvey(objSurveyForm);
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


    // Saves the downloaded survey banner so later visits load it from storage
    private static Target getTarget(final String url, final long PID){
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso calls targets on the main thread, so compressing and writing the PNG
                // runs on a new thread to keep the UI responsive.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, "."+ MyApplication.getInstance().getMyFolder()+"/SurveyAbout/", PID + ".png");
                    }
                }).start();

            }

            // A failed download saves nothing, so the next visit downloads the banner again.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlay:
                Intent intentP = new Intent(getActivity(), actPlayVideoAbout.class);
                // The about entry goes to the video screen together with a "Type" extra.
                intentP.putExtra("Type", -100);
                intentP.putExtra("objAbout", currentAbout);
                startActivity(intentP);
                break;
            case R.id.btnNext:
                Intent intent=new Intent(getActivity(), fragActSurvey.class);
                intent.putExtra("surveyForm", objSurveyForm);
                startActivity(intent);
                // Finishing this activity means pressing back in the survey does not return to
                // this introduction.
                getActivity().finish();
                break;
        }
    }
    @Override
    public void ShowAboutSurvey(clsAboutSurvey currentAboutSurvey) {
        // A null result leaves the title, the hidden play button and the image as onCreateView set
        // them.
        if (currentAboutSurvey!=null) {
            currentAbout = currentAboutSurvey;
            txtAbout.setText(Html.fromHtml(currentAbout.getDescription()));
            if (currentAbout.getVideoUrl() != null) {
                // The threshold here is one character: "ab" shows the button, while null, "" or
                // "a" keep it hidden.
                if (currentAbout.getVideoUrl().length() > 1)
                    btnPlay.setVisibility(View.VISIBLE);
                else
                    btnPlay.setVisibility(View.GONE);
            } else
                btnPlay.setVisibility(View.GONE);

            // Cache file named from getIDAbout(), the same ID under which getTarget saves the
            // download.
            File ImagePath = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/SurveyAbout/" + currentAbout.getIDAbout() + ".png");
            if (ImagePath.exists()) {
                // Loaded from a file URI, so the cached banner needs no network request.
                Uri image_uri = Uri.fromFile(new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/SurveyAbout/" + currentAbout.getIDAbout() + ".png"));
                picasso
                        .load(image_uri)
                        .into(imgAbout);


            } else {
                // Displays the download; on failure Picasso first sets the error drawable, then
                // onError replaces it with no_image.
                picasso
                        .load(currentAbout.getPhotoUrl())
                        .error(R.drawable.ic_add_a_photo)
                        .into(imgAbout, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                imgAbout.setImageResource(R.drawable.no_image);
                            }
                        });
                // A separate request for the same URL feeds getTarget, which writes the bitmap to
                // the cache file checked above.
                bannerTarget = getTarget(currentAbout.getPhotoUrl(), currentAbout.getIDAbout());
                picasso
                        .load(currentAbout.getPhotoUrl())
                        .into(bannerTarget);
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
    public void setAllHashs(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash) {
        this.hash=hash;
        this.hashF=hashF;
        // The next button gets its label only once the presenter has delivered the maps.
        btnNext.setText(getResources().getString(R.string.next));
    }
    public void setupUI(clsAbout objAbout) {
    }

}
