/*
 * Presenter for a single text survey question. Saving an answer and loading an existing one are
 * handed to the data layer intr, and its OnFinished callbacks pass the outcome to the view. It is
 * also the Retrofit callback: onResponse reacts to server replies by MethodName, and onFailure
 * turns a failure into a message from hashF. The message maps are requested in the constructor and
 * must reach onFinishedReadIdVal before onFailure can look them up.
 */
package com.vallenix.customerRobat.presenter;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragTextQuestionIntr;
import com.vallenix.customerRobat.model.fragTextQuestionIntrImpl;
import com.vallenix.customerRobat.view.fragTextQuestionMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragTextQuestionPrImpl implements fragTextQuestionPr, Callback<ClsOutput> {
    private final APIInterface apiInterface;
    fragTextQuestionIntr intr;
    fragTextQuestionMvpView myView;
    InternetConncted internetConncted;
    Call<ClsOutput> call;
    // Name of the last request sent; onResponse dispatches on it
    String MethodName;
    /**
     * Text maps keyed by integer id, stored by onFinishedReadIdVal; onFailure reads hashF keys 6
     * to 9.
     */
    private HashMap<Integer, clsIDValues> hashF, hash1;

    public fragTextQuestionPrImpl(fragTextQuestionMvpView View) {
        // intr is built and asked for the maps before myView is set; onFinishedReadIdVal stores
        // the maps even when myView is null and only skips the view update.
        intr = new fragTextQuestionIntrImpl(this);
        intr.readAllHashes(10, 24);
        myView = View;
        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Replies are not compared with the latest call here, so every reply is processed. Code -1
        // shows the server's message; any other code first makes sure the app folder and its
        // subfolders exist.
        if (response != null) {
            ClsOutput output = response.body();
            if (output != null) {
                if (output.getCode() == -1) {
                    if (myView != null)
                        myView.showToast(output.getMessage(), output.getIsActive());
                } else {

                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Banners");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/Brands");
                    externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/PhotoDef");

                    // The literal is the receiver, so a null MethodName fails the match instead of
                    // throwing.
                    if ("getListSingleSelectAnswer".equalsIgnoreCase(MethodName)) {
                        List<clsSubQuestion> lst = output.getLstSurveyQuestionSingleAnswer();
                        if (lst != null && lst.size() > 0) {

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // Timeouts give hashF message 9, XmlPullParserException 8, other IOExceptions 7 and other
        // Exceptions 6, tested in that order; a Throwable that is not an Exception shows empty
        // text.
        fragTextQuestionMvpView myView = this.myView;
        String error = "";

        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            error = hashF.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            error = hashF.get(8).getValue();
        } else if (t instanceof IOException) {
            error = hashF.get(7).getValue();
        } else if (t instanceof Exception) {
            error = hashF.get(6).getValue();
        }
        if (myView != null) {
            myView.showToast("" + error, "1");
        }
    }

    @Override
    public void SaveResponseQuestion(clsSurveyQuestion questionText, String Response, long OldResponse) {
        // Passes the answer and the old response value to the data layer; the view learns of the
        // save only through OnFinishedSaveQuestionTxtResponse.
        intr.saveTxtQuestion(questionText, Response, OldResponse);
    }

    @Override
    public void getResponseIfExist(clsSurveyForm currentForm, clsSurveyQuestion currentQuestion) {
        intr.ReadResponseIfExist(currentForm, currentQuestion);
    }

    @Override
    public void OnFinishedSaveQuestionTxtResponse(clsSurveyQuestion questionTxt, String response, long oldResponse) {
        // The saved question and texts are not used; the view is only told the question was
        // answered.
        if (myView != null) {
            myView.AnsweredTextQuestion();
        }
    }

    @Override
    public void OnFinishedReadResponseTxt(String strResposne) {
        // Shows the answer text that the data layer read back.
        if (myView != null) {
            myView.ShowTxt(strResposne);
        }
    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashFarsi, HashMap<Integer, clsIDValues> hashEnglish) {
        this.hash1 = hashEnglish;
        this.hashF = hashFarsi;
        if (myView != null)
            myView.setAllHash(hash1, hashF);
    }
}
