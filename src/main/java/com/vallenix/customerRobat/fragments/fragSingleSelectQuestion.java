/*
 * Shows one survey question and its sub-questions as a vertical list. The two-argument constructor
 * stores the form and the question in the arguments bundle, and onCreateView reads them back,
 * shows the question title and asks the presenter for sub-questions. ShowSubQuestions hands them
 * to adapterSubQuestion with this fragment as its selection callback. Each choice reported through
 * RegisterSelectItemSpinner goes straight to the presenter's SaveResponseSingle.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterSubQuestion;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.presenter.fragSingleSelectQuestionPr;
import com.vallenix.customerRobat.presenter.fragSingleSelectQuestionPrImpl;
import com.vallenix.customerRobat.view.fragSingleSelectQuestionMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.HashMap;
import java.util.List;

public class fragSingleSelectQuestion extends Fragment implements fragSingleSelectQuestionMvpView
        , adapterSubQuestion.spinnerItemManager{
    RecyclerView recyclerSingleSelect;
    TextviewWithCustomFont txtQuestion;
    public static final String SURVEYFORM = "surveyForm";
    public static final String QUESTION = "question";
    fragSingleSelectQuestionPr pr;
    clsSurveyForm surveyForm;
    clsSurveyQuestion surveyQuestion;
    public fragSingleSelectQuestion() {
    }

    /**
     * Keeping both objects in the arguments bundle lets the framework restore them when it
     * recreates the fragment through the no-argument constructor.
     */
    public fragSingleSelectQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        Bundle args=new Bundle();
        args.putSerializable(QUESTION,surveyQuestion);
        args.putSerializable(SURVEYFORM,surveyForm);
        setArguments(args);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.ly_farg_list_single_select, container, false);
        // A fragment built with the no-argument constructor and no arguments makes getArguments()
        // null, and this line throws.
        surveyForm= (clsSurveyForm) getArguments().getSerializable(SURVEYFORM);
        surveyQuestion= (clsSurveyQuestion) getArguments().getSerializable(QUESTION);
        txtQuestion=view.findViewById(R.id.txtQuestion);
        recyclerSingleSelect=view.findViewById(R.id.recyclerSingleSelect);

        // The orientation and reverseLayout values passed here have no effect, because the custom
        // manager calls only super(context) and so lays out vertically in normal order.
        recyclerSingleSelect.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false));
        recyclerSingleSelect.addItemDecoration(new ItemOffsetDecoration(recyclerSingleSelect.getContext(), R.dimen.item_decoration));
        recyclerSingleSelect.setItemAnimator(new DefaultItemAnimator());
        txtQuestion.setText(surveyQuestion.getQuestionTitle());
        // The presenter is created after the views are bound, since its callbacks fill
        // recyclerSingleSelect.
        pr=new fragSingleSelectQuestionPrImpl(this);
        pr.getSingleSelectQuestion(surveyForm,surveyQuestion);
        return view;
    }

    @Override
    public void ShowToast(String message, String showToast) {
        // Both toast callbacks show something only when the flag contains "1". This one uses the
        // custom toast, and showToast below uses the platform toast.
        if(showToast.contains("1"))
            new toastCustom(getActivity(),message,-1,Toast.LENGTH_LONG);
    }

    @Override
    public void showToast(String message, String showToast) {
        if(showToast.contains("1")){
            Toast.makeText(getActivity(),""+message,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The label maps delivered here are ignored by this screen.
     */
    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValPublic) {

    }

    @Override
    public void ShowSubQuestions(List<clsSubQuestion> subQuestion) {
        recyclerSingleSelect.setAdapter(new adapterSubQuestion(getActivity(),subQuestion,this));
    }

    @Override
    public void RegisterSelectItemSpinner(clsSubQuestion spinnerQuestion, clsSubQuestionAnswer spinnerAnswer, int position) {
        // Each selection is saved through the presenter as soon as it is made, with nothing
        // buffered in this fragment.
        pr.SaveResponseSingle(spinnerQuestion,spinnerAnswer);
    }

    // Swallows the RecyclerView inconsistency crash raised during layout
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);


        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // A caught IndexOutOfBoundsException is only logged, so that layout pass ends early
            // and leaves the children as they were instead of crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }
}
