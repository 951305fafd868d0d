/*
 * Presents the answer choices of one multi-select question in a survey form and toggles them.
 * Choices are read from the local store through the interactor first; the Retrofit service is
 * asked only when none are stored, and a non-empty reply is saved through the interactor, which
 * hands the saved list to onFinishedSaveResponse for display. A toggle records the tapped
 * position, asks the interactor to update that choice, and flips the in-memory flag only when the
 * update reports an ID above zero. The list, the position and the pending call are shared fields,
 * so a toggle needs a list loaded first.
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
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragMultiSelectQuestionIntractor;
import com.vallenix.customerRobat.model.fragMultiSelectQuestionIntractorImpl;
import com.vallenix.customerRobat.view.fragMultiSelectQuestionMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragMultiSelectQuestionPresenterImpl implements fragMultiSelectQuestionPresenter,fragMultiSelectQuestionIntractor.onManageInfoFromDB,Callback<ClsOutput> {
    fragMultiSelectQuestionMvpView multiQuestionMvpView;
    fragMultiSelectQuestionIntractor multiQuestionIntractor;
    private List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti;
    /**
     * The form and question are fixed for each instance and identify which answers are read and
     * requested.
     */
    private final clsSurveyForm surveyForm;
    private final clsSurveyQuestion surveyQuestion;
    private final APIInterface apiInterface;
    private InternetConncted internetConncted;
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;
    /**
     * Position of the choice being updated, read back in onFinishedUpdateMultiResponse; a second
     * toggle made before the first finishes overwrites it.
     */
    private int currentIndex;
    Call<ClsOutput> call;
    private String MethodName;

    public fragMultiSelectQuestionPresenterImpl(fragMultiSelectQuestionMvpView multiQuestionMvpView, clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        this.multiQuestionMvpView = multiQuestionMvpView;

        this.internetConncted = new InternetConncted();
        this.surveyForm = surveyForm;
        this.surveyQuestion = surveyQuestion;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        multiQuestionIntractor=new fragMultiSelectQuestionIntractorImpl(this);
        // The text maps come back through onFinishedReadIdVal; hashF has to be there before the
        // offline and failure toasts can read it.
        multiQuestionIntractor.readAllHash(10,24);

    }
    @Override
    public void createPath(String folderName) {
        // Creates the base folder with a leading dot first, then folderName inside it.
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
        externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/"+folderName);
    }

    @Override
    public void getMultiSelectResponse() {
        multiQuestionIntractor.SelectMultiSelectResponseList(surveyForm,surveyQuestion);
    }

    @Override
    public void onUpdateMultiSelectResponse(int position) {
        this.currentIndex=position;
        // lstSurveyQuestionMulti must already hold the choices, set by
        // onFinishedFetchMultiResponse or onFinishedSaveResponse, and position must fall inside
        // it.
        multiQuestionIntractor.updateMultiSelectResponse(lstSurveyQuestionMulti.get(position));
    }

    @Override
    public void cancelCallBack() {
        // Cancels the pending request if there is one, then clears the field so a later cancel
        // does nothing.
        if (call != null) {
            call.cancel();
        }

        call = null;
    }

    @Override
    public void onFinishedFetchMultiResponse(List<clsSurveyQuestionMultiAnswer> surveyQuestionMulti) {
        // Stored choices are used as they are; the server is asked only when the local list is
        // null or empty.
        if (surveyQuestionMulti !=null && surveyQuestionMulti.size()>0) {
            lstSurveyQuestionMulti=surveyQuestionMulti;
            if (multiQuestionMvpView != null)
                multiQuestionMvpView.setAdapter(surveyQuestionMulti);
        }
        else
        {
            if (internetConncted.getInternetConnected()) {
                if (multiQuestionMvpView != null)
                    multiQuestionMvpView.showDialogProgress();
                MethodName = "getLstResponseMultiQuestion";
                call = apiInterface.getLstResponseMultiQuestion(MyApplication.getInstance().getCompanyID(), ""+surveyForm.getSurveyID(), ""+surveyQuestion.getQuestionID());
                call.enqueue(this);
            }
            else {
                if (multiQuestionMvpView != null)
                    multiQuestionMvpView.ShowToast(hashF.get(5).getValue(),0,0,"1");
            }

        }

    }

    @Override
    public void onFinishedUpdateMultiResponse(long id) {
        if (id > 0)
        {
            // The flag is flipped in memory only after the store reports success: for example,
            // choice 2 is unselected and the update returns ID 8, so it becomes selected. A result
            // of 0 or less leaves the list unchanged.
            lstSurveyQuestionMulti.get(currentIndex).setSelected(!lstSurveyQuestionMulti.get(currentIndex).isSelected());
            if (multiQuestionMvpView != null)
                multiQuestionMvpView.refreshList(lstSurveyQuestionMulti);
        }

    }

    @Override
    public void onFinishedSaveResponse(List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti) {
        this.lstSurveyQuestionMulti=lstSurveyQuestionMulti;
        if (multiQuestionMvpView != null)
            multiQuestionMvpView.setAdapter(this.lstSurveyQuestionMulti);
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hash1=hash1;
        this.hashF=hashF;
        if (multiQuestionMvpView != null)
            multiQuestionMvpView.setAllHash(this.hash1,this.hashF);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (multiQuestionMvpView != null)
            multiQuestionMvpView.DissmissDialogPrg();


        if (response != null) {
            ClsOutput objOutput=response.body();
            if (objOutput != null) {
                // Code -1 is handled before the method name is checked, so it applies to any
                // request.
                if (objOutput.getCode() == -1)
                {
                    if (multiQuestionMvpView != null)
                        multiQuestionMvpView.ShowToast(objOutput.getMessage(),-1,1,objOutput.getIsActive());
                }
                else if (MethodName.equalsIgnoreCase("getLstResponseMultiQuestion")) {

                    List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti=objOutput.getLstSurveyQuestionMultiAnswer();
                    if (lstSurveyQuestionMulti !=null && lstSurveyQuestionMulti.size()>0) {

                        // The saved list returns through onFinishedSaveResponse, which sets the
                        // adapter; an empty reply changes nothing on screen.
                        multiQuestionIntractor.saveLstSurveyQuestionMultiAnswer(lstSurveyQuestionMulti);

                    }
                }

            }

        }

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if (multiQuestionMvpView != null)
            multiQuestionMvpView.DissmissDialogPrg();
        String strMessage="";
        // Timeout types are tested first because both are IOException subclasses; a Throwable that
        // is not an Exception leaves an empty message.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            strMessage = hashF.get(9).getValue();
        else if (t instanceof XmlPullParserException)
            strMessage = hashF.get(8).getValue();
        else if (t instanceof IOException)
            strMessage = hashF.get(7).getValue();
        else if (t instanceof Exception)
            strMessage = hashF.get(6).getValue();
        if (multiQuestionMvpView != null)
            multiQuestionMvpView.ShowToast(strMessage,-1,1,"1");
    }
}
