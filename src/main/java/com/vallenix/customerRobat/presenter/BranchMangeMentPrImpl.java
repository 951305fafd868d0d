/*
 * Presenter that requests branch information for a state from the server and shows it.
 * getStateInfo checks connectivity, shows a progress dialog and enqueues one Retrofit call with
 * this object as its callback. The call is kept so cancelCallBack can stop it. onResponse passes
 * the returned state to ShowState or shows the server's message, and onFailure maps the exception
 * type to a string resource shown in a toast.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.BranchManageMentIntr;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.StateInfo;
import com.vallenix.customerRobat.view.BranchManageMentMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchMangeMentPrImpl implements BranchMangeMentPr, Callback<ClsOutput> {
    /**
     * Holds the latest request so cancelCallBack can cancel it; a new getStateInfo replaces it.
     */
    Call<ClsOutput> call;
    BranchManageMentMvpView myView;
    private final InternetConncted internetConncted;
    private final APIInterface apiInterface;
    BranchManageMentIntr intr;

    public BranchMangeMentPrImpl(BranchManageMentMvpView myView) {
        internetConncted = new InternetConncted();
        this.myView = myView;

        apiInterface = APIClient.getClient().create(APIInterface.class);

    }

    @Override
    public void cancelCallBack() {
        if (call != null) {
            call.cancel();
        }
        // Clearing the reference makes a repeated cancel a no-op.
        call = null;
    }

    @Override
    public void getStateInfo(String stateid) {
        if (internetConncted.getInternetConnected()) {
            if (myView != null) {

                myView.showDialogProgress();
            }

            // The server is queried with the company ID, the requested state ID and the user's
            // cell number.
            call = apiInterface.getInfobranch(MyApplication.getInstance().getCompanyID(), stateid, MyApplication.getCellNo());
            call.enqueue(this);

        } else {
            // This brace-less if guards the ShowToast call after the blank line.
            if (myView != null)

                myView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.NoInternet), -1, 1, "1");
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (myView != null) {
            myView.DissmissDialogPrg();
        }

        if (response != null) {
            ClsOutput clsOutput = response.body();

            if (clsOutput != null) {
                int code = clsOutput.getCode();
                // A code of -1 shows the server's message with its IsActive value; any other code
                // shows the returned state.
                if (code == -1) {
                    if (myView != null) {
                        myView.ShowToast(clsOutput.getMessage(), -1, 0, clsOutput.getIsActive());
                    }
                } else {
                    StateInfo state = clsOutput.getState();
                    // A null state, or a null body, shows nothing beyond the dismissed progress
                    // dialog.
                    if (state != null) {
                        if (myView != null) {
                            myView.ShowState(state);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if (myView != null) {
            myView.DissmissDialogPrg();
        }

        String ErrorMsg = "";

        // Timeouts are subclasses of IOException, so they must be tested before the IOException
        // branch to keep their own message.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            ErrorMsg = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);

        } else if (t instanceof XmlPullParserException) {
            ErrorMsg = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        } else if (t instanceof IOException) {

            ErrorMsg = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        } else if (t instanceof Exception) {

            ErrorMsg = MyApplication.getAppContext().getResources().getString(R.string.Exception);

        }
        if (myView != null) {
            myView.ShowToast(ErrorMsg, -1, 0, "1");
        }
    }

}
