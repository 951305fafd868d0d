/*
 * Activity that shows a vertical list of social media entries and opens a tapped entry's link with
 * whatever app handles it. On create it wires the toolbar back button, sets up the recycler and
 * creates the presenter, asking it first for id/value pairs and then for the list. The presenter
 * reports back through the view methods below: storing the pairs, showing or hiding the progress
 * dialog, showing toasts and handing over the list. Item taps reach onItemClick through a touch
 * listener and are looked up in the list the presenter supplied.
 */
package com.vallenix.customerRobat.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterSocialMedia;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.SocialMedia;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.presenter.ActSocialMediaPrImpl;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.ActSocialMediaMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class ActSocialMedia extends AppCompatActivity implements View.OnClickListener, ActSocialMediaMvpView, RecyclerItemClickListener.OnItemClickListener {
    private SpotsDialog spotsDialog;
    private ActSocialMediaPrImpl presenter;
    private HashMap<Integer, clsIDValues> hashValDefault;
    private RecyclerView recyclerSocialMedia;
    private List<SocialMedia> lstSocialMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_social_media);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        ((ImageView) toolbar.findViewById(R.id.imgMenu)).setImageResource(R.drawable.ic_khadamat);
        ((TextviewWithCustomFont) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.socialMedia);
        initViews();
        presenter = new ActSocialMediaPrImpl(this);
        // showDialogProgress reads from the map stored by setHashVal, so that map has to be set
        // before any progress dialog is requested.
        presenter.getIDValues();
        presenter.getSocialMediaSliders();
    }

    private void initViews() {
        recyclerSocialMedia = findViewById(R.id.recyclerSocialMedia);
        recyclerSocialMedia.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        recyclerSocialMedia.addItemDecoration(new ItemOffsetDecoration(recyclerSocialMedia.getContext(), R.dimen.item_decoration));
        recyclerSocialMedia.setItemAnimator(new DefaultItemAnimator());
        // The listener gets this activity both as context and as callback, so taps on rows arrive
        // in onItemClick below.
        recyclerSocialMedia.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps whose reported view is the image open a link; position indexes lstSocialMedia,
        // which must already be set by showLstSocialMedia.
        if (view.getId() == R.id.img) {
            Log.i("dsdsd", lstSocialMedia.get(position).getLinkUrl());
            // ACTION_VIEW with the parsed URL lets the system choose a browser or app able to open
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lstSocialMedia.get(position).getLinkUrl())));
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }

    @Override
    public void showDialogProgress() {
        // key 2 holds the loading text
        spotsDialog = new SpotsDialog(ActSocialMedia.this, hashValDefault.get(Integer.valueOf(2)).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back button can cancel the dialog, but touches outside it do not.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void DissmissDialogPrg() {
        // The null check covers a dismiss request arriving before any dialog was shown.
        if (spotsDialog != null)
            if (spotsDialog.isShowing())
                spotsDialog.dismiss();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashValDefault = hashValDefault;
    }

    @Override
    public void showToastError(String msg, String error) {
        // A toast appears only when the error string contains the character "1", so "10" shows the
        // message while "0" stays silent.
        if (error.contains("1"))
            Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLstSocialMedia(List<SocialMedia> lstSocialMedia) {
        Log.i("dfdf", "" + lstSocialMedia.size());
        this.lstSocialMedia = lstSocialMedia;
        // Each call builds a new adapter over the received list, replacing any previous one.
        recyclerSocialMedia.setAdapter(new adapterSocialMedia(MyApplication.getAppContext(), lstSocialMedia,this));
    }
}
