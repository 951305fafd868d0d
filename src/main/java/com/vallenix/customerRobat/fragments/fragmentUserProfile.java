/*
 * Shows the customer's profile screen: score, unread-message count, total purchase amount and a
 * three-tab order list. The tabs are orders on the way, received purchases and reports. The
 * fragment asks fragUserProfilePresenter for data, and the results come back through the view
 * methods it implements (ShowOrdersOnTheWay, ShowReceivedShopped, ShowReport, setProfileInfo).
 * Those methods swap the RecyclerView adapter and make the list visible. Cancel and confirm
 * actions store the chosen order in orderSelectedOnTheWay, open a dialog and finish in Confirm or
 * clickYes, which send a state change through the presenter. The fragment registers itself as
 * listener on several singleton models (back press, unread messages, visibility, adapter clicks,
 * photo, two-button dialog).
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.activities.actSettings;
import com.vallenix.customerRobat.adapters.adapterOrder;
import com.vallenix.customerRobat.adapters.adapterOrdersOnTheWay;
import com.vallenix.customerRobat.adapters.adapterPurchase;
import com.vallenix.customerRobat.adapters.adapterUserReport;
import com.vallenix.customerRobat.adapters.adapter_receivedShopped;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.dialogCustomTwoButton;
import com.vallenix.customerRobat.dialog.dialogFillEditText;
import com.vallenix.customerRobat.interfaces.ModelAdapterItemclick;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelDialogTwoBtn;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.interfaces.ModelSettingPhoto;
import com.vallenix.customerRobat.interfaces.ModelVisibleFrag;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMidOrder;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.clsReport;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragUserProfilePresenter;
import com.vallenix.customerRobat.presenter.fragUserProfilePresenterImpl;
import com.vallenix.customerRobat.view.fragUserProfileMvpView;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Listener for many singleton-model callbacks. Each registration happens in the code below, so a
 * callback reaches this instance only after the matching setListener call has run.
 */
