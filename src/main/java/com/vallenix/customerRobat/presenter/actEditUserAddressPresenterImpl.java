/*
 * Packs address edits into ContentValues and passes them to the interactor, which reports back
 * through onFinishedEditProfileInfo; the result is then forwarded to the view. It also tells the
 * view whether Google Play services are available.
 */
package com.vallenix.customerRobat.presenter;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.actEditUserAddressIntractor;
import com.vallenix.customerRobat.model.actEditUserAddressIntractorImpl;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.view.actEditUserAddressMvpView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import retrofit2.Call;

public class actEditUserAddressPresenterImpl implements actEditUserAddressPresenter, actEditUserAddressIntractor.onProfileEditListener {
    private final actEditUserAddressMvpView addressMvpView;
    private actEditUserAddressIntractor addressIntractor = new actEditUserAddressIntractorImpl();
    Call<ClsOutput> call;

    public actEditUserAddressPresenterImpl(actEditUserAddressMvpView addressMvpView) {
        this.addressMvpView = addressMvpView;
    }

    @Override
    public void cancelCallBack() {
        if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public void checkGooglePlayService() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(MyApplication.getAppContext());
        boolean Availability = false;
        // Only SUCCESS counts as available; any other result, such as an outdated or missing
        // service, reports false.
        if (result == ConnectionResult.SUCCESS) {
            Availability = true;
        }
        if (addressMvpView != null) {
            addressMvpView.setResultGoogleApiAvailability(Availability);
        }
    }

    @Override
    public void EditProfile(double _Lat, double _Lng, String _CustAddress, String _StateName, String _CityName, String _TheNeighbourhood) {
        // Besides the six given values, stateAddress and StateLatLng are both set to 1 for every
        // full edit.
        ContentValues values = new ContentValues();
        values.put("Lat", _Lat);
        values.put("Lng", _Lng);
        values.put("CustAddress", _CustAddress);
        values.put("StateName", _StateName);
        values.put("CityName", _CityName);
        values.put("TheNeighbourhood", _TheNeighbourhood);
        values.put("stateAddress", 1);
        values.put("StateLatLng", 1);
        addressIntractor.EditProfile(values, this);
    }

    @Override
    public void EditProfile(String _CustAddress) {
        // Only CustAddress is put, so the interactor gets no coordinates and no flags with this
        // edit.
        ContentValues values = new ContentValues();
        values.put("CustAddress", _CustAddress);
        addressIntractor.EditProfile(values, this);
    }

    @Override
    public void onFinishedEditProfileInfo(boolean ResultAddressUpdate) {
        if (addressMvpView != null) {
            addressMvpView.setResultEditProfile(ResultAddressUpdate);
        }
    }
}
