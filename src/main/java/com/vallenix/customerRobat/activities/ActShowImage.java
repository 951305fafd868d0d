/*
 * Shows one image full screen from a file path passed in the "uri" extra, which ActNewsDetail sets
 * for a tapped news photo.
 */
package com.vallenix.customerRobat.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;

public class ActShowImage extends AppCompatActivity {

    ImageView imgPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_show_img);

        // The extra is a plain path, so it is wrapped as a file URI; a missing extras bundle
        // throws here.
        Uri uri = Uri.fromFile(new File(getIntent().getExtras().getString("uri")));
        imgPhoto = findViewById(R.id.imgPhoto);
        imgPhoto.setImageURI(uri);
    }
}
