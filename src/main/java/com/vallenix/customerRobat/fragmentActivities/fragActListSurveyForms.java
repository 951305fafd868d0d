/*
 * Shows the survey list screen: on creation it keeps the soft keyboard hidden, inflates
 * frag_act_list_survey and puts a new fragListSurvey into linContainer, which supplies the
 * screen's content.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.fragments.fragListSurvey;

import dmax.dialog.SpotsDialog;

public class fragActListSurveyForms extends AppCompatActivity {
    RecyclerView recyclerSurveysSent,recyclerSurveysNotSent;
    private TabLayout tabListSurvey;
    private SpotsDialog spotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.frag_act_list_survey);
        // Replace rather than add, so if the activity is recreated the fragment already in
        // linContainer is swapped out instead of having a second one stacked on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.linContainer,new fragListSurvey()).commit();
    }
}
