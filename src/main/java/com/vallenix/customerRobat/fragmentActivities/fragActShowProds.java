/*
 * Shows products grouped by brand, one pager page per brand with a matching custom tab, opening on
 * the brand index passed as "posBrand". onCreate builds the views and asks the presenter for all
 * brands; the presenter answers through ShowBrands, which stores the list in the static LstBrands,
 * attaches the pager adapter and builds the tabs. The adapter's page count and titles read that
 * static list, so the pager only works after ShowBrands has run. Each page fragment calls back
 * through the AlarmToFragAct methods to load groups or products, and group lists reach the
 * fragments through a shared singleton.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterBrand;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragments.fragShowProds;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelTransferToFrgProds;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.presenter.fragActShowProdsPr;
import com.vallenix.customerRobat.presenter.fragActShowProdsPrImpl;
import com.vallenix.customerRobat.view.fragActShowProdsMvpView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragActShowProds extends AppCompatActivity implements fragActShowProdsMvpView,fragShowProds.AlarmToFragAct,View.OnClickListener
{
    private HorizontalScrollView scrollBrands;
    private TabLayout tabBrands;
    ViewPager vpager;
    int PosBrand;
    /**
     * Static so the adapter and callbacks read the brand list last delivered by ShowBrands; it is
     * shared by every instance of this activity.
     */
    public static List<clsBrand> LstBrands;
    private MainAdapter adapter;
    private SpotsDialog spotsDialog;
    fragActShowProdsPr pr;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.ly_frag_act_prods);
        pr=new fragActShowProdsPrImpl(this);
        // Index of the brand tab to select once tabs are built; it must be within the brand list.
        PosBrand=getIntent().getExtras().getInt("posBrand");
        setToolbar();
        tabBrands = findViewById(R.id.tabBrands);
        tabBrands.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryDark));
        adapter=new MainAdapter(this,getSupportFragmentManager());
        Log.i("FragKalaFFFF","4");
        vpager=findViewById(R.id.pager);
        // Adds a 30-pixel gap between adjacent pages.
        vpager.setPageMargin(30);
        pr.ReadAllBrands();
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK)
        {
            // Forwards the back press to the shared listener, then still returns the superclass
            // result so default handling continues.
            ModelBackPressFrg.getInstance().doBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void DissmissDialogPrg()
    {
        if(spotsDialog!=null)
        {
            if(spotsDialog.isShowing())
            {
                spotsDialog.dismiss();
            }
        }
    }
    @Override
    public void ShowAllGroups(List<clsProdGroup> lstGroup)
    {
        // Group lists are delivered to the page fragments through the singleton, not a direct
        // fragment reference.
        ModelTransferToFrgProds.getInstace().ShowGrouos(lstGroup);
    }
    @Override
    public void ShowToast(String Massage, int IconType, int Time)
    {

    }
    @Override public void showToast(String Message,String SUCCESS)
    {
        // Shown only when SUCCESS contains "1", e.g. "1" or "11" show a toast, "0" does not.
        if(SUCCESS.contains("1"))
        {
            Toast.makeText(this,""+Message, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void showDialogProgress()
    {
        spotsDialog=new SpotsDialog(this,getResources().getString(R.string.ConnectingToServer), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key may cancel the dialog, but a touch outside it may not.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }
    private void setToolbar()
    {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The toolbar's menu button is turned into a forward arrow and, through onClick, closes
        // the activity.
        ImageView imgMenu=mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgMenu.setImageResource(R.drawable.ic_arrow_forward);
    }
    @Override
    public void ShowBrands(List<clsBrand> lstBrand)
    {
        // Stored before setAdapter, since the adapter's getCount and getPageTitle read this static
        // list.
        LstBrands=lstBrand;
        adapterBrand adapterBrand=new adapterBrand(this,LstBrands);
        vpager.setAdapter(adapter);
        Log.i("FragKalaFFFF","6");
        Log.i("FragKalaFFFF","7");
        // setupWithViewPager creates default tabs from the page titles; they are removed next and
        // replaced with custom tab views.
        tabBrands.setupWithViewPager(vpager);
        Log.i("FragKalaFFFF","8");
        tabBrands.removeAllTabs();
        for(clsBrand brand:LstBrands)
        {
            final TabLayout.Tab t = tabBrands.newTab().setCustomView(R.layout.row_tab_brand);
            TextviewWithCustomFont txtBrand=t.getCustomView().findViewById(R.id.txtBrand);
            txtBrand.setText(brand.getBrandName());
            ImageView imgBrand=t.getCustomView().findViewById(R.id.imgBrand);
            // Each logo is loaded from a file path built from "/mnt/sdcard/" plus the brand's logo
            // path, then zoom-animated for 1000 ms.
            imgBrand.setImageURI(Uri.fromFile(new File("/mnt/sdcard/" + brand.getBrandLogoPath())));
            YoYo.with(Techniques.ZoomIn).duration(1000).playOn(imgBrand);
            tabBrands.addTab(t);
        }
        // getTabAt returns null when PosBrand is outside the tab count, so the index must match a
        // brand in the list.
        tabBrands.getTabAt(PosBrand).select();
        tabBrands.setVisibility(View.VISIBLE);
    }
    @Override
    public void ShowBrands()
    {
        // Re-requests the brand list; the presenter answers through the list-taking ShowBrands.
        pr.ReadAllBrands();
    }

    @Override
    public void GetAllProds()
    {
        pr.ReadAllProdsFromDB();
    }

    @Override
    public void GetGroups(int position)
    {
        // Looks up the brand by page position in the static list, so position must be below its
        // size.
        pr.getAllGroups(LstBrands.get(position));
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==R.id.imgMenu)
        {
            finish();
        }
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
     * rest.
     */
    private   class MainAdapter extends FragmentStatePagerAdapter
    {
        private final Context ctxt;
        private LayoutInflater inflater;
        public MainAdapter(Context ctxt, FragmentManager mgr)
        {
            super(mgr);
            this.ctxt=ctxt;
        }
        @Override public Fragment getItem(int position)
        {
            Log.i("getItemFFFF", "position   " + position);
            Log.i("getItemFFFF", "current   " + vpager.getCurrentItem());
            Log.i("DDFGGGG","    ==   "+position);
            // The constructor gets the pager's current page while the "Pos" argument holds the
            // page being built; they differ when neighbouring pages are built ahead, e.g. current
            // 0 and building page 1 gives 0 and Pos 1.
            fragShowProds fragment=new fragShowProds(vpager.getCurrentItem());
            Bundle bundle=new Bundle();
            bundle.putInt("Pos",position);
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override public int getItemPosition(Object object)
        {
            // The default keeps every existing page in place, so notifyDataSetChanged does not
            // rebuild fragments already created.
            return super.getItemPosition(object);
        }
        @Override public CharSequence getPageTitle(int position)
        {
            // Tab and page titles come from the brand names in the static list.
            return LstBrands.get(position).getBrandName();
        }
        @Override
        public int getCount()
        {
            return LstBrands.size();
        }

    }
}
