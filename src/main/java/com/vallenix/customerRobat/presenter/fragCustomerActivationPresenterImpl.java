/*
 * Presenter for the activation screen. Through the interactor it loads the profile summary, the
 * message lookup tables and the stored password, and through Retrofit it asks the server to resend
 * or check an activation code. Both requests send currentProfile as the body, so getProfileSummary
 * must have delivered it before SendAgainActivation or CheckActivation runs. MethodName is shared
 * by both requests and tells onResponse which branch to take. A resend reply that carries a
 * profile at once starts a check with the returned code, and a successful check saves the returned
 * profile and sends the view to the menu.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.fragCustomerActivationIntractor;
import com.vallenix.customerRobat.model.fragCustomerActivationIntractorImpl;
import com.vallenix.customerRobat.view.fragCustomerActivationMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragCustomerActivationPresenterImpl implements fragCustomerActivationPresenter,fragCustomerActivationIntractor.onUpdateActivationCodeListener,fragCustomerActivationIntractor.onFinishedGetIDValuesListener,fragCustomerActivationIntractor.onFinishedGetPasswordListener
        ,Callback<ClsOutput> {

    /**
     * Name of the latest queued request; onResponse treats any value other than
     * "CheckActivationCode" as the resend reply.
     */
    public String MethodName;
    private final APIInterface apiInterface;
    fragCustomerActivationMvpView activationMvpView;
    fragCustomerActivationIntractor activationIntractor;
    /**
     * Filled by onFinishedFetchsummaryProfile and used as the request body for both server calls.
     */
    private clsProfile currentProfile;
    /**
     * Screen texts keyed by integer ID; key 13 is shown after the activation code is updated
     * locally.
     */
    HashMap<Integer,clsIDValues> hashVal;
    /**
     * Shared texts keyed by integer ID: key 5 when offline, and keys 6 to 9 for request failures.
     */
    HashMap<Integer,clsIDValues> hashValPublic;
    /**
     * Set only by SendAgainActivation; cancelCallBack cancels the request held here.
     */
    Call<ClsOutput> call;
    public fragCustomerActivationPresenterImpl(fragCustomerActivationMvpView ActivationMvpView)
    {
        activationMvpView = ActivationMvpView;
        activationIntractor = new fragCustomerActivationIntractorImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    ///*************   send The Activation Code Again   ***********///
    @Override
    public void SendAgainActivation() {
        // Unlike CheckActivation, no connectivity check is made here, so an offline attempt ends
        // in onFailure.
        if (activationMvpView != null)
        {
            activationMvpView.showDialogProgress();
        }

        MethodName = "SendAgainActivation";
        call = apiInterface.SendAgainActivation(currentProfile);
        call.enqueue(this);
    }

    ///*************   Check Activation Code   ***********///
    @Override
    public void CheckActivation(String ActivateCode) {

            if (InternetConncted.getInstance().getInternetConnected()) {
                Log.i("pdusObj","CheckActivation");
                if (activationMvpView != null) {
                    activationMvpView.showDialogProgress();
                }
                MethodName = "CheckActivationCode";
                // The code travels inside the profile body and stays set on currentProfile after
                // the call.
                currentProfile.setActivateCode(ActivateCode);
                Log.i("pdusObj","MethodName  "+MethodName );
                Log.i("pdusObj","currentProfile getCellNo "+currentProfile.getCellNo()  );
                Log.i("pdusObj","currentProfile  getActivateCode set" );
                Log.i("pdusObj","currentProfile  getDeviceID  "+currentProfile.getDeviceID()  );
                apiInterface.CheckActivationCode(currentProfile).enqueue(this);
            } else {
                if (activationMvpView != null) {
                    activationMvpView.ShowToast(hashValPublic.get(5).getValue(), 0, 0,"1");
                }
            }
    }
    @Override
    public void SetResponse(String setResponse, String s) {

    }
    @Override
    public void setResponseError(String smsError) {

    }
    @Override
    public void cancelCallBack() {

        // Cancelling before clearing makes onFailure see isCanceled and return without a message.
        if (call != null) {
            call.cancel();
        }
        call = null;
    }
    @Override
    public void cancelAsync() {

    }
    @Override
    public void DesideDeleteDbOrNot(long count) {

    }
    @Override
    public void OnFinishedUpdateVal() {

    }
    @Override
    public void OnFinishedReadLangRecieved(int langID) {

    }
    @Override
    public void onFinishedUpdateActivationCode() {
        if(activationMvpView!=null)
        {
            activationMvpView.ShowToast(hashVal.get(13).getValue(), 0, 1,"1");
        }
    }
    @Override
    public void onFinishedFetchsummaryProfile(clsProfile modelProfile) {
        // The only place currentProfile is set; later requests send this object.
        currentProfile = modelProfile;
    }
    @Override
    public void onFinishedSaveProfile(clsProfile modelProfile) {

    }

    @Override
    public void ShowDialogPrg(String msg) {
        if (activationMvpView != null) {
            activationMvpView.showDialogProgress();
        }
    }
    @Override
    public void DismissDialogPrg() {
        if (activationMvpView != null) {
            activationMvpView.DissmissDialogPrg();
        }
    }
    @Override
    public void getIDValues() {
        activationIntractor.getIDValues(this);
    }
    @Override
    public void checkIfPasswordIsSet() {
        activationIntractor.getPassword(this);
    }
    @Override
    public void getProfileSummary() {
        activationIntractor.getSummaryProfile(this);
    }

    ///*************   onResponse onFailure  Methods   ***********///
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Dismissed before the body is checked so the dialog closes on every reply.
        if (activationMvpView != null) {
            activationMvpView.DissmissDialogPrg();
        }
        if (response != null) {
            ClsOutput result = response.body();
            if (result != null) {
                // For -1 the server message is passed on with its code and getIsActive flag,
                // whichever request was pending.
                if (result.getCode() == -1) {
                    if (activationMvpView != null) {
                        activationMvpView.ShowToast(result.getMessage(), result.getCode(), 1,result.getIsActive());
                    }
                } else {
                    if (MethodName.equalsIgnoreCase("CheckActivationCode")) {
                        Log.i("pdusObj","********  "+MethodName);
                        result.getProfile();

                        // Only code 1 counts as a successful check; any other code besides -1 just
                        // shows the server message.
                        if (result.getCode() == 1) {
                            Log.i("pdusObj","result.getCode() == 1  ");
                            if (result.getProfile() != null) {
                                Log.i("pdusObj","result.getProfile() != null "+MethodName);
                                activationIntractor.saveProfile(result.getProfile(),this);
                            } else {
                                Log.i("pdusObj","result.getProfile() == null "+MethodName);
                                activationIntractor.saveSummary(result.getProfile(),this);
                            }
                            if (activationMvpView != null)
                            {
                                activationMvpView.ShowToast(result.getMessage(), result.getCode(), 1,result.getIsActive());
                                // Navigation happens right after the save is requested; this
                                // presenter does not wait for a save callback.
                                activationMvpView.GoToMenu();
                            }
                        }
                        else{
                            if (activationMvpView != null) {
                                Log.i("pdusObj"," else if (activationMvpView != null)");
                                activationMvpView.ShowToast(result.getMessage(), result.getCode(), 1,result.getIsActive());
                            }
                        }
                    }
                    else
                        {
                        // A resend reply with a profile chains straight into a check.
                        // CheckActivation sets MethodName to "CheckActivationCode" and queues a
                        // new call, so its reply takes the branch above. It also overwrites the
                        // code on currentProfile with the returned one.
                        if(result.getProfile()!=null) {
                            CheckActivation(result.getProfile().getActivateCode());
                            if (activationMvpView != null) {
                                activationMvpView.ShowToast(result.getMessage(), result.getCode(), 1, result.getIsActive());
                            }
                        }
                        else{
                            if (activationMvpView != null) {
                                activationMvpView.ShowToast(result.getMessage(), result.getCode(), 1, result.getIsActive());
                            }
                        }
                    }
                }
            }
        }

    }
    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if (activationMvpView != null) {
            activationMvpView.DissmissDialogPrg();
        }
        // A cancelled call still closes the dialog but shows no message.
        if (call.isCanceled()) return;
        String strError="";
        // Timeouts are tested first because both timeout types extend IOException; for example, a
        // SocketTimeoutException gives key 9 rather than 7. XmlPullParserException is not an
        // IOException, so it still reaches its own branch.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            strError = hashValPublic.get(9).getValue();
        } else if ((t instanceof IOException)) {
            strError = hashValPublic.get(7).getValue();
        } else if (t instanceof XmlPullParserException){
            strError = hashValPublic.get(8).getValue();
        }else if (t instanceof Exception){
            strError = hashValPublic.get(6).getValue();
        }
        if(activationMvpView != null)
        {
            activationMvpView.ShowToast(strError,-1,0,"1");
        }
    }
    ///*************   interface Methods From Intractor   ***********///
    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> IDValues, HashMap<Integer, clsIDValues> FixedIDValues) {
        hashVal = IDValues;
        // Kept for later message lookups and also passed to the view.
        hashValPublic = FixedIDValues;
        if (activationMvpView != null)
        {
            activationMvpView.setIDValues(hashVal,hashValPublic);
        }
    }



    @Override
    public void onFinishedGetPassword(String passWord) {
        if (activationMvpView != null)
        {
            // The password value goes straight to the view, and this presenter keeps no copy.
            activationMvpView.setPassWord(passWord);
        }
    }

}
