/*
 * Presenter for the profile confirmation screen. Through the interactor it loads the stored
 * profile and the message lookup tables. It posts an edited profile to the server with Retrofit,
 * and on a success code it asks the interactor to save that profile locally, after which the view
 * shows a message and updates. MethodName records which request is pending so onResponse can pick
 * the follow-up step. The lookup maps are filled only by onFinishedGetIDValues, so getIDValues
 * must have completed before any offline or failure message is built from them.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.fragConfirmProfileIntr;
import com.vallenix.customerRobat.model.fragConfirmProfileIntrImpl;
import com.vallenix.customerRobat.view.fragConfirmProfileMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragConfirmProfilePrImpl implements fragConfirmProfilePr,fragConfirmProfileIntr.onManageListener, Callback<ClsOutput> {

    fragConfirmProfileMvpView myView;
    clsProfile userProfile;
    fragConfirmProfileIntr intr;
    private APIInterface apiInterface;
    /**
     * Set just before a request is queued; onResponse compares it to choose the follow-up step.
     */
    private String MethodName;
    /**
     * Screen texts keyed by integer ID; key 18 is the message shown after the local save.
     */
    HashMap<Integer,clsIDValues> hashVal;
    /**
     * Shared texts keyed by integer ID: key 5 is used when there is no connection and keys 6 to 9
     * for request failures.
     */
    HashMap<Integer,clsIDValues> hashValDefault;
    public fragConfirmProfilePrImpl(fragConfirmProfileMvpView myView)
    {
        this.myView = myView;
        intr = new fragConfirmProfileIntrImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void getProfile() {
        // The interactor answers through setUserProfile, with this presenter as its listener.
        intr.getUserProfile(this);
    }

    @Override
    public void sendProfileToServer(clsProfile UserProfile) {
        // Kept so onResponse can hand the same object to the local save once the server accepts
        // it.
        userProfile = UserProfile;
        if(InternetConncted.getInstance().getInternetConnected()) {
            if(myView!= null) {
                myView.showDialogProgress();
            }
            MethodName = "UpdateProfile";
            // The result arrives later in onResponse or onFailure, both implemented by this
            // presenter.
            apiInterface.updateProfile(userProfile).enqueue(this);
        }else{
            if(myView!= null) {
                myView.ShowToast(hashValDefault.get(5).getValue()+"","1");
            }
        }

    }

    @Override
    public void getIDValues() {
        // The interactor answers through onFinishedGetIDValues.
        intr.getIDValues(this);
    }
    @Override
    public void setUserProfile(clsProfile UserProfile) {
        userProfile =  UserProfile;
        if (myView!=null)
        {
            myView.fillUserProfile(userProfile);
        }
    }

    ///*************   onResponse onFailure  Methods   ***********///
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Dismissed first so the dialog closes even when the body is empty or the code leads to no
        // action.
        if (myView != null) {
            myView.DissmissDialogPrg();
        }

        if (response != null) {
            ClsOutput result = response.body();
            if (result != null) {
                // Code 1 means success; for -1 and every other code the server message is shown
                // only when getIsActive equals "1", ignoring case.
                if (result.getCode() == -1) {
                    if (result.getIsActive().equalsIgnoreCase("1")) {
                        myView.ShowToast(result.getMessage(), "1");
                    }
                } else if (result.getCode() == 1) {
                    if (MethodName.equalsIgnoreCase("UpdateProfile")) {
                        // The local save reports back through onFinishedSaveProfile.
                        intr.saveFardiProfileItems(userProfile, this);
                    }
                } else {
                    if (result.getIsActive().equalsIgnoreCase("1")) {
                        myView.ShowToast(result.getMessage(), "1");
                    }
                }
            }
        }
    }
    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String strError="";
        Log.i("ResssssMEEEEEE", "************onFailure**************");
        Log.i("ResssssMEEEEEE", "************Method**************" + MethodName);
        Log.i("ResssssMEEEEEE", " t   Error   " + t.getMessage());
        // Timeout types are tested before IOException because both extend it; for example, a
        // SocketTimeoutException takes key 9, not key 7. A Throwable that is not an Exception
        // leaves strError empty.
        if ((t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)) {
            strError = hashValDefault.get(9).getValue()+"";
        } else if (t instanceof XmlPullParserException){
            strError = hashValDefault.get(8).getValue()+"";
        }else if (t instanceof IOException){
             strError = hashValDefault.get(7).getValue()+"";
        }else if (t instanceof Exception){
             strError = hashValDefault.get(6).getValue()+"";
        }
        if (myView != null) {
            myView.DissmissDialogPrg();
            myView.ShowToast(strError, "1");
        }
    }

    ///*************   interface Methods From Intractor   ***********///
    @Override
    public void onFinishedSaveProfile(clsProfile userProfile2) {
        if(myView!=null)
        {
            myView.ShowToast(hashVal.get(18).getValue()+"","1");
            myView.updateView();
        }
    }


    @Override
    public void onFinishedGetIDValues(HashMap<Integer,clsIDValues> IDValues,HashMap<Integer,clsIDValues> FixedIDValues) {
        // Both maps are kept for later message lookups and are also handed to the view.
        hashVal=IDValues;
        hashValDefault=FixedIDValues;
        if(myView!=null)
        {
            myView.setHashVal(hashVal,hashValDefault);
        }
    }
}
