/*
 * Presenter for the festival screen, built around two Retrofit requests that share one callback.
 * getClubScore asks the interactor to start loading, passing this presenter as the listener.
 * onFinishedFetchJashnvareNoPhotos then sends getAllFestivals with the IDs of festivals that have
 * no image. onResponse deletes inactive festivals, saves new ones and reloads the local list,
 * which reaches the view through onFinishedFetchJashnvare. Separately, getPdfJashnvareFromServer
 * requests one festival's PDF; once it is saved, OnFinishedSavePdf writes the file path into the
 * remembered festival and the view.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.actJashnvareIntractor;
import com.vallenix.customerRobat.model.actJashnvareIntractorImpl;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.view.actJashnvareMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view's presenter, as the Retrofit callback for both requests, and as the
 * interactor's listener, so every result comes back through this one object.
 */
public class actJashnvarePresenterImpl  implements actJashnvarePresenter, Callback<ClsOutput> , actJashnvareIntractor.onJashnvareListener {

    private final APIInterface apiInterface;
    private final InternetConncted internetConncted;
    actJashnvareMvpView jashnvareMvpView;
    actJashnvareIntractor jashnvareIntractor;
    /**
     * Holds the pending PDF request; cancelCallBack cancels it, and onResponse matches responses
     * against it by identity.
     */
    Call<ClsOutput> call;
    /**
     * Holds the pending getAllFestivals request so onResponse can tell its response apart from a
     * PDF response by identity.
     */
    private Call<ClsOutput> festivalsCall;
    List<clsFestivalDesc> lstFestivalDescs;
    /**
     * Must be set before each enqueue, because onResponse branches on it. Only one name is held,
     * so onResponse first matches the responding call against the stored calls.
     */
    private String MethodName;

    /**
     * Set by getPdfJashnvareFromServer and updated in place by OnFinishedSavePdf, so a PDF save
     * changes the object the caller passed in.
     */
    private clsFestivalDesc currentFestival;

