/*
 * Presenter for the order-sending screen that sits between the view, a local interactor and the
 * remote order API. Access, value tables and payment conditions are delegated to the interactor,
 * and its finished callbacks hand results back to the view. RegisterOrderToServer stamps the order
 * with the app's cell number and enqueues it with this object as the Retrofit callback. MethodName
 * records which request is in flight so onResponse can branch on it. A success code sets off a
 * chain: the interactor saves the final order, then updates its status, then the current order is
 * refreshed and a two-button dialog is shown.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.interfaces.CustomModelRefreshCurrentOrder;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.fragActSendOrderIntr;
import com.vallenix.customerRobat.model.fragActSendOrderIntrImpl;
import com.vallenix.customerRobat.view.fragActSendOrderMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragActSendOrderPrImpl implements fragActSendOrderPr, Callback<ClsOutput> {

    /**
     * The last order passed to RegisterOrderToServer, kept because codes 1 and 2 in onResponse
     * fall back on it when the server's output carries no order.
     */
    clsOrder sentOrder;
    fragActSendOrderIntr intr;
    private InternetConncted internetConncted;
    private APIInterface apiInterface;
    fragActSendOrderMvpView myView;
    /**
     * Both tables are filled by onFinishedGetIDValues; onFailure reads ids 6 to 9 from
     * hashValDefault, so ReadHashVal has to complete before a request can fail.
     */
    HashMap<Integer, clsIDValues> hashVal, hashValDefault;
    private Call<ClsOutput> call;
    /**
     * Set just before a request is enqueued and compared case-insensitively in onResponse to
     * choose the branch.
     */
    private String MethodName;

    public fragActSendOrderPrImpl(fragActSendOrderMvpView myView) {

        this.myView = myView;
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The interactor receives this presenter as its listener, so its onFinished callbacks
        // arrive back in this class.
        intr = new fragActSendOrderIntrImpl(this);

    }

    @Override
    public void getAccess() {
        intr.getAccess(this);
    }

    @Override
    public void ReadHashVal() {
        intr.ReadHashVal(this);
    }

    @Override
    public void RegisterOrderToServer(clsOrder currentOrder) {

        // When there is no connection nothing happens: no progress dialog, no message and no
        // request.
        if (internetConncted.getInternetConnected()) {

            if (myView != null) {
                myView.showDialogProgress();
            }

            MethodName = "RegisterMyOrders";

            // Long.parseLong throws NumberFormatException if the stored cell number is null or not
            // a plain decimal number.
            currentOrder.setCellNo(Long.parseLong(MyApplication.getCellNo()));

            this.sentOrder=currentOrder;

            call = apiInterface.RegisterMyOrders(currentOrder);
            // Asynchronous; the result comes back through onResponse or onFailure on this same
            // instance.
            call.enqueue(this);
        }
    }

    @Override
    public void ReadAllCondition() {

        intr.ReadAllConditions();

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        // error messages are looked up by their ids in the default value table
        String message = "";
        // Timeouts are tested before the general IOException case because both timeout types are
        // IOExceptions and would otherwise get message 7. A Throwable that is not an Exception
        // leaves the message empty.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message = "" + hashValDefault.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            message = "" + hashValDefault.get(8).getValue();
        } else if (t instanceof IOException) {
            message = "" + hashValDefault.get(7).getValue();
        } else if (t instanceof Exception) {
            message = "" + hashValDefault.get(6).getValue();
        }

        if (myView != null) {
            myView.DismissDialog();
            myView.showToast("" + message, "1");

        }

    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (myView != null) {
            myView.DismissDialog();
        }

        if (response != null) {

            ClsOutput clsOutput = response.body();

            if (clsOutput != null) {

                if (MethodName.equalsIgnoreCase("RegisterMyOrders")) {

                    if (clsOutput != null) {

                        // Code -1 shows the server message together with its isActive flag.
                        if (clsOutput.getCode() == -1) {

                            if (myView != null) {
                                myView.showToast("" + clsOutput.getMessage(), clsOutput.getIsActive());
                            }

                        } else if (clsOutput.getCode() == 1) {

                            // Code 1: the interactor saves the sent order with the server message,
                            // which leads on to OnFinishedUpdatefinalOrder.
                            if (sentOrder != null) {
                                intr.saveOrderFinalSpecifications(sentOrder, clsOutput.getMessage());
                                }
                            } else if (clsOutput.getCode() == 2) {

                            // Code 2: if the server returned no order, the sent order is
                            // substituted and the message becomes its delivery time before the
                            // output goes to GoTozamanBandi.
                            if (clsOutput.getOrderCurrent() == null) {
                                clsOutput.setOrderCurrent(sentOrder);
                                clsOutput.getOrderCurrent().setDeliveryTime(clsOutput.getMessage());
                            }
                            if (myView != null) {
                                myView.GoTozamanBandi(clsOutput);
                            }

                            } else {

                            if (myView != null) {
                                myView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                            }
                        }
                    }
                } else if (MethodName.equalsIgnoreCase("UpdateStatusOrder")) {

                    if (clsOutput != null) {

                        if (clsOutput.getCode() == -1) {

                            if (myView != null) {
                                myView.showToast("" + clsOutput.getMessage(), clsOutput.getIsActive());
                            }

                        } else if (clsOutput.getCode() == 1) {

                            // Code 1 for a status update passes the server's order, not sentOrder,
                            // to the interactor.
                            if (clsOutput.getOrderCurrent() != null) {
                                intr.UpdateStatusOrderFinal(clsOutput.getOrderCurrent(),clsOutput.getMessage());
                            }

                        } else {

                            if (myView != null) {
                                myView.showToast(clsOutput.getMessage(), clsOutput.getIsActive());
                            }
                        }
                    }

                }

            }

        }

    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault=hashValDefault;
        if (myView != null) {
            myView.setHashVal(hashVal,hashValDefault);
        }

    }

    @Override
    public void OnFinishedUpdatefinalOrder(clsOrder currentOrder,String msg) {

        // Second step of the chain; when the status update finishes, the interactor calls
        // OnFinishedUpdatestatusOrder.
        intr.UpdateStatusOrderFinal(currentOrder, msg);
    }

    @Override
    public void OnFinishedUpdatestatusOrder(clsOrder currentOrder,String msg) {

        // Refreshes the shared current order through the singleton before the view shows the
        // server message.
        CustomModelRefreshCurrentOrder.getInstance().RefreshCurrentOrder();
        if (myView != null) {
            myView.ShowDialogTwoButton(msg);
        }

    }

    @Override
    public void onFinishedReadCundition(List<CunditionPay> list) {
        if (myView != null) {
            myView.SendConditionPayList(list);
        }

    }

    @Override
    public void onFinishedReadAccess(int iAcsess) {

        if (myView != null) {
            myView.SendAccess(iAcsess);
        }
    }
}
