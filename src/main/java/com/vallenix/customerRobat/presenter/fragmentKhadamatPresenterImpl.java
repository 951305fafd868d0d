/*
 * Presents the services screen: it loads lookup text maps and finds a contact-us or help URL,
 * either from a value the interactor already holds or from a remote call, and passes the outcome
 * to the view. UI requests go to the interactor, which answers through the OnFinishedManageDB
 * callbacks; the two cell-number callbacks then enqueue an asynchronous Retrofit call whose result
 * arrives in onResponse or onFailure on this same object. MethodName is shared state, set just
 * before each enqueue and read in onResponse to pick which URL field to show. Message text comes
 * from hashValDefault, which is set only in onFinishedGetIDValues, so getIDValues must finish
 * before any path that shows such a message.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsTitleWithImage;
import com.vallenix.customerRobat.model.fragmentKhadamatIntractor;
import com.vallenix.customerRobat.model.fragmentKhadamatIntractorImpl;
import com.vallenix.customerRobat.view.fragKhadamatMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is the listener for both the interactor and Retrofit, so every result, local or
 * remote, comes back here.
 */
public class fragmentKhadamatPresenterImpl implements fragmentKhadamatPresenter, fragmentKhadamatIntractor.OnFinishedManageDB, Callback<ClsOutput> {
 fragKhadamatMvpView khadamatMvpView;
    fragmentKhadamatIntractor intr;
    List<clsTitleWithImage> lst;
    /**
     * Both maps stay null until onFinishedGetIDValues runs; hashValDefault is read by the integer
     * keys 5 to 10 for toast text, so those keys must be present.
     */
    private HashMap<Integer, clsIDValues> hashVal;
    private HashMap<Integer, clsIDValues> hashValDefault;
    private final APIInterface apiInterface;
    private final InternetConncted internetConncted;
    Call<ClsOutput> call;
    /**
     * Holds either getUrlContactUs or getUrlContactUsForRahnama; a new request overwrites it, and
     * a pending response reads whichever value is current when it arrives.
     */
    private String MethodName;
    public fragmentKhadamatPresenterImpl(fragKhadamatMvpView khadamatMvpView) {
        this.khadamatMvpView=khadamatMvpView;
        // Passing this makes the presenter the interactor's listener, so interactor results reach
        // the onFinished methods below.
        intr = new fragmentKhadamatIntractorImpl(this);
        internetConncted = new InternetConncted();
        // The Retrofit service proxy is built once per presenter and both remote lookups reuse it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void fillList() {
    }

    @Override
    public void getContactUs() {
        intr.SelectUrlContactUs();
    }

    @Override
    public void getIDValues() {
        intr.getIDValues(this);
    }

    @Override
    public void getRahnamaUrl() {
        intr.getCellNoForRahnama();
    }


    // OnFinished  ManageDB


    @Override
    public void onFinishedCellNo(clsProfile clsProfile) {

        MethodName="getUrlContactUs";

        if (internetConncted.getInternetConnected()){
            if (khadamatMvpView!=null){
                khadamatMvpView.showDialogProgress(MethodName);
            }
            // The company id comes from the application singleton and the cell number from the
            // profile the interactor supplied; enqueue returns at once and the result goes to
            // onResponse or onFailure.
            call =apiInterface.getUrlContactUs(MyApplication.getInstance().getCompanyID(),clsProfile.getCellNo());
            call.enqueue(this);
        }
        else {
            // The offline path shows the text under key 5 and dereferences khadamatMvpView and
            // hashValDefault directly, so both must already be set.
            khadamatMvpView.showToast(hashValDefault.get(5).getValue()+ "","1");
        }
    }

    @Override
    public void onFinishedUrlContactUs(String UrlContactUs) {

        // A null or whitespace-only URL counts as missing: for example "  " trims to "", so the
        // else branch calls intr.getCellNo() instead of showing anything.
        if (UrlContactUs!=null && !UrlContactUs.toString().trim().equalsIgnoreCase("")){
            khadamatMvpView.showUrl(UrlContactUs);
        }
        else{
            //برقراری ارتباط
            intr.getCellNo();
        }

    }

