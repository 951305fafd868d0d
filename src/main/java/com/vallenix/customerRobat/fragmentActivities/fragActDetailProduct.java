/*
 * Shows a swipeable pager of product detail pages, one page per product, starting at the product
 * index passed in the launch intent. The product list comes either serialized in the intent or,
 * when the "tooLarge" extra is 1, from the local database filtered by the passed brand and product
 * group. Each page is a fragDetailProduct, which calls refreshProdImages back when it loads a
 * product's images. That callback stores the images on the product, records the product's index in
 * MapServer and refreshes the pager. getItem then tells a page whether its index has an entry in
 * that map.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragments.fragDetailProduct;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.robohorse.pagerbullet.PagerBullet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class fragActDetailProduct extends AppCompatActivity implements View.OnClickListener, fragDetailProduct.refreshProdImagesListener {

    /**
     * Keyed by product index in lstProducts; an index gets an entry only through
     * refreshProdImages.
     */
    Map<Integer, Boolean> MapServer;
    private ImageView imgBack;
    private List<clsProduct> lstProducts;
    private clsProdGroup prodGroup;
    private clsBrand brand;
    private PagerBullet pagerBullet;
    private int position = 0;
    MyPageAdapter pageAdapter;
    private Toolbar mToolbar;
    private int tooLarge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_frag_act_product_photos);
        setToolbar();
        getExtraIntent();
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first notifies the shared ModelBackPressFrg singleton, then falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            ModelBackPressFrg.getInstance().doBack();

        return super.onKeyDown(keyCode, event);
    }
    /**
     * If extras are missing or a cast fails, the catch leaves an empty list and map so the adapter
     * reports zero pages, and then finishes the activity.
     */
    private void getExtraIntent() {
        try {
            brand = (clsBrand) getIntent().getExtras().get("brand");
            prodGroup = (clsProdGroup) getIntent().getExtras().get("prodGroup");
            tooLarge = getIntent().getExtras().getInt("tooLarge");
            position = getIntent().getExtras().getInt("position");
            // A "tooLarge" value of 1 means the list was not put in the intent, so it is reloaded
            // here from the database using the same brand and group.
            if (tooLarge != 1) {
                lstProducts = (List<clsProduct>) getIntent().getSerializableExtra("listProduct");
            } else {
                DBConnect dbConnect = new DBConnect(MyApplication.getAppContext(), "db");
                dbConnect.openDataBase();

                lstProducts = dbConnect.getAllProduct(brand, prodGroup);
                dbConnect.close();
            }
            MapServer = new HashMap<Integer, Boolean>(lstProducts.size());

        } catch (Exception ex) {
            Log.e("fragActDetailProduct", "getExtraIntent failed", ex);
            lstProducts = new ArrayList<clsProduct>();
            MapServer = new HashMap<Integer, Boolean>();
            finish();
        }
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        imgBack = mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgBack.setImageResource(R.drawable.ic_arrow_forward);
    }

    private void init() {
        pagerBullet = findViewById(R.id.pagerBullet);
        pagerBullet.setTextSeparatorOffset(0);

        pageAdapter = new MyPageAdapter(getSupportFragmentManager());
        pagerBullet.setAdapter(pageAdapter);
        // Moves to the index passed in the intent; an index beyond the list is not checked here.
        pagerBullet.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {

        if (view == imgBack) {
            finish();
        }
    }

    @Override
    public void refreshProdImages(int prodPosition, List<clsProdImage> lstProductImages, boolean existServerImages) {

        lstProducts.get(prodPosition).setLstProdImage(lstProductImages);
        MapServer.put(prodPosition, existServerImages);
        pageAdapter.notifyDataSetChanged();

    }

    class MyPageAdapter extends FragmentStatePagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public void notifyDataSetChanged() {
            // The bullet indicator is redrawn on every data change so its count and selection
            // follow the pager.
            super.notifyDataSetChanged();
            pagerBullet.invalidateBullets();
        }

        @Override
        public Fragment getItem(int position) {

            // The loop and the logs that follow only write the map contents to the log and do not
            // change the result.
            for (int key : MapServer.keySet()) {

                Log.i("refreshProdImages", "key " + key + "value " + MapServer.get(key));

            }
            Log.i("refreshProdImages", " MapServer.get(position) " + String.valueOf(MapServer.get(position)));
            // The test is for a present key, not for a true value. For example, after
            // refreshProdImages(2, images, false) the map holds {2=false}, so getItem(2) still
            // passes true.
            if (MapServer.get(position) != null) {
                Log.i("checcddd", " getItem  true");
                return (fragDetailProduct.newInstance(lstProducts.get(position), brand, prodGroup, position, true));

            } else {
                Log.i("checcddd", " getItem  false");
                return (fragDetailProduct.newInstance(lstProducts.get(position), brand, prodGroup, position, false));

            }

        }

        @Override
        public int getCount() {

            // The count is zero after a failed getExtraIntent.
            return lstProducts.size();
        }

    }
}
