/*
 * Lists festival entries in a vertical RecyclerView and opens each entry's PDF in ActAboutUs. The
 * presenter built in onCreate is asked for its data through getClubScore. It answers through the
 * view methods: setLstFestival fills the list, showDialogProgress and DissmissDialogPrg wrap
 * network work, and refreshOnUpdatingPDfAddress delivers a fetched PDF address. A click stores
 * positionSelected before any fetch starts, and that stored index is how the later callback knows
 * which entry to update. The back key and cancelling the progress dialog both cancel the
 * presenter's pending call.
 */
package com.vallenix.customerRobat.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterFestival;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.actJashnvarePresenter;
import com.vallenix.customerRobat.presenter.actJashnvarePresenterImpl;
import com.vallenix.customerRobat.view.actJashnvareMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.List;

import dmax.dialog.SpotsDialog;

public class ActJashnvare extends AppCompatActivity implements actJashnvareMvpView, RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {

    actJashnvarePresenter jashnvarePresenter;
    private Toolbar mToolbar;
    private ImageView imgBack;//img menu
    private SpotsDialog spotsDialog;
    private RecyclerView recyclerJashnvare;
    List<clsFestivalDesc> lstFestival;
    adapterFestival adapterFestival;
    /**
     * Index of the last clicked entry. refreshOnUpdatingPDfAddress uses it to write the fetched
     * address back into lstFestival, so it must still point at the same entry when the presenter
     * answers.
     */
    int positionSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_jashnvare);
        setToolbar();
        recyclerJashnvare = findViewById(R.id.recyclerJashnvare);
        recyclerJashnvare.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        recyclerJashnvare.addItemDecoration(new ItemOffsetDecoration(recyclerJashnvare.getContext(), R.dimen.item_decoration));
        recyclerJashnvare.setItemAnimator(new DefaultItemAnimator());

        // The presenter gets this activity as its view, and its callbacks drive the methods below,
        // so it has to exist before the first request is made.
        jashnvarePresenter = new actJashnvarePresenterImpl(this);
        jashnvarePresenter.getClubScore();
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The imgMenu view serves as the back button here: it gets a forward-arrow icon and this
        // activity as its click listener, and onClick matches the click against imgBack.
        imgBack = mToolbar.findViewById(R.id.imgMenu);
        mToolbar.findViewById(R.id.imgMenu).setOnClickListener(this);
        imgBack.setImageResource(R.drawable.ic_arrow_forward);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the presenter's pending call before the default handling closes the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (jashnvarePresenter != null) {
                jashnvarePresenter.cancelCallBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setLstFestival(List<clsFestivalDesc> lstFestival) {
        this.lstFestival = lstFestival;
        // An adapter is created only for a non-empty list. With zero entries the RecyclerView
        // keeps whatever adapter it had, which is none on the first load.
        if (this.lstFestival.size() > 0) {
            adapterFestival = new adapterFestival(this.lstFestival, this);
            recyclerJashnvare.setAdapter(adapterFestival);
        }
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null) {
            if (spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        }
    }

    @Override
    public void showDialogProgress() {
        // A new dialog is built on every call and replaces the field, so DissmissDialogPrg only
        // reaches the most recent one.
        spotsDialog = new SpotsDialog(ActJashnvare.this, getResources().getString(R.string.ConnectingToServer), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back may cancel the dialog but a touch outside may not; cancelling stops the presenter
        // call through the listener below.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (jashnvarePresenter != null) {
                    jashnvarePresenter.cancelCallBack();
                }
            }
        });
        spotsDialog.show();
    }

    @Override
    public void showToast(String Msg, int toastIcon, int duration, String showToast) {
        // The toast appears only when the flag string contains the character 1, for example "1" or
        // "01".
        if (showToast.contains("1")) {
            new toastCustom(ActJashnvare.this, Msg, 0xffffffff, duration);
        }
    }

    @Override
    public void refreshOnUpdatingPDfAddress(String pdfAddress) {
        // Stores the fetched address on the selected entry and redraws that row, so a later click
        // on it finds the address and opens it without another fetch. An empty address shows the
        // noPDf message instead of opening the viewer.
        this.lstFestival.get(positionSelected).setFestivalPdf(pdfAddress);
        ((adapterFestival) recyclerJashnvare.getAdapter()).onNewItemUpdated(positionSelected);
        if (pdfAddress.equalsIgnoreCase("")) {
            showToast(MyApplication.getAppContext().getString(R.string.noPDf), 1, 1, "1");
        } else {
            Intent inAbout = new Intent(this, ActAboutUs.class);
            inAbout.putExtra("pdfFile", new clsPdfFile(lstFestival.get(positionSelected).getAID(), pdfAddress, -1));
            startActivity(inAbout);
        }
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.card_view) {
            positionSelected = position;
            // A non-null, non-empty cached address opens ActAboutUs at once. Otherwise the
            // presenter fetches it and answers through refreshOnUpdatingPDfAddress, which relies
            // on the positionSelected value set just above.
            if (lstFestival.get(position).getFestivalPdf() != null && lstFestival.get(position).getFestivalPdf().length() > 0) {
                Intent inAbout = new Intent(this, ActAboutUs.class);
                inAbout.putExtra("pdfFile", new clsPdfFile(lstFestival.get(positionSelected).getAID(), lstFestival.get(position).getFestivalPdf(), -1));
                startActivity(inAbout);
            } else {
                jashnvarePresenter.getPdfJashnvareFromServer(lstFestival.get(position));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's imgMenu view is registered with this listener, so this closes the
        // screen.
        if (v == imgBack) {
            this.finish();
        }
    }
}