public class fragmentUserProfile extends Fragment implements fragUserProfileMvpView, ModelVisibleFrag.ManageVisibleFrag,
        View.OnClickListener, AppBarLayout.OnOffsetChangedListener, ModelBackPressFrg.GetBackAlarm, RecyclerItemClickListener.OnItemClickListener, ModelSettingPhoto.SettingPhoto, ModelRefreshUnreadMsg.refreshUnreadMsgProfile, ModelAdapterItemclick.onItemClickListener, dialogFillEditText.clickConfirmDialog, ModelDialogTwoBtn.ClickBtn {

    /**
     * Panel holding the gallery and camera buttons. slideUpPhoto slides it in from the bottom.
     */
    public View slideButtonPic;
    private CircleImageView imgProfile;
    private TextviewWithCustomFont txtScore;
    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private TextviewWithCustomFont txtCntMessage;
    private TextviewWithCustomFont txtMablaghKharid;
    private ImageView imgCartable, imgSetting;
    private CircleImageView imgCamera;
    /**
     * Created in onCreateView and recreated in onResume if it is null, so presenter calls after
     * either point have a target.
     */
    fragUserProfilePresenter userProfilePresenter;
    private clsProfile profile;
    private buttonCustom btnGallery;
    private buttonCustom btnCamera;
    private TabLayout tabSefareshat;
    RecyclerView recycler;
    private NestedScrollView nestedScroll;
    private SlideUp slideUpPhoto;
    private SpotsDialog spotsDialog;
    private RelativeLayout mTitleContainer;
    /**
     * Both visibility flags record the state the last alpha animation left, so an animation starts
     * only when a threshold is crossed, not on every offset change.
     */
    private boolean mIsTheTitleVisible = false;
    private boolean mIsTheTitleContainerVisible;
    private boolean intmIsTheTitleContainerVisible = true;
    /**
     * Fractions of the app bar's total scroll range. At 0.9 or more the toolbar title fades in; at
     * 0.3 or more the title container fades out.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private adapterUserReport adapter;
    private List<clsReport> lstReport;
    /**
     * Integer-keyed text values supplied by setHashVal. Tab titles, dialog texts and button labels
     * are read from it and from hashValDefault by fixed keys.
     */
    HashMap<Integer, clsIDValues> hashVal;
    private HashMap<Integer, clsIDValues> hashValDefault;
    /**
     * Flattened rows for the on-the-way adapter: a header, one row per detail and a footer for
     * each order. Built in ShowOrdersOnTheWay.
     */
    private List<clsMidOrder> lssOrderOnTheWay;
    private List<clsOrder> lssReceivedShopped;
    List<clsOrder> lstOrdersOnTheWay;
    private adapterOrder adapterOrder;
    private adapterPurchase adapterPurchase;
    private ImageView imgBack;
    /**
     * Last value passed to setUserVisibleHint. The progress dialog is shown or dismissed only
     * while this is true.
     */
    private boolean isVisibleToUserCurrent;
    /**
     * Set to 1 by clickEbtal and to 0 by clickTaeedEbtal.
     */
    private int Ebtalshop;
    /**
     * Order that the currently open dialog acts on. Confirm and clickYes send it to the presenter,
     * and refreshListOrderOnTheWay removes it from the list.
     */
    clsOrder orderSelectedOnTheWay;
    int selectedPosOrdersOnTheWay;
    /**
     * Set to 0 before the comment dialog opens and to 1 in clickYes, matching the state number
     * passed to changeOrderStateFromCustomer.
     */
    int statusOrder;
    private boolean IsShown = false;
    /**
     * The host activity must implement this. The gallery and camera buttons cast getActivity() to
     * it, and the cast throws ClassCastException if the host does not.
     */
    public interface StartCameraOrGallery {
        public void satrtGallery();

        public void satartCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the case where onResume runs with no presenter yet, so the unread-count request
        // below has a target.
        if (userProfilePresenter==null){
            userProfilePresenter =new fragUserProfilePresenterImpl(this);
        }
        // Re-queries the unread count on every resume. The answer arrives through
        // showCntMessageProfile or ShowCntUnreadMessage.
        userProfilePresenter.getCntUnreadMessage();
    }
    @Override
    public void BackPressed() {
        // Back press only closes the photo panel when it is open; otherwise nothing happens here.
        if (slideUpPhoto.isVisible())
            slideUpPhoto.hide();
    }

    RelativeLayout linbar;
    @Override
    public void clearTxtCntMessageProfile() {
        txtCntMessage.setText("");
    }

    @Override
    public void showCntMessageProfile(int cntUnreadMsg) {
        txtCntMessage.setText("" + cntUnreadMsg);
    }

    @Override
    public void IsShownFragment(int HomePosition) {
        // Position 0 means this fragment is the one shown in the host. It then reselects the first
        // tab and reloads on-the-way orders so the list is current.
        if (HomePosition == 0) {
            IsShown = true;
            Log.i("IsShownFragment", "position   " + HomePosition);
            tabSefareshat.getTabAt(0).select();
            setAdapterOrder(0);
        } else {
            Log.i("IsShownFragment", "*********position   " + HomePosition);
            IsShown = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisibleToUserCurrent = isVisibleToUser;
        // This can be called before onCreateView, when tabSefareshat is still null, so the reload
        // is skipped until a view exists. After that it reloads tab 0 whether isVisibleToUser is
        // true or false.
        if (getView() == null)
            return;
        IsShown = true;
        tabSefareshat.getTabAt(0).select();
        setAdapterOrder(0);
    }

    @Override
    public void clickPishFactor(String LinkFactor, long OrderNumber) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        // A link without the substring http gets an http scheme prepended. A link starting with
        // https passes unchanged because it also contains http.
        if (LinkFactor.contains("http")) {
            i.setData(Uri.parse(LinkFactor));

        } else {
            i.setData(Uri.parse("http://" + LinkFactor));

        }
        // The ACTION_VIEW intent lets the system pick an app, such as a browser, to open the
        // invoice link.
        getActivity().startActivity(i);

    }


    @Override
    public void clickEbtal(clsOrder clsOrder, String strOpenAldialog, int typeOrder) {
        // Cancel path from an order row. The comment typed into the dialog arrives in Confirm with
        // state 0.
        Ebtalshop = 1;
        Log.i("clickEbtal", "***************************************88");
        orderSelectedOnTheWay = clsOrder;
        statusOrder = 0;

        // Passing this as the dialog's clickConfirmDialog routes the typed text to Confirm.
        new dialogFillEditText(getActivity(), hashVal.get(1).getValue(), "", hashValDefault.get(54).getValue(), this).show();
    }


    @Override
    public void clickTaeed(clsOrder clsOrder, String strOpenAldialog, int typeOrder) {

    }

    @Override
    public void clickTaeedEbtal(clsMidOrder clsMidOrder, int typeorder) {
        Ebtalshop = 0;
        // typeorder 2 asks a yes/no question and ends in clickYes with state 1. Any other type
        // asks for a comment and ends in Confirm with state 0.
        if (typeorder == 2) {
            orderSelectedOnTheWay = clsMidOrder.getMyOrder();
            // Registered just before the dialog is shown. Both clickYes and clickNo clear it, so a
            // later dialog does not call back into this fragment by mistake.
            ModelDialogTwoBtn.getInstance().setListener(this);
            new dialogCustomTwoButton(getActivity(), hashValDefault.get(1).getValue(), hashVal.get(2).getValue(), hashValDefault.get(57).getValue(), hashValDefault.get(58).getValue(), true).show();
        } else {
            orderSelectedOnTheWay = clsMidOrder.getMyOrder();
            statusOrder = 0;

            new dialogFillEditText(getActivity(), hashVal.get(1).getValue(), "", hashValDefault.get(54).getValue(), this).show();
        }
    }

    @Override
    public void refreshListOrderOnTheWay() {
        {

            // Tab 1 holds plain orders and removes the selected one by equals. The other tabs hold
            // flattened rows, so every row whose order has the same ID (header, details, footer)
            // must go.
            if (tabSefareshat.getSelectedTabPosition() == 1) {
                lssReceivedShopped.remove(orderSelectedOnTheWay);
                ((adapter_receivedShopped) recycler.getAdapter()).notifyDataSetChanged();
            } else {
                // Matches are collected first and removed in a second loop, because removing from
                // lssOrderOnTheWay while iterating it would throw ConcurrentModificationException.
                List<clsMidOrder> toRemove = new ArrayList<>();
                for (clsMidOrder item : lssOrderOnTheWay) {
                    if (item.getMyOrder().getOrderID() == orderSelectedOnTheWay.getOrderID())
                        toRemove.add(item);
                }
                for (clsMidOrder adapteritem : toRemove) {
                    if (adapteritem.getMyOrder().getOrderID() == orderSelectedOnTheWay.getOrderID())
                        lssOrderOnTheWay.remove(adapteritem);
                }
                ((adapterOrdersOnTheWay) recycler.getAdapter()).notifyDataSetChanged();

            }
            // The short smooth scroll followed by an immediate scrollTo(0, 0) puts the nested
            // scroll back at the top before the list is reloaded.
            nestedScroll.smoothScrollTo(0, 2);
            nestedScroll.scrollTo(0, 0);
            // Every tab hides the list. The Show* callback that answers setAdapterOrder makes it
            // visible again with the new adapter.
            if (tabSefareshat.getSelectedTabPosition() == 2) {
                recycler.setVisibility(View.GONE);
            } else if (tabSefareshat.getSelectedTabPosition() == 0) {
                recycler.setVisibility(View.GONE);
            } else {
                recycler.setVisibility(View.GONE);
            }
            setAdapterOrder(tabSefareshat.getSelectedTabPosition());

        }
    }

    @Override
    public void ShowReport(List<clsReport> res) {
        // Kept so onItemClick and refreshListReport can look up a report by adapter position.
        lstReport = res;
        adapter = new adapterUserReport(getActivity(), res,this);
        recycler.setVisibility(View.VISIBLE);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        // Camera and gallery button labels come from hashValDefault keys 55 and 56. setHashVal
        // must therefore run after onCreateView has found these buttons.
        btnCamera.SetText(hashValDefault.get(55).getValue());
        btnGallery.SetText(hashValDefault.get(56).getValue());

    }


    @Override
    public void Confirm(String comment) {
        // State 0 is sent together with the comment the user typed.
        userProfilePresenter.changeOrderStateFromCustomer(orderSelectedOnTheWay, 0, comment);

    }


    @Override
    public void clickYes() {
        ModelDialogTwoBtn.getInstance().setListener(null);
        statusOrder = 1;

        // State 1 is sent with the text stored under hashVal key 3 as its comment.
        userProfilePresenter.changeOrderStateFromCustomer(orderSelectedOnTheWay, 1, hashVal.get(3).getValue());
    }

    @Override
    public void clickNo() {
        ModelDialogTwoBtn.getInstance().setListener(null);
    }


    /**
     * Static factory; returns a new fragment with no arguments.
     */
    public static fragmentUserProfile instance() {
        return new fragmentUserProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_frag_user_profile, container, false);

        nestedScroll = view.findViewById(R.id.nestedScroll);

        // Clears the back-press listener first. It is set to this fragment again once the views it
        // uses are found.
        ModelBackPressFrg.getInstance().listener = null;

        // Unread-message updates from elsewhere reach clearTxtCntMessageProfile and
        // showCntMessageProfile on this instance.
        ModelRefreshUnreadMsg.getInstance().setListenerProfile(this);
        txtCntMessage = view.findViewById(R.id.txtCntMessage);
        txtMablaghKharid = view.findViewById(R.id.txtMablaghKharid);
        imgCartable = view.findViewById(R.id.imgCartable);
        imgCartable.setOnClickListener(this);
        imgCamera = view.findViewById(R.id.imgCamera);
        imgCamera.setVisibility(View.GONE);
        imgProfile = view.findViewById(R.id.imgProfile);
        txtScore = view.findViewById(R.id.txtScore);
        imgSetting = view.findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        tabSefareshat = view.findViewById(R.id.tabSefareshat);
        recycler = view.findViewById(R.id.recycler);
        ModelBackPressFrg.getInstance().setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        ModelVisibleFrag.getInstance().setListener(this);
        recycler.setItemAnimator(new DefaultItemAnimator());
        slideButtonPic = view.findViewById(R.id.slideButtonPic);
        btnGallery = slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera = slideButtonPic.findViewById(R.id.btnCamera);

        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fails with ClassCastException if the host activity does not implement
                // StartCameraOrGallery.
                StartCameraOrGallery cameraOrGallery = (StartCameraOrGallery) getActivity();
                cameraOrGallery.satrtGallery();
                // Registers for the photo callback after starting the picker. The picked file
                // arrives in savePhotoProfile.
                ModelSettingPhoto.getInstance().setListener(fragmentUserProfile.this);
            }
        });
        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartCameraOrGallery cameraOrGallery = (StartCameraOrGallery) getActivity();
                cameraOrGallery.satartCamera();
                ModelSettingPhoto.getInstance().setListener(fragmentUserProfile.this);
            }
        });

        // The panel starts hidden and enters from the bottom. It is opened only from the imgCamera
        // click once storage permission is granted, and it is closed by BackPressed.
        slideUpPhoto = new SlideUpBuilder(slideButtonPic).
                withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {

                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                }).withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();


        // A fresh presenter is created here, and the orders, purchase and photo loads start at
        // once.
        userProfilePresenter = new fragUserProfilePresenterImpl(this);
        userProfilePresenter.getUserOrders();
        userProfilePresenter.getUserPurchase();
        userProfilePresenter.getUserPhoto();
        // Must come after tabSefareshat and recycler are found. It also reads hashVal, so the maps
        // must already be set by this point.
        initiTabLayout();
        return view;
    }

    @Override
    public void showToast(String Message, int Time, int Location, String type) {
        // Shown only when type contains "1"; any other type shows nothing.
        if (type.contains("1"))
            new toastCustom(getActivity(), Message, 0,Toast.LENGTH_LONG);
    }

    @Override
    public void DissmissDialogPrg() {
        // Dismissal is skipped while the fragment is not visible to the user, matching the same
        // gate in showDialogProgress.
        if (isVisibleToUserCurrent) {
            if (spotsDialog != null) {
                if (spotsDialog.isShowing()) {
                    spotsDialog.dismiss();
                }
            }
        }
    }

    private void initiTabLayout() {

        // Removing old tabs first keeps a repeated call from adding duplicate tabs.
        tabSefareshat.removeAllTabs();
        TabLayout.Tab firstTab = tabSefareshat.newTab().setCustomView(R.layout.row_tab);
        TextviewWithCustomFont txtTab1 = firstTab.getCustomView().findViewById(R.id.txtTab);
        LinearLayout linTab1 = firstTab.getCustomView().findViewById(R.id.linTabProfile);
        txtTab1.setText(hashVal.get(4).getValue());
        tabSefareshat.addTab(firstTab);

        TabLayout.Tab secondTab = tabSefareshat.newTab().setCustomView(R.layout.row_tab);
        TextviewWithCustomFont txtTab2 = secondTab.getCustomView().findViewById(R.id.txtTab);
        txtTab2.setText(hashVal.get(5).getValue());
        tabSefareshat.addTab(secondTab);

        TabLayout.Tab thirdTab = tabSefareshat.newTab().setCustomView(R.layout.row_tab);
        TextviewWithCustomFont txtTab3 = thirdTab.getCustomView().findViewById(R.id.txtTab);
        txtTab3.setText(hashVal.get(6).getValue());
        tabSefareshat.addTab(thirdTab);
        // The first tab is selected and styled by hand here. The selection listener is added
        // afterwards, so onTabSelected does not run for this first selection.
        tabSefareshat.setSelectedTabIndicatorColor(Color.parseColor("#6baf00"));
        tabSefareshat.getTabAt(0).select();
        TextviewWithCustomFont txt2 = (TextviewWithCustomFont) tabSefareshat.getTabAt(0).getCustomView().findViewById(R.id.txtTab);

        txt2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
        LinearLayout linTab2 = (LinearLayout) tabSefareshat.getTabAt(0).getCustomView().findViewById(R.id.linTabProfile);
        linTab2.setBackgroundResource(R.drawable.bck_brand_selected);
        // Each selection scrolls to the top, hides the list and requests that tab's data. It also
        // swaps the tab's text color and background; onTabUnselected restores the unselected
        // style.
        tabSefareshat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                nestedScroll.smoothScrollTo(0, 2);
                nestedScroll.scrollTo(0, 0);
                if (tabSefareshat.getSelectedTabPosition() == 2) {
                    recycler.setVisibility(View.GONE);
                } else if (tabSefareshat.getSelectedTabPosition() == 0) {
                    recycler.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.GONE);
                }
                setAdapterOrder(tabSefareshat.getSelectedTabPosition());
                View view = tab.getCustomView();
                TextviewWithCustomFont txtTab = view.findViewById(R.id.txtTab);
                txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
                LinearLayout linTab = view.findViewById(R.id.linTabProfile);
                linTab.setBackgroundResource(R.drawable.bck_brand_selected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextviewWithCustomFont txtTab = view.findViewById(R.id.txtTab);
                txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                LinearLayout linTab = view.findViewById(R.id.linTabProfile);
                linTab.setBackgroundResource(R.drawable.bck_group_un);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads the first tab's data, since the manual selection above did not trigger the
        // listener.
        setAdapterOrder(0);
    }

    private void setAdapterOrder(int position) {
        // Tab 0 loads on-the-way orders, tab 1 received purchases, and any other index the
        // reports.
        if (position == 0)
            userProfilePresenter.getAllOrdersOnTheWay();
        else if (position == 1)
            userProfilePresenter.getReceivedShopped();
        else
            userProfilePresenter.getUserReport();
    }

    @Override
    public void setResizedPhoto(Bitmap bitmap) {
        imgProfile.setImageBitmap(bitmap);
    }

    @Override
    public void showDialogProgress(String Message) {
        // Dismisses any earlier dialog first, so only one progress dialog is open at a time.
        if (isVisibleToUserCurrent) {
            Log.i("FragUserProfileeeee", "showDialogProgress   method    " + Message);
            DissmissDialogPrg();

            spotsDialog = new SpotsDialog(getActivity(), hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
            spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Back can cancel the dialog, but a touch outside it cannot.
            spotsDialog.setCancelable(true);
            spotsDialog.setCanceledOnTouchOutside(false);
            spotsDialog.show();
        }
    }


    @Override
    public void setProfileInfo(clsProfile profileInfo) {
        profile = profileInfo;
        // Concatenating with an empty string turns the score into text.
        txtScore.setText("" + profile.getSumScore());
    }

    @Override
    public void ShowCntUnreadMessage(int cntUnreadMsg) {
        // Only a positive count is written. A zero leaves whatever text was there before, unlike
        // clearTxtCntMessageProfile.
        if (cntUnreadMsg > 0)
            txtCntMessage.setText("" + cntUnreadMsg);

    }

    @Override
    public void ShowToast(String Message, String kind) {
        if (kind.contains("1"))
            new toastCustom(getActivity(), Message, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void ShowOrdersOnTheWay(List<clsOrder> filterItems) {

        // Each order becomes a type-0 header, a type-1 row per detail and a type-2 footer. For
        // example, orders with 2 and 0 details give 4 + 2 = 6 rows.
        lssOrderOnTheWay = new ArrayList<>();
        for (clsOrder item : filterItems) {
            clsMidOrder ordersOnTheWay = new clsMidOrder(0);
            ordersOnTheWay.setMyOrder(item);
            lssOrderOnTheWay.add(ordersOnTheWay);
            for (clsOrderDetail DetailItem : item.getLstDet()) {

                clsMidOrder ordersOnTheWay2 = new clsMidOrder(1);
                ordersOnTheWay2.setMyOrder(item);
                ordersOnTheWay2.setOrderDet(DetailItem);
                lssOrderOnTheWay.add(ordersOnTheWay2);
            }
            clsMidOrder ordersOnTheWay3 = new clsMidOrder(2);
            ordersOnTheWay3.setMyOrder(item);
            lssOrderOnTheWay.add(ordersOnTheWay3);
        }

        // Row clicks from the adapters (clickEbtal, clickTaeedEbtal, clickPishFactor) reach this
        // fragment through this registration.
        ModelAdapterItemclick.getInstance().setListener(this);
        recycler.setAdapter(new adapterOrdersOnTheWay(lssOrderOnTheWay, getActivity(), hashVal, hashValDefault));
        recycler.setVisibility(View.VISIBLE);

    }


    @Override
    public void ShowReceivedShopped(List<clsOrder> filterItems) {
        lssReceivedShopped = filterItems;

        ModelAdapterItemclick.getInstance().setListener(this);
        // The sum of all order amounts is passed to CommaDivide as a decimal string. For example,
        // amounts 1500 and 2500 give "4000".
        txtMablaghKharid.setText(CommaDevider.CommaDivide("" + SumMablagh(filterItems)));
        recycler.setAdapter(new adapter_receivedShopped(getActivity(), filterItems, hashVal, hashValDefault));
        recycler.setVisibility(View.VISIBLE);

    }

    /**
     * Accumulates in a long. An empty list gives 0.
     */
    private long SumMablagh(List<clsOrder> filterItems) {
        long mablagh = 0;
        for (clsOrder item : filterItems) {
            mablagh += item.getMabLagh();
        }
        return mablagh;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCartable:
                startActivity(new Intent(getActivity(), ActCartable.class), ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.imgCamera:
                // Read and write storage are requested together. The photo panel opens only in
                // onGranted, and a denial opens nothing.
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(getActivity()/*context*/, permissions, hashValDefault.get(50).getValue()/*rationale*/, new Permissions.Options().setSettingsDialogTitle(hashValDefault.get(3).getValue()).setRationaleDialogTitle(hashValDefault.get(1).getValue()), new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        slideUpPhoto.show();
                    }
                });
                break;
            case R.id.imgSetting:
                startActivity(new Intent(getActivity(), actSettings.class));
                break;
        }
    }

    @Override
    public void onItemClick(View childView, int position) {
        try {
            // Without a connection, a toast with hashValDefault key 5 is shown instead of the
            // request. Any exception, such as lstReport not yet loaded, is swallowed.
            if (new InternetConncted().getInternetConnected()) {
                // The position is passed along so refreshListReport can update the same row when
                // the URL comes back.
                userProfilePresenter.getUrlReportFactor(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo(), lstReport.get(position).getReportID(), position);
            } else {
                ShowToast(hashValDefault.get(5).getValue(), "1");
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // The offset i is zero when expanded and negative when collapsing. For example, a range of
        // 400 with i = -360 gives 0.9, which shows the toolbar title; i = -120 gives 0.3, which
        // hides the details.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // The flag check makes the fade run once per crossing, not on every offset event.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(linbar, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(linbar, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        // Uses the lower 0.3 threshold, so the detail container fades out well before the toolbar
        // title fades in.
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }


    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // Only alpha is animated: 0 to 1 for VISIBLE, 1 to 0 for anything else. setFillAfter keeps
        // the end alpha, while the view's real visibility flag is left unchanged.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    public void savePhotoProfile(File file, Bitmap bitmap) {
        // Resizing is left to the presenter; setResizedPhoto puts a bitmap into imgProfile.
        userProfilePresenter.resizeImage(file, bitmap);
    }

    @Override
    public void saveNahayeePhotoProfile() {

    }

    @Override
    public void refreshListReport(int position, String Url) {
        try {

            // Stores the fetched URL on the report row, refreshes that row and opens the URL in a
            // viewer. A bad position, a wrong adapter type or a missing handler is swallowed by
            // the catch.
            lstReport.get(position).setUrl(Url);
            ((adapterUserReport) recycler.getAdapter()).onNewItemUpdated(position);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Url));
            getActivity().startActivity(intent);
        } catch (Exception ex) {

        }
    }

    @Override
    public void ShowUrl(String Url) {

    }
}
