/*
 * Presenter for the survey screen that combines a local interactor with the survey API. To load
 * questions while online, it first fetches the inactive questions from the server and deletes them
 * locally, then reads the local list. If the local list is empty, it fetches the full list from
 * the server and saves it. Sending answers goes through the interactor to build the answers, then
 * RegisterCustomerSurveyForm, then ConfirmSendSurvey, and finally the page is closed. The shared
 * MethodName field tells onResponse which request replied, and messages come from the two value
 * tables loaded in the constructor.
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
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.fragActSurveyIntractor;
import com.vallenix.customerRobat.model.fragActSurveyIntractorImpl;
import com.vallenix.customerRobat.view.fragActSurveyMvpView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragActSurveyPresenterImpl implements fragActSurveyPresenter, Callback<ClsOutput>
        , fragActSurveyIntractor.onManageInfoFromDB {

    private InternetConncted internetConncted;
    private APIInterface apiInterface;
    fragActSurveyIntractor surveyIntractor;
    Call<ClsOutput> call;
    /**
     * The form from the last getQuestionList call; local reads and the full-list fetch use it
     * rather than the form in the server's reply.
     */
    clsSurveyForm surveyForm;
    fragActSurveyMvpView surveyMvpView;
    private String mobileNo;
    private String MethodName;
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer, clsIDValues> hash1;
    /**
     * Kept so that the same survey object can be confirmed locally after the server answers with
     * code 1.
     */
    private clsCustomerSurvey customerSurvey;

    public fragActSurveyPresenterImpl(fragActSurveyMvpView surveyMvpView) {

        this.surveyMvpView = surveyMvpView;

        internetConncted = new InternetConncted();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        surveyIntractor = new fragActSurveyIntractorImpl(this);
        // The value tables load asynchronously; hashF and hash1 stay null until
        // onFinishedReadIdVal arrives, and every message lookup relies on them.
        surveyIntractor.ReadAllHash(10, 24);

    }

    @Override
    public void getQuestionList(clsSurveyForm surveyForm) {

        this.surveyForm = surveyForm;

        // When offline, it goes straight to the local question list without contacting the server.
        if (internetConncted.getInternetConnected()) {

            if (surveyMvpView != null) {
                surveyMvpView.showDialogProgress();
            }

            MethodName = "getAllInActiveQuestionByAppID";
            // The survey id is joined with an empty string to send it as text.
            apiInterface.getAllInActiveQuestionByAppID(MyApplication.getInstance().getCompanyID(), surveyForm.getSurveyID() + "")
                    .enqueue(this);

        } else {
            surveyIntractor.SelectQuestionList(this.surveyForm);

        }

    }

    @Override
    public void onSendCustomerSurvey(clsSurveyForm surveyForm) {

        if (internetConncted.getInternetConnected()) {
            surveyIntractor.SelectCustAnswersOfSurvey(surveyForm);
        } else {
            if (surveyMvpView != null) {
                // The offline message is id 5 in hashF, the same id used in
                // onfinishFetchCustAnswersOfSurvey.
                surveyMvpView.showToast(hashF.get(5).getValue(), -1, 1, "1");
            }
        }


    }

    @Override
    public void getSummaryProfile() {

        surveyIntractor.readSummaryProfile();

    }

    @Override
    public void checkIfAnsweredMultiQuestion(clsSurveyQuestion surveyQuestion, clsSurveyForm surveyForm) {

        surveyIntractor.checkIfAnsweredMultiQuestion(surveyQuestion, surveyForm);

    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {

        if (surveyMvpView != null) {
            surveyMvpView.DissmissDialogPrg();
        }

        if (response != null) {

            ClsOutput cls = response.body();
            if (cls != null) {

                if (MethodName.equalsIgnoreCase("RegisterCustomerSurveyForm")) {

                    if (cls.getCode() == -1) {

                        if (surveyMvpView != null) {

                            surveyMvpView.showToast(cls.getMessage(), -1, 1, cls.getIsActive());

                        }


                    } else {

                        // Only code 1 confirms the survey locally; any other non-error code shows
                        // the server message.
                        if (cls != null)
                            if (cls.getCode() == 1) {
                                Log.i("survey","send to server ConfirmSendSurvey  " );
                                surveyIntractor.ConfirmSendSurvey(customerSurvey);
                            } else {

                                if (surveyMvpView != null) {

                                    surveyMvpView.showToast(cls.getMessage(), -1, 1, cls.getIsActive());

                                }

                            }
                    }

                } else if (MethodName.equalsIgnoreCase("getAllInActiveQuestionByAppID")) {

                    if (cls.getCode() == -1) {

                        if (surveyMvpView != null) {
                            surveyMvpView.showToast(cls.getMessage(), -1, 1, cls.getIsActive());

                        }

                        // Even after an error, the local question list is still read so the screen
                        // is not left empty.
                        surveyIntractor.SelectQuestionList(this.surveyForm);


                    } else {

                        // Inactive questions are deleted only when the server sent some; the local
                        // list is read either way.
                        clsSurveyForm surveyForm = cls.getSurveyForm();

                        if (surveyForm.getLstSurveyQuestion() != null) {
                            if (surveyForm.getLstSurveyQuestion().size() > 0) {

                                surveyIntractor.deleteInactiveQuestion(surveyForm);
                            }
                        }

                        surveyIntractor.SelectQuestionList(this.surveyForm);


                    }
                } else if (MethodName.equalsIgnoreCase("getLstQuestionByAppID")) {

                    if (cls.getCode() == -1) {

                        if (surveyMvpView != null) {

                            surveyMvpView.showToast(cls.getMessage(), -1, 1, cls.getIsActive());

                        }


                    } else {

                        clsSurveyForm surveyForm = cls.getSurveyForm();


                        if (surveyForm.getLstSurveyQuestion() != null) {
                            if (surveyForm.getLstSurveyQuestion().size() > 0) {
                                // A non-empty list is saved locally and shown. A null or empty
                                // list shows message 13 from hash1.
                                surveyIntractor.saveQuestionList(surveyForm);

                                if (surveyMvpView != null) {

                                    surveyMvpView.setQuestionList(surveyForm.getLstSurveyQuestion());

                                }

                            } else {

                                if (surveyMvpView != null) {

                                    surveyMvpView.showToast(hash1.get(13).getValue(),
                                            -1, 1,
                                            "1");

                                }
                            }
                        } else {

                            if (surveyMvpView != null) {

                                surveyMvpView.showToast(hash1.get(13).getValue(),
                                        -1, 1,
                                        "1");

                            }
                        }

                    }

                }

            }

        }

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {

        if (surveyMvpView != null) {
            surveyMvpView.DissmissDialogPrg();
        }

        // error messages are looked up by their ids in the general value table
        String message = "";
        // Timeouts come before IOException because they are IOExceptions. XmlPullParserException
        // is not an IOException, so its branch is still reached.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            message = hashF.get(9).getValue();
        } else if (t instanceof IOException) {
            message = hashF.get(7).getValue();
        } else if (t instanceof XmlPullParserException) {
            message = hashF.get(8).getValue();
        } else if (t instanceof Exception) {
            message = hashF.get(6).getValue();
        }

        if (surveyMvpView != null) {
            surveyMvpView.showToast(message, -1, 1, "1");
        }

    }

    @Override
    public void onfinishFetchQuestionList(List<clsSurveyQuestion> lstSurveyQuestion) {

        // A non-empty local list is shown. An empty or null one triggers the full server fetch, or
        // message 14 from hash1 when offline.
        if (lstSurveyQuestion != null && lstSurveyQuestion.size() > 0) {

            if (surveyMvpView != null) {

                surveyMvpView.setQuestionList(lstSurveyQuestion);

            }

        } else {

            if (internetConncted.getInternetConnected()) {

                if (surveyMvpView != null) {
                    surveyMvpView.showDialogProgress();
                }

                MethodName = "getLstQuestionByAppID";

                apiInterface.getLstQuestionByAppID(MyApplication.getInstance().getCompanyID(),
                        surveyForm.getSurveyID() + "").enqueue(this);


            } else {

                if (surveyMvpView != null) {

                    surveyMvpView.showToast(hash1.get(14).getValue(),
                            -1, 1,
                            "1");

                }

            }
        }

    }

    @Override
    public void onfinishFetchCustAnswersOfSurvey(clsSurveyForm surveyResult) {

        // Built from mobileNo, which stays null if onFinishedFetchCellNo has not arrived yet.
        customerSurvey = new clsCustomerSurvey(surveyResult, mobileNo);

        if (internetConncted.getInternetConnected()) {

            if (surveyMvpView != null) {
                surveyMvpView.showDialogProgress();
            }

            MethodName = "RegisterCustomerSurveyForm";
            apiInterface.RegisterCustomerSurveyForm(customerSurvey).enqueue(this);
        } else {
            if (surveyMvpView != null) {
                surveyMvpView.showToast(hashF.get(5).getValue(),
                        -1, 1,
                        "1");
            }


        }


    }

    @Override
    public void onFinishedFetchCellNo(String cellNo) {

        mobileNo = cellNo;

    }

    @Override
    public void OnFinishedSendSurvey(clsSurveyForm surveyForm) {


        if (surveyMvpView != null) {
            Log.i("survey","OnFinishedSendSurvey"  );
            surveyMvpView.finishPage();
        }
    }

    @Override
    public void OnFinishedCheckMultiIfAnswered(int res) {

        if (surveyMvpView != null) {

            // A positive count means the multi-answer question already has answers.
            if (res > 0) {

                if (surveyMvpView != null) {
                    surveyMvpView.AlarmAnsweredMulti();
                }

            } else {

                if (surveyMvpView != null) {
                    surveyMvpView.AlarmNotAnsweredMulti();
                }

            }

        }

    }

    @Override
    public void onFinishedReadIdVal(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        // Both tables are stored for later message lookups and also handed to the view.
        this.hash1 = hash1;
        this.hashF = hashF;

        if (surveyMvpView != null) {
            surveyMvpView.setAllHashs(hashF, hash1);
        }

    }
}
