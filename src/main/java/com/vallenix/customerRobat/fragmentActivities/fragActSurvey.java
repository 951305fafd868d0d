/*
 * Runs one survey form one question at a time: each question is shown by swapping a fragment into
 * the content frame, and the next, previous and send controls move through the list. onCreate
 * reads the form from the intent, then asks the presenter for the label maps and the question
 * list, which arrive through setAllHashs and setQuestionList. Moving forward waits on answer
 * checks that differ by question type: text questions go through the ModelCheckIfAnswered
 * listener, multi-select questions go through the presenter's AlarmAnsweredMulti and
 * AlarmNotAnsweredMulti callbacks, and the rest use the last answer state stored for their ID.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragments.fragMultiSelectQuestion;
import com.vallenix.customerRobat.fragments.fragPhotoQuestion;
import com.vallenix.customerRobat.fragments.fragRateQuestion;
import com.vallenix.customerRobat.fragments.fragSingleSelectQuestion;
import com.vallenix.customerRobat.fragments.fragTextQuestion;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCheckIfAnswered;
import com.vallenix.customerRobat.interfaces.ModelSaveTextQuestion;
import com.vallenix.customerRobat.interfaces.ModelShowMessage;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.presenter.fragActSurveyPresenter;
import com.vallenix.customerRobat.presenter.fragActSurveyPresenterImpl;
import com.vallenix.customerRobat.view.fragActSurveyMvpView;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Acts as the presenter's view, the photo fragment's slider listener and the singleton
 * answer-check listener, so navigation state is changed both by clicks and by these callbacks.
 */
public class fragActSurvey extends AppCompatActivity implements View.OnClickListener, fragActSurveyMvpView, fragPhotoQuestion.showSliderListener, ModelCheckIfAnswered.onCheckIfAnswered {
    ButtonWithCustomDrawable btnSend;
    clsSurveyForm surveyForm;

