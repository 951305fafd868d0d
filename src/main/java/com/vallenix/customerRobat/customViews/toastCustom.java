/*
 * Shows a toast with a custom layout as soon as it is constructed, and keeps no object state
 * afterwards. The text comes from value, and Duration is passed straight to Toast.setDuration.
 */
package com.vallenix.customerRobat.customViews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;

public class toastCustom {

    public toastCustom(Context c,String value,int toastIcon,int Duration){
        // The context is cast to Activity to reach its inflater, so callers pass an Activity.
        LayoutInflater inflater=((Activity)c).getLayoutInflater();
        @SuppressLint("InflateParams") View v=inflater.inflate(R.layout.toast_custom,null);

        ImageView imgToast=v.findViewById(R.id.imgToast);
        TextviewWithCustomFont txtToast=v.findViewById(R.id.txtToast);
        txtToast.setText(value);

        Toast toast=new Toast(MyApplication.getAppContext());
        int yOffset=100;
        toast.setGravity(Gravity.BOTTOM,0,yOffset);
        toast.setDuration(Duration);
        toast.setView(v);
        toast.show();


    }
}
