/*
 * Hosts the club score fragment under a toolbar whose menu icon is turned into a back arrow.
 * Tapping that icon finishes the activity. The hardware back key first notifies ModelBackPressFrg
 * and then takes the default path.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.fragments.fragClubScore;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;

public class fragActClubScores extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_club_score);
        setToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,new fragClubScore()).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            ModelBackPressFrg.getInstance().doBack();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void setToolbar() {


        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar's menu icon doubles as the back button: its image is swapped for an arrow
        // and its click closes the screen.
        imgBack=mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgBack.setImageResource(R.drawable.ic_arrow_forward);
    }
    @Override
    public void onClick(View v) {
        // The views are compared by reference, so only the view kept in imgBack finishes the
        // activity.
        if (v==imgBack) {
            finish();
        }
    }

}
