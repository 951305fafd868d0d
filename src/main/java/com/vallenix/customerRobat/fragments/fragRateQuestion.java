/*
 * Shows one survey question with a list of rating answers and sends each rating change to a
 * presenter. The presenter loads the answers through getRateResponse and hands them to setAdapter.
 * When the adapter reports a change through the ModelRateChange singleton, onRateChange records
 * the row and the value and asks the presenter to save them. The presenter's refreshList callback
 * then writes that value into the list and redraws the row. setAllHash supplies the text for the
 * progress dialog, so it must come before showDialogProgress.
 */
package com.vallenix.customerRobat.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterRateQuestion;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelRateChange;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragRateQuestionPresenter;
import com.vallenix.customerRobat.presenter.fragRateQuestionPresenterImpl;
import com.vallenix.customerRobat.view.fragRateQuestionMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragRateQuestion extends Fragment implements RecyclerItemClickListener.OnItemClickListener , fragRateQuestionMvpView  ,
        ModelRateChange.onRateChangeListener , ModelBackPressFrg.GetBackAlarm {


    private RecyclerView recyclerRateQuestion ;
    adapterRateQuestion adapter ;

    /**
     * Argument keys written by the two-argument constructor and read in onCreateView.
     */
    public static final String SURVEYFORM= "surveyForm";
    public static final String QUESTION= "question";


    fragRateQuestionPresenter rateQuestionPresenter ;

    clsSurveyForm surveyForm ;
    clsSurveyQuestion surveyQuestion ;

    private  List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRate ;

    /**
     * Lookup tables from setAllHash; entry 2 of hashF gives the progress dialog text.
     */
    private HashMap<Integer,clsIDValues> hash1 , hashF ;

    private SpotsDialog spotsDialog ;
    /**
     * Set by onRateChange and read later by refreshList, which has no index or value of its own.
     */
    private int currentIndex;
    private float currentRate;
    private TextviewWithCustomFont txtQuestion;

    /**
     * Needed for re-creation by the framework; the arguments bundle is restored with the fragment.
     */
    public fragRateQuestion() {
    }

    public fragRateQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {

        Bundle bundle=new Bundle() ;
        bundle.putSerializable(QUESTION,surveyQuestion);
        bundle.putSerializable(SURVEYFORM,surveyForm);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.ly_frag_rate_question , container ,false);
        // Registered here and cleared in onDestroyView.
        ModelRateChange.getInstance().setListener(this);
        surveyForm = (clsSurveyForm) getArguments().getSerializable(SURVEYFORM);
        surveyQuestion=(clsSurveyQuestion) getArguments().getSerializable(QUESTION);

        txtQuestion=view.findViewById(R.id.txtQuestion);
        recyclerRateQuestion=view.findViewById(R.id.recyclerRateQuestion);
        recyclerRateQuestion.setLayoutManager(new GridLayoutManager(getActivity(),1));
        recyclerRateQuestion.setHasFixedSize(true);
        recyclerRateQuestion.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recyclerRateQuestion.addItemDecoration(new ItemOffsetDecoration(recyclerRateQuestion.getContext(), R.dimen.item_decoration));
        recyclerRateQuestion.setItemAnimator(new DefaultItemAnimator());
        // Concatenating with an empty string shows a null title as the text "null" instead of
        // throwing.
        txtQuestion.setText(""+surveyQuestion.getQuestionTitle());
         // The presenter gets the form and the question, so it can load and save answers for this
         // question alone.
         rateQuestionPresenter=new fragRateQuestionPresenterImpl(this,surveyForm,surveyQuestion);
         rateQuestionPresenter.createPath("Survey");
        rateQuestionPresenter.getRateResponse();



        return view ;
    }

    @Override
    public void onDestroyView() {
        ModelRateChange.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * Row taps do nothing here; ratings come in through onRateChange instead.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }

    @Override
    public void setAdapter(List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRate) {
        this.lstSurveyQuestionRate=lstSurveyQuestionRate;
        adapter=new adapterRateQuestion(lstSurveyQuestionRate,this,surveyForm,surveyQuestion);
        recyclerRateQuestion.setAdapter(adapter);
    }

    /**
     * Applies the last recorded change to the fresh list. For example, after onRateChange(2,
     * 4.5f), row 2 gets rate 4.5 and only that row is redrawn.
     */
    @Override
    public void refreshList(List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRate) {
        this.lstSurveyQuestionRate=lstSurveyQuestionRate;
        lstSurveyQuestionRate.get(currentIndex).setRate(currentRate);
        adapter.onNewItemUpdated(currentIndex);

    }

    @Override
    public void showDialogProgress() {
        // Needs setAllHash to have run first; otherwise hashF is null and this call throws.
        spotsDialog=new SpotsDialog(getActivity(),hashF.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void ShowToast(String message, int duration, int position, String code) {

        // A toast appears only when code contains "1"; the other values are passed straight to
        // toastCustom.
        if(code.contains("1"))
        {
            new toastCustom(getActivity(),message,duration,position);
        }

    }

    @Override
    public void DissmissDialogPrg() {
        // Can be called even when no dialog is showing.
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
    }

    @Override
    public void onRateChange(int currentIndex, float currentRate) {

        this.currentIndex=currentIndex;
        this.currentRate=currentRate;
        // The values are kept so that refreshList can apply them when the presenter calls back.
        rateQuestionPresenter.onUpdateRateResponse(currentIndex,currentRate);

    }

    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hashF=hashF ;
        this.hash1=hash1 ;
    }

    @Override
    public void BackPressed() {
        // The null check covers a back press before onCreateView has created the presenter.
        if(rateQuestionPresenter!=null)
            rateQuestionPresenter.cancelCallBack();
    }
}
