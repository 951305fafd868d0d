/*
 * Loads the about-page tabs for the view in two chained server steps, with local fallbacks.
 * getAllAboutTitleActive first asks the server for inactive entries and hands any returned list to
 * the interactor to delete locally. The interactor's OnFinishedDeleteInActiveAbout callback then
 * requests the active tabs, which onResponse passes to the view's FillTabs. Without a connection,
 * or when the server answers with code -1, the flow skips ahead and ends in ReadOfflineTabs, whose
 * result comes back through OnFinishedReadOfflineTabsAbout. onFailure builds its message from
 * hashValDefault, so getIDValues must have finished before any request can fail.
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
import com.vallenix.customerRobat.model.fragActAboutIntr;
import com.vallenix.customerRobat.model.fragActAboutIntrImpl;
import com.vallenix.customerRobat.view.fragActAboutMvpView;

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
 * One instance serves as presenter, Retrofit callback and the interactor's DbManager listener, so
 * the interactor built in the constructor reports straight back here.
 */
public class fragActAboutPrImpl implements fragActAboutPr , Callback<ClsOutput> , fragActAboutIntr.DbManager {

    fragActAboutMvpView myView;
    fragActAboutIntr intr;
    InternetConncted internetConncted;
    private final APIInterface apiInterface;
private HashMap<Integer, clsIDValues> hashVal, hashValDefault;
Call<ClsOutput> call;
    /**
     * Name of the request last enqueued; onResponse reads it when the reply arrives and compares
     * it case-insensitively to decide which branch handles that reply.
     */
    String MethodName;
    public fragActAboutPrImpl(fragActAboutMvpView view)
    {
        this.myView=view;
        // Passing this makes the interactor's callbacks (inactive tabs deleted, offline tabs read,
        // ID values loaded) land in this presenter.
        intr=new fragActAboutIntrImpl(this);
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);

    }

    @Override
    public void getAllAboutTitleActive() {

        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllInActiveAbouts";

            call = apiInterface.getAllInActiveAbouts(MyApplication.getInstance().getCompanyID()
                   );
            call.enqueue(this);
        } else {
            // With no connection the inactive-entry step is skipped and the chain goes straight to
            // the second step, which also finds no connection and falls back to ReadOfflineTabs.
            if (myView != null) {
                OnFinishedDeleteInActiveAbout();
            }
        }
    }

    @Override
    public void getIDValues() {
        intr.getIDValues(this);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (response != null) {
            ClsOutput output = response.body();
            if (output != null) {

                // The hidden app folder and its Banners, Brands and PhotoDef subfolders are
                // created on every non-null reply, before routing, whichever request it answers.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + "Banners");
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + "Brands");
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + "PhotoDef");

                if (MethodName.equalsIgnoreCase("GetAllTabAbouts")) {
                    if (output.getCode() != -1) {
                        List<clsAbout> lstAboutTab = output.getLstAboutTab();
                        // An empty or missing list leaves the tabs as they are: neither FillTabs
                        // nor the offline read is called.
                        if (lstAboutTab != null && lstAboutTab.size() > 0) {
                            if (myView != null) {
                                myView.FillTabs(lstAboutTab);
                            }
                        }
                    } else {
                        // On code -1 the server's message is shown and the locally stored tabs are
                        // used instead.
                        if (myView != null) {
                            myView.showToast(output.getMessage(), output.getIsActive());
                        }
                        intr.ReadOfflineTabs();
                    }
                }
                else if (MethodName.equalsIgnoreCase("getAllInActiveAbouts")) {
                    if (output.getCode() != -1) {
                        List<clsAbout> lstAboutTab = output.getLstAboutTab();
                        // A non-empty list goes to the interactor for deletion, whose completion
                        // callback continues the chain; an empty list continues it here directly.
                        if (lstAboutTab != null && lstAboutTab.size() > 0) {
                            intr.DeleteInActiveTabs(lstAboutTab);
                        }else {

                        OnFinishedDeleteInActiveAbout();
                        }

                    } else {
                        if (myView != null) {
                            myView.showToast(output.getMessage(), output.getIsActive());
                        }
                                                            // Even after a server error the chain still moves on
                                                            // to fetching the active tabs.
                                                            OnFinishedDeleteInActiveAbout();

                    }

                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String MsgError = "";
        // Timeouts are tested first because both timeout types are IOException subclasses and
        // would otherwise take the key-7 message. The keys run 9, 8, 7, then 6 for any other
        // Exception; a Throwable that is not an Exception leaves the message empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            MsgError += hashValDefault.get(9).getValue();

        } else if (t instanceof XmlPullParserException) {
            MsgError += hashValDefault.get(8).getValue();

        } else if (t instanceof IOException) {
            MsgError += hashValDefault.get(7).getValue();

        } else if (t instanceof Exception) {
            MsgError += hashValDefault.get(6).getValue();

        }
        if (myView != null) {
            myView.showToast(MsgError + "", "1");
        }
    }
    @Override
    public void OnFinishedDeleteInActiveAbout() {
        // Second step: requests the active tabs; offline, reads the stored tabs, but only while a
        // view is attached.
        if (internetConncted.getInternetConnected()) {
            MethodName = "GetAllTabAbouts";

            call = apiInterface.GetAllTabAbouts(MyApplication.getInstance().getCompanyID());
            call.enqueue(this);
        } else {
            if (myView != null) {
                intr.ReadOfflineTabs();
            }
        }
    }

    @Override
    public void OnFinishedReadOfflineTabsAbout(List<clsAbout> lstAboutTab) {
        if (myView != null) {
            myView.FillTabs(lstAboutTab);
        }
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // Cached so that onFailure can build its messages; the view receives the same two maps.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (myView != null) {
            myView.setHashVal(hashVal,hashValDefault);

        }
    }
}
