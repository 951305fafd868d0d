/*
 * Shows a branch on a map. The coordinates are stored as arguments and read back in onCreateView,
 * then a child SupportMapFragment is placed in the layout's map container and asked for its map
 * asynchronously. onMapReady drops a draggable marker at the point and animates the camera there
 * at zoom 14. Each onResume checks for Google Play services; when they are unavailable, a dialog
 * that cannot be dismissed offers a button that opens a store page and finishes the activity.
 */
package com.vallenix.customerRobat.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.interfaces.ModelCheckServer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class fragBranchLocation extends Fragment implements OnMapReadyCallback {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    private double latitude , longitude;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;


    /**
     * Coordinates go into the arguments so a recreated fragment still has them; constructing the
     * fragment this way also calls cancelCheckingServer(true) on ModelCheckServer.
     */
    public  fragBranchLocation(double latitude,double longitude) {
        Bundle args = new Bundle();
        args.putDouble(LATITUDE,latitude);
        args.putDouble(LONGITUDE, longitude);
        this.setArguments(args);
        ModelCheckServer.getInstance().cancelCheckingServer(true);
    }
    /**
     * The framework uses this constructor when it recreates the fragment and restores the saved
     * arguments; a fragment created fresh this way has no arguments, and onCreateView then throws.
     */
    public fragBranchLocation(){

    }
    @Override
    public void onResume() {
        super.onResume();
        checkGooglePlayService();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ly_frag_branch_location,container,false);
        // Read before setUpMap so that onMapReady, which may run later, uses these values.
        latitude=getArguments().getDouble(LATITUDE);
        longitude=getArguments().getDouble(LONGITUDE);
        setUpMap();

        return view;
    }
    public void checkGooglePlayService() {

        // Any result other than SUCCESS, such as a missing or outdated service, counts as
        // unavailable.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApplication.getAppContext())!= ConnectionResult.SUCCESS)
            setResultGoogleApiAvailability(false);
        else
            setResultGoogleApiAvailability(true);
    }

    public void setResultGoogleApiAvailability(boolean result) {

        if(!result) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(this.getResources().getString(R.string.Get_GooglePlay));
            // Not cancelable, so the only way out is the button, which also finishes the activity.
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.google.android.gms/?l=fa")));
                    getActivity().finish();
                }
            });

           builder.create().show();
        }
    }
    private void setUpMap() {

        // Reused across calls so a repeated onCreateView does not create another map fragment.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
        }
        // replace swaps out any map already in the container; getMapAsync can be called before the
        // commit runs, since its callback waits until the map is ready.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(getResources().getString(R.string.here))
                .draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(14)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }
}
