/*
 * Binds photo answers for a survey question to rows, passing each holder its answer, the shared
 * click listener and the activity. The caller changes the list itself and then calls one of the
 * notify helpers so RecyclerView animates the insertion, update or removal.
 */
package com.vallenix.customerRobat.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.questionPhotoViewHolder;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsSurveyQuestionPhotoAnswer;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterQuestionPhoto  extends RecyclerView.Adapter<questionPhotoViewHolder> {
    private List<clsSurveyQuestionPhotoAnswer> list;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;
    /**
     * Passed to each holder on bind; what the holder uses it for is decided in
     * questionPhotoViewHolder.
     */
    Activity activity;
    public  adapterQuestionPhoto(List<clsSurveyQuestionPhotoAnswer> list, RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener, Activity activity) {
        this.list=list;
        this.RecyclerOnItemClickListener=RecyclerOnItemClickListener;
        this.activity=activity;
    }

    @Override
    public questionPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(MyApplication.getAppContext())
                .inflate(R.layout.row_question_photo,parent,false);
        return new questionPhotoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(questionPhotoViewHolder holder, int position) {
        holder.setValue(list.get(position),RecyclerOnItemClickListener,activity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Passes list.size() as the item count to notifyItemRangeChanged, so the rows from index
     * onward also rebind.
     */
    public void onNewItemUpdated(int index) {
        notifyItemChanged(index);
        notifyItemRangeChanged(index,list.size());
    }

    /**
     * The new list must end with exactly one added item, since only its last position is reported
     * as inserted.
     */
    public void onNewItemInserted(List<clsSurveyQuestionPhotoAnswer> newList) {
        this.list=newList;
        notifyItemInserted(list.size() - 1);
    }

    /**
     * The item must already be removed from the list held here; the range update then rebinds the
     * rows that moved up, so their bound positions match again.
     */
    public void onItemDeleted(int index) {
        notifyItemRemoved(index);
        notifyItemRangeChanged(index,list.size());
    }
}