    /**
     * Zero-based position in lstSurveyQuestion of the question on screen; every navigation path
     * clamps it back into 0..size-1.
     */
    int currentIndex;
    /**
     * Counts toolbar back taps and is never reset, so the second tap at any time closes the
     * screen.
     */
    int back = 0;
    fragActSurveyPresenter surveyPresenter;
    ImageView imgNext;
    ImageView imgPrev;
    TextviewWithCustomFont txtQuestionCount;
    List<clsSurveyQuestion> lstSurveyQuestion;
    private SpotsDialog spotsDialog;
    private int indexText;
    private HashMap<Integer, clsIDValues> hash;
    private HashMap<Integer, clsIDValues> hashF;
    /**
     * ID of the question in the last answer report, with -1 until one arrives; it only gates
     * navigation when it equals the current question's ID.
     */
    private long currentQuestionIfAnswered = -1;
    private boolean currentIfAnswered = false;
    private boolean isShowingSlider;
/**
 * True after a Next tap and false after a Prev tap; AlarmAnsweredMulti reads it to pick the
 * direction once the asynchronous multi-select check returns.
 */
boolean whichIsClickedNext_Prev;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_act_survey);
        // Registers this activity with the shared answer-check singleton so text-question reports
        // reach onCheckIfAnswered; onDestroy undoes this.
        ModelCheckIfAnswered.getInstance().setListener(this);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
        imgPrev = findViewById(R.id.imgPrev);
        imgNext = findViewById(R.id.imgNext);
        txtQuestionCount = findViewById(R.id.txtQuestionCount);
        imgPrev.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        try {
            // Any exception while reading the extra is swallowed, and surveyForm keeps its null
            // default.
            surveyForm = (clsSurveyForm) getIntent().getExtras().getSerializable("surveyForm");

        } catch (Exception e) {

        }
        setToolBar();
        surveyPresenter = new fragActSurveyPresenterImpl(this);
        // Both requests go to the presenter; SwitchToFragment reads hash, so setAllHashs must
        // arrive before setQuestionList.
        surveyPresenter.getSummaryProfile();
        surveyPresenter.getQuestionList(surveyForm);


    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's listener so it stops holding, and calling into, this destroyed
        // activity.
        ModelCheckIfAnswered.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The shared back handler is always notified; when the photo slider is showing, the press
        // only clears the flag and the activity stays open.
        ModelBackPressFrg.getInstance().doBack();
        if (!isShowingSlider)
            super.onBackPressed();
        else
            isShowingSlider = false;
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        ImageView imgMenu = toolbar.findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        TextviewWithCustomFont textView = toolbar.findViewById(R.id.toolbarTitle);
        textView.setText("" + surveyForm.getTitle());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                // Send checks the last question, which is always the one on screen because the
                // button is only visible there: text questions wait for onCheckIfAnswered, and
                // multi-select questions wait for AlarmAnsweredMulti.
                if (lstSurveyQuestion.get(lstSurveyQuestion.size() - 1).getQuestionType() == 5)
                    ModelSaveTextQuestion.getInstance().onSavingTextQuestion();
                else if (lstSurveyQuestion.get(lstSurveyQuestion.size() - 1).getQuestionType() == 3) {
                    surveyPresenter.checkIfAnsweredMultiQuestion(lstSurveyQuestion.get(lstSurveyQuestion.size() - 1), surveyForm);
                } else {
                    // Photo, rate and single-select questions are blocked only when a report for
                    // this exact ID said "not answered"; with no report for it, the survey is
                    // sent.
                    if (lstSurveyQuestion.get(lstSurveyQuestion.size() - 1).getQuestionID() == currentQuestionIfAnswered) {
                        if (currentIfAnswered)
                            surveyPresenter.onSendCustomerSurvey(surveyForm);
                        else
                            ModelShowMessage.getInstance().onShowMessage(hash.get(10).getValue());
                    } else
                        surveyPresenter.onSendCustomerSurvey(surveyForm);
                }

                break;
            case R.id.imgBack:
                back++;
                if (back == 2)
                    finish();
                else
                    new toastCustom(this, hash.get(11).getValue(), -1, Toast.LENGTH_LONG);
                break;
            case R.id.imgNext:
                whichIsClickedNext_Prev=true;
                // The index does not move here for text questions; onCheckIfAnswered moves it once
                // the fragment reports the answer state.
                if (lstSurveyQuestion.get(currentIndex).getQuestionType() == 5)
                    ModelSaveTextQuestion.getInstance().onSavingTextQuestion();
                else if (lstSurveyQuestion.get(currentIndex).getQuestionType() == 3) {
                    surveyPresenter.checkIfAnsweredMultiQuestion(lstSurveyQuestion.get(currentIndex), surveyForm);


                }
                else {
                    if (lstSurveyQuestion.get(currentIndex).getQuestionID() == currentQuestionIfAnswered) {
                        if (currentIfAnswered) {
                            currentIndex++;
                            // Next on the last question pushes the index to size, then clamps it
                            // back to size-1 without replacing the fragment.
                            if (currentIndex < lstSurveyQuestion.size())
                                SwitchToFragment(currentIndex);
                            else
                                currentIndex = lstSurveyQuestion.size() - 1;
                        } else
                            ModelShowMessage.getInstance().onShowMessage(hash.get(10).getValue());

                    } else {
                        currentIndex++;
                        if (currentIndex < lstSurveyQuestion.size())
                            SwitchToFragment(currentIndex);
                        else
                            currentIndex = lstSurveyQuestion.size() - 1;

                    }
                }
                break;
            case R.id.imgPrev:
                whichIsClickedNext_Prev=false;
                // Prev applies no answer check; at index 0 it drops to -1 and is reset to 0.
                currentIndex--;
                if (currentIndex >= 0)
                    SwitchToFragment(currentIndex);
                else
                    currentIndex = 0;
                break;
        }
    }

    private void SwitchToFragment(int indexText) {
        this.indexText = indexText;
        // The pre-increment changes the field, not the parameter, so the counter is 1-based while
        // the switch below still uses the 0-based parameter; for index 0 of 5 questions it shows
        // "1", then the key-12 label, then "5".
        txtQuestionCount.setText((++this.indexText) + hash.get(Integer.valueOf(12)).getValue() + lstSurveyQuestion.size());
        // Send appears only on the last question, so it is the only way to submit.
        if (indexText == lstSurveyQuestion.size() - 1)
            btnSend.setVisibility(View.VISIBLE);
        else
            btnSend.setVisibility(View.GONE);
        // question types: 1 photo, 2 rate, 3 multi select, 4 single select, 5 text
        switch (lstSurveyQuestion.get(indexText).getQuestionType()) {
            // Each case builds a new fragment for the question and replaces whatever the frame
            // held, using the same slide-in animation; unknown type codes leave the frame
            // unchanged.
            case 1:
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction1.replace(R.id.content_frame, new fragPhotoQuestion(surveyForm, lstSurveyQuestion.get(indexText))).commit();


                break;
            case 2:
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction2.replace(R.id.content_frame, new fragRateQuestion(surveyForm, lstSurveyQuestion.get(indexText))).commit();


                break;
            case 3:
                FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                transaction3.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction3.replace(R.id.content_frame, new fragMultiSelectQuestion(surveyForm, lstSurveyQuestion.get(indexText))).commit();


                break;
            case 4:
                FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                transaction4.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction4.replace(R.id.content_frame, new fragSingleSelectQuestion(surveyForm, lstSurveyQuestion.get(indexText))).commit();


                break;
            case 5:
                FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                transaction5.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                transaction5.replace(R.id.content_frame, new fragTextQuestion(surveyForm, lstSurveyQuestion.get(indexText))).commit();


                break;
        }
    }

    @Override
    public void showDialogProgress() {

        // The text comes from hashF key 2; the dialog can be cancelled with back but not by
        // touching outside it.
        spotsDialog = new SpotsDialog(this, hashF.get(Integer.valueOf(2)).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);

        spotsDialog.show();

    }

    @Override
    public void showToast(String message, int toastIcon, int duration, String show) {
        // A toast is shown only when the show flag contains the character "1"; otherwise the call
        // does nothing.
        if (show.contains("1"))
            new toastCustom(this, message, toastIcon, duration);
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null && spotsDialog.isShowing())
            spotsDialog.dismiss();
    }

    @Override
    public void setQuestionList(List<clsSurveyQuestion> respoce) {
        // A new list always restarts the survey at its first question.
        lstSurveyQuestion = respoce;
        currentIndex = 0;
        SwitchToFragment(currentIndex);


    }

    @Override
    public void finishPage() {
        // Shows the key-15 label, opens the survey forms list, and closes this screen so back does
        // not return to a submitted form.
        showToast(hash.get(15).getValue(),-1,1,"1");
        startActivity(new Intent(this, fragActListSurveyForms.class));
        finish();
    }

    @Override
    public void AlarmNotAnsweredMulti() {
        ModelShowMessage.getInstance().onShowMessage(hash.get(10).getValue());
    }

    @Override
    public void AlarmAnsweredMulti() {
        // The Send button does not change the flag, but on the last question both branches send
        // the survey, so its value does not matter there.
        if(whichIsClickedNext_Prev){
            if(currentIndex==lstSurveyQuestion.size()-1)
            {
                surveyPresenter.onSendCustomerSurvey(surveyForm);
            }else {        currentIndex++;
                if (currentIndex < lstSurveyQuestion.size())
                    SwitchToFragment(currentIndex);
                else
                    currentIndex = lstSurveyQuestion.size() - 1;
            }

        }else {
            if(currentIndex==lstSurveyQuestion.size()-1)
            {
                surveyPresenter.onSendCustomerSurvey(surveyForm);
            }else {       currentIndex--;
                if (currentIndex >= 0)
                    SwitchToFragment(currentIndex);
                else
                    currentIndex = 0;}

        }
    }


    @Override
    public void setAllHashs(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash) {
        this.hash = hash;
        this.hashF = hashF;
        // The Send label comes from key 18, so this needs btnSend from onCreate, which runs before
        // any presenter callback.
        btnSend.setText(this.hash.get(Integer.valueOf(18)).getValue());

    }

    @Override
    public void onShowSlide(boolean isShow) {
        isShowingSlider = isShow;
    }

    @Override
    public void onCheckIfAnswered(long questionID, boolean isAnswered) {
        // Every report is stored so that later Next and Send taps on non-text questions can check
        // it by ID.
        currentQuestionIfAnswered = questionID;
        currentIfAnswered = isAnswered;
        // Navigation happens here only for the text question currently on screen; reports for
        // other IDs or types are only stored.
        if (lstSurveyQuestion.get(currentIndex).getQuestionID() == currentQuestionIfAnswered && lstSurveyQuestion.get(currentIndex).getQuestionType() == 5) {
            if (currentIfAnswered) {
                // On the last question an answered text sends the survey; otherwise it moves
                // forward, the same as Next.
                if (currentIndex == lstSurveyQuestion.size() - 1)
                    surveyPresenter.onSendCustomerSurvey(surveyForm);
                else {
                    Log.i("currentIfAnswered", "currentIfAnswered" + "11");
                    currentIndex++;
                    if (currentIndex < lstSurveyQuestion.size())
                        SwitchToFragment(currentIndex);
                    else
                        currentIndex = lstSurveyQuestion.size() - 1;

                }
            } else ModelShowMessage.getInstance().onShowMessage(hash.get(10).getValue());
        }
    }
}
