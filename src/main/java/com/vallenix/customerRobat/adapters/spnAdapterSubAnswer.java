/*
 * Spinner adapter for clsSubQuestionAnswer items that shows each item's getResponseText in a
 * row_spin row, both in the closed spinner and in its dropdown, and logs its steps under the
 * FillSpn tag. setPositionSelected maps a response text back to the item's index.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsSubQuestionAnswer;

import java.util.List;

public class spnAdapterSubAnswer extends ArrayAdapter<clsSubQuestionAnswer> {
    Context Context;
    int txtSpinId;
    List<clsSubQuestionAnswer> lst;


    public spnAdapterSubAnswer(Context context, List<clsSubQuestionAnswer> list) {
        super(context, R.layout.row_spin);
        Log.i("FillSpn", "SpnAdapter_size_list" + list.size());
        Context = context;
        Log.i("FillSpn", "Context" + Context);

        // The id of the text view inside row_spin, looked up in every getCustomView call.
        txtSpinId = R.id.txt_spin;
        Log.i("FillSpn", "i" + txtSpinId);
        lst = list;
    }


    @Override
    public int getCount() {
        Log.i("FillSpn", "getCount" + lst.size());

        // The count comes from lst; the ArrayAdapter's own storage stays empty because the super
        // call receives no objects.
        return lst.size();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        Log.i("FillSpn", "position__" + position);
        Log.i("FillSpn", "getCustomView" + position);


        View row = convertView;
        ViewHolder holder;
        // A fresh row gets a new ViewHolder as its tag, and a recycled convertView brings its
        // holder back through getTag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_spin, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.Text = row.findViewById(txtSpinId);
        holder.Text.setText(lst.get(position).getResponseText());
        Log.i("FillSpn", "___________________________");

        return row;
    }

    /**
     * Compares each response text without regard to case and stops at the first match, so
     * duplicates resolve to the earliest index; if nothing matches, i ends at lst.size(), one past
     * the last valid position.
     */
    public int setPositionSelected(String desc) {
        int i = 0;
        for (clsSubQuestionAnswer item : lst) {
            if (item.getResponseText().equalsIgnoreCase(desc)) {
                break;
            }
            i++;
        }
        Log.i("Cust_CheckDuration", "setPositionSelected___" + i);
        return i;
    }

    private class ViewHolder {
        public TextviewWithCustomFont Text;
    }
}
