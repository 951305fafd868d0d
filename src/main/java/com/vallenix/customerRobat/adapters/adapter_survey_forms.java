/*
 * Shows clsSurveyForm entries in row_survey_form rows, and each viewHolderSurveyForm receives this
 * adapter, the isSent flag and the shared clsIDValues map. The adapter relays the two row actions
 * through setClickAdam and setClickEdameh to the ClickBtnImages callback supplied by the caller,
 * passing the item and its position.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderSurveyForm;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class adapter_survey_forms extends RecyclerView.Adapter<viewHolderSurveyForm> {

    private Context Ctx;
    private Picasso picasso;
    private LayoutInflater mInflater;
    private List<clsSurveyForm> dataList;
    private boolean VisH;
     HashMap<Integer, clsIDValues> hash;

    /**
     * Both methods pass the item and position unchanged to objInterface, so the caller's callback
     * decides what each action does.
     */
    public void setClickAdam(clsSurveyForm item, int position) {
        objInterface.AdamTamayolClick(item,position);
    }
    public void setClickEdameh(clsSurveyForm item, int position) {
        objInterface.EdameClick(item,position);
    }

    boolean isSent;
    ClickBtnImages objInterface;

    // data is passed into the constructor
    public adapter_survey_forms(Context context, List<clsSurveyForm> data, ClickBtnImages objInterface, boolean isSent, HashMap<Integer, clsIDValues> hash) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = data;
        this.Ctx = context;
        this.objInterface = objInterface;
        this.isSent = isSent;
        this.hash = hash;
    }



        /**
         * Replaces the list and reports only one insertion, at its last index, so the new list is
         * expected to be the old one with a single item appended: with 4 old items and 5 new ones,
         * position 4 is announced.
         */
        public void onNewItemInserted(List<clsSurveyForm> dataListNew) {
            this.dataList = dataListNew;


            notifyItemInserted(dataList.size() - 1);
        }

        public String getItemStr(int posicion) {
            return dataList.get(posicion).getTitle();
        }




    @Override
    public viewHolderSurveyForm onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.row_survey_form, parent, false);
        return new viewHolderSurveyForm(view,adapter_survey_forms.this,isSent,hash);
    }

    @Override
    public void onBindViewHolder(viewHolderSurveyForm viewHolder, final int position) {

        viewHolder.setValue(dataList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * Rebinds only the row at lastIndex; the list itself is not replaced.
     */
    public void onNewItemUpdated(int lastIndex) {
        notifyItemChanged(lastIndex);
    }


    public interface ClickBtnImages{

        void AdamTamayolClick(clsSurveyForm item, int position);
        void EdameClick(clsSurveyForm item, int position);

    }
}
