package com.vallenix.customerRobat.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallenix.customerRobat.R;

/**
 * QR activation screen, opened from ActActivation. The camera and the QR decoder are a device and
 * a scanning library that no registry here serves, so this screen only shows the scan area
 * (customViews.PointsOverlayView, where the decoder's points would be drawn) and scans nothing.
 */
public class ActScanQR extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_qr);
    }
}
