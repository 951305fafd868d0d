/*
 * Binds one sub-question row: its text and a spinner of its answers, preselected from the answers'
 * selected flags. Choosing an answer hands that answer and the row position to the owning
 * adapterSubQuestion through SelectItemListener. The same adapter's Ctx builds the spinner adapter
 * on each bind.
 */
package com.vallenix.customerRobat.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterSubQuestion;
import com.vallenix.customerRobat.adapters.spnAdapterSubAnswer;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsSubQuestion;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;

import java.util.List;

public class viewHolderSubQ extends RecyclerView.ViewHolder {

    public Spinner spnSubQuestAnswer;

    public TextviewWithCustomFont txtSubQ;

    /**
     * Supplies the context for spinner adapters and receives each chosen answer.
     */
    adapterSubQuestion myAdapter;

    public viewHolderSubQ(View itemView, adapterSubQuestion adapter) {
        super(itemView);

        spnSubQuestAnswer = itemView.findViewById(R.id.spnSubQuestAnswer);

        txtSubQ = itemView.findViewById(R.id.txtSubQ);

        this.myAdapter = adapter;


    }

    /**
     * set value fill layout
     *
     * @param val
     */
    public void setValue(final clsSubQuestion val, int pos) {

        txtSubQ.setText(val.getSubText());
        // With a null answer list the text is set and the spinner is emptied.
        if (val.getLstSubAnswers() != null) {

            spnSubQuestAnswer.setAdapter(new spnAdapterSubAnswer(myAdapter.Ctx, val.getLstSubAnswers()));
            // The selection is set after the adapter, since setSelection indexes into that
            // adapter's items.
            spnSubQuestAnswer.setSelection(getSelectedPos(val.getLstSubAnswers()));

            spnSubQuestAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int Spos, long l) {
                    // Spos indexes the list from getLstSubAnswers(), the one the spinner adapter
                    // was built from, so it maps straight to an answer.
                    myAdapter.SelectItemListener(val.getLstSubAnswers().get(Spos), getAdapterPosition());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } else {
            // The old listener is removed first, since it captured the sub-question of the
            // previous binding.
            spnSubQuestAnswer.setOnItemSelectedListener(null);
            spnSubQuestAnswer.setAdapter(null);
        }

    }

    /**
     * Returns the index of the first answer whose getIsSelected() is 1, else 0; e.g. flags 0,1,1
     * give 1, and flags 0,0 or an empty list give 0.
     */
    private int getSelectedPos(List<clsSubQuestionAnswer> lstSubAnswers) {
        boolean isSel = false;
        int Pos = -1;
        for (clsSubQuestionAnswer val : lstSubAnswers) {
            Pos++;
            if (val.getIsSelected() == 1) {
                isSel = true;
                break;
            }
        }
        if (isSel)
            return Pos;
        else
            return 0;
    }

}
