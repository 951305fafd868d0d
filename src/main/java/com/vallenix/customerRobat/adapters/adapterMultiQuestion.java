/*
 * Shows the answer options of one multi-answer survey question. Every view holder receives the
 * constructor's form and question when it is created, and each bind hands a holder one answer plus
 * the shared click listener. Callers change or replace the answer list and then report the change
 * through the notify helpers.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderMultiQuestion;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionMultiAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterMultiQuestion extends RecyclerView.Adapter<viewHolderMultiQuestion> {
    private List<clsSurveyQuestionMultiAnswer> list;
    /**
     * Final and shared by all holders, so rows created at any time refer to the same form and
     * question.
     */
    private final clsSurveyForm surveyForm;
    private final clsSurveyQuestion surveyQuestion;

    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterMultiQuestion(List<clsSurveyQuestionMultiAnswer> list,
                                RecyclerItemClickListener.OnItemClickListener listener, clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        this.surveyForm = surveyForm;
        this.surveyQuestion = surveyQuestion;
        this.list = list;
        this.RecyclerOnItemClickListener = listener;

    }

    @Override
    public viewHolderMultiQuestion onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
        View view = inflater.inflate(R.layout.row_multi_question, parent, false);
        return new viewHolderMultiQuestion(view,surveyForm,surveyQuestion);
    }

    @Override
    public void onBindViewHolder(viewHolderMultiQuestion holder, final int position) {
        holder.setValue(list.get(position), RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Rebinds only this row, unlike the range rebind in onItemDeleted.
     */
    public void onNewItemUpdated(int position) {
        notifyItemChanged(position);
    }

    /**
     * Adopts newList and announces only its last index as inserted; going from 5 to 6 answers
     * notifies position 5, so the new answer must be appended at the end.
     */
    public void onNewItemInserted(List<clsSurveyQuestionMultiAnswer> newList) {
        list = newList;
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Expects the answer to be already removed from the shared list; the range change rebinds the
     * later rows so their bound positions shift down by one.
     */
    public void onItemDeleted(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

}
