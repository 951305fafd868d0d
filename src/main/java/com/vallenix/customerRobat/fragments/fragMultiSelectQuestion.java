/*
 * Shows one survey question as a two-column grid of answer choices, and hands the loading and
 * saving of those choices to a presenter. onCreateView reads the form and the question from the
 * arguments bundle, sets up the grid, and registers the fragment with the ModelShowMessage and
 * ModelMultiSelectChange singletons. It then builds the presenter with this fragment as its view,
 * and the presenter answers through setAdapter, setAllHash, refreshList and the dialog and toast
 * methods. A changed selection comes in through onSelectChange. Its index is kept so that
 * refreshList redraws only that row. onDestroyView clears both singleton listeners again.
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
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterMultiQuestion;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelMultiSelectChange;
import com.vallenix.customerRobat.interfaces.ModelShowMessage;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragMultiSelectQuestionPresenter;
import com.vallenix.customerRobat.presenter.fragMultiSelectQuestionPresenterImpl;
import com.vallenix.customerRobat.view.fragMultiSelectQuestionMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragMultiSelectQuestion extends Fragment implements RecyclerItemClickListener.OnItemClickListener, fragMultiSelectQuestionMvpView, ModelMultiSelectChange.onSelectChangeListener, ModelBackPressFrg.GetBackAlarm,
        ModelShowMessage.onShowMessage {
    /**
     * Bundle keys shared by the two-argument constructor and onCreateView; the arguments are only
     * found if both sides use the same key.
     */
    public final static String SURVEYFORM = "surveyForm";
    public final static String QUESTION = "question";
    clsSurveyQuestion surveyQuestion;
    clsSurveyForm surveyForm;
    private TextviewWithCustomFont txtQuestion;
    private RecyclerView recyclerRateQuestion;
    adapterMultiQuestion adapter;
    private List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti;
    /**
     * Label tables set by setAllHash; showDialogProgress reads hashF key 2, so setAllHash must
     * have run before a progress dialog is requested.
     */
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;
    private SpotsDialog spotsDialog;
    fragMultiSelectQuestionPresenter multiQuestionPresenter;
    /**
     * Index of the last answer changed through onSelectChange; refreshList redraws only this
     * position, and it stays 0 until the first change.
     */
    private int currentIndex;


    /**
     * Stores both objects as Serializable arguments rather than fields, so onCreateView can read
     * them back even when the framework rebuilds the fragment through the empty constructor.
     */
    public fragMultiSelectQuestion(clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTION, surveyQuestion);
        args.putSerializable(SURVEYFORM, surveyForm);
        setArguments(args);
    }

    /**
     * Empty constructor the framework uses when it re-creates the fragment; the arguments then
     * come from the saved bundle.
     */
    public fragMultiSelectQuestion() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ly_frag_rate_question, container, false);
        // Becomes the current listener of both singletons; onDestroyView sets them back to null.
        ModelShowMessage.getInstance().setListener(this);
        ModelMultiSelectChange.getInstance().setListener(this);
        // Assumes the two-argument constructor supplied the arguments; without them getArguments()
        // is null and this line throws.
        surveyForm = (clsSurveyForm) getArguments().getSerializable(SURVEYFORM);
        surveyQuestion = (clsSurveyQuestion) getArguments().getSerializable(QUESTION);
        txtQuestion = root.findViewById(R.id.txtQuestion);
        recyclerRateQuestion = root.findViewById(R.id.recyclerRateQuestion);
        recyclerRateQuestion.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerRateQuestion.setHasFixedSize(true);
        recyclerRateQuestion.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recyclerRateQuestion.addItemDecoration(new ItemOffsetDecoration(recyclerRateQuestion.getContext(), R.dimen.item_decoration));
        recyclerRateQuestion.setItemAnimator(new DefaultItemAnimator());
        // The string concatenation shows a null title as the text "null" instead of failing.
        txtQuestion.setText("" + surveyQuestion.getQuestionTitle());
        multiQuestionPresenter = new fragMultiSelectQuestionPresenterImpl(this, surveyForm, surveyQuestion);
        // The "Survey" path is created before the stored response is requested, so the response
        // lookup can rely on it.
        multiQuestionPresenter.createPath("Survey");
        multiQuestionPresenter.getMultiSelectResponse();
        return root;
    }

    @Override
    public void onDestroyView() {
        ModelShowMessage.getInstance().setListener(null);
        ModelMultiSelectChange.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * Row taps are not handled here; selection changes come in through onSelectChange.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {

    }


    @Override
    public void setAdapter(List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti) {
        this.lstSurveyQuestionMulti = lstSurveyQuestionMulti;
        // A new adapter is built from the fresh list together with this fragment, the form and the
        // question.
        adapter = new adapterMultiQuestion(lstSurveyQuestionMulti, this, surveyForm, surveyQuestion);
        recyclerRateQuestion.setAdapter(adapter);

    }

    @Override
    public void refreshList(List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMulti) {
        this.lstSurveyQuestionMulti = lstSurveyQuestionMulti;
        // Only the row at currentIndex is redrawn, so setAdapter must already have created the
        // adapter.
        adapter.onNewItemUpdated(currentIndex);
    }

    @Override
    public void showDialogProgress() {
        spotsDialog = new SpotsDialog(getActivity(), hashF.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back can cancel the dialog, but taps outside it cannot.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();

    }

    @Override
    public void ShowToast(String message, int toastIcon, int duration, String showFlag) {
        // The toast appears only when showFlag contains "1"; onShowMessage always passes "1".
        if (showFlag.contains("1")) {
            new toastCustom(getActivity(), message, toastIcon, duration);
        }
    }

    @Override
    public void DissmissDialogPrg() {
        // Dismissing before any dialog was shown, or twice, does nothing.
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
    }

    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hash1, HashMap<Integer, clsIDValues> hashF) {
        this.hash1 = hash1;
        this.hashF = hashF;

    }

    @Override
    public void onSelectChange(int index) {
        currentIndex = index;
        // The index is stored before the presenter is told, so the refreshList that follows
        // updates the same row.
        multiQuestionPresenter.onUpdateMultiSelectResponse(currentIndex);
    }


    @Override
    public void BackPressed() {
        // The null check covers a back press that arrives before onCreateView has created the
        // presenter.
        if (multiQuestionPresenter != null)
            multiQuestionPresenter.cancelCallBack();
    }


    @Override
    public void onShowMessage(String message) {
        // Messages from ModelShowMessage are shown as a long toast with icon -1.
        ShowToast(message, -1, Toast.LENGTH_LONG, "1");
    }
}
