/*
 * Presenter for a single-select survey question that delegates storage work to an interactor it
 * creates with itself as listener, and takes results back through the interactor's callbacks and
 * Retrofit's. Loading a question first reads the stored sub-questions. Only when none are stored
 * and the device is online does it fetch them from the server, then show and save the fetched
 * list. Lookup maps requested at construction supply the texts for the offline and failure toasts.
 */
package com.vallenix.customerRobat.presenter;

import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragSingleSelectQuestionIntr;
import com.vallenix.customerRobat.model.fragSingleSelectQuestionIntrImpl;
import com.vallenix.customerRobat.view.fragSingleSelectQuestionMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragSingleSelectQuestionPrImpl implements fragSingleSelectQuestionPr, Callback<ClsOutput> {

    fragSingleSelectQuestionMvpView myView;
    private final fragSingleSelectQuestionIntr intr;
    /**
     * hashF is filled only by onFinishedReadIdVal and supplies the toast texts looked up by
     * integer key in onFailure and onFinishedReadLstSubQuestions; hash1 is kept only to hand to
     * the view.
     */
    private HashMap<Integer, clsIDValues> hash1, hashF;
    private final APIInterface apiInterface;
    /**
     * Set by getSingleSelectQuestion and read when the server request is built, so that call must
     * come before the interactor reports an empty local list.
     */
    private clsSurveyForm CurrentsurveyForm;
    private clsSurveyQuestion CurrentsurveyQuestion;
    InternetConncted internetConncted;
    /**
     * Names the request last enqueued; onResponse handles the list only when this equals
     * getListSingleSelectAnswer.
     */
    private String MethodName;
    Call<ClsOutput> call;

    public fragSingleSelectQuestionPrImpl(fragSingleSelectQuestionMvpView myView) {
        this.myView = myView;
        // The interactor gets this presenter so it can report back through onFinishedReadIdVal and
        // onFinishedReadLstSubQuestions.
        intr = new fragSingleSelectQuestionIntrImpl(this);
        // Starts loading the lookup maps, which arrive later through onFinishedReadIdVal.
        intr.ReadAllHash(10, 24);
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void getSingleSelectQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        CurrentsurveyForm=surveyForm;
        CurrentsurveyQuestion=surveyQuestion;
        // The result comes back through onFinishedReadLstSubQuestions.
        intr.ReadQuestionAndResponse(surveyForm, surveyQuestion);
    }

    @Override
    public void SaveResponseSingle(clsSubQuestion subQuestion, clsSubQuestionAnswer subQuestionAnswer) {
        Log.i("uhuhuhuhuhu","SaveResponseSingle");
        intr.SaveSingleSelectQuestion(subQuestion, subQuestionAnswer);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        if (response != null) {
            ClsOutput output = response.body();
            if (output != null) {
                // A code of -1 sends the server's message and active flag to the view and saves
                // nothing; the empty-string prefix turns a null message into the text null.
                if (output.getCode() == -1) {
                    if (myView != null) {
                        myView.showToast("" + output.getMessage(), output.getIsActive());
                    }
                } else {
                    // Any other code first creates the app folder and its Banners, Brands and
                    // PhotoDef subfolders, whichever request was made.
                    String path1 = "." + MyApplication.getInstance().getMyFolder();
                    externalStorageManager.createDirectory(path1);
                    String path = "." + MyApplication.getInstance().getMyFolder() + "/Banners";
                    externalStorageManager.createDirectory(path);
                    String path2 = "." + MyApplication.getInstance().getMyFolder() + "/Brands";
                    externalStorageManager.createDirectory(path2);
                    String path3 = "." + MyApplication.getInstance().getMyFolder() + "/PhotoDef";
                    externalStorageManager.createDirectory(path3);
                    if (MethodName.equalsIgnoreCase("getListSingleSelectAnswer")) {
                        List<clsSubQuestion> lstSingleAnswer = output.getLstSurveyQuestionSingleAnswer();
                        // A missing or empty list leaves the view unchanged.
                        if (lstSingleAnswer != null && lstSingleAnswer.size() > 0) {
                            if (myView != null) {
                                myView.ShowSubQuestions(lstSingleAnswer);
                            }
                            intr.SaveListQustionAnswerSingleSelect(lstSingleAnswer);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String t1 = "";
        // Timeouts are tested first because both are IOException subclasses and would otherwise
        // fall into the IOException branch. A Throwable that is not an Exception leaves t1 empty,
        // so the toast is blank.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            t1 = hashF.get(9).getValue();

        } else if (t instanceof XmlPullParserException) {
            t1 = hashF.get(8).getValue();

        } else if (t instanceof IOException) {
            t1 = hashF.get(7).getValue();

        } else if (t instanceof Exception) {
            t1 = hashF.get(6).getValue();
        }
        if (myView != null) {
            myView.showToast("" + t1, "1");
        }
    }

    @Override
    public void onFinishedReadLstSubQuestions(List<clsSubQuestion> lstSubQuestion) {
        if (lstSubQuestion != null && lstSubQuestion.size() > 0) {
            if (myView != null) {
                myView.ShowSubQuestions(lstSubQuestion);
            }
        } else {
            // Nothing stored locally: fetch the answers from the server when online
            if (internetConncted.getInternetConnected()) {
                // Recorded before enqueueing so onResponse can tell which result it is handling.
                MethodName = "getListSingleSelectAnswer";
                // The survey and question IDs are sent as strings taken from the form and question
                // stored by getSingleSelectQuestion.
                call = apiInterface.getListSingleSelectAnswer(MyApplication.getInstance().getCompanyID(),
                        "" + CurrentsurveyForm.getSurveyID(), "" + CurrentsurveyQuestion.getQuestionID());
                // Runs asynchronously; the outcome arrives in onResponse or onFailure on this
                // presenter.
                call.enqueue(this);
            } else {
                if (myView != null) {
                    myView.ShowToast(hashF.get(5).getValue(), "1");
                }
            }
        }
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hashF = hashF;
        this.hash1 = hash1;
        if (myView != null) {
            myView.setAllHash(hashF, hash1);
        }
    }
}
