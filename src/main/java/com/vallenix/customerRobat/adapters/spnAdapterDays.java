/*
 * Spinner adapter that shows each string from lst in a row_spin_days row, using the same row for
 * the closed spinner and its dropdown. setPositionSelected returns the index of a string, matched
 * without regard to case.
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

import java.util.List;

public class spnAdapterDays extends ArrayAdapter<String> {
    Context Context;
    List<String> lst;
    ViewHolder holder;


    public spnAdapterDays(Context context, int txtViewResourceId, List<String> lst) {
        super(context, R.layout.row_spin_days, txtViewResourceId);
        Context = context;
        this.lst = lst;
    }

    @Override
    public int getCount() {
        // The count comes from lst, not from the ArrayAdapter's own storage, which the constructor
        // leaves empty.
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

        Log.i("asasas", "getCustomView" + position);
        View row = convertView;
        // A new row gets a ViewHolder stored as its tag, and a recycled convertView reuses its
        // tag; the text view is still looked up on each call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.row_spin_days, parent, false);
            holder = new ViewHolder();
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.txt_spin = row.findViewById(R.id.txt_spin);
        holder.txt_spin.setText(lst.get(position));

        return row;
    }

    /**
     * The search ignores case: for ["Sat", "Sun"], "SUN" gives 1. With no match, or a null desc,
     * the loop runs to the end and the result equals lst.size().
     */
    public int setPositionSelected(String desc) {
        int i = 0;
        for (String item : lst) {
            if (item.equalsIgnoreCase(desc)) {
                break;
            }
            i++;
        }
        return i;
    }

    private class ViewHolder {
        public TextviewWithCustomFont txt_spin;
    }
}
