/*
 * Shows about pages as tabs above a ViewPager, one page per entry the presenter delivers. onCreate
 * sets up the toolbar, tab strip and pager, then asks fragActAboutPrImpl for ID values and the
 * active about titles. The presenter reports back through setHashVal and FillTabs, and FillTabs
 * builds one tab and one fragAbout page per entry. Two listeners keep tab selection and page
 * swipes in step. The selected tab is marked by its text color and background.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragments.fragAbout;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.clsAbout;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.customFont;
import com.vallenix.customerRobat.presenter.fragActAboutPr;
import com.vallenix.customerRobat.presenter.fragActAboutPrImpl;
import com.vallenix.customerRobat.view.fragActAboutMvpView;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragActAbout extends AppCompatActivity implements fragActAboutMvpView, View.OnClickListener{
    private Toolbar mToolbar;
    ViewPager vpager;
    private TabLayout tabTopAbout;
    fragActAboutPr pr;
    private SpotsDialog spotsDialog;
    /**
     * Shared by FillTabs and MainAdapter. It stays null until the presenter delivers a non-empty
     * list, so the adapter must not be attached before that.
     */
    private List<clsAbout> lstAbouts;
    HashMap<Integer,clsIDValues> hashVal;
    HashMap<Integer,clsIDValues> hashValDefault;
    int PosBrand;
    private MainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.frag_act_about);
        setToolbar();

        tabTopAbout=findViewById(R.id.tabTopAbout);
        tabTopAbout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

        // The adapter is created here but attached to the pager only in FillTabs, once lstAbouts
        // holds data.
        adapter = new MainAdapter(fragActAbout.this,getSupportFragmentManager());
        Log.i("FragKalaFFFF","4");


        vpager = findViewById(R.id.pager);
        // Leaves a 30-pixel gap between neighbouring pages while swiping.
        vpager.setPageMargin(30);
        pr=new fragActAboutPrImpl(this);
        // The results come back through setHashVal and FillTabs, not as return values.
        pr.getIDValues();
        pr.getAllAboutTitleActive();
        ((TextviewWithCustomFont)mToolbar.findViewById(R.id.txtTitle)).setText("" 
                + getResources().getString(R.string.aboutGolpakhsh1));



    }
    private void setToolbar() {


        mToolbar = findViewById(R.id.toolbarBack);
        setSupportActionBar(mToolbar);
        // The toolbar's back arrow closes the activity directly, without notifying
        // ModelBackPressFrg.
        mToolbar.findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first notifies the shared ModelBackPressFrg, then the event still goes on
        // to the default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
           ModelBackPressFrg.getInstance().doBack();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void FillTabs(List<clsAbout> lstAbouts) {
        // An empty list leaves the tabs and pager untouched, so the pager then has no adapter.
        if (lstAbouts.size() > 0) {
            this.lstAbouts =lstAbouts;
            // Clears tabs from any earlier delivery so that a repeated call does not duplicate
            // them.
            tabTopAbout.removeAllTabs();
            for (clsAbout m : lstAbouts) {
                // Each tab uses the row_tab custom view so that its text and background can be
                // restyled when it is selected.
                TabLayout.Tab l = tabTopAbout.newTab().setCustomView(LayoutInflater.from(this).inflate(R.layout.row_tab, null));

                TextviewWithCustomFont txtTab = l.getCustomView().findViewById(R.id.txtTab);
                txtTab.setText(m.getTitle());
                txtTab.setTypeface(customFont.createFont());
                tabTopAbout.addTab(l);
            }
            TextviewWithCustomFont txt0=((TextviewWithCustomFont) tabTopAbout.getTabAt(0).getCustomView().findViewById(R.id.txtTab));
            txt0.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
            tabTopAbout.setVisibility(View.VISIBLE);
            vpager.setAdapter(adapter);
            // Swiping to a page selects the tab with the same index. The tab listener then sets
            // the pager to that index, which it already shows.
            vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    tabTopAbout.getTabAt(arg0).select();
                }
            });

            tabTopAbout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    TextviewWithCustomFont txt = view.findViewById(R.id.txtTab);
                    txt.setTextColor(ContextCompat.getColor(fragActAbout.this, R.color.colorPrimaryText));
                    LinearLayout lin = view.findViewById(R.id.linTabProfile);
                    lin.setBackgroundResource(R.drawable.bck_brand_selected);
                    // Tab index equals page index because tabs and pages are both built from
                    // lstAbouts in the same order.
                    vpager.setCurrentItem(tabTopAbout.getSelectedTabPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    TextviewWithCustomFont txt = view.findViewById(R.id.txtTab);
                    txt.setTextColor(ContextCompat.getColor(fragActAbout.this, R.color.colorPrimaryDark));
                    LinearLayout lin = view.findViewById(R.id.linTabProfile);
                    lin.setBackgroundResource(R.drawable.bck_group_un);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The tab listener is registered only after the tabs were added, so the first tab's
            // selected styling is applied here directly.
            vpager.setCurrentItem(0);
            ((TextviewWithCustomFont) tabTopAbout.getTabAt(0).getCustomView().findViewById(R.id.txtTab))
                    .setTextColor(ContextCompat.getColor(fragActAbout.this, R.color.colorPrimaryText));
            tabTopAbout.getTabAt(0).getCustomView().findViewById(R.id.linTabProfile)
                    .setBackgroundResource(R.drawable.bck_brand_selected);
        }

            }

    @Override
    public void showToast(String strMessage, String strText) {
        // The message is shown only when strText contains the character 1. Otherwise the call does
        // nothing.
        if (strText.contains("1"))
            Toast.makeText(this, "" + strMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer,clsIDValues> hashValDefault) {
          this.hashVal=hashVal;
          this.hashValDefault=hashValDefault;
    }


    /**
     * Builds pages from lstAbouts on demand. FragmentStatePagerAdapter keeps nearby page fragments
     * and saves the state of the others.
     */
    private class MainAdapter extends FragmentStatePagerAdapter {
        private final Context ctxt;
        private LayoutInflater inflater;

        public MainAdapter(Context ctxt, FragmentManager mgr) {
            super(mgr);
            this.ctxt=ctxt;

        }

        @Override
        public Fragment getItem(int position) {

            // Each page is created with its entry's ID and title.
            return fragAbout.newInstance(lstAbouts.get(position).getID(),lstAbouts.get(position).getTitle());
        }



        @Override
        public CharSequence getPageTitle(int position) {

            return lstAbouts.get(position).getTitle();

        }

        @Override
        public int getCount() {
            // The page count follows the list, which is read only after FillTabs has set a
            // non-empty one.
            return lstAbouts.size();
        }


    }
}
