/*
 * Shows one free-text survey question with an answer box, loads any stored answer and saves on
 * request. The form and the question travel in the arguments bundle. onCreateView reads them,
 * registers the fragment with the shared ModelShowMessage and ModelSaveTextQuestion models, and
 * asks the presenter for an existing response. A save request from ModelSaveTextQuestion runs
 * SaveResponse, and the answered or unanswered outcome is reported to ModelCheckIfAnswered by
 * question ID.
 */
package com.vallenix.customerRobat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelCheckIfAnswered;
import com.vallenix.customerRobat.interfaces.ModelSaveTextQuestion;
import com.vallenix.customerRobat.interfaces.ModelShowMessage;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.presenter.fragTextQuestionPr;
import com.vallenix.customerRobat.presenter.fragTextQuestionPrImpl;
import com.vallenix.customerRobat.view.fragTextQuestionMvpView;

import java.util.HashMap;

public class fragTextQuestion extends Fragment implements fragTextQuestionMvpView, ModelSaveTextQuestion.onSavingTextQuestion, ModelShowMessage.onShowMessage {
    public static final String QUESTION = "question";
    public static final String SURVEYFORM = "surveyForm";

    //Textview
    TextviewWithCustomFont txtQuestion;

    //EditText with Custom Font
    private EditTextWithCustomFont edtResponse;

    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;
    private HashMap<Integer, clsIDValues> hashVal, hashValDefault;


    /**
     * Storing both objects as Serializable arguments lets onCreateView read them back, including
     * after the system recreates the fragment through the no-argument constructor and restores its
     * saved arguments.
     */
    public fragTextQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QUESTION, surveyQuestion);
        bundle.putSerializable(SURVEYFORM, surveyForm);
        this.setArguments(bundle);
    }

    public fragTextQuestion() {
    }

    //Presenter Field
    fragTextQuestionPr pr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.frag_text_question, container, false);

        //register Model Listener
        ModelShowMessage.getInstance().setListener(this);

        //get arguments
        Bundle bundle = this.getArguments();
        // Relies on the bundle set by the two-argument constructor; a fragment made with the empty
        // constructor has no arguments, so getArguments returns null and this call throws.
        surveyForm = (clsSurveyForm) bundle.getSerializable(SURVEYFORM);
        surveyQuestion = (clsSurveyQuestion) bundle.getSerializable(QUESTION);


//Model Save TextQuestion
        ModelSaveTextQuestion.getInstance().setListener(this);

        txtQuestion = v.findViewById(R.id.txtQuestion);
        edtResponse = v.findViewById(R.id.edtResponse);


        txtQuestion.setText(surveyQuestion.getQuestionTitle());

        //initialize presenter
        pr = new fragTextQuestionPrImpl(this);
        pr.getResponseIfExist(surveyForm, surveyQuestion);


        //end initial

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // setListener replaces the single registered listener, so the most recently created
        // question fragment gets save and message events. Clearing both here stops the models from
        // calling into a fragment whose views are gone.
        ModelShowMessage.getInstance().setListener(null);
        ModelSaveTextQuestion.getInstance().setListener(null);
        super.onDestroyView();
    }

    public void SaveResponse() {
        // An empty box reports the question as unanswered at once. A non-empty answer goes to the
        // presenter, and the positive report comes later through AnsweredTextQuestion.
        if (edtResponse.getText().toString().length() > 0) {
            pr.SaveResponseQuestion(surveyQuestion, edtResponse.getText().toString(), surveyForm.getSurveyID());
        } else ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), false);


    }

    @Override
    public void ShowTxt(String rsText) {
        // A null or empty stored text leaves the box empty, so the hint stays visible.
        if (rsText != null && rsText.toString().length() > 0)
            edtResponse.setText(rsText);
    }

    @Override
    public void AnsweredTextQuestion() {
        ModelCheckIfAnswered.getInstance().onCheckIfAnswered(surveyQuestion.getQuestionID(), true);
    }

    @Override
    public void showToast(String msg, String showFlag) {
        // Shown only when showFlag contains the character '1'.
        if (showFlag.contains("1"))
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Key 21 of hashVal holds the hint, and edtResponse is bound in onCreateView, so this must run
     * after it.
     */
    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;


        //set Hint Value EditText
        edtResponse.setHint(this.hashVal.get(21).getValue() + "");
        //end set Hint Value EditText

    }

    @Override
    public void saveTextQuestion() {
        SaveResponse();
    }

    @Override
    public void onShowMessage(String msg) {
        new toastCustom(getActivity(), msg, -1, Toast.LENGTH_LONG);
    }
}
