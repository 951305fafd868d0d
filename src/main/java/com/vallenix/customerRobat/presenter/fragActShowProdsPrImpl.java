/*
 * Presenter for the product-display screen. Brand and product reads go to a local interactor, and
 * brand lists are passed on to the view. getAllGroups continues only when the device is online.
 * Server replies are handled only when MethodName equals "getAllGroup", and failures are turned
 * into messages from string resources. cancelCallBack cancels any pending call and drops the
 * reference to it.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.fragActShowProdsIntr;
import com.vallenix.customerRobat.model.fragActShowProdsIntrImpl;
import com.vallenix.customerRobat.view.fragActShowProdsMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragActShowProdsPrImpl implements fragActShowProdsPr, fragActShowProdsIntr.OnFinishedRequestToDB
        , Callback<ClsOutput> {

    fragActShowProdsIntr intr;
    /**
     * One connectivity checker is created per presenter and reused for every online check.
     */
    private final InternetConncted internetConncted = new InternetConncted();
    private final APIInterface apiInterface;
    private fragActShowProdsMvpView myView;
    /**
     * The pending request, if there is one; cancelCallBack cancels it and sets it to null.
     */
    Call<ClsOutput> call;
    private String MethodName;

    public fragActShowProdsPrImpl(fragActShowProdsMvpView myView) {

        this.myView = myView;
        intr = new fragActShowProdsIntrImpl(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

    }

    @Override
    public void ReadAllBrands() {

        intr.ReadAllBransFromDB();
    }


    @Override
    public void getAllGroups(clsBrand brand) {
        // When offline, the request is skipped without any message to the view.
        if (internetConncted.getInternetConnected()) {

            ReadAllGroupsFromServer(brand);

        }


    }

    private void ReadAllGroupsFromServer(clsBrand brand) {


    }


    @Override
    public void cancelCallBack() {

        // The null check lets cancelCallBack run before any request exists, or twice in a row.
        if (call != null) {
            call.cancel();
        }

        call = null;

    }


    @Override
    public void ReadAllProdsFromDB() {

        intr.ReadAllProducts();

    }

    @Override
    public void onfinishedReadBrands(List<clsBrand> lstBrands) {

        if (myView != null) {

            myView.ShowBrands(lstBrands);

        }
    }

    @Override
    public void onfinishedReadProds(List<clsProduct> lstProds) {


    }


    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        // The constant is placed first so a null MethodName gives false instead of throwing.
        if ("getAllGroup".equalsIgnoreCase(MethodName)) {
            if (response != null) {
                ClsOutput cls = response.body();
                if (cls != null) {

                    // Code -1 shows only the message. Any other code shows the message with its
                    // code and then the group list, which may be null.
                    if (cls.getCode() == -1) {
                        if (myView != null) {
                            myView.showToast(cls.getMessage(), cls.getIsActive());
                        }

                    } else {

                        List<clsProdGroup> lst = cls.getLstProdGroup();

                        if (myView != null) {
                            myView.ShowToast(cls.getMessage(), cls.getCode(), 1);
                            myView.ShowAllGroups(lst);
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

        String message = "";
        // IOException is tested first but excludes the two timeout types, so they fall through to
        // the timeout message further down.
        if (t instanceof IOException && !(t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)) {
            message = MyApplication.getAppContext().getResources().getString(R.string.IOException);

        } else if (t instanceof XmlPullParserException) {
            message = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);

        } else if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);

        } else if (t instanceof Exception) {
            message = MyApplication.getAppContext().getResources().getString(R.string.Exception);

        }

        if (myView != null) {
            myView.showToast("" + message, "1");

        }
    }

    @Override
    public void onFinishedGetGroupsToSend(List<clsProdGroup> lstGroups,
                                          long productID, clsBrand brand) {


    }

    @Override
    public void OnFinishedReadProdsToShow(List<clsProduct> lstShowProd) {

    }


    @Override
    public void OnFinishedProductsToSend(clsBrand brand, clsProdGroup prodGroup, long productId) {

    }

    @Override
    public void OnFinishedGroupsToShow(List<clsProdGroup> lstShowProdGroup) {

    }


}
