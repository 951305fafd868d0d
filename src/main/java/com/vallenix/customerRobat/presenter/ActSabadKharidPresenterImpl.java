/*
 * Drives a shopping-order screen: local reads and writes go through the interactor, which reports
 * back through the onFinished… callbacks, while server requests go through Retrofit with this
 * object as the one callback. Each request method stores its name in MethodName before enqueueing,
 * and onResponse branches on that name, so a response is handled as if it belongs to whichever
 * request was started last. currentOrder is shared state set by the fetch callback or by the
 * basket and discount requests, and deletion reads it together with positionSelected. Requests are
 * sent only while online, after showing a progress dialog that both Retrofit callbacks dismiss.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.interfaces.CustomModelRefreshCurrentOrder;
import com.vallenix.customerRobat.model.ActSabadKharidIntractor;
import com.vallenix.customerRobat.model.ActSabadKharidIntractorImpl;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.apiClass.sp_Input;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.ProdDisPreview;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.view.ActSabadKharidMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays three roles at once, so the interactor and Retrofit both call back into this same
 * instance.
 */
public class ActSabadKharidPresenterImpl implements ActSabadKharidPresenter, ActSabadKharidIntractor.onManageInfoFromDB, Callback<ClsOutput> {

    /**
     * May be null; every use in this class is guarded by a null check.
     */
    ActSabadKharidMvpView sabadKharidMvpView;
    /**
     * Set by onFinishedReadProfile once the profile read started in the constructor reports back.
     */
    private clsProfile CurrentProfile;
    ActSabadKharidIntractor sabadKharidIntractor;
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Filled by onFinishedGetIDValues; onFailure looks up its messages here, so getIDValues must
     * have reported back before any request can fail.
     */
    HashMap<Integer, clsIDValues> hashValDefault;
    clsOrder currentOrder;
    /**
     * Name of the last started request; onResponse compares it ignoring case to pick how to read
     * the body.
     */
    private String MethodName;
    private APIInterface apiInterface;
    /**
     * Holds the last enqueued call; each new request replaces it.
     */
    Call<ClsOutput> call;
    /**
     * Index of the detail line being deleted, kept from onDeleteOrder until the interactor answers
     * in onFinishedDeleteOrderDetail.
     */
    int positionSelected;
    private InternetConncted internetConncted;

    public ActSabadKharidPresenterImpl(ActSabadKharidMvpView sabadKharidMvpView) {
        this.sabadKharidMvpView = sabadKharidMvpView;
        // The interactor receives this presenter as its listener, so its results arrive through
        // the onFinished… methods below.
        sabadKharidIntractor = new ActSabadKharidIntractorImpl(this);
        internetConncted=new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Answers asynchronously through onFinishedReadProfile.
        sabadKharidIntractor.ReadSummaryProfile();
    }

    @Override
    public void getShoppingList() {
        sabadKharidIntractor.getShoppingList();
    }

    @Override
    public void onDeleteOrder(int position) {
        // The position is stored because the delete result arrives later by callback; currentOrder
        // must already be loaded and the position must index its detail list.
        this.positionSelected=position;
        sabadKharidIntractor.deleteOrder(currentOrder.getLstDet().get(position),currentOrder);
    }

    @Override
    public void GetAllProductsPreviewDiscount(clsOrder order) {
        Log.i("fgfgfg","GetAllProductsPreviewDiscount ");
        // When offline, nothing is sent and no message is shown.
        if (internetConncted.getInternetConnected()){
            if (sabadKharidMvpView!=null)
                sabadKharidMvpView.showDialogProgress();

            MethodName = "GetAllProductsPreviewDiscount";
            this.currentOrder = order;
            String strProducts=prepareStrProdsBasket(order);
            // Long.parseLong throws NumberFormatException if the stored cell number is not all
            // digits.
            this.currentOrder.setCellNo(Long.parseLong(MyApplication.getCellNo()));
            call = apiInterface.GetAllProductsPreviewDiscount(MyApplication.getInstance().getCompanyID(),MyApplication.getCellNo(),strProducts);
            call.enqueue(this);
        }
    }

    /**
     * Joins "prodID,qty" pairs with ";", e.g. IDs 5 and 7 give "5,<qty>;7,<qty>". The length>1
     * test works as a separator check because after the first item the builder already holds at
     * least three characters; an empty detail list gives "".
     */
    private String prepareStrProdsBasket(clsOrder order) {
        StringBuilder sb=new StringBuilder();
        for (clsOrderDetail item:order.getLstDet()) {
            if (sb.length()>1)
                sb.append(";");
            sb.append(item.getObjProduct().getProdID());
            sb.append(",");
            sb.append(item.getQty());
        }
        Log.i("prepareStrProdsBasket","sb.tostring___"+sb.toString());
        return sb.toString();
    }

