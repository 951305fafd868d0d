/*
 * Shows survey forms in two tabs, each with its own RecyclerView: tab 0 holds sent forms and tab 1
 * holds forms not yet sent. onCreateView builds the fragListSurveyPrImpl, asks it for data, builds
 * the tabs and starts the scroll watcher. The fragListSurveyMvpView methods below take in label
 * maps, lists, messages and progress changes. The two list fields are the same objects given to
 * adapter_survey_forms, so changes to them are followed by a notify call or a new adapter. Item
 * buttons arrive through adapter_survey_forms.ClickBtnImages, and the confirmation dialog's answer
 * arrives through the ModelDialogTwoBtn listener.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapter_survey_forms;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.dialogCustomTwoButton;
import com.vallenix.customerRobat.interfaces.ModelDialogTwoBtn;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsSurveyForm;
import com.vallenix.customerRobat.model.classes.customFont;
import com.vallenix.customerRobat.presenter.fragListSurveyPr;
import com.vallenix.customerRobat.presenter.fragListSurveyPrImpl;
import com.vallenix.customerRobat.view.fragListSurveyMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragListSurvey extends Fragment implements fragListSurveyMvpView, View.OnClickListener, adapter_survey_forms.ClickBtnImages, ModelDialogTwoBtn.ClickBtn {
    fragListSurveyPr pr;
    /**
     * Text lookup maps stored by setAllHash; this class reads hash1 keys 1, 2, 3, 5, 6 and 7 and
     * hashF keys 1 and 2, so each must be present or the get(...).getValue() chain throws a
     * NullPointerException.
     */
    private HashMap<Integer, clsIDValues> hash1, hashF;
    ButtonWithCustomFont btnSurvey;
    RecyclerView recyclerSurveysNotSent, recyclerSurveysSent;
    private TabLayout tabListSurvey;
    private SpotsDialog spotsDialog;
    /**
     * Shared with the adapters by reference, so edits made in place here only appear after the
     * adapter is notified.
     */
    private List<clsSurveyForm> ListCurrentSent, ListCurrentNotSent;
    private LinearLayout linProgress;
    /**
     * Set by AdamTamayolClick and read by clickYes, so it always holds the form whose dialog was
     * opened last.
     */
    private clsSurveyForm objAdamTamayol;
    private int posAdamTamayol;
    private TextviewWithCustomFont txtMessageSurvey;

    private NestedScrollView nestedScroll;

    public fragListSurvey() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_list_survey, container, false);
        btnSurvey = view.findViewById(R.id.btnSurvey);

        nestedScroll = view.findViewById(R.id.nestedScroll);

        linProgress = view.findViewById(R.id.linProgress);

        tabListSurvey = view.findViewById(R.id.tabListSurvey);
        txtMessageSurvey = view.findViewById(R.id.txtMessageSurvey);

        recyclerSurveysSent = view.findViewById(R.id.recyclerSurveysSent);
        recyclerSurveysSent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSurveysSent.addItemDecoration(new ItemOffsetDecoration(recyclerSurveysSent.getContext(), R.dimen.item_decoration));
        recyclerSurveysSent.setItemAnimator(new DefaultItemAnimator());


        recyclerSurveysNotSent = view.findViewById(R.id.recyclerSurveysNotSent);

        recyclerSurveysNotSent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSurveysNotSent.addItemDecoration(new ItemOffsetDecoration(recyclerSurveysNotSent.getContext(), R.dimen.item_decoration));
        recyclerSurveysNotSent.setItemAnimator(new DefaultItemAnimator());

        // Registers this fragment for the dialog's yes/no callbacks before any dialog can be
        // shown; onDestroyView clears it again.
        ModelDialogTwoBtn.getInstance().setListener(this);

        tabListSurvey.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        pr = new fragListSurveyPrImpl(fragListSurvey.this);

        pr.getSummaryProfile();

        pr.ReadMessageSurveyFromServer();

        // FillTabs reads hash1 keys 2 and 3, so setAllHash must already have run by this point or
        // tab creation fails.
        FillTabs();

        onLoadMore();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from onCreateView, so the listener's lifetime matches this
        // view's lifetime.
        ModelDialogTwoBtn.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * Pages the not-sent list: when the user scrolls down to the bottom of the NestedScrollView,
     * the current not-sent list is handed over for more items.
     */
    private void onLoadMore() {

        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY covers the content height minus the
                    // viewport height; with content 2000 px and viewport 800 px this fires at
                    // scrollY 1200 or more, and only while scrolling down.
                    if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                            scrollY > oldScrollY) {

                        // Only the not-sent tab pages; while the sent tab is showing, reaching the
                        // bottom does nothing.
                        if (recyclerSurveysNotSent.getVisibility() == View.VISIBLE) {
                            pr.onLoad5MoreProd(ListCurrentNotSent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void ShowRecycleAllSurveyForms(List<clsSurveyForm> lstSurvey) {
        // Keeps this reference so refreshAdapter, paging and UpdateShowRecycleAdamTamayol all edit
        // the same list the adapter shows.
        ListCurrentNotSent = lstSurvey;

        recyclerSurveysNotSent.setAdapter(new adapter_survey_forms(getActivity(), ListCurrentNotSent, this, false, hash1));
    }

    @Override
    public void ShowTxtMessage(String txt) {

        txtMessageSurvey.setText(txt);
        pr.deleteInActiveSurveys();
    }

    @Override
    public void UpdateShowRecycleAdamTamayol(clsSurveyForm objSurveyTamayol) {

        Log.i("survey", "UpdateShowRecycleAdamTamayol  " + objSurveyTamayol.getRepeatQ() + " " + objSurveyTamayol.getTitle());

        // Forms whose getRepeatQ() is 1 stay where they are; any other form moves from the
        // not-sent list to the sent list.
        if (objSurveyTamayol.getRepeatQ() != 1) {

            if (ListCurrentSent == null) {
                ListCurrentSent = new ArrayList<>();
            }
            if (ListCurrentNotSent == null) {
                ListCurrentNotSent = new ArrayList<>();
            }
            ListCurrentSent.add(objSurveyTamayol);

            // Removes the first element equal to the form; if none matches, the not-sent list is
            // left unchanged.
            ListCurrentNotSent.remove(objSurveyTamayol);

            if (recyclerSurveysSent.getAdapter() != null) {
                recyclerSurveysSent.getAdapter().notifyDataSetChanged();
            } else {
                recyclerSurveysSent.setAdapter(new adapter_survey_forms(getActivity(), ListCurrentSent, this, true, hash1));
            }


            // Expects the not-sent adapter to be set already; if no adapter was attached,
            // getAdapter() returns null here.
            recyclerSurveysNotSent.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void ShowLstSentSurvey(List<clsSurveyForm> lstSurvey) {

        ListCurrentSent = lstSurvey;

        recyclerSurveysSent.setAdapter(new adapter_survey_forms(getActivity(), ListCurrentSent, this, true, hash1));
        pr.getSentSurveyFromServer();
    }

    @Override
    public void showDialogProgress() {

        // hashF key 2 supplies the progress text.
        spotsDialog = new SpotsDialog(getActivity(), hashF.get(2).getValue(), R.style.CustomSpotsDialog);
        // A transparent window background leaves only the spots and text visible; the back key can
        // cancel the dialog but an outside touch cannot.
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void DismissDialog() {
        // Dismisses only a dialog that is showing, so this is harmless when no dialog was created;
        // the inline progress bar is hidden either way.
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
        linProgress.setVisibility(View.GONE);

    }

    @Override
    public void ShowToast(String msg, String color) {
        new toastCustom(getActivity(), msg, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void refreshSaveSentSurveyForms(List<clsSurveyForm> lstSurveyForms) {
        ListCurrentSent = lstSurveyForms;
        recyclerSurveysSent.setAdapter(new adapter_survey_forms(getActivity(), lstSurveyForms, this, true, hash1));
    }

    @Override
    public void refreshAdapter(List<clsSurveyForm> lstSurvey) {

        // With 5 items already shown and 5 arriving, the list grows to 10 and the existing adapter
        // gets the whole list; a null or empty list is replaced instead, and a new adapter is
        // attached.
        if (ListCurrentNotSent != null && ListCurrentNotSent.size() > 0) {
            ListCurrentNotSent.addAll(lstSurvey);

            ((adapter_survey_forms) recyclerSurveysNotSent.getAdapter()).onNewItemInserted(ListCurrentNotSent);
        } else {
            ListCurrentNotSent = lstSurvey;
            recyclerSurveysNotSent.setAdapter(new adapter_survey_forms(getActivity(), ListCurrentNotSent, this, false, hash1));
        }


    }

    @Override
    public void removeProgressBar() {

    }


    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hash_, HashMap<Integer, clsIDValues> hashF_) {

        hash1 = hash_;
        hashF = hashF_;


        // Key 1 of hash1 supplies the survey button's label.
        btnSurvey.setText(hash1.get(1).getValue());

    }

    @Override
    public void navigateToApp(clsSurveyForm args) {

        // Replaces whatever is in the host activity's linContainer with fragAboutSurvey for the
        // given form.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.linContainer, fragAboutSurvey.newInstance(args)).commit();

    }

    @Override
    public void clickNo() {


    }

    @Override
    public void clickYes() {

        // Passes on the form from the last AdamTamayolClick; if no such click has happened, this
        // is null.
        pr.ConfirmAdamTamayol(objAdamTamayol);
    }

    @Override
    public void AdamTamayolClick(clsSurveyForm objSurveyForm, int pos) {
        // The dialog title comes from hashF key 1, and its remaining texts come from hash1 keys 5,
        // 6 and 7; the answer returns through clickYes or clickNo.
        dialogCustomTwoButton dialogTwoBtn = new dialogCustomTwoButton(getActivity(), hashF.get(1).getValue(), hash1.get(5).getValue(),
                hash1.get(6).getValue(), hash1.get(7).getValue(), true);

        dialogTwoBtn.show();

        objAdamTamayol = objSurveyForm;
        posAdamTamayol = pos;

    }

    @Override
    public void EdameClick(clsSurveyForm objSurveyForm, int pos) {
        Log.i("clsSurveyForm", "EdameClick");

        // Status 1 or -1 with getRepeatQ() of 1 deletes the form's answers. Any other case opens
        // fragAboutSurvey: for example, status -1 with repeatQ 1 deletes, while status 1 with
        // repeatQ 2 navigates.
        if ((objSurveyForm.getSurveyStatus() == 1 || objSurveyForm.getSurveyStatus() == -1) && objSurveyForm.getRepeatQ() == 1) {


            pr.deleteAnswers(objSurveyForm);


        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.linContainer, fragAboutSurvey.newInstance(objSurveyForm)).commit();


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:

                // The back image closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;


        }

    }

    /**
     * A LinearLayoutManager that logs an IndexOutOfBoundsException during layout instead of
     * letting it propagate.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            // Only the context reaches the superclass, so the layout uses LinearLayoutManager's
            // default orientation and order.
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Swallow index errors RecyclerView may raise while laying out changed data
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {

                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    public void FillTabs() {
        // Clears existing tabs so repeated calls do not stack duplicates; position 0 is the sent
        // tab and position 1 is the not-sent tab.
        tabListSurvey.removeAllTabs();


        // Each tab gets its own inflated row_tab view; inflating with a null parent means the
        // row's root layout parameters are not applied.
        TabLayout.Tab tabSent = tabListSurvey.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));

        TextviewWithCustomFont txtTabSent = tabSent.getCustomView().findViewById(R.id.txtTab);
        txtTabSent.setText(hash1.get(2).getValue());
        txtTabSent.setTypeface(customFont.createFont());
        tabListSurvey.addTab(tabSent);

        TabLayout.Tab tabNotSent = tabListSurvey.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));

        TextviewWithCustomFont txtTabNotSent = tabNotSent.getCustomView().findViewById(R.id.txtTab);
        txtTabNotSent.setText(hash1.get(3).getValue());
        txtTabNotSent.setTypeface(customFont.createFont());
        tabListSurvey.addTab(tabNotSent);


        // Tab 1 is styled by hand because the listener is added only after select(), so this first
        // selection raises no callback and triggers no load.
        TextviewWithCustomFont txtTab = tabListSurvey.getTabAt(1).getCustomView().findViewById(R.id.txtTab);
        txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
        LinearLayout linTab = (LinearLayout) tabListSurvey.getTabAt(1).getCustomView().findViewById(R.id.linTabProfile);

        linTab.setBackgroundResource(R.drawable.bck_brand_selected);
        tabListSurvey.getTabAt(1).select();

        tabListSurvey.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextviewWithCustomFont txtTab = view.findViewById(R.id.txtTab);
                txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
                LinearLayout linTab = view.findViewById(R.id.linTabProfile);
                linTab.setBackgroundResource(R.drawable.bck_brand_selected);


                // Choosing the not-sent tab shows its list and the inline progress bar, then asks
                // for all unsent surveys; DismissDialog hides the bar again.
                if (tab.getPosition() == 1) {
                    linProgress.setVisibility(View.VISIBLE);
                    recyclerSurveysNotSent.setVisibility(View.VISIBLE);
                    recyclerSurveysSent.setVisibility(View.GONE);

                    pr.ReadAllNotsendSurvey();


                } else {

                    // Choosing the sent tab hides the progress bar and reloads the sent forms each
                    // time the tab is selected.
                    linProgress.setVisibility(View.GONE);
                    recyclerSurveysNotSent.setVisibility(View.GONE);
                    recyclerSurveysSent.setVisibility(View.VISIBLE);

                    pr.getSentSurveyFromServer();


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextviewWithCustomFont txtTab = view.findViewById(R.id.txtTab);
                // Returns the tab that lost selection to the unselected colour and background,
                // mirroring onTabSelected.
                txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                LinearLayout linTab = view.findViewById(R.id.linTabProfile);
                linTab.setBackgroundResource(R.drawable.bck_group_un);


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });


    }
}
