/*
 * Shows score entries as rows of comment, date and score text. The inflater is made once from the
 * constructor's context, each holder's three text views are looked up when it is created, and
 * binding only sets their text. A null list is treated as empty.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.scoreHolder;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsScore;

import java.util.List;

public class adapterScore extends RecyclerView.Adapter<scoreHolder> {
    private List<clsScore> dataList;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public adapterScore(Context context, List<clsScore> data) {
        // The inflater takes the context passed in, so row styling follows that context's theme.
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public scoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_score, parent, false);
        scoreHolder holder = new scoreHolder(view);
        // These views are looked up once per holder here so that binding, which runs far more
        // often, does only text updates.
        holder.txtSharh = view.findViewById(R.id.txtSharh);
        holder.txtScore = view.findViewById(R.id.txtScore);
        holder.txtDate = view.findViewById(R.id.txtDate);
        return holder;
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(scoreHolder holder, int position) {
        // Appending "" turns each value into a string, so a null comment or date appears as the
        // text "null".
        holder.txtSharh.setText(dataList.get(position).getScoreComment() + "");
        holder.txtDate.setText(dataList.get(position).getScoreDate() + "");
        holder.txtScore.setText(dataList.get(position).getScore() + "");
    }


    // total number of rows
    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder, which reads
        // dataList without a null check.
        if (dataList != null)
            return dataList.size();
        else
            return 0;
    }


}