    @Override
    public void InsertOrder(clsProduct product, double fCount) {
        sabadKharidIntractor.saveOrder(product,fCount);
    }

    @Override
    public void SendOrderToServer(clsOrder currentOrder) {

        if (internetConncted.getInternetConnected()){
            if (sabadKharidMvpView!=null)
                sabadKharidMvpView.showDialogProgress();

            MethodName= "RegisterMyOrder";

            currentOrder.setCellNo(Long.parseLong(MyApplication.getCellNo()));
            call=apiInterface.RegisterMyOrders(currentOrder);
            call.enqueue(this);
        }
    }

    @Override
    public void getIDValues() {

        sabadKharidIntractor.getIDValues(this);
    }

    /**
     * Unlike the discount request, the input travels as one sp_Input object carrying the cell
     * number, company ID and comma-joined product IDs.
     */
    @Override
    public void getAllBasketProducts(clsOrder order) {

        if (internetConncted.getInternetConnected()){
            if (sabadKharidMvpView!=null)
                sabadKharidMvpView.showDialogProgress();

            MethodName= "getAllProductsBasket";
            this.currentOrder = order;
            String strProducts=prepareStrProds(order);
            sp_Input input=new sp_Input();
            input.setCellNo(MyApplication.getCellNo());
            input.setCompanyID(MyApplication.getInstance().getCompanyID());
            input.setProdIDs(strProducts);
            call = apiInterface.getAllProductsBasket(input);
            call.enqueue(this);
        }
    }

    /**
     * Comma-joins product IDs only, e.g. IDs 5, 7 and 9 give "5,7,9"; an empty list gives "".
     */
    private String prepareStrProds(clsOrder order) {
        StringBuilder sb=new StringBuilder();
        for (clsOrderDetail item:order.getLstDet()) {
            if (sb.length()>0)
                sb.append(",");
            sb.append(item.getObjProduct().getProdID());
        }

        return sb.toString();
    }

    @Override
    public void onFinishedFetchOrderList(clsOrder currentOrder) {
        this.currentOrder= currentOrder;
        if(sabadKharidMvpView!=null)
            sabadKharidMvpView.setOrderList(currentOrder);

    }

    @Override
    public void onFinishedDeleteOrderDetail(int Id) {
        if (Id>0){
            double sale= currentOrder.getLstDet().get(positionSelected).getObjProduct().getNewPrice()*currentOrder.getLstDet().get(positionSelected).getQty();
            long finalCost = 0;
            finalCost =(long)(( currentOrder.getLstDet().get(positionSelected).getObjProduct().getNewPrice()
                    -( currentOrder.getLstDet().get(positionSelected).getObjProduct().getDisPercent()* currentOrder.getLstDet().get(positionSelected).getObjProduct().getNewPrice()*0.01))* currentOrder.getLstDet().get(positionSelected).getQty());

            currentOrder.getLstDet().remove(positionSelected);
            if(sabadKharidMvpView!=null)
                sabadKharidMvpView.refreshOrderList(positionSelected,sale,finalCost);
        }
    }

    @Override
    public void onFinishedReadProfile(clsProfile profile) {

        CurrentProfile=profile;
    }

    @Override
    public void OnFinishedUpdatefinalOrder(clsOrder order) {

        if (internetConncted.getInternetConnected()){
            if (sabadKharidMvpView!=null)
                sabadKharidMvpView.showDialogProgress();

            MethodName= "UpdateStatusOrder";
            order.setCellNo(Long.parseLong(MyApplication.getCellNo()));
            call = apiInterface.UpdateStatusOrder(order);
            call.enqueue(this);
        }
    }

    @Override
    public void OnFinishedUpdatestatusOrder(clsOrder order, String response) {
        CustomModelRefreshCurrentOrder.getInstance().RefreshCurrentOrder();
        if(sabadKharidMvpView!=null)
            sabadKharidMvpView.ShowDialogTwoButton(response);

    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> HashValDefault) {

        this.hashVal = hashVal;
        this.hashValDefault = HashValDefault;
        if(sabadKharidMvpView!=null)
            sabadKharidMvpView.setHashVal(hashVal, HashValDefault);
    }