    /**
     * The interactor and the API interface are created here, so every method that follows can use
     * them without null checks.
     */
    public actJashnvarePresenterImpl(actJashnvareMvpView jashnvareMvpView) {
        this.jashnvareMvpView = jashnvareMvpView;
        internetConncted=new InternetConncted();
        jashnvareIntractor=new actJashnvareIntractorImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);//read data from api

    }

    @Override
    public void getClubScore() {
        // This check goes through the shared InternetConncted instance, while the other methods
        // use the one created in the constructor. When offline, nothing happens: no toast and no
        // local load.
        if (InternetConncted.getInstance().getInternetConnected())
            jashnvareIntractor.getJashnvareFromServer(this);
    }

    @Override
    public void getPdfJashnvareFromServer(clsFestivalDesc currentFestival) {
        // Stored before the connectivity check, so the festival is remembered even when no request
        // is sent.
        this.currentFestival=currentFestival;
        if (internetConncted.getInternetConnected()) {
            if(jashnvareMvpView!=null)
                jashnvareMvpView.showDialogProgress();
            MethodName = "getFestivalPDF";
            // The numeric AID is joined to an empty string to turn it into the text parameter the
            // API takes.
            call = apiInterface.getFestivalPDF(MyApplication.getInstance().getCompanyID(), currentFestival.getAID()+"");
            call.enqueue(this);

        }else {
            if(jashnvareMvpView!=null)
                jashnvareMvpView.showToast( MyApplication.getAppContext().getString(R.string.NoInternet) , -1 , 1,"1");
        }

    }

    @Override
    public void cancelCallBack() {
        // Only the PDF request is stored in call. The getAllFestivals request is stored separately
        // and is not cancelled here.
        if (call != null) {
            call.cancel();
        }
        call = null;
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // The progress dialog is dismissed for every response, before the request type is worked
        // out, so it closes even for an unknown method.
        if(jashnvareMvpView!=null)
            jashnvareMvpView.DissmissDialogPrg();
        // The request type is taken from the Call's identity first and from MethodName only as a
        // fallback. For example, if a PDF request is sent while getAllFestivals is still pending,
        // MethodName already says getFestivalPDF, but the late festivals response still matches
        // festivalsCall. A response for a PDF call that cancelCallBack has set to null falls back
        // to MethodName.
        String method = call == festivalsCall ? "getAllFestivals" : call == this.call ? "getFestivalPDF" : MethodName;
        if (method.equalsIgnoreCase("getAllFestivals")){
            if (response != null) {
                // The storage folders are created before the body is checked, so they exist even
                // when the server reports an error.
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/Festivals");
                ClsOutput body = response.body();

                if (body != null) {
                    // A code of -1 means the server returned an error message. The message is
                    // shown with its active flag, and the locally stored list is still loaded so
                    // the screen is filled.
                    if (body.getCode() == -1) {
                        if(jashnvareMvpView!=null)
                            jashnvareMvpView.showToast(body.getMessage(),-1,1,body.getIsActive());
                        jashnvareIntractor.getJashnvare(this);
                    }else {


                        List<clsFestivalDesc> lstFestivalFromServer = body.getLstFestival();
                        List<clsFestivalDesc> lstFestivalInActive = body.getLstFestivalInActive();
                        // Inactive festivals are deleted before the new ones are saved.
                        if (lstFestivalInActive!=null && lstFestivalInActive.size()>0)
                            jashnvareIntractor.deleteFestivalInActive(lstFestivalInActive);


                        // With a non-empty list, the reload happens after saving, through
                        // onFinishedUpdateFestivalFromServer. An empty or null list reloads the
                        // local list at once. Each getAllFestivals branch ends in a local load.
                        if (lstFestivalFromServer != null  && lstFestivalFromServer.size()>0)
                            jashnvareIntractor.saveFestivalFromServer(lstFestivalFromServer,this );
                        else
                            jashnvareIntractor.getJashnvare(this);

                    }
                }//end body!=null
                else {
                    if (jashnvareMvpView != null)
                        jashnvareMvpView.showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData),-1,1,"1");
                    jashnvareIntractor.getJashnvare(this);
                }
            } else {//response==null
                jashnvareIntractor.getJashnvare(this);
            }
        }else if (method.equalsIgnoreCase("getFestivalPDF")){
            if (response != null) {
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/Pdfs");
                ClsOutput body = response.body();

                if (body != null) {
                    if (body.getCode() == -1) {
                        if(jashnvareMvpView!=null)
                            jashnvareMvpView.showToast(body.getMessage(),-1,1,body.getIsActive());

                    }else {


                        List<clsPdfFile> lstPdfServer = body.getLstPdf();

                        // Only a list of exactly one PDF is saved. Zero or several PDFs are
                        // dropped without a message, and the dialog has already closed.
                        if (lstPdfServer != null && lstPdfServer.size()==1)
                            jashnvareIntractor.saveFestivalPDFFromServer(lstPdfServer.get(0), this);


                    }
                }//end body!=null
                else {

                    if (jashnvareMvpView != null)
                        jashnvareMvpView.showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData),-1,1,"1");
                }
            }
        }
        else {
            // Reached when the resolved method name matches neither request.
            if (jashnvareMvpView != null) {
                jashnvareMvpView.showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData),-1,1,"1");
            }
        }
    }

    @Override
    public void onFinishedUpdateFestivalFromServer() {
        // After the server list has been saved, reading it back from the local store sends the
        // merged list to the view.
        jashnvareIntractor.getJashnvare(this);

    }

    @Override
    public void OnFinishedSavePdf(clsPdfFile pdfFile) {
        // The festival object is updated in memory so that later reads of it see the saved file
        // path.
        currentFestival.setFestivalPdf(pdfFile.getFilePdf());
        if (jashnvareMvpView!=null)
            jashnvareMvpView.refreshOnUpdatingPDfAddress(pdfFile.getFilePdf());

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String str = "";
        // The timeout types are checked before IOException because SocketTimeoutException and
        // ConnectTimeoutException are both IOException subclasses. XmlPullParserException is not
        // an IOException, so it has its own branch. A Throwable that is not an Exception leaves
        // str empty, and an empty toast is shown.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException){
            str = MyApplication.getAppContext().getResources().getString(R.string.ConnectTimeoutException);
        }else if (t instanceof XmlPullParserException){
            str = MyApplication.getAppContext().getResources().getString(R.string.XmlPullParserException);
        }else if (t instanceof IOException){
            str = MyApplication.getAppContext().getResources().getString(R.string.IOException);
        }else if (t instanceof Exception){
            str = MyApplication.getAppContext().getResources().getString(R.string.Exception);
        }

        if(jashnvareMvpView!=null)
            jashnvareMvpView.DissmissDialogPrg();
        if(jashnvareMvpView!=null)
            jashnvareMvpView.showToast(str,-1,1,"1");

    }

    @Override
    public void onFinishedFetchJashnvare(List<clsFestivalDesc> lstFestivalDescs) {
        this.lstFestivalDescs=lstFestivalDescs;

        if (this.jashnvareMvpView!=null)
            jashnvareMvpView.setLstFestival(this.lstFestivalDescs);


    }

    @Override
    public void onFinishedFetchJashnvareNoPhotos(List<Integer> lstFestivalWithNoImage, int count) {


        // When offline, no request is sent; the local list is loaded directly instead.
        if (internetConncted.getInternetConnected()) {
            if(jashnvareMvpView!=null)
                jashnvareMvpView.showDialogProgress();


            StringBuilder stringBuilder = new StringBuilder();
            // The IDs are joined with commas and no trailing comma: [3, 7, 9] becomes "3,7,9". An
            // empty list sends "-" instead.
            if (lstFestivalWithNoImage.size()>0){//jashnvare with no photo exists
                for (int i = 0; i < lstFestivalWithNoImage.size(); i++) {
                    if (i==lstFestivalWithNoImage.size()-1)
                        stringBuilder.append(lstFestivalWithNoImage.get(i));
                    else {
                        stringBuilder.append(lstFestivalWithNoImage.get(i));
                        stringBuilder.append(",");
                    }

                }

            }else {//no jashnvare with no image exists
                stringBuilder.append("-");
            }
            Log.i("stringBuilder","stringBuilder.tostring()"+stringBuilder.toString());

            // MethodName must be set before enqueue, because onResponse falls back to it.
            MethodName="getAllFestivals";
            // count is sent as text, together with the joined ID string.
            festivalsCall = apiInterface.getAllFestivals( MyApplication.getInstance().getCompanyID() ,""+stringBuilder.toString()+"",""+count);
            festivalsCall.enqueue(this);

        }else {//no internet connection
            jashnvareIntractor.getJashnvare(this);
        }


    }
}
