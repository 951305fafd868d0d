/*
 * Builds a placeholder tab page: instance() records a tab index, and onCreateView inflates the
 * title layout, labels it "tab__" plus that index, then hides the label.
 */
package com.vallenix.customerRobat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.customerRobat.R;

public class ForthFragment extends Fragment {
    private TextView txtTitle;
    /**
     * Static, so all instances share it and show the index from the latest instance() call, not
     * the one each was created with.
     */
    private static int ii;

    public static ForthFragment instance(int i){
        ForthFragment f=new ForthFragment();
        ii=i;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ly_fragment_title,null);
        txtTitle= view.findViewById(R.id.txtTitle);
        txtTitle.setText("tab__"+ii);
        txtTitle.setVisibility(View.GONE);
        return view;
    }
}