    /**
     * Dismisses the dialog first on every outcome. In each branch, code -1 shows the server
     * message with its active flag, code 1 takes the success path, and any other code falls to a
     * generic message; a null response only dismisses.
     */
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if(sabadKharidMvpView!=null) {
            sabadKharidMvpView.DismissDialog();
        }
        if(response != null) {
            ClsOutput clsOutput = response.body();
            if (clsOutput != null) {
                if(MethodName.equalsIgnoreCase("getAllProductsBasket")) {
                    if (clsOutput != null) {
                        if (clsOutput.getCode()==-1)
                        {
                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.showToast("" + clsOutput.getMessage(), clsOutput.getIsActive());

                        }
                        else if (clsOutput.getCode()==1)
                        {
                            // Success: the view is told a response arrived, then the product data
                            // returned by the server is saved locally through the interactor.
                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.ResponseReceived(true);
                            sabadKharidIntractor.saveProdChanges(clsOutput.getLstProds());
                        }
                        else {

                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.showToast(MyApplication.getInstance().getResources().getString(R.string.no_data_from_Server),"1");
                        }
                    } else {
                        if(sabadKharidMvpView!=null)
                            sabadKharidMvpView.showToast(MyApplication.getInstance().getResources().getString(R.string.no_data_from_Server),"1");

                    }
                }
               else if(MethodName.equalsIgnoreCase("GetAllProductsPreviewDiscount")) {
                    if (clsOutput != null) {
                        // On -1 an empty list is also shown, clearing the discount display; on
                        // code 1 a null or empty list leaves the view unchanged.
                        if(clsOutput.getCode()==-1){
                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.showToast(""+clsOutput.getMessage(),clsOutput.getIsActive());
                            ArrayList<ProdDisPreview> lstProdDisPreview=new ArrayList<>();
                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.ShowLstTakhfifat(lstProdDisPreview);
                        }
                        else if(clsOutput.getCode()==1){
                            if(clsOutput.getLstProdDisPreview()!=null&&clsOutput.getLstProdDisPreview().size()>0){
                                if(sabadKharidMvpView!=null)
                                    sabadKharidMvpView.ShowLstTakhfifat(clsOutput.getLstProdDisPreview());
                            }
                        }
                        else {
                            if(sabadKharidMvpView!=null)
                                sabadKharidMvpView.ShowToast(clsOutput.getMessage(),clsOutput.getIsActive());
                        }
                    }
                }
                else if(MethodName.equalsIgnoreCase("RegisterMyOrder")) {
                    if (clsOutput != null) {
                        if (clsOutput.getCode()==-1) {
                            if (sabadKharidMvpView!=null)
                                sabadKharidMvpView.showToast("" + clsOutput.getMessage(), clsOutput.getIsActive());
                        } else if (clsOutput.getCode()==1) {
                            // On success the returned order goes to the interactor to store its
                            // final details; without an order nothing happens.
                            clsOrder objOrder=clsOutput.getOrderCurrent();
                            if (objOrder !=null) {
                                sabadKharidIntractor.saveOrderFinalSpecifications(objOrder);
                            }
                        } else {
                            if (sabadKharidMvpView!=null)
                                sabadKharidMvpView.ShowToast(clsOutput.getMessage(),clsOutput.getIsActive());
                        }
                    }
                }
                else if(MethodName.equalsIgnoreCase("UpdateStatusOrder")) {
                    if (clsOutput != null) {
                        if (clsOutput.getCode()==-1) {
                            if (sabadKharidMvpView!=null)
                                sabadKharidMvpView.showToast("" + clsOutput.getMessage(), clsOutput.getIsActive());
                        } else if (clsOutput.getCode()==1) {
                            // On success the returned order and the server message go to the
                            // interactor, whose result comes back through
                            // OnFinishedUpdatestatusOrder.
                            clsOrder objOrder=clsOutput.getOrderCurrent();
                            if (objOrder !=null) {
                                sabadKharidIntractor.UpdateStatusOrderFinal(objOrder,clsOutput .getMessage());
                            }
                        } else {
                            if (sabadKharidMvpView!=null)
                                sabadKharidMvpView.ShowToast(clsOutput.getMessage(),clsOutput.getIsActive());
                        }
                    }
                }
            } else {
                // A response with no body gets the generic no-data message whatever the request
                // was.
                if(sabadKharidMvpView!=null)
                    sabadKharidMvpView.showToast(MyApplication.getInstance().getResources().getString(R.string.no_data_from_Server),"1");
            }
        }
    }

    /**
     * Dismisses the dialog, then shows a message picked by exception type from hashValDefault.
     * SocketTimeoutException is also an IOException, so it too takes the first branch and key 9
     * rather than 7.
     */
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if(sabadKharidMvpView!=null)
            sabadKharidMvpView.DismissDialog();

        String mReturnMessage = "";
        // ConnectTimeoutException is tested before IOException. A Throwable that is not an Exception
        // leaves the message empty.
        if(t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            mReturnMessage = hashValDefault.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            mReturnMessage = hashValDefault.get(8).getValue();
        } else if (t instanceof IOException) {
            mReturnMessage = hashValDefault.get(7).getValue();
        } else if (t instanceof Exception) {
            mReturnMessage = hashValDefault.get(6).getValue();
        }

        if(sabadKharidMvpView!=null)
            sabadKharidMvpView.showToast("" + mReturnMessage,"1");
    }
}
