package com.vallenix.customerRobat.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.activities.ActJashnvare;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.activities.ActSocialMedia;
import com.vallenix.customerRobat.adapters.adapter_offer_prods;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActClubScores;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.fragmentActivities.fragActShowProds;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.listener.OnLoadMoreListener;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsBanner;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragMenuFirstPr;
import com.vallenix.customerRobat.presenter.fragMenuFirstPrImpl;
import com.vallenix.customerRobat.view.fragMenuFirstMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderViewStretch;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.slider.library.interfaces.ModelClckBtnUrl;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Home screen of the store app. It shows the photo slider, a horizontal paged list of offer
 * products, the unread message badge, search and menu shortcuts. It is the view side of
 * fragMenuFirstPr.
 */
public class fragMenuFirst extends Fragment implements fragMenuFirstMvpView, BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, ModelClckBtnUrl.ClickItemNews, RecyclerItemClickListener.OnItemClickListener,
        View.OnClickListener, ModelBackPressFrg.GetBackAlarm,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, ModelRefreshUnreadMsg.refreshUnreadMsgStore {
    EditTextWithCustomFont edtSearchKala;
    Button btnMagnify;
    private LinearLayout linProgress;
    private RecyclerView recyclerNewProds;
    fragMenuFirstPr presenter;
    List<clsNews> lssNews1 = null;
    private LinearLayout linClub, linFestival, linVisitH;
    private LinearLayout menuPay;

    int timeLoadMore = 0;

    NestedScrollView nestedScroll;
    private TextviewWithCustomFont txtCntMessage;
    private Button btnChat;

    LinearLayout menuNews, menuMessages, menuForoushgah, menuKhadamat, menuSettingProfile, menuProfile, menuSocialMed;


    private List<clsProduct> currentListNewProds;
    private adapter_offer_prods adapterOfferProds;
    int scrollPosition = 0;
    LinearLayout linLoading;
    boolean isFirst = false;
    InternetConncted internetConncted;

    HashMap<Integer, clsIDValues> hashVal, hashValDefault;

    private SpotsDialog spotsDialog;
    private SliderLayout sliderNews;
    private SliderLayout sliderNewsPhotos;
    private List<clsPhotoSlider> lssSlider1;
    private List<clsBanner> lstBanner;

    public static fragMenuFirst instance() {
        return new fragMenuFirst();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Implemented by the host activity; receives the visibility of the updating indicator.
     */
    public interface ControlViewUpdating {
        void setVisibilityUpdating(int visibility);
    }

    /**
     * Implemented by the host activity; opens the store product list with the typed search text.
     */
    public interface ManageSelectedFragment {
        void GoToFragStoreProd1(String txtSearch);
    }

    private List<clsBrand> MyLstBrands;

    String TAG = "ytgygygyg";

    @Override
    public void ShowAllBrands(List<clsBrand> lss) {
        MyLstBrands = lss;
    }

    @Override
    public void NavigateToFragShowProds(int position) {
        Intent intent = new Intent(getActivity(), fragActShowProds.class);
        intent.putExtra("posBrand", position);
        startActivity(intent);
    }

    @Override
    public void ShowAllProducts(List<clsProduct> lss, boolean loadMore) {
        Log.i("ssds", "ShowAllProducts loadMoreProducts " + loadMore);
        if (!loadMore) {
            Log.i("ssds", "ShowAllProducts 1");
            currentListNewProds = lss;
            Log.i("ShowAllProductsDDD", "lss.size" + lss.size());
            adapterOfferProds = new adapter_offer_prods(getActivity(), currentListNewProds);
            recyclerNewProds.setAdapter(adapterOfferProds);

            // Paging is only wired when the first load has more than 2 items. With 2 or fewer, the
            // server is asked for offers instead, and no load-more listener is set. On this
            // first-load path lss must not be null, since size() is read.
            if (lss.size() > 2)
                setAdapterNewsLoadMore(adapterOfferProds);
            else if (lss.size() <= 2) {
                presenter.checkOfferProdFromServer();
            }

        } else {
            Log.i("ssds", "ShowAllProducts 2");
            Log.i("ShowAllProductsDDD", "2");
            // Drops the "load" placeholder added by loadMore. This must run before the new page is
            // appended, or the placeholder would stay in the middle of the list.
            currentListNewProds.remove(currentListNewProds.size() - 1);
            if (lss != null && lss.size() > 0)
                currentListNewProds.addAll(lss);
            else ShowToast(hashVal.get(1).getValue(), -1, 1, "1");
            adapterOfferProds.notifyDataChanged();

        }
        HideWelcome();
    }

    private void HideWelcome() {
        linLoading.setVisibility(View.GONE);
        presenter.getCunditionPay();

    }

    @Override
    public void ShowCntUnreadMessage(int cnt) {
        // A count of 0 leaves the previous text in place; clearTxtCntMessageStore is what empties
        // the badge.
        if (cnt > 0)
            txtCntMessage.setText("" + cnt);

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
    public void ShowSliderPhotosBeforeRequest(List<clsPhotoSlider> lss) {
        Log.i("hghgh", "ShowSliderPhotosBeforeRequest");
        // Clears the old slides first so a repeated call does not stack duplicates. Only items
        // with status 1 become slides.
        sliderNewsPhotos.removeAllSliders();
        lssSlider1 = lss;

        for (clsPhotoSlider vSlider : lssSlider1) {
            Log.i("gfhghj", "clsPhotoSlider_____" + vSlider.getID());
            if (vSlider.getStatus() == 1) {
                TextSliderViewStretch textSliderView = new TextSliderViewStretch(getActivity());

                textSliderView
                        .description(vSlider.getTitle())
                        .setPassage(vSlider.getHtml())
                        .setID(vSlider.getID())
                        .directory("." + MyApplication.getInstance().getMyFolder() + "/Banners")
                        .fileName("banner_" + vSlider.getID() + Global.pasvandImage)
                        .image(vSlider.getUrl())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", vSlider.getTitle());

                sliderNewsPhotos.addSlider(textSliderView);
            }
        }
        sliderNewsPhotos.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderNewsPhotos.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
        sliderNewsPhotos.setDuration(5000);
        sliderNewsPhotos.addOnPageChangeListener(this);
        // The locally known list is shown first and then passed to the presenter to check against
        // the server.
        presenter.readPhotoSliderFromServer(lssSlider1);


    }


    @Override
    public void ShowToast(String str, int typeToast, int duration, String showFlag) {
        try {
            // Shows only when showFlag contains "1". Exceptions while building the toast are
            // swallowed so callers never fail on a toast.
            if (showFlag.contains("1")) {
                new toastCustom(getActivity(), str, Gravity.NO_GRAVITY, Toast.LENGTH_LONG);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Clears the shared back-press listener at the start; this fragment registers itself
        // further down, once btnChat is bound.
        ModelBackPressFrg.getInstance().listener = null;
        View rootView = inflater.inflate(
                R.layout.ly_frag_menu_first, null);

        SquareProgressBar sprogressbar = rootView.findViewById(R.id.sprogressbar);
        sprogressbar.setImage(R.drawable.hello);
        sprogressbar.setProgress(50.0d);
        sprogressbar.setIndeterminate(true);


        linLoading = rootView.findViewById(R.id.linLoading);
        linProgress = rootView.findViewById(R.id.linProgress);


        internetConncted = new InternetConncted();
        if (internetConncted.getInternetConnected()) {
            // The loading cover is shown only when a connection exists, since nothing would arrive
            // to hide it otherwise. HideWelcome hides it once the first product list arrives.
            linLoading.setVisibility(View.VISIBLE);
        } else {
            linLoading.setVisibility(View.GONE);
        }


        ModelBackPressFrg.getInstance().listener = null;
        ModelRefreshUnreadMsg.getInstance().setListenerStore(this);

        recyclerNewProds = rootView.findViewById(R.id.recyclerNewProds);
        edtSearchKala = rootView.findViewById(R.id.edtSearchKala);
        btnMagnify = rootView.findViewById(R.id.btnMagnify);
        btnMagnify.setOnClickListener(this);
        LinearLayoutManager layoutManagerLasts = new LinearLayoutManager(getActivity());
        layoutManagerLasts.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerNewProds.setLayoutManager(layoutManagerLasts);
        //set RecycleView Item OnClickClistener
        recyclerNewProds.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recyclerNewProds.addItemDecoration(new ItemOffsetDecoration(recyclerNewProds.getContext(), R.dimen.item_decoration));
        recyclerNewProds.setItemAnimator(new DefaultItemAnimator());

        txtCntMessage = rootView.findViewById(R.id.txtCntMessage);
        btnChat = rootView.findViewById(R.id.btnChat);
        btnChat.setOnClickListener(this);
        ModelBackPressFrg.getInstance().setListener(this);

        menuNews = rootView.findViewById(R.id.menuNews);
        menuMessages = rootView.findViewById(R.id.menuMessages);
        menuForoushgah = rootView.findViewById(R.id.menuForoushgah);
        menuKhadamat = rootView.findViewById(R.id.menuKhadamat);
        menuProfile = rootView.findViewById(R.id.menuProfile);
        menuSettingProfile = rootView.findViewById(R.id.menuSettingProfile);
        menuSocialMed = rootView.findViewById(R.id.menuSocialMed);


        nestedScroll = rootView.findViewById(R.id.nestedScroll);
        LinearLayoutManager layoutManagerNews = new LinearLayoutManager(getActivity());
        layoutManagerNews.setOrientation(LinearLayoutManager.VERTICAL);

        sliderNewsPhotos = rootView.findViewById(R.id.sliderNewsPhotos);
        ModelClckBtnUrl.getInstance().setListener(this);


        LinearLayoutManager layoutManagerNewsVertical = new LinearLayoutManager(getActivity());
        layoutManagerNewsVertical.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Every view field used by the presenter's callbacks (edtSearchKala, linLoading,
        // recyclerNewProds, sliderNewsPhotos) is bound above this point. Creating the presenter
        // and calling getAccess earlier could call back into null fields.
        presenter = new fragMenuFirstPrImpl(this);

        presenter.getAccess();

        edtSearchKala.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Navigates once the text is longer than 2 characters: "abc" triggers it, "ab"
                // does not. It fires again on every later keystroke above that length. The host
                // activity must implement ManageSelectedFragment, or the cast throws
                // ClassCastException.
                if (charSequence.length() > 2) {
                    ((ManageSelectedFragment) getActivity()).GoToFragStoreProd1(edtSearchKala.getText().toString());

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        menuNews.setOnClickListener(this);
        menuMessages.setOnClickListener(this);
        menuForoushgah.setOnClickListener(this);
        menuKhadamat.setOnClickListener(this);
        menuProfile.setOnClickListener(this);
        menuSettingProfile.setOnClickListener(this);
        menuSocialMed.setOnClickListener(this);
        linClub = rootView.findViewById(R.id.linClub);
        linFestival = rootView.findViewById(R.id.linFestival);
        linClub.setOnClickListener(this);
        linFestival.setOnClickListener(this);
        menuPay = rootView.findViewById(R.id.menuPay);
        menuPay.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the slider's auto-cycling while the fragment is not visible. The check guards a
        // stop that comes before onCreateView has bound the slider.
        if (sliderNewsPhotos != null) {
            sliderNewsPhotos.stopAutoCycle();
        }
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        Toast.makeText(getActivity(), slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }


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
    public void setlastNewsAID(int aID) {

    }

    @Override
    public void fetchBanners(List<clsNews> lststrNewsLastAID) {

    }

    @Override
    public void showDialogProgress(String message) {

    }

    @Override
    public void DissmissDialogPrg() {

    }

    @Override
    public void ShowSliderNewsAfterChekingServer(List<clsNews> lss) {

    }

    @Override
    public void ShowSliderNews(List<clsNews> lss) {

    }

    @Override
    public void refreshSliderNews(List<clsNews> lss) {

    }

    private void setAdapterNewsLoadMore(adapter_offer_prods adp) {

        if (adp != null) adp.setLoadMoreListener(new adapter_offer_prods.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Defers the insert out of the adapter callback, because RecyclerView rejects
                // adapter changes while it is computing a layout or scrolling.
                recyclerNewProds.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = currentListNewProds.size() - 1;
                        loadMore(index);
                        Log.i("ShowAllProductsDDD", "onLoadMore");
                    }
                });

            }
        });
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void ShowSliderPhotos(List<clsPhotoSlider> lss) {
        sliderNewsPhotos.removeAllSliders();
        lssSlider1 = lss;

        for (clsPhotoSlider vSlider : lssSlider1) {

            if (vSlider.getStatus() == 1) {
                TextSliderViewStretch textSliderView = new TextSliderViewStretch(getActivity());
                textSliderView
                        .description(vSlider.getTitle())
                        .setPassage(vSlider.getHtml())
                        .setID(vSlider.getID())
                        .image(vSlider.getUrl())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);


                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra", vSlider.getTitle());

                sliderNewsPhotos.addSlider(textSliderView);
            }
        }
        sliderNewsPhotos.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderNewsPhotos.setPresetIndicator(SliderLayout.PresetIndicators.Left_Bottom);
        sliderNewsPhotos.setDuration(5000);
        sliderNewsPhotos.addOnPageChangeListener(this);
        // After the server-side slides are shown, product loading starts; it is skipped if the
        // presenter is not created yet.
        if (presenter != null)
            presenter.getAllInActiveProdsNew();

    }

    @Override
    public void clickShowUrl(int position) {

        Toast.makeText(MyApplication.getAppContext(), "clickShowUrl  " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickShowNews(int position) {
        Toast.makeText(MyApplication.getAppContext(), "clickShowNews  " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(View childView, int position) {
        Log.i("onItemClick", "position&&&&&&&&&&   " + position);
        Intent intent = new Intent(getActivity(), ActProductDetails.class);
        // Position indexes currentListNewProds, the same list the adapter shows, so the extra is
        // the tapped product.
        intent.putExtra("product", currentListNewProds.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChat:
                // btnChat and menuMessages both open ActCartable with the same enter and exit
                // animations.
                startActivity(new Intent(getActivity(),
                        ActCartable.class), ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.menuNews:

                Intent intentNews = new Intent(getActivity(), fragActMenu.class);
                // posMenuu selects the starting page of fragActMenu: 0 profile, 1 khadamat, 2
                // foroushgah, 3 news.
                intentNews.putExtra("posMenuu", 3);
                startActivity(intentNews);
                break;

            case R.id.menuMessages:
                startActivity(new Intent(getActivity(),
                        ActCartable.class), ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.menuForoushgah:
                Intent intentForoushgah = new Intent(getActivity(), fragActMenu.class);
                intentForoushgah.putExtra("posMenuu", 2);
                startActivity(intentForoushgah);

                break;
            case R.id.menuKhadamat:
                Intent intentKhadamat = new Intent(getActivity(), fragActMenu.class);
                intentKhadamat.putExtra("posMenuu", 1);
                startActivity(intentKhadamat);

                break;
            case R.id.menuProfile:
                Intent intentProfile = new Intent(getActivity(), fragActMenu.class);
                intentProfile.putExtra("posMenuu", 0);
                startActivity(intentProfile);
                break;

            case R.id.menuSettingProfile:
                startActivity(new Intent(getActivity(),
                        fragActProfile.class), ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            case R.id.menuSocialMed:
                startActivity(new Intent(getActivity(), ActSocialMedia.class));
                break;
            case R.id.linClub:
                startActivity(new Intent(getActivity(), fragActClubScores.class));
                break;
            case R.id.linFestival:
                startActivity(new Intent(getActivity(), ActJashnvare.class));
                break;
            case R.id.menuPay:
                presenter.getUrlPay();
                break;


            case R.id.btnMagnify:
                ((ManageSelectedFragment) getActivity()).GoToFragStoreProd1(edtSearchKala.getText().toString());
                break;

        }
    }


    @Override
    public void BackPressed() {
        if (presenter != null) {
            // Cancels the presenter's pending callback so a reply arriving after back-navigation
            // is dropped.
            presenter.cancelCallBack();
        }
    }

    private void loadMore(final int index) {


        // Paging protocol: a placeholder product named "load" is appended as the last row, and the
        // page is requested 3000 ms later on this thread's Handler. ShowAllProducts(..., true)
        // removes that last row before appending the new page, so exactly one placeholder must be
        // added per request. Offline, no placeholder is added.
        if (internetConncted.getInternetConnected()) {

            // placeholder row shown while the next page is loading
            currentListNewProds.add(new clsProduct("load"));
            adapterOfferProds.notifyItemInserted(currentListNewProds.size() - 1);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("ProductSSSS", " presenter.readOfllineOfferLastIndex");
                    // The placeholder is now the last element, so size() - 2 is the last real
                    // product. For example, 10 products plus the placeholder gives size 11, and
                    // the request continues from index 9.
                    presenter.GetLastIDNewOfferProdsMore(currentListNewProds.get(currentListNewProds.size() - 2).getProdIDMap(), true);
                }
            }, 3000);

            Log.i(TAG, "Load More !!!!!!");
        } else {
            try {
                // Offline message comes from key 5 of hashValDefault. Any exception, including
                // hashValDefault not yet set, is swallowed, so the tap silently does nothing.
                new toastCustom(getActivity(), hashValDefault.get(5).getValue(), Gravity.NO_GRAVITY, Toast.LENGTH_LONG);
            } catch (Exception ex) {
            }
        }

    }

    @Override
    public void onLoadMore() {
        Log.i("onLoadMore", "************************");
    }

    @Override
    public void clearTxtCntMessageStore() {
        txtCntMessage.setText("");
    }

    @Override
    public void showCntMessageStore(int msg) {
        txtCntMessage.setText(msg + "");
    }

    @Override
    public void ShowToastLoadMore(String message, int showToastType, int duration) {
        try {
            new toastCustom(getActivity(), message, Gravity.NO_GRAVITY, Toast.LENGTH_LONG);
        } catch (Exception ex) {
        }
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hash, HashMap<Integer, clsIDValues> hashDefault) {
        hashVal = hash;
        hashValDefault = hashDefault;

        // The search hint is key 2 of hashVal, so the map must contain keys 1 and 2. Key 5 is read
        // from hashValDefault.
        edtSearchKala.setHint(hashVal.get(2).getValue());

    }

    @Override
    public void setVisibleUpdating(int nVisble) {
        // The host activity must implement ControlViewUpdating; otherwise this cast throws
        // ClassCastException.
        ControlViewUpdating listener = (ControlViewUpdating) getActivity();
        listener.setVisibilityUpdating(nVisble);
    }


    @Override
    public void hideWellcome() {
        HideWelcome();
        presenter.getCunditionPay();
    }

    @Override
    public void ShowToastError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void PayOnlineWithUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    /**
     * A layout manager that logs and swallows IndexOutOfBoundsException from a layout pass instead
     * of crashing when adapter data and laid-out rows disagree.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);
        }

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
