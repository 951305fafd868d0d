/*
 * Runs the product list. Brands, groups and products are read through a model object that calls
 * back into this presenter, which shows local data or, when online, asks the server for newer data
 * first. Groups go through getAllGroups, then onFinishedGetGroupsToSend, then the request kept in
 * call. Products go through ReadAllProducts, then OnFinishedProductsToSend, then the request kept
 * in productCall. onResponse compares the answering call with these two fields to choose its
 * branch, and it saves server lists using currentBrand and currentGroup, which were recorded
 * before each request.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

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
import com.vallenix.customerRobat.view.fragShowProdsMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragShowProdsprImpl implements fragShowProdspr, fragActShowProdsIntr.OnFinishedRequestToDB, Callback<ClsOutput> {
    /**
     * Checked before each server request. When offline, stored data is shown instead.
     */
    private final InternetConncted internetConncted = new InternetConncted();
    private fragShowProdsMvpView myView;
    /**
     * Built with this presenter as its OnFinishedRequestToDB, so its reads return through the
     * onfinished and OnFinished methods below.
     */
    fragActShowProdsIntr intr;
    /**
     * Recorded when a request starts, because onResponse receives only the call and the body and
     * needs these to save or reload the right brand and group.
     */
    private clsBrand currentBrand;
    private clsProdGroup currentGroup;
    /**
     * The group request is stored here; the product request is stored in productCall, so
     * cancelCallBack can cancel both.
     */
    Call<ClsOutput> call;
    private Call<ClsOutput> productCall;


    /**
     * Set to the name of the last request. onResponse does not read it and branches on call
     * identity instead.
     */
    private String MethodName;
    private final APIInterface apiInterface;

    public fragShowProdsprImpl(fragShowProdsMvpView myView1) {
        myView = myView1;
        intr = new fragActShowProdsIntrImpl(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void ReadAllBrands() {
        intr.ReadAllBransFromDB();
    }

    @Override
    public void getAllGroups(clsBrand brand) {
        // Stored so that the group response is saved under this brand.
        this.currentBrand = brand;
        intr.ReadAllGroupToSend(brand);
    }

    @Override
    public void ReadAllProdsFromDB() {
        intr.ReadAllProducts();

    }

    @Override
    public void ReadAllProducts(clsBrand brand, clsProdGroup group) {
        intr.ReadProductToSend(brand, group);
    }

    @Override
    public void onfinishedReadBrands(List<clsBrand> brands) {
        if (myView != null) {
            myView.ShowBrands(brands);
        }

    }

    @Override
    public void onfinishedReadProds(List<clsProduct> products) {
        if (myView != null) {
            myView.ShowAllProducts(products);
        }
    }

    @Override
    public void onFinishedGetGroupsToSend(List<clsProdGroup> groups, long groupID, clsBrand brand) {
        this.currentBrand = brand;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllGroup";
            // IDs are sent as strings, so brandID 5 and groupID 12 become "5" and "12". A second
            // group request replaces the call in this field. The first request's response then
            // matches neither field and only dismisses the dialog.
            call = apiInterface.getAllGroup(MyApplication.getInstance().getCompanyID(),
                    "" + brand.getBrandID(), "" + groupID);
            call.enqueue(this);
        } else {
            myView.ShowAllGroups(groups);
        }

    }

    private void ReadAllGroupsFromServer(clsBrand brand) {

    }

    @Override
    public void cancelCallBack() {
        // Both fields are set to null after cancelling, so a later response from either call
        // matches neither branch in onResponse.
        if (call != null) {
            call.cancel();
        }
        call = null;
        if (productCall != null) {
            productCall.cancel();
        }
        productCall = null;
    }

    @Override
    public void OnFinishedProductsToSend(clsBrand brand, clsProdGroup group, long lastVersionProdsGroupWise) {
        this.currentGroup = group;
        this.currentBrand = brand;

        // When online, the request is kept in productCall so that onResponse can tell its answer
        // apart from the group answer.
        if (internetConncted.getInternetConnected()) {
            MethodName = "getAllProducts";
            productCall = apiInterface.getAllProducts(MyApplication.getInstance().getCompanyID(), "" + brand.getBrandID(),
                    "" + group.getGroupID(), "" + lastVersionProdsGroupWise, "0",
                    MyApplication.getCellNo(), "0");
            productCall.enqueue(this);

        } else {
            // When offline, the stored products of this brand and group are read.
            intr.SelectAllProductsToShow(brand, group);
        }

    }


    @Override
    public void OnFinishedGroupsToShow(List<clsProdGroup> list) {
        if (myView != null) {
            myView.ShowAllGroups(list);
        }
    }

    @Override
    public void OnFinishedReadProdsToShow(List<clsProduct> productList) {

        if (myView != null) {
            myView.ShowAllProducts(productList);
        }
    }

    /**
     * A response is handled according to the stored call it belongs to.
     */
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // The dialog is dismissed before the call is matched, so this also happens for a stale or
        // unmatched response.
        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        Log.i("onResponse", "*******************");
        if (call == this.call) {
            if (response != null) {
                ClsOutput out = response.body();
                if (out != null) {
                    // Code -1 shows the server message with its isActive flag and saves nothing.
                    if (out.getCode() == -1) {
                        if (myView != null) {
                            myView.showToast(out.getMessage(), out.getIsActive());

                        }

                    } else {
                        // Any other code that carries a group list saves it under currentBrand. A
                        // missing list or a missing body falls back to the groups already stored
                        // for that brand. A null response does nothing.
                        if (out.getLstProdGroup() != null) {
                            List<clsProdGroup> lstProdGroups = out.getLstProdGroup();
                            if (lstProdGroups != null)
                                intr.SaveGroups(lstProdGroups, currentBrand);
                            else {
                                intr.getAllGroups(currentBrand);
                            }
                        } else {
                            intr.getAllGroups(currentBrand);
                        }
                    }

                } else {
                    intr.getAllGroups(currentBrand);
                }
            }

        } else {
            if (call == productCall) {
                if (response != null) {
                    ClsOutput out = response.body();
                    if (out != null) {
                        if (out.getCode() == -1) {
                            if (myView != null) {
                                myView.showToast(out.getMessage(), out.getIsActive());

                            }

                        } else {
                            if (out != null) {
                                List<clsProduct> lstProds = out.getLstProds();
                                // A non-empty list is saved for currentBrand and currentGroup. An
                                // empty or null list shows the stored products instead, so a list
                                // with 0 items takes the else branch.
                                if (lstProds != null && lstProds.size() > 0) {
                                    intr.saveLstProductFromServer(lstProds, currentBrand, currentGroup);
                                } else {
                                    intr.SelectAllProductsToShow(currentBrand, currentGroup);
                                }
                            }
                        }
                    }

                } else {
                    // A null response makes the view show a null product list. A null body does
                    // nothing.
                    if (myView != null) {
                        myView.ShowAllProducts(null);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String strError = "";
        if (myView != null) {
            myView.DissmissDialogPrg();
        }
        // A cancelled call, such as one stopped by cancelCallBack, only dismisses the dialog and
        // shows no error.
        if (call.isCanceled()) {
            return;
        }

        // Uses the same mapping order as before: timeouts first, since SocketTimeoutException is
        // also an IOException. A Throwable that is not an Exception leaves strError empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        } else if (t instanceof IOException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        } else if (t instanceof XmlPullParserException) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        } else if (t instanceof Exception) {
            strError = MyApplication.getAppContext().getResources().getString(R.string.Exception);
        }
        if (myView != null) {
            myView.showToast(strError, "1");
        }
    }
}
