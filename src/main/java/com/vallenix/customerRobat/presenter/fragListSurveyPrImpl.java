/*
 * Drives a survey list screen: it gets survey forms, inactive-survey lists, sent surveys and a
 * survey message from a Retrofit service, passes storage work to a fragListSurveyIntr interactor,
 * and sends results to a fragListSurveyMvpView. Work runs in chains: the interactor reports back
 * through the Manager callbacks, which may start a network call, and each call's result returns to
 * onResponse or onFailure on this same object. One request is tracked at a time, because call and
 * MethodName are shared and each send overwrites them, so onResponse routes a reply by whatever
 * MethodName holds when the reply arrives. The text maps hashF and hash1 come from the interactor
 * and supply the toast messages.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsCustomerSurvey;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragListSurveyIntr;
import com.vallenix.customerRobat.model.fragListSurveyIntrImpl;
import com.vallenix.customerRobat.view.fragListSurveyMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragListSurveyPrImpl implements fragListSurveyPr, fragListSurveyIntr.Manager,Callback<ClsOutput> {
    fragListSurveyMvpView myView;
    /**
     * Name of the last request sent; onResponse compares it case-insensitively to pick a branch,
     * so it is set before every enqueue.
     */
    private String MethodName;
    private APIInterface apiInterface;
    Call<ClsOutput> call;
    fragListSurveyIntr intr;
    /**
     * hash1 and hashF are filled only by onFinishedReadIdVal; lookups such as hashF.get(5) rely on
     * that callback having run.
     */
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;
    /**
     * Form given to ConfirmAdamTamayol, kept so the success branch of the
     * sabtAdamTamayolSurveyForm reply can pass the same object to the interactor.
     */
    clsSurveyForm objAdamTamayol;
    /**
     * Set only by onFinishedFetchCellNo; while it is still null, the ""+mobileNo concatenations
     * send the text "null".
     */
    String  mobileNo;
     /**
      * Survey ID cursor last used for an inactive-survey or survey-form request.
      */
     long lastIdSurvey;
    private InternetConncted internetConncted;
    /**
     * Passed to the interactor through SaveAllSurveyForms with each getSurveyForms reply; only
     * onLoad5MoreProd sets it true.
     */
    boolean LoadMore=false;
    public fragListSurveyPrImpl(fragListSurveyMvpView myView)
    {
        this.myView=myView;
        // The interactor gets this presenter as its Manager, so its results come back through the
        // onFinished callbacks below.
        intr=new fragListSurveyIntrImpl(this);
        // The two maps are delivered through onFinishedReadIdVal.
        intr.ReadAllHashes(10,24);
        internetConncted=new InternetConncted();



        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void deleteInActiveSurveys() {
        // for delete non active surveys
        intr.getLastIDSurveyForms();
    }


    @Override
    public void ReadMessageSurveyFromServer() {

        // The stored message comes back in onFinishedReadMessageSurvey; when it is empty the
        // server is asked, and that reply leads on to deleteInActiveSurveys.
        intr.ReadMessageSurvey();
    }

    @Override
    public void ConfirmAdamTamayol(clsSurveyForm objAdamTamayol)
    {

        Log.i("surveyyyy","ConfirmAdamTamayol");

        // Stored before the connectivity check so that the reply handler can pass this same form
        // to intr.ConfirmAdamTamayol.
        this.objAdamTamayol=objAdamTamayol;
        if (internetConncted.getInternetConnected()) {

            MethodName = "sabtAdamTamayolSurveyForm";
            clsCustomerSurvey obj=new clsCustomerSurvey(objAdamTamayol,mobileNo);
            call = apiInterface.sabtAdamTamayolSurveyForm(obj);
            call.enqueue(this);
        }
        else {
            // Offline, nothing is sent and the text under hashF key 5 is shown instead; the other
            // server requests here use the same fallback.
            if (myView != null)
                myView.ShowToast(hashF.get(5).getValue(),"1");
        }
    }

    @Override
    public void ReadAllSentSurveyForms() {
        intr.readAllSentSurveys();

    }

    @Override
    public void getSummaryProfile() {
        intr.readSummaryProfile();
    }

    @Override
    public void getSentSurveyFromServer() {
        LoadMore=false;

        if (internetConncted.getInternetConnected()) {

            MethodName = "getSentSurvey";
            // The reply is shown through refreshSaveSentSurveyForms in onResponse and does not
            // pass through the interactor.
            call = apiInterface.getSentSurvey(MyApplication.getInstance().getCompanyID(), ""+mobileNo);
            call.enqueue(this);
        } else {
        if (myView != null)
            myView.ShowToast(hashF.get(5).getValue(),"1");
    }
    }

    @Override
    public void onLoad5MoreProd(List<clsSurveyForm> lstSurveyFormsNotSent) {
        LoadMore=true;
        if (internetConncted.getInternetConnected()) {

            MethodName = "getSurveyForms";
            // Uses the survey ID of the list's last item as the paging cursor, so the list must
            // not be empty; for example, a last ID of 57 requests forms with "57". When offline
            // nothing is sent and no toast appears.
            clsSurveyForm objS=lstSurveyFormsNotSent.get(lstSurveyFormsNotSent.size()-1);
            call = apiInterface.getSurveyForms(MyApplication.getInstance().getCompanyID(), ""+objS.getSurveyID(),""+mobileNo);
            call.enqueue(this);

        }

    }

    @Override
    public void ReadAllNotsendSurvey() {
        LoadMore=false;
        intr.ReadAllSurveyFormsFromDB();
    }

    @Override
    public void deleteAnswers(clsSurveyForm surveyForm) {
        intr.deleteAnswer(surveyForm);
    }

    @Override
    public void onFinishedGetLastIDSurveyForm(long lastIDSurvey) {
        lastIdSurvey=lastIDSurvey;
        if (internetConncted.getInternetConnected()) {
            MethodName = "getInActiveSurveyForms";
            // This request takes the cell number from MyApplication.getCellNo() instead of the
            // mobileNo field.
            call = apiInterface.getInActiveSurveyForms(MyApplication.getInstance().getCompanyID(), ""+lastIDSurvey,MyApplication.getCellNo());
            call.enqueue(this);
        } else {
            // Offline, the inactive check is skipped and the list is built from the database
            // alone.
            intr.ReadAllSurveyFormsFromDB();
        }
    }

    @Override
    public void onFinishedReadSurveyFormsFromDB(List<clsSurveyForm> surveyForms) {
        // More than two stored forms are enough: they are shown and no server request follows.
        // With one or two, they are shown and the server is asked using the last one's survey ID;
        // with none, the request uses ID 0. For example, forms with IDs 12 and 19 lead to
        // getSurveyForms with "19".
        if (surveyForms != null && surveyForms.size() >2 && null != myView) {
            myView.ShowRecycleAllSurveyForms(surveyForms);
            return;
        }
        if (surveyForms != null && surveyForms.size() >0)
        {
            myView.ShowRecycleAllSurveyForms(surveyForms);
            getAllSurveyformsFomServer(surveyForms.get(surveyForms.size()-1).getSurveyID());
        }
        else
            getAllSurveyformsFomServer(0);
    }

    @Override
    public void OnfinishedSaveSurveyForms(List<clsSurveyForm> surveyForms, boolean loadMore) {
        // A null or empty list is not shown, so the view keeps its current rows.
        if (surveyForms != null && surveyForms.size() >0) {
            if (null != myView)
                myView.ShowRecycleAllSurveyForms(surveyForms);

        }
    }

    @Override
    public void OnFinishedAdamTamayol(clsSurveyForm surveyForm)
    {
        if (null != myView)
            myView.UpdateShowRecycleAdamTamayol(surveyForm);
    }

    @Override
    public void onFinishedReadSurveyFormsSentFromDB(List<clsSurveyForm> surveyForms) {
        if (null != myView)
            myView.ShowLstSentSurvey(surveyForms);
    }

    @Override
    public void onFinishedReadMessageSurvey(String message) {
        // A message already stored locally is shown without contacting the server.
        if (message != null && message.length()>0)
        {
            if (null != myView)
                myView.ShowTxtMessage(message);
        }
        else
        {
            if (internetConncted.getInternetConnected()) {


                if (null != myView)
                    myView.showDialogProgress();
                // The progress dialog shown here is dismissed in onResponse or onFailure.
                MethodName = "getMessageSurvey";
                call = apiInterface.getMessageSurvey(MyApplication.getInstance().getCompanyID());
                call.enqueue(this);
            }
            else {
                if (myView != null)
                    myView.ShowToast(hashF.get(5).getValue(),"1");
            }
        }
    }



    @Override
    public void onFinishedFetchCellNo(String cellNo) {
        // Supplies the number used by the getSentSurvey, getSurveyForms and
        // sabtAdamTamayolSurveyForm requests.
        mobileNo=cellNo;
    }

    @Override
    public void OnfinishedSaveSentSurveyForms(List<clsSurveyForm> surveyForms) {
        if (null != myView)
            myView.refreshSaveSentSurveyForms(surveyForms);

    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashf, HashMap<Integer, clsIDValues> hash1)
    {
        this.hash1=hash1;
        hashF=hashf;
        // The view receives the same two maps so it can read its own texts.
        if (null != myView)
            myView.setAllHash(this.hash1,hashF);
    }

    @Override
    public void onFinishedDeleteAnswer(clsSurveyForm surveyForm) {
        if (null != myView)
            myView.navigateToApp(surveyForm);
    }

    private void getAllSurveyformsFomServer(long lastIdSurvey0)
    {
        // Records the cursor, shows the progress dialog, then requests forms; the dialog is
        // dismissed at the start of onResponse or onFailure.
        lastIdSurvey=lastIdSurvey0;
        if (internetConncted.getInternetConnected()) {
            if (null != myView)
                myView.showDialogProgress();
            MethodName = "getSurveyForms";
            call = apiInterface.getSurveyForms(MyApplication.getInstance().getCompanyID(), ""+lastIdSurvey,""+mobileNo);
            call.enqueue(this);
        }
        else {
            if (myView != null)
                myView.ShowToast(hashF.get(5).getValue(),"1");
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // The dialog is dismissed first for every reply, whatever branch follows.
        if (null != myView)
            myView.DismissDialog();
        if (response != null) {
            ClsOutput objOutput=response.body();
            // A reply without a body still moves the chains on: a failed inactive check falls back
            // to the database, and a failed message fetch moves on to the inactive check.
            if (objOutput == null && MethodName.equalsIgnoreCase("getInActiveSurveyForms"))
                intr.ReadAllSurveyFormsFromDB();
            if (objOutput == null && MethodName.equalsIgnoreCase("getMessageSurvey"))
                deleteInActiveSurveys();
            if (objOutput != null) {

                // The base folder and its Survey subfolder, both with a leading dot, are created
                // for every reply that has a body, before any branch runs.
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("."+ MyApplication.getInstance().getMyFolder()+"/Survey");

                if (MethodName.equalsIgnoreCase("getSentSurvey"))
                {
                    // Code -1 shows the server's own message together with its isActive value.
                    if (objOutput.getCode() == -1)
                    {
                        if (null != myView)
                            myView.ShowToast(objOutput.getMessage(),objOutput.getIsActive());
                    }
                    else
                    {
                        if (objOutput != null && objOutput.getLstSurveys()!=null && objOutput.getLstSurveys().size()>0)
                        {
                            if (null != myView)
                               myView.refreshSaveSentSurveyForms(objOutput.getLstSurveys());

                        }
                    }

                }
                //sabtAdamTamayolSurveyForm
                else if (MethodName.equalsIgnoreCase("sabtAdamTamayolSurveyForm"))
                {
                    if (objOutput.getCode() == -1)
                    {
                        if (null != myView)
                            myView.ShowToast(objOutput.getMessage(),objOutput.getIsActive());
                    }
                    else
                    {
                        // Only code 1 counts as success; the interactor then updates the stored
                        // form and reports back through OnFinishedAdamTamayol.
                        if (objOutput != null && objOutput.getCode() == 1) {

                            intr.ConfirmAdamTamayol(objAdamTamayol);
                        }
                        else {
                            if (null != myView)
                                myView.ShowToast(objOutput.getMessage(), objOutput.getIsActive());
                        }
                    }

                }

                else if (MethodName.equalsIgnoreCase("getInActiveSurveyForms"))
                {
                    if (objOutput.getCode() == -1)
                    {
                        if (null != myView)
                            myView.ShowToast(objOutput.getMessage(),objOutput.getIsActive());
                        intr.ReadAllSurveyFormsFromDB();
                    }
                    else
                    {
                        // A non-empty list goes to the interactor for deletion; otherwise the
                        // stored forms are read directly.
                        if (objOutput != null && objOutput.getLstSurveys()!=null && objOutput.getLstSurveys().size()>0)
                            intr.deleteInActiveSurveyForms(objOutput.getLstSurveys());
                        else intr.ReadAllSurveyFormsFromDB();
                    }
                }

                else if (MethodName.equalsIgnoreCase("getMessageSurvey"))
                {
                    if (objOutput.getCode() == -1)
                    {
                        if (null != myView)
                            myView.ShowToast(objOutput.getMessage(),objOutput.getIsActive());
                        // Even after an error, the chain moves on to the inactive-survey check.
                        deleteInActiveSurveys();
                    }
                    else
                    {
                        if (objOutput.getCode() == 1) {
                            if (null != myView) {
                                myView.ShowTxtMessage(objOutput.getMessage());
                                // The message is saved through SaveMessageApp only when a view is
                                // attached, because the save sits inside the view null check; no
                                // inactive check follows in this branch.
                                intr.SaveMessageApp(1,objOutput.getMessage());
                            }
                        }
                        else deleteInActiveSurveys();
                    }
                }

                else if (MethodName.equalsIgnoreCase("getSurveyForms"))
                {
                    if (objOutput.getCode() == -1)
                    {
                        if (null != myView)
                            myView.ShowToast(objOutput.getMessage(),objOutput.getIsActive());
                    }
                    else
                    {
                        if (objOutput != null && objOutput.getLstSurveys()!=null && objOutput.getLstSurveys().size()>0) {
                            // Saves with the LoadMore flag left by the method that sent the
                            // request and with false as the third argument, then refreshes the
                            // view with the same list.
                            intr.SaveAllSurveyForms(objOutput.getLstSurveys(), LoadMore,false);
                            if (null != myView)
                                myView.refreshAdapter(objOutput.getLstSurveys());
                        }
                        else
                        {
                            if (null != myView) {
                                // An empty page shows the text under hash1 key 17 and removes the
                                // progress bar.
                                myView.ShowToast(hash1.get(17).getValue(),"1");
                                myView.removeProgressBar();
                            }
                        }
                    }

                }


            }

        }


    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        if (null != myView)
            myView.DismissDialog();
        String strMessage="";
        // Timeouts are tested before IOException because SocketTimeoutException and Apache's
        // ConnectTimeoutException are both IOException subclasses; tested later, they would get
        // the key 7 text. A Throwable that is not an Exception leaves the empty string, which is
        // still shown.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
            strMessage = hashF.get(9).getValue();
        else if (t instanceof IOException)
            strMessage = hashF.get(7).getValue();
        else if (t instanceof XmlPullParserException)
            strMessage = hashF.get(8).getValue();
        else if (t instanceof Exception)
            strMessage = hashF.get(6).getValue();
        if (null != myView)
            myView.ShowToast(strMessage,"1");
    }
}
