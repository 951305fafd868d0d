/*
 * Plays an item's video through a web view. The item arrives in the launching intent as one of
 * four kinds: about entry, news item, survey about entry or product image. onCreate first ensures
 * the app's hidden media folders exist. It reads the ID-value group 10 from the local database,
 * then decodes the intent extras according to the "Type" extra. It takes the video URL from the
 * first non-null item, checking in order about, news, survey, product image. That URL string is
 * then passed to the web view's loadHtml.
 */
package com.vallenix.customerRobat.activities;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsAboutSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.util.HashMap;

import dmax.dialog.SpotsDialog;

public class actPlayVideoAbout extends AppCompatActivity{

    private AdvancedWebView mWebView;


    clsAbout currentAbout;
    clsAboutSurvey aboutSurvey;
    private clsProdImage currentProdImage;

    clsNews currentNews;
    DBConnect db;


    private int Type;

    private  Uri videoUri;


    private HashMap<Integer,clsIDValues> hash1;

    private String dirPath;
    private File vidFile;
    private int downloadId;
    private String filename;

    private ImageButton vcv_img_play;
    private InternetConncted internetConncted;
    private String videoUrl;
    private SpotsDialog spotsDialog;

    FullscreenVideoLayout videoLayout;

    /**
     * Stays "" when no item could be read from the intent, and that empty string is what reaches
     * loadHtml.
     */
    String url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_play_video);
        mWebView = findViewById(R.id.webview);

        createPath();

        // The database is opened only for this one read and closed straight after, so hash1 holds
        // a detached copy of group 10.
        db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        hash1 = db.getIDValue(10);
        db.close();

        internetConncted =new InternetConncted();

        try {
            // getExtras() is null when the intent carries no extras, which throws here and lands
            // in the catch block.
            Type = getIntent().getExtras().getInt("Type");
            // A Type of -100 makes "objAbout" be read as a clsAboutSurvey. Any other value reads
            // it as a clsAbout, together with the optional "news" and "prodImage" extras.
            if (Type==-100){

                aboutSurvey= (clsAboutSurvey) getIntent().getSerializableExtra("objAbout");
            }
            else {
                currentAbout = (clsAbout) getIntent().getSerializableExtra("objAbout");
                currentNews= (clsNews) getIntent().getExtras().get("news");
                currentProdImage=(clsProdImage) getIntent().getSerializableExtra("prodImage");
            }

        }
        catch (Exception e) {
            // Any failure, including a wrong cast, clears the three non-survey items. aboutSurvey
            // keeps whatever was assigned before the failure.
            currentAbout = null;
            currentNews=null;
            currentProdImage=null;
        }
        // Only one source is used even if several extras are present. For example, an intent with
        // both objAbout and news plays the about video.
        if (currentAbout!=null)
        {
            videoUri= Uri.parse(currentAbout.getVideoUrl());
            url = currentAbout.getVideoUrl();
        }
        else if(currentNews!=null)
        {
            videoUri= Uri.parse(currentNews.getNewsVideoUrl());
            url = currentNews.getNewsVideoUrl();
        }
        else if ( aboutSurvey!=null)
        {
            videoUri= Uri.parse(aboutSurvey.getVideoUrl());
            url = aboutSurvey.getVideoUrl();
        }
        else if (currentProdImage!=null){
            videoUri= Uri.parse(currentProdImage.getVideoUrl());
            url = currentProdImage.getVideoUrl();
        }


             mWebView.loadHtml(url);

    }

    private void createPath() {
        // Each folder name starts with a dot, making it hidden on most file browsers. The parent
        // is created before its four subfolders.
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/AboutVids");
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/NewsVids");
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/SurveyAbout");
        externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/ProdVids");
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }




}
