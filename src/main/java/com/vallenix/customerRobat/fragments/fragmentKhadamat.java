/*
 * Shows a menu of tappable rows and sends each tap to a screen, a location-permission check or a
 * presenter call. onCreateView builds a fragmentKhadamatPresenterImpl with this fragment as its
 * view, then calls getIDValues and fillList. The presenter hands back two lookup maps through
 * setHashVal, and the toolbar title, back-press toast and dialog texts are read from those maps.
 * The presenter also drives the progress dialog, toasts and URL opening through the view methods.
 * The spotsDialog field links showDialogProgress to DissmissDialogPrg.
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActVisitHozouri;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActAbout;
import com.vallenix.customerRobat.fragmentActivities.fragActBranch;
import com.vallenix.customerRobat.fragmentActivities.fragActListSurveyForms;
import com.vallenix.customerRobat.fragmentActivities.fragActVoiceCust;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.presenter.fragmentKhadamatPresenter;
import com.vallenix.customerRobat.presenter.fragmentKhadamatPresenterImpl;
import com.vallenix.customerRobat.view.fragKhadamatMvpView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.HashMap;

import dmax.dialog.SpotsDialog;

public class fragmentKhadamat extends Fragment implements View.OnClickListener, fragKhadamatMvpView {
    ImageView imgBranchs, imgVisitH, imgSedayeMoshtari, imgNazarSanji, imgJoinUs, imgAbout;
    LinearLayout linBranchs, linVisitHozouri, linSedayeMoshtari, linNazarSanji, linAbout, linJoinUs;
    fragmentKhadamatPresenter khadamatPresenter;
    /**
     * Counts presses of the toolbar back image, starting at 0 for each new fragment instance.
     */
    int back = 0;
    Intent intent;
    private LinearLayout linRahnama;
    private SpotsDialog spotsDialog;
    /**
     * Integer-keyed text lookups filled only through setHashVal; every read here calls getValue on
     * a fixed key, so a missing key throws NullPointerException.
     */
    HashMap<Integer, clsIDValues> hashVal, hashValDefault;

    public static fragmentKhadamat instance() {
        return new fragmentKhadamat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the listener on the shared ModelBackPressFrg singleton before this screen's view
        // is built.
        ModelBackPressFrg.getInstance().listener = null;
        final View view = inflater.inflate(R.layout.ly_fragkhadamat, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        View imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        ImageView imgMenu = toolbar.findViewById(R.id.imgMenu);
        imgMenu.setImageResource(R.drawable.ic_khadamat);
        imgBranchs = view.findViewById(R.id.imgBranchs);
        imgBranchs = view.findViewById(R.id.imgBranchs);
        imgVisitH = view.findViewById(R.id.imgVisitH);
        imgSedayeMoshtari = view.findViewById(R.id.imgSedayeMoshtari);
        imgNazarSanji = view.findViewById(R.id.imgNazarSanji);
        imgJoinUs = view.findViewById(R.id.imgJoinUs);
        linBranchs = view.findViewById(R.id.linBranchs);
        linAbout = view.findViewById(R.id.linAbout);
        linSedayeMoshtari = view.findViewById(R.id.linSedayeMoshtari);
        linVisitHozouri = view.findViewById(R.id.linVisitHozouri);
        linNazarSanji = view.findViewById(R.id.linNazarSanji);
        linJoinUs = view.findViewById(R.id.linJoinUs);
        linRahnama = view.findViewById(R.id.linRahnama);

        linBranchs.setOnClickListener(this);
        linRahnama.setOnClickListener(this);
        linAbout.setOnClickListener(this);
        linSedayeMoshtari.setOnClickListener(this);
        linVisitHozouri.setOnClickListener(this);
        linNazarSanji.setOnClickListener(this);
        linJoinUs.setOnClickListener(this);

        // Creates the presenter with this fragment as its view; the click handlers below call into
        // this reference.
        khadamatPresenter = new fragmentKhadamatPresenterImpl(this);
        khadamatPresenter.getIDValues();

        khadamatPresenter.fillList();
        TextviewWithCustomFont toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        // hashVal must already be set here, so setHashVal has to have been called during one of
        // the two presenter calls above; if it has not, this line throws NullPointerException.
        toolbarTitle.setText("" + hashVal.get(1).getValue());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linSedayeMoshtari:
                Intent intent = new Intent(getActivity(), fragActVoiceCust.class);
                // The custom enter and exit animations are passed in the options Bundle, so only
                // this row opens with them.
                startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.linNazarSanji:
                startActivity(new Intent(getActivity(), fragActListSurveyForms.class));
                break;
            case R.id.linBranchs:
                startActivity(new Intent(getActivity(), fragActBranch.class));
                break;
            case R.id.linVisitHozouri:
                // The rationale message is hashValDefault key 52, the settings dialog title is key
                // 3 and the rationale title is key 1, so all three keys must be present before
                // this row is tapped.
                Permissions.check(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, "" + hashValDefault.get(52).getValue(), new Permissions.Options()
                        .setSettingsDialogTitle(hashValDefault.get(3).getValue() + "")
                        .setRationaleDialogTitle(hashValDefault.get(1).getValue() + ""), new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Only onGranted is overridden, so the visit screen opens only once fine
                        // location permission is held.
                        startActivity(new Intent(getActivity(), ActVisitHozouri.class));
                    }
                });

                break;
            case R.id.linJoinUs:
                khadamatPresenter.getContactUs();
                break;
            case R.id.linAbout:
                startActivity(new Intent(getActivity(), fragActAbout.class));
                break;
            case R.id.linRahnama:
                khadamatPresenter.getRahnamaUrl();
                break;
            case R.id.imgBack:
                // the second press closes the activity
                back++;
                // The first press leaves back at 1 and shows the toast from hashVal key 2; the
                // second press makes it 2 and finishes the host activity.
                if (back == 2) {
                    getActivity().finish();
                } else {
                    new toastCustom(getActivity(), "" + hashVal.get(2).getValue(), -1, Toast.LENGTH_LONG);
                }
                break;
        }
    }

    @Override
    public void showDialogProgress(String message) {
        // The dialog text comes from hashValDefault key 2, not from the message argument; the
        // dialog is kept in spotsDialog so DissmissDialogPrg can close it later.
        spotsDialog = new SpotsDialog(getActivity(), "" + hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back can cancel the dialog, but a touch outside it cannot.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void showUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showToast(String message, String typeToast) {
        // A substring test decides whether anything shows: a typeToast of "1" or "10" shows the
        // toast, and "0" shows nothing.
        if (typeToast.contains("1")) {
            new toastCustom(getActivity(), message, 0, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void DissmissDialogPrg() {
        // spotsDialog is null until showDialogProgress first runs, so a dismiss that comes first
        // is ignored.
        if (spotsDialog != null) {
            if (spotsDialog.isShowing())
                spotsDialog.dismiss();
        }
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        // Both maps are stored by reference and replace any maps from an earlier call.
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
    }
}
