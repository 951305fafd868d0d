/*
 * Shows a vertical list of scores that reach the fragment through its arguments as a parcelable
 * list under the key "lstScore". The list constructor stores it there, and onCreateView reads it
 * back before building the adapter; item touches are registered, but every click handler is empty.
 */
package com.vallenix.customerRobat.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterScore;
import com.vallenix.customerRobat.model.classes.clsScore;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class fragListScores extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    RecyclerView recycleScores;
    private LinearLayoutManager linearLayoutManager;
    List<clsScore> lstScores;

    /**
     * The no-argument constructor is the one Android uses to recreate a fragment; the list still
     * arrives because arguments are kept across recreation.
     */
    public fragListScores(){
    }


    public fragListScores(List<clsScore> lstScores){
        Bundle b = new Bundle();
        // The cast requires lstScores to be an ArrayList of Parcelable items; another List type
        // throws ClassCastException.
        b.putParcelableArrayList("lstScore", (ArrayList<? extends Parcelable>) lstScores);
        setArguments(b);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null here, so a fragment made with the empty constructor
        // needs arguments set before it is shown.
        lstScores = this.getArguments().getParcelableArrayList("lstScore");
        View view = inflater.inflate(R.layout.frag_list_scores, container,
                false);

        recycleScores = view.findViewById(R.id.recycleScores);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleScores.setLayoutManager(linearLayoutManager);

        recycleScores.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));

        // A null or empty list leaves the RecyclerView without an adapter, so nothing is drawn.
        if(lstScores!=null) {
            if (lstScores.size() > 0) {
                recycleScores.setAdapter(new adapterScore(getActivity(), lstScores));
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onItemClick(View v, int position, boolean isLongClick) {

    }
}
