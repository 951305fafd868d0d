/*
 * Lets the customer edit the address text and, if they want, pin a point on a map, then saves both
 * through the presenter. onCreate fills the text box from the "Address" extra and asks the
 * presenter to check Google Play services. The map fragment is added only when that check
 * succeeds, and each map tap then sets chosenPoint together with the province and city the
 * geocoder finds for it. Confirm chooses one of two EditProfile overloads depending on whether a
 * point was tapped. A successful reply publishes the address to two singleton holders and closes
 * the screen.
 */
package com.vallenix.customerRobat.activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.interfaces.CustomModelReceiveProfile;
import com.vallenix.customerRobat.interfaces.ModelUpdateAddressInProfile;
import com.vallenix.customerRobat.presenter.actEditUserAddressPresenter;
import com.vallenix.customerRobat.presenter.actEditUserAddressPresenterImpl;
import com.vallenix.customerRobat.view.actEditUserAddressMvpView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Edits the customer's address: the text, and a point tapped on the map. Both are saved to the
 * profile, then handed back to the screen that opened this one through
 * ModelUpdateAddressInProfile and CustomModelReceiveProfile.
 */
public class ActEditUserAddress extends AppCompatActivity implements actEditUserAddressMvpView, View.OnClickListener,
        OnMapReadyCallback, GoogleMap.OnMapClickListener {

    actEditUserAddressPresenter presenter;
    EditText edtAddress;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Stays null until a point is tapped on the map; without it only the address text is saved.
     */
    private LatLng chosenPoint;
    /**
     * These start empty rather than null, so the six-argument EditProfile always receives strings.
     * onMapClick resets them on every tap.
     */
    private String stateName = "", cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_edit_user_address);
        edtAddress = findViewById(R.id.edtAddress);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
        // fragSettings and fragConfirmProfile hand the current address under "Address".
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("Address") != null)
            edtAddress.setText(getIntent().getExtras().getString("Address"));

        presenter = new actEditUserAddressPresenterImpl(this);
        // The map is built only in setResultGoogleApiAvailability, so without Play services no tap
        // can happen and chosenPoint stays null.
        presenter.checkGooglePlayService();
    }

    @Override
    public void setResultGoogleApiAvailability(boolean isContinue) {
        if (isContinue) {
            // A new map fragment replaces the R.id.map container. getMapAsync delivers onMapReady
            // later, and taps can only arrive after that because the click listener is set there.
            mapFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            mapFragment.getMapAsync(this);
        } else {
            // The screen stays open without a map, and Confirm still saves the text alone.
            showToast("", getResources().getString(R.string.Get_GooglePlay));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        chosenPoint = latLng;
        // Clearing the map first means only one marker is ever shown: the one for the latest tap.
        mMap.clear();
        mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(getResources().getString(R.string.here))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
        // The province and city of the point go with it when the geocoder knows them.
        stateName = "";
        cityName = "";
        // Because both names were emptied just above, a failed lookup never leaves behind the
        // names of an earlier point.
        try {
            // Asks for at most one result, on the UI thread. The first Address gives its admin
            // area as the state and its locality as the city.
            List<Address> lst = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            // A null or empty result leaves both names empty. This is the same outcome as the
            // IOException branch below.
            if (lst != null && lst.size() > 0) {
                stateName = lst.get(0).getAdminArea() != null ? lst.get(0).getAdminArea() : "";
                cityName = lst.get(0).getLocality() != null ? lst.get(0).getLocality() : "";
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            // With a tapped point, the coordinates, text, state and city are sent with an empty
            // last argument. Without one, only the text goes.
            if (chosenPoint != null)
                presenter.EditProfile(chosenPoint.latitude, chosenPoint.longitude, edtAddress.getText().toString(), stateName, cityName, "");
            else
                presenter.EditProfile(edtAddress.getText().toString());
        }
    }

    @Override
    public void setResultEditProfile(boolean isEditedProfile) {
        // A failed edit keeps the screen open, so the user can correct the text and confirm again.
        if (isEditedProfile) {
            String address = edtAddress.getText().toString();
            // With no tapped point, 0 and 0 are passed on as latitude and longitude.
            double lat = chosenPoint != null ? chosenPoint.latitude : 0;
            double lng = chosenPoint != null ? chosenPoint.longitude : 0;
            // The listeners (fragSettings, fragConfirmProfile) read the first number as the
            // latitude and the second as the longitude.
            ModelUpdateAddressInProfile.getInstance().SaveAddress(address, lat, lng);
            CustomModelReceiveProfile.getInstance().onsAddressRecieved(address);
            // The screen closes only after both holders have been given the new address.
            finish();
        }
    }

    @Override
    public void showToast(String title, String message) {
        // The title is ignored; only the message is shown.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back cancels the presenter's pending call before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            presenter.cancelCallBack();
        return super.onKeyDown(keyCode, event);
    }
}