    @Override
    public void onFinishedSaveUrlContactUs(long effect, String UrlContactUs) {
        // Any positive effect shows the URL that was passed in; zero or a negative value shows the
        // key 10 text instead.
        if (effect>0){

            khadamatMvpView.showUrl(UrlContactUs);
        }
        else{
            khadamatMvpView.showToast(hashValDefault.get(10).getValue()+ "","1");
        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {

        // Kept so later message lookups in this class can use them, and also forwarded to the
        // view.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;

        if (khadamatMvpView!=null){
            khadamatMvpView.setHashVal(hashVal,hashValDefault);
        }
    }

    @Override
    public void onFinishedCellNoForRahnama(clsProfile clsProfile) {
        // This sends the same request as onFinishedCellNo; only MethodName differs, which makes
        // onResponse read getUrlHelp instead of getUrlContactUs.
        MethodName="getUrlContactUsForRahnama";

        if (internetConncted.getInternetConnected()){
            if (khadamatMvpView!=null){
                khadamatMvpView.showDialogProgress(MethodName);
            }
            call =apiInterface.getUrlContactUs(MyApplication.getInstance().getCompanyID(),clsProfile.getCellNo());
            call.enqueue(this);
        }
        else {
            khadamatMvpView.showToast(hashValDefault.get(5).getValue()+ "","1");
        }
    }

// Over OnFinished  ManageDB

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

            try {
                if (khadamatMvpView!=null){
                    // The dialog is dismissed before the body is examined, so it closes whatever
                    // the response holds.
                    khadamatMvpView.DissmissDialogPrg();
                }

                if (response != null) {

                    ClsOutput result = response.body();
                    if (result != null) {

                        // MethodName picks the branch: after onFinishedCellNoForRahnama it equals
                        // getUrlContactUsForRahnama, so the second branch runs and shows
                        // result.getUrlHelp().
                        if (MethodName.equalsIgnoreCase("getUrlContactUs")){
                            if (result!=null){
                                // Code -1 shows the server's own message, with its IsActive value
                                // as the second toast argument; any other code is handled as
                                // success.
                                if (result.getCode()==-1){
                                    if (khadamatMvpView!=null){
                                        khadamatMvpView.showToast(result.getMessage(),result.getIsActive());
                                    }
                                }
                                else {
                                    // A null or zero-length URL in a successful result falls back
                                    // to the key 10 text.
                                    if (result.getUrlContactUs()!=null && result.getUrlContactUs().length()>0){

                                        khadamatMvpView.showUrl(result.getUrlContactUs());

                                    }
                                    else{
                                        khadamatMvpView.showToast(hashValDefault.get(10).getValue()+ "","1");
                                    }
                                }
                            }
                        }
                        else  if (MethodName.equalsIgnoreCase("getUrlContactUsForRahnama")){
                            if (result!=null){
                                if (result.getCode()==-1){
                                    if (khadamatMvpView!=null){
                                        khadamatMvpView.showToast(result.getMessage(),result.getIsActive());
                                    }
                                }
                                else {
                                    if (result.getUrlHelp()!=null && result.getUrlHelp().length()>0){
                                        khadamatMvpView.showUrl(result.getUrlHelp());
                                    }
                                    else{
                                        khadamatMvpView.showToast(hashValDefault.get(10).getValue()+ "","1");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }


    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if (khadamatMvpView!=null){
            khadamatMvpView.DissmissDialogPrg();
        }
        String msg="";
        // Order matters: both timeout types are IOExceptions, so testing IOException first would
        // send timeouts to key 7 instead of key 9; XmlPullParserException is not an IOException
        // and gets key 8.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            msg=hashValDefault.get(9).getValue()+ "";
        }
        else if (t instanceof XmlPullParserException) {
            msg=hashValDefault.get(8).getValue()+ "";
        }
        else if (t instanceof IOException) {
            msg=hashValDefault.get(7).getValue()+ "";
        }
        else if (t instanceof Exception) {
            msg=hashValDefault.get(6).getValue()+ "";
        }
        if (khadamatMvpView!=null){
            khadamatMvpView.showToast(msg,"1");
        }
    }

}
