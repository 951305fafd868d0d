/*
 * Collects a request for an in-person visit. onCreate starts from the device's last known
 * location, then has the presenter load the text maps of form 10 and FORM_VISIT, check Play
 * services and read the brands. The map appears only after a positive Play-services check.
 * onMapReady marks the starting point, and each tap moves lat, lng and the marker. Tapping a brand
 * row toggles its selection in lstBrand, and Send passes that list with the current point to the
 * presenter. The activity registers with ModelBackPressFrg for both back and close, and on destroy
 * clears only the registrations it still holds.
 */
package com.vallenix.customerRobat.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterBrandVH;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.ActVisitHPr;
import com.vallenix.customerRobat.presenter.ActVisitHPrImpl;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.ActVisitHMvpView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Request for an in-person visit: the customer's location (the device's last known point, or a
 * point tapped on the map) and the brands chosen from the list are sent with SetRequestVisit.
 * The one-button dialog that shows the reply closes this page through ModelBackPressFrg.
 */
public class ActVisitHozouri extends AppCompatActivity implements ActVisitHMvpView, View.OnClickListener,
        RecyclerItemClickListener.OnItemClickListener, OnMapReadyCallback, GoogleMap.OnMapClickListener,
        ModelBackPressFrg.GetBackAlarm, ModelBackPressFrg.onClosePageListener {

    /**
     * tblIDValues form of this screen's own messages (entry 6: no brand chosen); form 10 holds the
     * common ones.
     */
    private static final int FORM_VISIT = 29;
    ActVisitHPr presenter;
    /**
     * Both maps are null until setHash runs. Entry 2 of hashValDefault is the progress dialog
     * text.
     */
    HashMap<Integer, clsIDValues> hashValDefault, hashVal;
    RecyclerView recyclerBrands;
    /**
     * Starts empty so a Send before the brands load passes an empty list. showAllBrands replaces
     * it with the list the adapter shows.
     */
    List<clsBrand> lstBrand = new ArrayList<>();
    private SpotsDialog spotsDialog;
    private GoogleMap mMap;
    /**
     * Both stay 0 when no last known location exists. The map then opens at 0,0 until the user
     * taps.
     */
    private double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_visit_hozouri);
        recyclerBrands = findViewById(R.id.recyclerBrands);
        recyclerBrands.setLayoutManager(new LinearLayoutManager(this));
        recyclerBrands.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        findViewById(R.id.btnSend).setOnClickListener(this);

        // Both registrations lead to finish, through BackPressed and onClosePage.
        ModelBackPressFrg.getInstance().setListener(this);
        ModelBackPressFrg.getInstance().setListenerClose(this);

        // The location is read before the presenter starts, so lat and lng are set before
        // onMapReady can draw them.
        readLocation();
        presenter = new ActVisitHPrImpl(this);
        // The common form comes first, then this screen's form. setHash returns them as
        // hashValDefault and hashVal.
        presenter.ReadAllHashValues(10, FORM_VISIT);
        presenter.checkGooglePlayService();
        presenter.ReadAllBrandFromDB();
    }

    @Override
    protected void onDestroy() {
        // Each listener is cleared only if this page still holds it, so a later registrant is left
        // untouched.
        if (ModelBackPressFrg.getInstance().listener == this)
            ModelBackPressFrg.getInstance().setListener(null);
        if (ModelBackPressFrg.getInstance().getListenerClose() == this)
            ModelBackPressFrg.getInstance().setListenerClose(null);
        super.onDestroy();
    }

    /**
     * The caller opens this screen only once fine location is granted.
     */
    @SuppressLint("MissingPermission")
    private void readLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix is preferred; the network provider is asked only when GPS has none. If both
        // are null, lat and lng keep their 0 values.
        Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (loc == null)
            loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (loc != null) {
            lat = loc.getLatitude();
            lng = loc.getLongitude();
        }
    }

    @Override
    public void setResultGoogleApiAvailability(boolean IsContinue) {
        if (IsContinue) {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
        // Marks the location read in onCreate, or 0,0 if none was found.
        showPoint(new LatLng(lat, lng));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        lat = latLng.latitude;
        lng = latLng.longitude;
        showPoint(latLng);
    }

    private void showPoint(LatLng latLng) {
        // Clearing first means only one marker is shown: the current point.
        mMap.clear();
        mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(getResources().getString(R.string.here))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
        // Centres the camera on the point at zoom 14.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(14).build()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSend)
            presenter.SendRequestVisitH(lstBrand, lat, lng);
    }

    /**
     * A tap selects or unselects a brand; only the selected ones are sent.
     */
    @Override
    public void onItemClick(View view, int position) {
        lstBrand.get(position).setSelected();
        // Only the tapped row is rebound, so it shows its new state.
        recyclerBrands.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
    }

    @Override
    public void setHash(HashMap<Integer, clsIDValues> hashIDValuesCOMMON, HashMap<Integer, clsIDValues> hashIDValuesMessages) {
        this.hashValDefault = hashIDValuesCOMMON;
        this.hashVal = hashIDValuesMessages;
    }

    @Override
    public void showAllBrands(List<clsBrand> lstBrand) {
        this.lstBrand = lstBrand;
        recyclerBrands.setAdapter(new adapterBrandVH(this, lstBrand, true));
    }

    @Override
    public void setResultEditProfile(boolean IsEdited) {
    }

    @Override
    public void showToast(String txt, String txtMsj) {
        // The message works as a flag: the toast appears only when it contains "1", and the first
        // argument is the text shown.
        if (txtMsj.contains("1"))
            new toastCustom(this, txt, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void SetCurrentProfile(clsProfile profileInfo) {
    }

    @Override
    public void showDialogProgress() {
        // Needs setHash to have run, because entry 2 of the common map is the dialog text. Back
        // cancels the dialog; an outside touch does not.
        spotsDialog = new SpotsDialog(this, hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null && spotsDialog.isShowing())
            spotsDialog.dismiss();
    }

    @Override
    public void showDialog(String message) {
        new customDialogOneButton(this, getResources().getString(R.string.info), message, getResources().getString(R.string.ok)).show();
    }

    @Override
    public void BackPressed() {
        // Both back and close from ModelBackPressFrg end the page the same way.
        finish();
    }

    @Override
    public void onClosePage() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back cancels the presenter's pending call before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            presenter.cancelCallBack();
        return super.onKeyDown(keyCode, event);
    }
}
