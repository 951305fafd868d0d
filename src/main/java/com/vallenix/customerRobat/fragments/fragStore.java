/*
 * Shows a store screen whose main content is a vertical news list, grouped under one tab per news
 * menu and driven by a presenter that calls back into this fragment through fragStoreMvpView.
 * onCreateView binds the views and registers the fragment with shared singleton models for
 * back-press, unread-message and news-click events. It then asks the presenter for the menus.
 * ShowTabsNewsMenu builds the tabs and requests the first menu's news, which comes back through
 * ShowSliderNews or ShowSliderNewsAfterChekingServer. Titles, dialogs and some toasts take their
 * text by integer key from the two maps passed to setHashVal. The host activity is cast to the
 * nested interfaces, so it must implement them for the calls that use them.
 */
package com.vallenix.customerRobat.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.adapters.adapterNews;
import com.vallenix.customerRobat.adapters.adapter_offer_prods;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActShowProds;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelRefreshStateNews;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.listener.OnLoadMoreListener;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.NewsMenu;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.customFont;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragStorePr;
import com.vallenix.customerRobat.presenter.fragStorePrImpl;
import com.vallenix.customerRobat.view.fragStoreMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderViewStretch;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.interfaces.ModelClckBtnUrl;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragStore extends Fragment implements fragStoreMvpView, BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, ModelClckBtnUrl.ClickItemNews, RecyclerItemClickListener.OnItemClickListener,
        View.OnClickListener, ModelBackPressFrg.GetBackAlarm, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        ModelRefreshUnreadMsg.refreshUnreadMsgStore, ModelRefreshStateNews.RefreshStateNewsListener {
    int timeLoadMore = 0;
    int scrollPosition = 0;
    boolean isFirst = false;
    private Button btnChat;
    Button btnMagnify;
    EditTextWithCustomFont edtSearchKala;
    RecyclerView recyclerNews;
    adapterNews adapterNewsList;
    fragStorePr presenter;
    int count = 0;
    InternetConncted internetConncted;
    private List<clsProduct> currentListNewProds;
    String TAG = "ytgygygyg";
    private LinearLayout linProgress;
    private List<clsPhotoSlider> lssSlider1;
    /**
     * Holds the list last handed to the news adapter by ShowSliderNews,
     * ShowSliderNewsAfterChekingServer or refreshSliderNews; onRefreshStateNews indexes it by
     * adapter position.
     */
    private List<clsNews> lssNews;

    /**
     * Kept in the same order as the tabs, so a selected tab position is also an index into this
     * list.
     */
    private List<NewsMenu> lssNewsMenu;
    private int lastNewsAID;
    private SpotsDialog spotsDialog;
    TextviewWithCustomFont txtAkhbaroTazehaTitle;
    TextviewWithCustomFont txtMoreNewsTitle;
    TabLayout tabNewsMenu;
    /**
     * Integer-keyed text tables filled by setHashVal: hashVal feeds the titles and the news
     * adapter, and hashValDefault feeds the progress dialog message. Both stay null until
     * setHashVal runs.
     */
    HashMap<Integer, clsIDValues> hashVal, hashValDefault;


    @Override
    public void fetchBanners(List<clsNews> lsBanner) {

    }

    /**
     * Delegates the updating indicator to the host through ControlViewUpdating, so a host that
     * does not implement it makes the cast throw ClassCastException. The news list stays hidden
     * until a later ShowSliderNews or a non-empty ShowSliderNewsAfterChekingServer shows it again.
     */
    @Override
    public void setVisibleUpdating(int visible) {
        //set Visible in Main Activity
        ((ControlViewUpdating) getActivity()).setVisibilityUpdating(visible);
        //end set Visible in Main Activity

        //set visibillity of View Products View For Store
        recyclerNews.setVisibility(View.GONE);
        //end set visibillity of View Products View For Store

    }


    /**
     * Returns a new fragment with no arguments bundle.
     */
    public static fragStore instance() {
        return new fragStore();
    }

    @Override
    public void onResume() {
        // A fresh presenter replaces the earlier one on every resume, so later calls such as
        // cancelCallBack in BackPressed reach only this newest instance.
        super.onResume();
        //Create objects
        presenter = new fragStorePrImpl(this);

        //Get Count UnRead Message
        presenter.getCntUnreadMessage();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears whichever fragment was registered for back presses; this fragment registers
        // itself further down, after its views are bound.
        ModelBackPressFrg.getInstance().listener = null;
        // Inflating with a null root means the root layout parameters declared in ly_frag_store
        // are not applied.
        View v = inflater.inflate(R.layout.ly_frag_store, null);
        internetConncted = new InternetConncted();


        ModelBackPressFrg.getInstance().listener = null;

        //set Listeners
        ModelRefreshUnreadMsg.getInstance().setListenerStore(this);

        //Customer Fonts Views
        txtAkhbaroTazehaTitle = v.findViewById(R.id.txtAkhbaroTazehaTitle);
        tabNewsMenu = v.findViewById(R.id.tabNewsMenu);
        txtMoreNewsTitle = v.findViewById(R.id.txtMoreNewsTitle);
        edtSearchKala = v.findViewById(R.id.edtSearchKala);
        linProgress = v.findViewById(R.id.linProgress);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        //Register model back class
        ModelBackPressFrg.getInstance().setListener(this);


        // The inline progress strip starts hidden, and DissmissDialogPrg hides it again.
        linProgress.setVisibility(View.GONE);


        recyclerNews = v.findViewById(R.id.recyclerNews);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity()
        );
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // The orientation passed here has no effect because WrapContentLinearLayoutManager does
        // not forward it; the list is vertical only through LinearLayoutManager's default.
        recyclerNews.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerNews.addItemDecoration(new ItemOffsetDecoration(recyclerNews.getContext(), R.dimen.item_decoration));
        recyclerNews.setItemAnimator(new DefaultItemAnimator());

        // Registers with the shared ModelClckBtnUrl for news-click callbacks.
        ModelClckBtnUrl.getInstance().setListener(this);

        //Create Layout Managers
        LinearLayoutManager lssProductLinearLayoutManager = new LinearLayoutManager(getActivity());
        lssProductLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        //Create objects
        presenter = new fragStorePrImpl(this);

        //Read News Menu
        presenter.readAllMenuNews();

        // The presenter answers readAllMenuNews through ShowTabsNewsMenu, which in turn starts the
        // first news load.
        return v;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unregisters only if the shared back-press slot still points here, so a fragment that
        // registered after this one keeps receiving back presses.
        if (ModelBackPressFrg.getInstance().listener == this) {
            ModelBackPressFrg.getInstance().listener = null;
        }
        super.onDestroyView();
    }

    //Start One Of Slider Image Method
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Shows the slide's "extra" bundle entry, which ShowSliderPhotos sets to the slide title;
        // appending "" turns a missing entry into the text "null".
        Toast.makeText(getActivity(), slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void ShowSliderNews(List<clsNews> lssNews) {
        Log.i("ssds", "ShowSliderNews");
        this.lssNews = lssNews;
        // Each call builds a new adapter over the given list with the current hashVal reference,
        // so its text lookups depend on setHashVal having run before this point.
        adapterNewsList = new adapterNews(getActivity(), lssNews, recyclerNews, hashVal, this);
        this.recyclerNews.setAdapter(adapterNewsList);
        recyclerNews.setVisibility(View.VISIBLE);

        // Posting defers notifyDataSetChanged to a later turn of the main message queue, after the
        // adapter swap has been handled.
        recyclerNews.post(new Runnable() {
            @Override
            public void run() {
                adapterNewsList.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void ShowSliderNewsAfterChekingServer(List<clsNews> lssNews) {
        // A null or empty result hides the list instead of binding an empty adapter; unlike
        // ShowSliderNews, no extra notify is posted.
        if (lssNews != null && lssNews.size() > 0) {

            this.lssNews = lssNews;
            adapterNewsList = new adapterNews(getActivity(), this.lssNews, recyclerNews, hashVal, this);
            this.recyclerNews.setAdapter(adapterNewsList);
            recyclerNews.setVisibility(View.VISIBLE);
        } else {
            recyclerNews.setVisibility(View.GONE);
        }

    }

    private void setAdapterNewsLoadMore(adapter_offer_prods adp) {
        if (adp != null) {
            adp.setLoadMoreListener(new adapter_offer_prods.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                }
            });
        }
    }

    @Override
    public void ShowSliderPhotos(List<clsPhotoSlider> lssSlider) {
        this.lssSlider1 = lssSlider;
        for (clsPhotoSlider itemSlider : lssSlider1
                ) {
            // Only slides whose status is 1 get a slider view; all others are passed over.
            if (itemSlider.getStatus() == 1) {
                TextSliderViewStretch textSliderView = new TextSliderViewStretch(getActivity());
                // configure the slide
                textSliderView
                        .description(itemSlider.getTitle())
                        .setPassage(itemSlider.getHtml())
                        .setID(itemSlider.getID())
                        .image(itemSlider.getUrl())

                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", itemSlider.getTitle());
            }
        }

    }

    @Override
    public void ShowSliderPhotosBeforeRequest(List<clsPhotoSlider> lssSlider) {

    }


    //Method On Page Change Listeners
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void ShowAllBrands(List<clsBrand> lssBrand) {

    }

    @Override
    public void ShowAllProducts(List<clsProduct> lst, boolean finish) {

    }

    @Override
    public void NavigateToFragShowProds(int brandPosition) {
        // The brand position travels to fragActShowProds as the "posBrand" extra.
        Intent AcFragShowProds = new Intent(getActivity(), fragActShowProds.class);
        AcFragShowProds.putExtra("posBrand", brandPosition);
        startActivity(AcFragShowProds);
    }

    @Override
    public void ShowCntUnreadMessage(int messageCount) {

    }

    @Override
    public void showCntMessageStore(int messageCount) {
    }

    @Override
    public void clearTxtCntMessageStore() {
    }

    //Click Listeners
    @Override
    public void clickShowUrl(int id) {
        Toast.makeText(MyApplication.getAppContext(), "clickShowUrl  " + id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickShowNews(int id) {
        Toast.makeText(MyApplication.getAppContext(), "clickShowNews  " + id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View view, int postion) {
        Log.i("onItemClick", "position&&&&&&&&&&   " + postion);
        Intent i = new Intent(getActivity(), ActProductDetails.class);
        i.putExtra("product", currentListNewProds.get(postion));
        startActivity(i);
    }

    @Override
    public void onItemClick(View view, int postion, boolean isLongClick) {
    }

    @Override
    public void onClick(View v) {
        // Both cases use the host activity. btnChat opens ActCartable with the two custom enter
        // and exit animations. btnMagnify hands the search box text to the host, which must
        // implement ManageSelectedFragment.
        switch (v.getId()) {
            case R.id.btnChat:
                startActivity(new Intent(getActivity(), ActCartable.class), ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.btnMagnify:
                ((ManageSelectedFragment) getActivity()).GoToFragStoreProd1(edtSearchKala.getText().toString());
                break;

        }
    }

    //Initialize Interface Manage Select Fragment
    public interface ManageSelectedFragment {
        /**
         * Implemented by the host activity; it receives the text typed into edtSearchKala when
         * btnMagnify is clicked.
         */
        void GoToFragStoreProd1(String s);
    }

    /**
     * Implemented by the host activity so that setVisibleUpdating can forward its visibility value
     * there.
     */
    public interface ControlViewUpdating {
        void setVisibilityUpdating(int visible);

    }

    @Override
    public void BackPressed() {

        // presenter is assigned only in onCreateView and onResume, and the null check keeps a back
        // press that arrives before either from throwing.
        if (presenter != null) {
            presenter.cancelCallBack();
        }

    }

    private void loadMore(final int i) {
        if (internetConncted.getInternetConnected()) {
            //add a "load" placeholder item, so the adapter will show a loading row
            currentListNewProds.add(new clsProduct("load"));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("ProductSSSS", " presenter.readOfllineOfferLastIndex");
                    presenter.readOfllineOfferLastIndex(true);
                }
            }, 3000);

            Log.i(TAG, "Load More !!!!!!");


        } else {
            new toastCustom(getActivity(), hashValDefault.get(5).getValue(), Toast.LENGTH_SHORT, Toast.LENGTH_LONG);
        }

    }


    @Override
    public void setlastNewsAID(int lastNewsAID) {
        this.lastNewsAID = lastNewsAID;
    }

    //On Refresh Swipe Layout Method
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        Log.i("onLoadMore", "************************");
    }

    @Override
    public void ShowToastLoadMore(String msg, int quantity, int durationShowMsg) {
        new toastCustom(getActivity(), msg, Toast.LENGTH_SHORT, Toast.LENGTH_LONG);
    }

    @Override
    public void ShowTabsNewsMenu(final List<NewsMenu> lssNewsMenu) {
        // An empty menu list leaves the existing tabs and their visibility unchanged and starts no
        // news load.
        if (lssNewsMenu.size() > 0) {
            this.lssNewsMenu = lssNewsMenu;

            //Remove Tabs
            tabNewsMenu.removeAllTabs();

            //Mapping Data Values TO TabLayout
            for (NewsMenu newMenu : this.lssNewsMenu) {
                // Each tab uses the row_tab layout; its txtTab and linTabProfile children are what
                // the selection listener restyles.
                TabLayout.Tab tab = tabNewsMenu.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));
                TextviewWithCustomFont txtTab = tab.getCustomView().findViewById(R.id.txtTab);
                txtTab.setText(newMenu.getName());
                txtTab.setTypeface(customFont.createFont());

                tabNewsMenu.addTab(tab);
            }
            ((TextviewWithCustomFont) tabNewsMenu.getTabAt(0).getCustomView().findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));
            // addTab on an empty TabLayout auto-selects the first tab before the listener below
            // exists, so onTabSelected never fires for it. The code after the listener therefore
            // styles tab 0 and loads its news directly; getTabAt(0) is non-null here because the
            // list had at least one menu.
            tabNewsMenu.setVisibility(View.VISIBLE);


            // Selection swaps text colour and background between the newly selected and the
            // previous tab, then loads news for the new menu.
            tabNewsMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    TextviewWithCustomFont txtTab = customView.findViewById(R.id.txtTab);
                    txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
                    LinearLayout linTabProfile = customView.findViewById(R.id.linTabProfile);
                    linTabProfile.setBackgroundResource(R.drawable.bck_brand_selected);

                    // Tabs were added in lssNewsMenu order, so the selected position indexes
                    // straight into the list; with menus [A, B, C], selecting the second tab gives
                    // position 1 and loads news for B.
                    presenter.getLstNewsWithMenuID(lssNewsMenu.get(tabNewsMenu.getSelectedTabPosition()));


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();

                    TextviewWithCustomFont txtTab = customView.findViewById(R.id.txtTab);
                    txtTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    LinearLayout linTabProfile = customView.findViewById(R.id.linTabProfile);
                    linTabProfile.setBackgroundResource(R.drawable.bck_group_un);


                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            ((TextviewWithCustomFont) tabNewsMenu.getTabAt(0).getCustomView().findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
            ((LinearLayout) tabNewsMenu.getTabAt(0).getCustomView().findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_brand_selected);
//        Now , Read News
            presenter.getLstNewsWithMenuID(lssNewsMenu.get(tabNewsMenu.getSelectedTabPosition()));
        }


    }

    @Override
    public void getPhotoSlider() {
        presenter.ReadAllPhotoSlider();
    }

    @Override
    public void readPhotoSlider() {
        presenter.ReadAllPhotoSlider();
    }

    @Override
    public void DissmissDialogPrg() {
        // spotsDialog exists only after showDialogProgress has run, so a dismiss before any dialog
        // was shown just hides linProgress.
        if (spotsDialog != null)
            spotsDialog.dismiss();
        linProgress.setVisibility(View.GONE);

    }

    @Override
    public void showDialogProgress(String a) {
        Log.i("ONREWQERTTTTTRTY", "method Show dailog   " + a);
        // Needs setHashVal to have run with key 2 present in hashValDefault, otherwise get(2)
        // returns null and getValue throws. Each call creates a new dialog and keeps only the
        // latest one in spotsDialog, so DissmissDialogPrg closes only that one.
        spotsDialog = new SpotsDialog(getActivity(), this.hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        // With a transparent window background only the dialog's own content shows; it can be
        // cancelled with the back key but not by touching outside it.
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();


    }

    @Override
    public void ShowToast(String s, int i, int quantity, String showFlag) {

        // The toast shows only when showFlag contains the character '1', for example "1" or "10". A null
        // showFlag throws.
        if (showFlag.contains("1"))
            new toastCustom(getActivity(), s, Toast.LENGTH_SHORT, Toast.LENGTH_LONG);


    }

    @Override
    public void refreshSliderNews(List<clsNews> lssNews) {
        for (clsNews news : lssNews
                ) {
            Log.i("refreshSliderNews", "Title " + news.getNewsTitle());
        }

        // Swaps in the new list and hands it to the existing adapter, so ShowSliderNews or a
        // non-empty ShowSliderNewsAfterChekingServer must have created adapterNewsList first.
        this.lssNews = lssNews;
        adapterNewsList.onNewItemInserted(lssNews);
    }

    /**
     * newsAID is not used. position must be a valid index into lssNews, and the whole list is
     * redrawn, not just that row.
     */
    @Override
    public void onRefreshStateNews(int newsAID, int position) {
        //mark the news item as read
        lssNews.get(position).setNewsRead(1);
        adapterNewsList.notifyDataSetChanged();
    }

    /**
     * Must run after onCreateView, because it writes into title views bound there. Keys 3 and 5 of
     * hashVal hold the two section titles and must be present, or getValue is called on null.
     */
    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;


        //set Titles
        txtMoreNewsTitle.setText(this.hashVal.get(3).getValue());
        txtAkhbaroTazehaTitle.setText(this.hashVal.get(5).getValue());

        //end set Titles


    }

    /**
     * The constructor ignores orientation and reverseLayout and calls super(context), which gives
     * LinearLayoutManager's default vertical, non-reversed layout.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);
        }


        /**
         * An IndexOutOfBoundsException thrown during this layout pass is logged and swallowed
         * instead of propagating and crashing the app.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }


}
