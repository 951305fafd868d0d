/*
 * Presenter for the CRM type screen. On construction it reads two lookup maps from the local
 * database and gives them to the view. On request it fetches the company's CRM type list from the
 * server and passes a non-empty list to the view. hashFix supplies the offline and failure texts,
 * and because the constructor fills it, it is ready before any request.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.view.fragFirstVoiceMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragFirstVoicePrImpl implements fragFirstVoicePr, Callback<ClsOutput> {
    fragFirstVoiceMvpView myView;
    private final InternetConncted internetConncted;
    /**
     * Last queued request, kept so cancelCallBack can cancel it.
     */
    Call<ClsOutput> call;
    DBConnect db;
    /**
     * Values read with argument 23; here they are only handed to the view.
     */
    private HashMap<Integer,clsIDValues> hashVal;
    /**
     * Values read with argument 10; key 5 is the offline text and keys 6 to 9 are the failure
     * texts.
     */
    private HashMap<Integer,clsIDValues> hashFix;
    private final APIInterface apiInterface;
    public fragFirstVoicePrImpl(fragFirstVoiceMvpView fragmentView)
    {
        myView = fragmentView;
        // The database is opened, read twice and closed on the calling thread, so the maps are
        // loaded once per presenter.
        db = new DBConnect(MyApplication.getAppContext(),"db");
        db.openDataBase();
        hashVal = db.getIDValue(23);
        hashFix = db.getIDValue(10);
        db.close();
        if(myView!=null){
            // The view gets both maps before any request is made.
            myView.setHashVals(hashVal,hashFix);
        }
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }
    @Override
    public void getAllTypeCRM() {
        if(internetConncted.getInternetConnected())
        {
            if(myView!=null)
            {
                myView.showDialogProgress();
            }
            // The list is requested for the company ID held by the application object.
            call = apiInterface.getTypeCRM(MyApplication.getInstance().getCompanyID());
            call.enqueue(this);
        }else{
            if(myView!=null)
            {
                myView.ShowToast(hashFix.get(5).getValue(),"1");
            }
        }
    }

    @Override
    public void cancelCallBack() {
        if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String strError="";
        if(myView != null)
        {
            myView.DissmissDialogPrg();
        }
        // A cancelled call closes the dialog but shows no message.
        if (call.isCanceled()) return;
        // Timeouts come first because both timeout types extend IOException, which would otherwise
        // catch them with key 7.
        if ((t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)) {
            strError = hashFix.get(9).getValue();
        } else if (t instanceof XmlPullParserException){
            strError = hashFix.get(8).getValue();
        }else if (t instanceof IOException){
            strError = hashFix.get(7).getValue();
        }else if (t instanceof Exception){
            strError = hashFix.get(6).getValue();
        }
        if (myView != null) {
            myView.showToast(strError,"1");
        }

    }

    ///*************   onResponse onFailure  ***********///
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        ClsOutput result;
        if(myView != null)
        {
            myView.DissmissDialogPrg();
        }
        Log.i("onResponse","*******************");
        if (response != null) {
            result = response.body();
            if (result != null) {
                // For -1 the server message is shown with its getIsActive flag.
                if (result.getCode() == -1) {
                    if (myView != null) {
                        myView.showToast(result.getMessage(),result.getIsActive());
                    }
                } else {
                    // A null or empty list leaves the view unchanged apart from the closed dialog.
                    if(result.getLstTypeCRM()!=null && result.getLstTypeCRM().size()>0) {
                       if(myView!= null){
                           myView.ShowLstTypeCRM(result.getLstTypeCRM());
                       }
                    }
                }
            }
        }
    }
}
