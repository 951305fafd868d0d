/*
 * Shows a map of province markers and, when a marker is tapped, asks the presenter for that
 * province's state details, then fills three text views with them. The activity acts as the
 * presenter's view. The presenter drives the progress dialog, the toasts and ShowState through the
 * view interface. The activity forwards marker taps to the presenter and cancels its pending
 * callback when back is pressed.
 */
package com.vallenix.customerRobat.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterProvince;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.model.classes.StateInfo;
import com.vallenix.customerRobat.model.classes.clsProvince;
import com.vallenix.customerRobat.presenter.BranchMangeMentPr;
import com.vallenix.customerRobat.presenter.BranchMangeMentPrImpl;
import com.vallenix.customerRobat.view.BranchManageMentMvpView;

import demopersonna.com.libzonemap.view.NoteImageView;

import java.util.HashSet;

import dmax.dialog.SpotsDialog;

public class BranchManageMent extends AppCompatActivity implements BranchManageMentMvpView, adapterProvince.ProvinceClick, View.OnClickListener {
    BranchMangeMentPr pr;

    ImageView imgBack;
    private Toolbar mToolbar;

    private SpotsDialog spotsDialog;

    TextviewWithCustomFont txtStateDsName,txtAddressTel,txtOwner;

    @Override
    public void ShowToast(String message, int toastIcon, int duration, String type) {
        // A toast is shown only when type contains the character 1. For example, "1" or "10" shows
        // it, while "0" or "" shows nothing.
        if (type.contains("1")) {
            new toastCustom(BranchManageMent.this, message, toastIcon, duration);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The pending request is cancelled first, then super runs, so the normal back handling
        // still closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (pr != null) {
                        pr.cancelCallBack();
                    }    
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void ShowState(StateInfo info) {

        // Each line joins two trimmed fields with " - ". For example, state "North " and name "
        // Depot" give "North - Depot".
        txtStateDsName.setText(info.getSatetName().trim()+" - "+info.getDSName().trim());
        txtAddressTel.setText(info.getDSAddress().trim()+" - "+info.getDSTel().trim());
        txtOwner.setText(info.getDSOwnerName().trim()+" - "+info.getDSOwnerMobile().trim());
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manage_branchs);
        // The presenter is created before the map adapter is set, so pr is ready for
        // ClckItemProvince as soon as a marker can be tapped.
        pr=new BranchMangeMentPrImpl(BranchManageMent.this);
        setToolbar();
        txtStateDsName=findViewById(R.id.txtStateDsName);
        txtAddressTel=findViewById(R.id.txtAddressTel);
        txtOwner=findViewById(R.id.txtOwner);

        NoteImageView imageMapView=findViewById(R.id.imageMapView);

        HashSet<clsProvince> provinces = new HashSet<>();
        // The two marker bitmaps are decoded once and shared by every province object.
        Bitmap selected = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker);
        Bitmap unselected = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_off);
        // Each array entry must be comma-separated with at least four fields: name, two floats and
        // a trailing string. For example, "A,1.5,2.0,B" gives clsProvince("A", selected,
        // unselected, 1.5f, 2.0f, "B"). Fewer fields throw ArrayIndexOutOfBoundsException, and a
        // non-numeric coordinate throws NumberFormatException.
        for (String province : getResources().getStringArray(R.array.provinces)) {
            String[] field = province.split(",");
            provinces.add(new clsProvince(field[0], selected, unselected, Float.parseFloat(field[1]), Float.parseFloat(field[2]), field[3]));
        }
        imageMapView.setAdapter(new adapterProvince(provinces, this));
    }

    @Override
    public void ClckItemProvince(clsProvince clsProvince) {
        // The province's label name is the key the presenter uses to look up the state.
        pr.getStateInfo(clsProvince.getLblName());
    }

    private void setToolbar() {
        mToolbar=findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // The toolbar's menu icon is reused as the back button and given the arrow image. onClick
        // recognises it by reference equality with imgBack.
        imgBack= mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgBack.setImageResource(R.drawable.ic_arrow_forward);
    }

    @Override
    public void onClick(View view) {
        if (view==imgBack)
        {
            finish();
        }
    }

    @Override
    public void DissmissDialogPrg()
 {
     // The null check covers the presenter dismissing the dialog before showDialogProgress has
     // ever run.
     if (spotsDialog!=null&&spotsDialog.isShowing())
     {
         spotsDialog.dismiss();
     }
    }

    @Override
    public void showDialogProgress() {

        // A new dialog replaces the field on each call. Back can cancel it, but touches outside it
        // cannot.
        spotsDialog = new SpotsDialog(BranchManageMent.this, getResources().getString(R.string.ConnectingToServer), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

}
