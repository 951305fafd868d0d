/*
 * Hosts the branch list fragment and changes back-key handling while that fragment shows a slider.
 * The fragment reports slider visibility through onShowSlide. A back press while the slider is
 * showing is consumed and only clears the flag, instead of leaving the screen.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.fragments.fragListBranch;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;

public class fragActBranch extends AppCompatActivity implements fragListBranch.showSliderListener {
   private boolean isShowingSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_branch);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,new fragListBranch()).commit();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The shared model is notified on every back press, whether or not the slider is
            // showing.
            ModelBackPressFrg.getInstance().doBack();
            if (!isShowingSlider)
                return super.onKeyDown(keyCode, event);
            else {
                // Clearing the flag here means the next back press goes through the default
                // handling.
                isShowingSlider = false;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onShowSlide(boolean isShow) {
        isShowingSlider = isShow;
    }
}
