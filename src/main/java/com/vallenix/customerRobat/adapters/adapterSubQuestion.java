/*
 * Shows a list of sub-questions in a RecyclerView and passes a chosen answer back to the owning
 * screen. Each row is built by viewHolderSubQ, which gets this adapter so it can call back into
 * it. SelectItemListener pairs the answer with the question at that row and hands both to the
 * spinnerItemManager given to the constructor.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderSubQ;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;

import java.util.List;

public  class adapterSubQuestion extends RecyclerView.Adapter<viewHolderSubQ> {


    private List<clsSubQuestion> dataList;
    private boolean VisH;
    public Context Ctx;

    private LayoutInflater mInflater;

    spinnerItemManager manager;

    /**
     * Looks up the question at position in dataList and forwards it, the answer and the position
     * to the manager. The position must be valid for the current list, and the manager must not be
     * null.
     */
    public void SelectItemListener(clsSubQuestionAnswer item , int position) {

        manager.RegisterSelectItemSpinner(dataList.get(position) , item,position);
        Log.i("SelectItemListener" , "item  " + item.getResponseText());

    }

    /**
     * Callback that the screen implements to receive each chosen question and answer pair.
     */
    public interface spinnerItemManager {

        public void RegisterSelectItemSpinner(clsSubQuestion question , clsSubQuestionAnswer answer,int position);


    }

    public adapterSubQuestion(Context context, List<clsSubQuestion> dataList , spinnerItemManager manager){

        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.manager=manager;
        this.Ctx=context;
    }







    @Override
    public viewHolderSubQ onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_sub_question,parent,false);

        // Passes the adapter itself to the holder, so the holder has a reference back to it.
        return new viewHolderSubQ(view,this);
    }

    @Override
    public void onBindViewHolder(viewHolderSubQ viewHolder, int position) {

        viewHolder.setValue(dataList.get(position),position);

    }




    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (dataList !=null ? dataList.size() : 0);
    }


}
