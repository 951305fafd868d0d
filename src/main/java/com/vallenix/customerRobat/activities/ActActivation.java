/*
 * Offers three activation options in a vertical list, with labels taken from string resources.
 * Tapping position 0 opens the QR scanner activity. Tapping any other position marks that row as
 * selected in the adapter and opens the slide-up edit view, titled with the row's label and an
 * empty body. The slider reports back through dataReceived. The toolbar arrow closes the screen.
 */
package com.vallenix.customerRobat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterActivation;
import com.vallenix.customerRobat.customViews.sliderEditValue;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActActivation extends AppCompatActivity implements RecyclerItemClickListener.OnItemClickListener,View.OnClickListener,
        sliderEditValue.DataTransferListener{
    private sliderEditValue slideView;
    /**
     * Row labels in list order: scan, visit, telephone. A tapped position indexes straight into
     * this list.
     */
    private List<String> lss;
    public RecyclerView lstActivationOpts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_activation);
        lstActivationOpts = findViewById(R.id.lstActivationOpts);
        slideView = findViewById(R.id.slideEditValue);
        lstActivationOpts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Touch events on rows are turned into onItemClick calls on this activity.
        lstActivationOpts.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        lss = new ArrayList<String>();
        lss.add(getResources().getString(R.string.ActivationScan));
        lss.add(getResources().getString(R.string.ActivationVis));
        lss.add(getResources().getString(R.string.ActivationTel));
        // The selection starts at -1, which matches none of the row positions 0 to 2.
        lstActivationOpts.setAdapter(new adapterActivation(this, lss));
        ((adapterActivation) lstActivationOpts.getAdapter()).setPositionSelected(-1);
        setToolbar();


    }
    @Override
    public void onItemClick(View view, int position) {
    // Position 0 is the scan option, which goes to its own activity and does not change the
    // selection.
    if(position==0){startActivity(new Intent(this, ActScanQR.class));}
    else{((adapterActivation) lstActivationOpts.getAdapter()).setPositionSelected(position);
        // For example, tapping position 2 highlights row 2 and opens the slider titled with the
        // telephone label.
        initSlider(lss.get(position).toString(),"");}
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {

    }

    @Override
    public void dataReceived(String data) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initSlider(String Title, String Body)
    {
        // Passing this as the third argument makes this activity the DataTransferListener whose
        // dataReceived the slider can call.
        slideView.initView(Title,Body,this);
    }
    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ImageView imgBack=mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgBack.setImageResource(R.drawable.ic_arrow_forward);

    }

    @Override
    public void onClick(View v) {
        // The click is matched by view id, because the ImageView here is a local in setToolbar and
        // not kept as a field.
        if (v.getId()==R.id.imgMenu){finish();}
    }
}
