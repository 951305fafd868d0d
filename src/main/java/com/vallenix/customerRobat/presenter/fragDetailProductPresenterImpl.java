/*
 * Presenter for the product detail screen. It shows the product's locally stored images, then asks
 * the server for newer ones and has the interactor save any that arrive. The product field is set
 * by getProductImage and read by the interactor callbacks and by onResponse, so getProductImage
 * must run first. getProductPhotosFromServer reads the product it is given, while the save in
 * onResponse uses the field. After a save the interactor calls onFinishedUpdateProductImage, which
 * refreshes the slider; messages here come from string resources rather than lookup maps.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragDetailProductIntractor;
import com.vallenix.customerRobat.model.fragDetailProductIntractorImpl;
import com.vallenix.customerRobat.view.fragDetailProductMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragDetailProductPresenterImpl implements fragDetailProductPresenter, fragDetailProductIntractor.onDetailsProductListener, Callback<ClsOutput> {
    private APIInterface apiInterface;
    /**
     * Last queued image request, kept so cancelCallBack can cancel it.
     */
    Call<ClsOutput> call;
    fragDetailProductMvpView detailProductMvpView;
    fragDetailProductIntractor detailProductIntractor;
    private String MethodName;
    /**
     * Product whose images are shown; set by getProductImage.
     */
    clsProduct product;
    InternetConncted netConncted = new InternetConncted();
    public fragDetailProductPresenterImpl(fragDetailProductMvpView DetailProductMvpView)
    {
        detailProductMvpView = DetailProductMvpView;
        detailProductIntractor = new fragDetailProductIntractorImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }
    @Override
    public void getProductImage(clsProduct prod)
    {
        product = prod;
        // The interactor answers through onFinishedFetchProductImage.
        detailProductIntractor.getLatestProdImage(prod,this);
    }

    ///*************   interface Methods From Intractor  ***********///
    @Override
    public void onFinishedFetchProductImage(List<clsProdImage> lst) {
        // Storing the list on the product lets getProductPhotosFromServer find the highest stored
        // ImageID from it.
        product.setLstProdImage(lst);
        if (detailProductMvpView != null)
        {
            // Local images pass true here, while the update after a server save passes false.
            detailProductMvpView.ShowPhotoSlider(lst,true);
        }
    }

    @Override
    public void onFinishedUpdateProductImage(List<clsProdImage> lstImages) {
        if(detailProductMvpView!=null)
        {
            product.setLstProdImage(lstImages);
            detailProductMvpView.ShowPhotoSlider(lstImages,false);
            // refreshMapServer gets true after a save and false when no connection is available.
            detailProductMvpView.refreshMapServer(true,product);
        }
    }

    ///*************   getPhotoFromServer   ***********///
    @Override
    public void getProductPhotosFromServer(clsProduct product) {
        if(netConncted.getInternetConnected()) {
            if (detailProductMvpView != null)
            {
                detailProductMvpView.showDialogProgress();
            }
            // onResponse saves images only when MethodName equals this value. The server sends the
            // images after the highest ImageID among those just read from the database.
            MethodName = "getProdImages";
            long lastImageID = 0;
            // Example: stored IDs 3, 7 and 5 give lastImageID 7, sent as "7"; an empty list sends
            // "0".
            for (clsProdImage image : product.getLstProdImage())
                lastImageID = Math.max(lastImageID, image.getImageID());
            // The company ID comes from the application object, and both numeric IDs are sent as
            // strings.
            call = apiInterface.getProdImages(MyApplication.getInstance().getCompanyID(), "" + lastImageID, "" + product.getProdID());
            call.enqueue(this);
        }else{
            if (detailProductMvpView != null)
            {
                // With no connection no request is queued, and refreshMapServer is called with
                // false.
                detailProductMvpView.ShowToast(MyApplication.getAppContext().getResources().getString(R.string.noInternet),0,0,"1");
                detailProductMvpView.refreshMapServer(false,product);
            }
        }
    }
    @Override
    public void cancelCallBack() {

        if (call != null) {
            // Cancelling before clearing lets onFailure see isCanceled and skip its message.
            call.cancel();
        }
        call = null;
    }

    ///*************   onResponse onFailure  Methods   ***********///
    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        ClsOutput result;
        if (detailProductMvpView != null) {
            // Dismissed first so the dialog closes on every reply.
            detailProductMvpView.DissmissDialogPrg();
        }
        if (response != null)
        {
            result = response.body();
            if (result != null) {
                if (result.getCode() == -1) {
                    if (detailProductMvpView != null) {
                        detailProductMvpView.ShowToast(result.getMessage(), result.getCode(), 1,result.getIsActive());
                    }
                }else{
                    // Both folders, whose names start with a dot, are created on every reply whose
                    // code is not -1, before the request tag is checked.
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Prod");
                    if(MethodName.equalsIgnoreCase("getProdImages")){
                        List<clsProdImage> lst = result.getLstProdImages();
                        // A null or empty list skips the save.
                        if(lst!= null && lst.size()>0){
                            detailProductIntractor.saveProdImages(lst,product);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String strError="";
        // Timeouts are tested before IOException because both timeout types extend it;
        // XmlPullParserException does not.
        if ((t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)) {
            strError =MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        } else if (t instanceof XmlPullParserException){
            strError = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        }else if (t instanceof IOException){
            strError = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        }else if (t instanceof Exception){
            strError = MyApplication.getAppContext().getResources().getString(R.string.Exception);
        }
        if (detailProductMvpView != null) {
            detailProductMvpView.DissmissDialogPrg();
        }
        // The message is built for every failure but shown only when the call was not cancelled.
        if (detailProductMvpView != null && !call.isCanceled()) {
            detailProductMvpView.ShowToast(strError,-1,1,"1");
        }

    }
}
