/*
 * Shows the customer's club score, registration date and customer type with its icon, and lets the
 * user open two info documents or a detailed score list. Creating the view wires the click
 * handlers, registers the fragment as the back-press listener of the shared ModelBackPressFrg
 * instance and asks a fragClubScorePresenterImpl for the score. The presenter answers through the
 * view methods below. The profile stored by setProfileInfo is shared state that gotToNextPage
 * reads later, and a back press tells the presenter to cancel its pending call.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActAboutUs;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.ImageConverter;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragClubScorePresenter;
import com.vallenix.customerRobat.presenter.fragClubScorePresenterImpl;
import com.vallenix.customerRobat.view.fragClubScoreMvpView;

import dmax.dialog.SpotsDialog;

public class fragClubScore extends Fragment implements fragClubScoreMvpView, View.OnClickListener , ModelBackPressFrg.GetBackAlarm {
    private View view;
    private TextviewWithCustomFont txtScore;
    private ImageView imgTypeCust;
    private SpotsDialog spotsDialog;
    private TextviewWithCustomFont txtTypeCust;
    private TextviewWithCustomFont txtRegDate;
    /**
     * Last profile handed in by setProfileInfo; it stays null until then, and gotToNextPage
     * depends on it.
     */
    private clsProfile profile;
    private ButtonWithCustomFont btnAboutGolpakhsh;
    private ButtonWithCustomFont btnAboutCalc;
    fragClubScorePresenter clubScorePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ly_frag_club_store, container, false);

        txtScore=view.findViewById(R.id.txtScore);

        // Registering before the request starts lets a back press during loading reach
        // BackPressed, which cancels the presenter's call.
        ModelBackPressFrg.getInstance().setListener(this);

        imgTypeCust=view.findViewById(R.id.imgTypeCust);
        txtTypeCust=view.findViewById(R.id.txtTypeCust);
        txtRegDate=view.findViewById(R.id.txtRegDate);

        btnAboutGolpakhsh=view.findViewById(R.id.btnAboutGolpakhsh);
        btnAboutCalc=view.findViewById(R.id.btnAboutCalc);
        txtScore.setOnClickListener(this);
        btnAboutCalc.setOnClickListener(this);
        btnAboutGolpakhsh.setOnClickListener(this);


        // The presenter gets this fragment as its view, and the request is issued only after all
        // views are bound, because its callbacks write into them.
        clubScorePresenter=new fragClubScorePresenterImpl(this);
        clubScorePresenter.getClubScore();

        return view;
    }

    @Override
    public void showToast(String message, int toastIcon, int duration, String type) {
        // Only types containing "1" produce a toast; any other type is dropped silently.
        // toastIcon and duration are not passed on, and the toast always gets 0 and 1.
        if (type.contains("1")){
            new toastCustom(getActivity(), message, 0, Toast.LENGTH_LONG);

        }
    }

    @Override
    public void setSumScoreRegDate(clsProfile profile) {
        // Concatenating with an empty string turns whatever the getters return into text for
        // setText.
        txtScore.setText(""+profile.getSumScore());
        txtRegDate.setText(""+profile.getRegDate());
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog!=null){
            if (spotsDialog.isShowing()){
                spotsDialog.dismiss();
            }
        }
    }

    @Override
    public void showDialogProgress() {

        // Each call replaces the field with a new dialog, so DissmissDialogPrg closes only the
        // latest one. The transparent window background leaves only the dialog's own drawing
        // visible, and the dialog can be closed with back but not by touching outside it.
        spotsDialog= new SpotsDialog (getActivity(), getResources().getString(R.string.ConnectingToServer), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void setProfileInfo(clsProfile profile) {
        this.profile=profile;

        txtScore.setText(""+profile.getSumScore());
        // Registration date, type and icon are overwritten only when present, so a missing field
        // keeps whatever the view showed before; the score is always written.
        if (profile.getRegDate()!=null){
            txtRegDate.setText(""+profile.getRegDate());
        }
        if (profile.getTypeCust()!=null){
            txtTypeCust.setText(""+profile.getTypeCust());
        }
        if (profile.getPicTypeCust()!=null){
            // The type icon arrives as a Base64 string and is decoded into a bitmap by
            // ImageConverter.
            imgTypeCust.setImageBitmap(ImageConverter.changeBase64ToBitmap(profile.getPicTypeCust()));
        }
    }

    @Override
    public void showPDF(clsPdfFile clsPdfFile) {
        Intent intent=new Intent(getActivity(),ActAboutUs.class);
        // The PDF descriptor travels to ActAboutUs as the "pdfFile" extra, so clsPdfFile has to be
        // Serializable or Parcelable for this putExtra overload to apply.
        intent.putExtra("pdfFile",clsPdfFile);
        startActivity(intent);
    }

    @Override
    public void gotToNextPage() {
        // Relies on setProfileInfo having stored a profile. With a non-empty score list, the list
        // screen replaces the content frame. A null or empty list shows the error toast instead,
        // with type "1" so that showToast does not drop it.
        if (profile.getLstScore()!=null&&profile.getLstScore().size()>0){
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new fragListScores(profile.getLstScore())).commit();

        }else {
            showToast(MyApplication.getAppContext().getString(R.string.errorInFetchingData), 1, 1, "1");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){


            // Each info button asks the presenter for a different document id, and the result
            // comes back through showPDF.
            case R.id.btnAboutCalc:
                clubScorePresenter.getClubPDf(4520);
                break;
            case  R.id.btnAboutGolpakhsh:
                clubScorePresenter.getClubPDf(3520);
                break;
            // Tapping the score does not navigate directly; it asks the presenter to check the
            // connection first.
            case  R.id.txtScore:
                clubScorePresenter.checkIfConnected();
                break;
             default:break;
        }
    }

    @Override
    public void BackPressed() {
        // The null check covers a back press between registering as back-press listener and
        // creating the presenter.
        if (clubScorePresenter!=null){
            clubScorePresenter.cancelCallBack();
        }
    }
}
