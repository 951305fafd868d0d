/*
 * Loads and edits the answers of a rating survey question. getRateResponse asks the interactor for
 * stored answers; if there are none and the device is online, the list is fetched from the server,
 * saved through the interactor and shown once onFinishedSaveResponse returns it. A rating change
 * is first written through the interactor and copied into the in-memory list only when
 * onFinishedUpdateRateResponse reports success, so the list follows stored data. Texts for offline
 * and failure toasts come from hashF, which the constructor requests and onFinishedReadIdVal
 * fills.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragRateQuestionIntractor;
import com.vallenix.customerRobat.model.fragRateQuestionIntractorImpl;
import com.vallenix.customerRobat.view.fragRateQuestionMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragRateQuestionPresenterImpl implements fragRateQuestionPresenter,fragRateQuestionIntractor.onManageInfoFromDB, Callback<ClsOutput> {

    fragRateQuestionMvpView rateQuestionMvpView;
    fragRateQuestionIntractor rateQuestionIntractor;


    /**
     * A separate instance, used only to check connectivity before a server fetch.
     */
    private InternetConncted internetConncted = new InternetConncted();
    /**
     * Answers shown in the list; null until onFinishedFetchRateResponse gets a non-empty list or
     * onFinishedSaveResponse runs, so onUpdateRateResponse must not run before then.
     */
    private List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRate;
    private final clsSurveyForm surveyForm;
    private final clsSurveyQuestion surveyQuestion;
    /**
     * Index and value of the rating being written, kept until onFinishedUpdateRateResponse applies
     * them.
     */
    private int currentIndex;
    private float currentRate;
    private final APIInterface apiInterface;
    /**
     * Name of the pending server call, checked in onResponse to choose how the result is used.
     */
    private String MethodName;
    private HashMap<Integer, clsIDValues> hash1,hashF;
    /**
     * Pending server call, kept so cancelCallBack can cancel it.
     */
    Call<ClsOutput> call;


    public fragRateQuestionPresenterImpl(fragRateQuestionMvpView rateQuestionMvpView, clsSurveyForm surveyForm,clsSurveyQuestion surveyQuestion) {
        this.rateQuestionMvpView = rateQuestionMvpView;
        this.surveyForm=surveyForm;
        this.surveyQuestion=surveyQuestion;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rateQuestionIntractor = new fragRateQuestionIntractorImpl(this);
        // The ID-value tables are requested here and arrive later in onFinishedReadIdVal.
        rateQuestionIntractor.readAllHash(10, 24);
    }

    @Override
    public void createPath(String folderName) {
        // The app folder is created before its subfolder named by folderName.
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + folderName);
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/" + folderName);

    }

    @Override
    public void getRateResponse() {
        rateQuestionIntractor.SelectRateResponseList(surveyForm,surveyQuestion);
    }

    @Override
    public void onUpdateRateResponse(int index, float newValue) {
        this.currentIndex =index;
        this.currentRate =newValue;
        // Only the stored answer changes here; the in-memory item is updated later, when the write
        // is reported done.
        rateQuestionIntractor.updateRateResponse(lstSurveyQuestionRate.get(index), newValue);
    }

    @Override
    public void cancelCallBack() {
        // Retrofit then calls onFailure, which returns early for a cancelled call, so no error
        // toast appears.
        if(call!=null){
            call.cancel();
        }
        call=null;
    }

    @Override
    public void onFinishedFetchRateResponse(List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRate) {
        // A stored non-empty list is shown directly; an empty or null one starts a server fetch
        // when online, otherwise a toast with message 5 of hashF, and in both those cases the
        // current list is left unchanged.
        if(lstSurveyQuestionRate!=null&& lstSurveyQuestionRate.size()>0){
            this.lstSurveyQuestionRate =lstSurveyQuestionRate;
            if (rateQuestionMvpView != null) {
                rateQuestionMvpView.setAdapter(lstSurveyQuestionRate);
            }
        }else  if(this.internetConncted.getInternetConnected()) {
            if (rateQuestionMvpView != null) {
                rateQuestionMvpView.showDialogProgress();
            }
            Call<ClsOutput> call1=null;
            MethodName = "getLstResponseRateQuestion";
            // IDs are sent as strings: company first, then survey and question.
            call1= apiInterface.getLstResponseRateQuestion(MyApplication.getInstance().getCompanyID(),surveyForm.getSurveyID()+"",
                    surveyQuestion.getQuestionID()+"");
            // The call is kept in the field so cancelCallBack can stop it.
            call=call1;
            call1.enqueue(this);

        }else {
            if (rateQuestionMvpView != null) {
                this.rateQuestionMvpView.ShowToast(this.hashF.get(5).getValue(),0,0,"1");
            }
        }
    }

    @Override
    public void onFinishedUpdateRateResponse(long result) {
        // A result of 0 or less leaves the list unchanged; for example updating index 2 to 4.5
        // sets item 2's rate to 4.5 only after a positive result.
        if(result>0){
            lstSurveyQuestionRate.get(this.currentIndex).setRate(this.currentRate);
            if (rateQuestionMvpView != null) {
                rateQuestionMvpView.refreshList(this.lstSurveyQuestionRate);
            }
        }
    }

    @Override
    public void onFinishedSaveResponse(List<clsSurveyQuestionRateAnswer> lst) {
        this.lstSurveyQuestionRate=lst;
        if(rateQuestionMvpView!=null){
            rateQuestionMvpView.setAdapter(this.lstSurveyQuestionRate);
        }
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hash1 = hash1;
        this.hashF = hashF;
        if(rateQuestionMvpView!=null){
            rateQuestionMvpView.setAllHash(hashF,hash1);
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if(this.rateQuestionMvpView!=null){
            // The progress dialog is dismissed first, even when the reply has no body.
            this.rateQuestionMvpView.DissmissDialogPrg();
        }
        if(response!=null){
            ClsOutput Output=response.body();
            if(Output!=null){
                // Code -1 shows the server's message; any other code is treated as a result, and a
                // non-empty list is saved through the interactor, whose onFinishedSaveResponse
                // then shows it.
                if(Output.getCode()==-1){
                    if(rateQuestionMvpView!=null){
                        this.rateQuestionMvpView.ShowToast(Output.getMessage(),Output.getCode(),1,Output.getIsActive());
                    }
                }
                else{
                    if(MethodName.equalsIgnoreCase("getLstResponseRateQuestion")){
                        List<clsSurveyQuestionRateAnswer> lst=Output.getLstSurveyQuestionRateAnswer();
                        if(lst!=null&&lst.size()>0) {
                            this.rateQuestionIntractor.saveLstSurveyQuestionRateAnswer(lst);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if(this.rateQuestionMvpView!=null){
            this.rateQuestionMvpView.DissmissDialogPrg();
        }
        // A cancelled call returns after hiding the dialog, before any message is chosen.
        if (call.isCanceled()) return;


        String message = "";
        // Timeouts are tested before IOException because SocketTimeoutException is also an
        // IOException; a Throwable that matches no case gives an empty message.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message=this.hashF.get(9).getValue();
        } else if (t instanceof IOException) {
            message=this.hashF.get(7).getValue();
        } else if (t instanceof XmlPullParserException) {
            message=this.hashF.get(8).getValue();
        }else if (t instanceof Exception) {
            message=this.hashF.get(6).getValue();
        }

        if(this.rateQuestionMvpView!=null){
            this.rateQuestionMvpView.ShowToast(message,-1,1,"1");
        }
    }
}
