/*
 * Binds rate answers for one survey question to rows. The survey form and question are fixed when
 * the adapter is built and handed to each holder at creation, while the answer and click listener
 * are set again on each bind. The caller edits the list and then calls the notify helpers that
 * match the change.
 */
package com.vallenix.customerRobat.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderRateQuestion;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestion;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionRateAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterRateQuestion  extends RecyclerView.Adapter<viewHolderRateQuestion> {
    private List<clsSurveyQuestionRateAnswer> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Final and shared by every holder, so a different form or question needs a new adapter.
     */
    private final clsSurveyForm surveyForm;
    private final clsSurveyQuestion surveyQuestion;

    public  adapterRateQuestion(List<clsSurveyQuestionRateAnswer> list, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener, clsSurveyForm surveyForm, clsSurveyQuestion surveyQuestion) {
        this.surveyForm=surveyForm;
        this.surveyQuestion=surveyQuestion;
        this.list=list;
        this.RecyclerOnItemClickListener=RecyclerOnItemClickListener;
    }

    @Override
    public viewHolderRateQuestion onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext())
                .inflate(R.layout.row_rate_question,parent,false);
        // Form and question go to the constructor rather than setValue because they are the same
        // for every row.
        return new viewHolderRateQuestion(view,surveyForm,surveyQuestion);

    }

    @Override
    public void onBindViewHolder(viewHolderRateQuestion holder, int position) {
        holder.setValue(list.get(position),RecyclerOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the changed row rebinds, because an update leaves every other row at its old position.
     */
    public void onNewItemUpdated(int index) {
        notifyItemChanged(index);
    }

    /**
     * The new list is expected to differ from the old one only by one item appended at the end.
     */
    public void onNewItemInserted(List<clsSurveyQuestionRateAnswer> newList) {
        this.list=newList;
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Call after the item is removed from the list; rows from index onward rebind so their
     * positions are current.
     */
    public void onItemDeleted(int index) {
        notifyItemRemoved(index);
        notifyItemRangeChanged(index,list.size());
    }
}
