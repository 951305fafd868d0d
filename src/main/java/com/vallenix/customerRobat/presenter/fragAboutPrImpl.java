/*
 * Presenter for the about screen. It delegates storage to an interactor that it builds with itself
 * as the DBManger callback. getDetailTab goes through the interactor to onFinishedGetDetailAbout.
 * That method shows the stored tab when it has a description; otherwise, when online, it fetches
 * the tab from the server. onResponse then shows the first returned tab and saves it. getIDValues
 * fills two message maps through onFinishedGetIDValues, and onFailure reads its error text from
 * the second map, so that load must finish before any request fails.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragAboutIntr;
import com.vallenix.customerRobat.model.fragAboutIntrImpl;
import com.vallenix.customerRobat.view.fragAboutMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragAboutPrImpl implements fragAboutPr  , Callback<ClsOutput> , fragAboutIntr.DBManger{

    private final APIInterface apiInterface;
    private final InternetConncted internetConncted;
    fragAboutMvpView myView;
    fragAboutIntr intr;
    Call<ClsOutput> call;
    private String MethodName;
    /**
     * Stored by onFinishedGetIDValues but not read anywhere in this class.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Source of the error texts used by onFailure, looked up by integer key.
     */
    HashMap<Integer,clsIDValues> hashValDefault;



    public fragAboutPrImpl(fragAboutMvpView myView) {
        this.myView = myView;
        internetConncted=new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);//read data from api
        intr=new fragAboutIntrImpl(this);

    }

    @Override
    public void getDetailTab(clsAbout selectedItem) {

        intr.getDetailTab(selectedItem);



    }

    @Override
    public void getIDValues() {
        intr.getIDValues(this);
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String str = "";
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException){
            // The same order as elsewhere: timeouts are tested before the broader IOException,
            // which they extend.
            str += hashValDefault.get(9).getValue();
        }else if (t instanceof XmlPullParserException){
            str += hashValDefault.get(8).getValue();
        }else if (t instanceof IOException){
            str += hashValDefault.get(7).getValue();
        }else if (t instanceof Exception){
            str += hashValDefault.get(6).getValue();
        }


        if(myView!=null)
            myView.showToast("" + str ,"1" );

    }


    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // MethodName is always set before the only enqueue in this class, so it is non-null
        // whenever a response arrives.
        if (response != null) {

            ClsOutput body = response.body();

            if (body != null) {
                if (body.getCode() == -1) {
                    if(myView!=null)
                        myView.showToast(body.getMessage(),body.getIsActive());

                } else {
                    // The folders are created only for a non-error response, before the method is
                    // checked.
                    externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/AboutBanners");
                    externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/AboutVids");


                    if (MethodName.equalsIgnoreCase("GetDetailAbout")) {


                        List<clsAbout> lstAboutTab = body.getLstAboutTab();


                        if (lstAboutTab!=null && lstAboutTab.size()>0) {

                            // The tab is saved only while a view is attached, because the save
                            // call sits inside this null check.
                            if (myView!=null) {
                                myView.ShowDetailsAbout(lstAboutTab.get(0));
                                intr.SaveAboutTab(lstAboutTab.get(0));
                            }
                        }



                    }

                }
            }//end body!=null
        }
    }





    /**
     * Has no body, so calling it has no effect.
     */
    @Override
    public void ReadAllCondition() {

    }

    @Override
    public void onFinishedGetDetailAbout(clsAbout selectedItem) {

        // A null description is treated as not yet loaded and leads to a server request. When
        // offline, nothing is shown.
        if (selectedItem.getDescription()==null) {
            if (internetConncted.getInternetConnected()) {
                MethodName = "GetDetailAbout";

                call = apiInterface.GetDetailAbout(MyApplication.getInstance().getCompanyID(), "" + selectedItem.getID());
                call.enqueue(this);
            }
        }else {

            if (this.myView!=null)
                myView.ShowDetailsAbout(selectedItem);

        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashMap, HashMap<Integer, clsIDValues> hashMap2) {
        this.hashVal=hashMap;
        this.hashValDefault=hashMap2;
    }
}
