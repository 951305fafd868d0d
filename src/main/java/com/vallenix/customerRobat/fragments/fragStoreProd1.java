/*
 * Runs a store screen that lists products under four tabs (all products, groups, brands and a
 * special-sale list), with a search box, a sort selector and a slide-up numeric keypad for
 * entering order quantities in up to three units. onCreateView binds the views, registers this
 * fragment with several singleton listener models, builds the tabs and asks pr for all products.
 * The answers come back through the view callbacks such as ShowProducts, ShowAllGroups,
 * ShowAllBrands and ShowProductsSearch, which replace or extend lstCurrentProdsTotall and the
 * products adapter. Scrolling the NestedScrollView to its bottom calls loadMore, and LastID_Search
 * decides whether that pages a search or a plain listing. Many methods branch on tab index 0 to 3,
 * so they depend on the tab order built in FillTabTitleStore.
 */
package com.vallenix.customerRobat.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.activities.ActShoppingList;
import com.vallenix.customerRobat.adapters.adapterGroup;
import com.vallenix.customerRobat.adapters.adapter_brand_prod;
import com.vallenix.customerRobat.adapters.adapter_new_offer_vertical;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.dialogSortProducts;
import com.vallenix.customerRobat.interfaces.CustomModelRefreshCurrentOrder;
import com.vallenix.customerRobat.interfaces.CustomModelShowFragStoreProd1;
import com.vallenix.customerRobat.interfaces.GoToFragAccourdingToPos;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelInsertOrder;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.interfaces.ModelSearch;
import com.vallenix.customerRobat.interfaces.ModelVisibleFragstore;
import com.vallenix.customerRobat.interfaces.ModelgoToOnTheWayOrders;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.customFont;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragStoreProdPr;
import com.vallenix.customerRobat.presenter.fragStoreProdPrImpl;
import com.vallenix.customerRobat.view.SpeedyLinearLayoutManager;
import com.vallenix.customerRobat.view.fragStoreProdMvpView1;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.carlos.number.keyboard.CurrencyEditText;
import com.carlos.number.keyboard.KeyBoardLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * The fragment is its own listener for recycler clicks, searches, quantity changes, back presses,
 * unread counts, sorting and order refreshes, so its callbacks can run whenever the models that
 * hold it fire them.
 */
@SuppressWarnings("deprecation")
public class fragStoreProd1 extends Fragment implements RecyclerItemClickListener.OnItemClickListener, ModelSearch.onSearchProductListener, fragStoreProdMvpView1, View.OnClickListener, ModelInsertOrder.ClickPlusOrMinus, ModelVisibleFragstore.ManageVisibleFrag
        , ModelBackPressFrg.GetBackAlarm, ModelRefreshUnreadMsg.refreshUnreadMsgStore1, CustomModelShowFragStoreProd1.onShowFragProdsListener
        , ModelgoToOnTheWayOrders.GoOnTheWay, CustomModelRefreshCurrentOrder.RefreshCurrentOrderListener, dialogSortProducts.ManageSorting {


    /**
     * Set by IsShownFragment and true only while page number 2 is the one on screen; showInfo
     * fetches the unread count only when it is true.
     */
    private boolean IsShown;
    private View view;
    private ButtonWithCustomFont btnOk;
    RecyclerView recyclerBrands, recycleGroups, recycleProducts;
    LinearLayoutManager linearLayoutManagerBrands, linearLayoutManagerGrp;
    /**
     * Integer-keyed text tables filled by setAllHash. hash1 gives the tab titles (keys 7, 6 and 4)
     * and some messages, and hashF gives the progress text (2) and prompts (60, 62); callers
     * assume those keys exist.
     */
    private HashMap<Integer, clsIDValues> hashF, hash1;
    private LinearLayout linProgress;
    LinearLayout linSort;
    private TextviewWithCustomFont txtTitleSlider;
    private Button btnMagnify;
    /**
     * Backing list of the product rows now in the adapter, or null when nothing is shown.
     * Load-more appends to it, its last element is the paging anchor for loadMore, and PosCurrent
     * indexes into it.
     */
    List<clsProduct> lstCurrentProdsTotall;
    List<clsBrand> lstBrandsTotall;
    List<clsProdGroup> lstGroupTotall;
    fragStoreProdPr pr;
    private int posSelected;
    private EditTextWithCustomFont edtSearchKala;
    private Button btnChat, btnShopping;
    TextviewWithCustomFont txtCntSabadKharid;
    private View sliderKeyborad;
    private SlideUp slideUpKeyBorad;
    private KeyBoardLayout mKeyBoardLayout;
    /**
     * Product whose keypad ShowKeyboard opened; OkPressed saves the order for it and
     * CalcTotalMeghdarSefaresh reads its package sizes.
     */
    private clsProduct ProdKeyBoard;
    private LinearSmoothScroller smoothScroller;
    /**
     * Quantity total from the last CalcTotalMeghdarSefaresh run, counted in the first unit.
     */
    double prodQtyLast;
    LinearLayout linVahedAval, linVahedDovom, linVahedSevom;
    TextviewWithCustomFont txtVahedAval, txtVahedDovom, txtVahedSevom;
    CurrencyEditText edtVahedAval, edtVahedDovom, edtVahedSevom;
    private static int ii;
    private int AccessPrice;
    private TextView txtTitle;
    private TextviewWithCustomFont txtCntMessage;
    private TextviewWithCustomFont txtSortingSelected;
    /**
     * Order quantities received in setCountOfOrder; ShowProducts passes the map to each newly
     * built adapter so the rows keep showing their ordered amounts.
     */
    private HashMap<Long, Double> HashMainOrderProd;
    /**
     * Row index used by OkPressed and checkIfDecimalValid; ShowKeyboard sets it, and so do clicks
     * on product rows.
     */
    private int PosCurrent;
    /**
     * Position taken from the "pos" argument; ShowAllGroups scrolls the group strip to it when it
     * is not -1.
     */
    private int currentPos = -1;
    /**
     * Paging mode flag and anchor. -1 means plain listing pages (ShowProducts and tab changes
     * reset it). 0 starts a new search from the search button or keyboard. Any value of 0 or more
     * makes loadMore page the search, and ShowProductsSearch stores the last row's ProdIDMap here.
     */
    private long LastID_Search = -1;

    /**
     * Factory for the fragment. The brand, group, position and a backPressed value of 0 go into
     * the arguments; onCreateView reads them back, with "pos" read through getInt.
     */
    public static fragStoreProd1 instance(clsBrand brand, clsProdGroup group, int pos) {
        fragStoreProd1 f = new fragStoreProd1();
        Bundle bdl = new Bundle();
        bdl.putSerializable("grp", group);
        bdl.putSerializable("brnd", brand);
        bdl.putSerializable("pos", pos);
        bdl.putSerializable("backPressed", 0);
        f.setArguments(bdl);
        return f;
    }

    /**
     * Same as the other factory, but backPressed is supplied; the tab listener passes it on to
     * ReadAllBrands and ReadAllGroups.
     */
    public static fragStoreProd1 instance(clsBrand brand, clsProdGroup group, int pos, int backPressed) {
        fragStoreProd1 f = new fragStoreProd1();
        Bundle bdl = new Bundle();
        bdl.putSerializable("grp", group);
        bdl.putSerializable("brnd", brand);
        bdl.putSerializable("pos", pos);
        bdl.putSerializable("backPressed", backPressed);
        f.setArguments(bdl);
        return f;
    }

    private SpotsDialog spotsDialog;
    boolean FillForFirst = false;


    @Override
    public void DissmissDialogPrg() {
        // Closes the spinner dialog if one is open and also hides the inline load-more progress
        // bar shown by the scroll listener.
        if (spotsDialog != null && spotsDialog.isShowing())
            spotsDialog.dismiss();
        linProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDialogProgress() {
        // A new dialog is built on each call, using the text at hashF key 2. It can be cancelled
        // with back but not by touching outside it.
        spotsDialog = new SpotsDialog(getActivity(), hashF.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);

        spotsDialog.show();

    }

    int CountSearch = 0;

    @Override
    public void ShowProductsSearch(final List<clsProduct> lst1, boolean IsLoadMore) {
        recycleProducts.setVisibility(View.VISIBLE);
        // Keeps the ProdIDMap of the last result as the anchor for the next search page; an empty
        // or null result leaves the old anchor in place.
        if (lst1 != null && lst1.size() > 0)
            LastID_Search = lst1.get(lst1.size() - 1).getProdIDMap();

        Log.i("gjhghghgh", "ShowProductsSearch  " + LastID_Search);
        adapter_new_offer_vertical adapter;
        // Load-more page: the new rows are appended, and an adapter is only created when there was
        // no list yet and the recycler is visible.
        if (IsLoadMore) {
            Log.i("ShowAllProductsDDD", "2");
            if (lst1 != null && lst1.size() > 0) {
                Log.i("ShowAllProductsDDD", "lss.size " + lst1.size());
                if (lstCurrentProdsTotall != null)
                    lstCurrentProdsTotall.addAll(lst1);
                else {
                    lstCurrentProdsTotall = new ArrayList<>();
                    lstCurrentProdsTotall.addAll(lst1);
                    if (recycleProducts.getVisibility() == View.VISIBLE) {
                        adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd1.this, hash1, AccessPrice);
                        recycleProducts.setAdapter(adapter);

                    }
                }
                if (lst1 != null) {
                    lst1.size();
                }


            } else {
                // An empty next page means the results have run out, so the progress bar is hidden
                // and the hash1 key 2 message is shown.
                linProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), hash1.get(2).getValue(), Toast.LENGTH_LONG).show();
            }
            // The append changed the list the adapter already holds, so the adapter is only
            // notified and not rebuilt.
            if (recycleProducts.getVisibility() == View.VISIBLE && recycleProducts.getAdapter() != null)
                ((adapter_new_offer_vertical) recycleProducts.getAdapter()).notifyDataChanged();

        }
        else {
            // First page: it replaces the list. The adapter is attached only when the recycler is
            // visible, and its refresh is posted so that it runs after the recycler has taken the
            // new adapter.
            if (lst1 != null && lst1.size() > 0) {
                lstCurrentProdsTotall = lst1;
                if (recycleProducts.getVisibility() == View.VISIBLE) {

                    adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd1.this, hash1, AccessPrice);
                    recycleProducts.setAdapter(adapter);
                    recycleProducts.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd1.this, hash1, AccessPrice);
                    recycleProducts.setVisibility(View.INVISIBLE);
                }
                if (lst1 != null)
                    lst1.size();
            } else {
                // An empty first page clears the list and hides the recycler.
                EmptyListProducts();
            }

        }
    }


    @Override
    public void ShowToast(String txt, String Type) {
        // Only a Type string that contains "1" produces a toast; any other type shows nothing.
        if (Type.contains("1")) {
            new toastCustom(getActivity(), txt, -1, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void ShowCntUnreadMessage(int cnt) {
        // A count of zero or less leaves the badge text as it was; clearTxtCntMessageStore1 is
        // what blanks it.
        if (cnt > 0)
            txtCntMessage.setText("" + cnt);

    }

    @Override
    public void ShowAllGroupsBeforeRequestToServer(List<clsProdGroup> lst) {
        // Uses locally held groups when there are any and loads the products of the first group;
        // an empty or null list falls back to fetching the groups from the server.
        if (lst != null && lst.size() > 0) {
            lstGroupTotall = lst;
            recycleGroups.setAdapter(new adapterGroup(getActivity(), lst));
            int currentPos = this.currentPos;
            pr.ReadAllProductWithGroup(lstGroupTotall.get(0), false);
        } else
            pr.getGroupFromSever();
    }

    @Override
    public void setSortingItemPos(int pos, String txt) {
        // Stores the chosen sort, shows its label and reloads the current tab so that the new
        // order takes effect.
        pr.setCurrentTypeSort(pos);
        txtSortingSelected.setText(txt);
        sortProductByGroupBrand();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnOk:
                // Drops the back-press hook that ShowKeyboard registered, then validates and saves
                // the keypad entry.
                ModelBackPressFrg.getInstance().setListener(null);
                OkPressed();
                break;


            case R.id.btnChat:


                Intent intent = new Intent(getActivity(), ActCartable.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion,
                        R.anim.animation2).toBundle();
                startActivity(intent, bundle);

                break;

            case R.id.btnMagnify:
                // A fresh search starts at anchor 0 with the default sort. Since 0 is above -1,
                // the following load-more pages continue the search and not the plain listing.
                LastID_Search = 0;
                pr.setCurrentTypeSort(0);


                Log.i("btnMagnify", "LastID_Search " + LastID_Search);


                // Scrolls the outer view back to the top so that the new results start in view.
                nestedScroll.smoothScrollTo(0, 2);
                if (edtSearchKala.getText().toString().length() > 0) {
                    // The list stays hidden until ShowProductsSearch attaches the results.
                    recycleProducts.setVisibility(View.INVISIBLE);
                    // The scope of the search follows the tab: 0 searches everything, 1 searches
                    // within the group selected in recycleGroups, and 2 searches within the
                    // selected brand.
                    if (tabtitleStore.getSelectedTabPosition() == 0) {
                        pr.searchResultTotallProduct(edtSearchKala.getText().toString(), false, "" + LastID_Search);

                    } else if (tabtitleStore.getSelectedTabPosition() == 1) {
                        pr.searchResultTotallProductwithGroup(edtSearchKala.getText().toString(), false, "" + LastID_Search, lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()));
                    } else if (tabtitleStore.getSelectedTabPosition() == 2) {
                        pr.searchResultTotallProductwithBrand(edtSearchKala.getText().toString(), false, "" + LastID_Search, lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()));
                    }
                } else {
                    // An empty query only shows the hashF key 60 prompt and starts no search.
                    new toastCustom(getActivity(), hashF.get(60).getValue(), -1, Toast.LENGTH_LONG);
                }

                break;


            case R.id.btnShopping:

                // Registers for GoToOnTheWay before the shopping list opens, so that it can send
                // the user on to the profile page.
                ModelgoToOnTheWayOrders.getInstance().setListener(this);

                Intent intent2 = new Intent(getActivity(), ActShoppingList.class);
                Bundle bundle2 = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion,
                        R.anim.animation2).toBundle();
                getActivity().startActivity(intent2, bundle2);

                break;

            case R.id.linSort:
                // Tab 3 is the special-sale list, which cannot be sorted, so only a message is
                // shown there.
                if (tabtitleStore.getSelectedTabPosition() < 3) {
                    new dialogSortProducts(getActivity(), pr.getCurrentTypeSort(), this).show();
                } else {
                    ShowToast(getResources().getString(R.string.NoLetInVizheh), "1");
                }

                break;
        }
    }

    @Override
    public void plusOrMinusOrder(clsProduct prod, double qty, int Position) {
        // Saves the new quantity, refreshes the cart badge through getCountOrderDetails, and
        // updates the local row only when Position lies inside the list.
        pr.SaveOrder(prod, qty);
        pr.getCountOrderDetails();
        if (lstCurrentProdsTotall != null && lstCurrentProdsTotall.size() > Position)
            lstCurrentProdsTotall.get(Position).setOrderAmount(qty);
    }


    @Override
    public void onResume() {
        Log.i("getInactiveProds", "onResume");
        super.onResume();
        // Registers again as the quantity listener each time the fragment comes back to the front.
        ModelInsertOrder.getInstance().setListener(this);
        pr.setCurrentTypeSort(0);

        if (pr == null) {
            Log.i("getInactiveProds", "onResume  pr=null");

            pr = new fragStoreProdPrImpl(this);
        }
        // A brand or group from the arguments picks the brand tab (2) or the group tab (1).
        // Selecting a tab that is not already selected fires the tab listener, which loads that
        // tab's data.
        if (myBrand != null) {
            Log.i("getInactiveProds", "onResume  myBrand != null");

            tabtitleStore.getTabAt(2).select();
            smoothScroller.setTargetPosition(currentPos);
        } else if (myGrp != null) {
            Log.i("getInactiveProds", "onResume  myGrp != null");

            tabtitleStore.getTabAt(1).select();
        }
        // Refreshes the cart badge and the order map after the user returns from another screen.
        pr.getCountOrderDetails();
    }

    @Override
    public void cardClickProduct(clsProduct mclsProduct) {
        pr.setCurrentTypeSort(0);

        if (recycleProducts.getVisibility() == View.VISIBLE) {
            myBrand = null;
            myGrp = null;
            Intent intent = new Intent(getActivity(), ActProductDetails.class);
            intent.putExtra("product", mclsProduct);
            startActivity(intent);
        } else {
            myBrand = null;
            myGrp = null;
            Intent intent = new Intent(getActivity(), ActProductDetails.class);
            intent.putExtra("product", mclsProduct);
            startActivity(intent);
        }
    }

    /**
     * Brand and group passed in as arguments; onResume reads them to choose the starting tab.
     */
    clsBrand myBrand;
    clsProdGroup myGrp;

    @Override
    public void onItemClick(View view, int position) {
        Log.i("RecyclerClicked", "onItemClick**********************************");
        Log.i("RecyclerClicked", "onItemClick**********************************" + ((RecyclerView) view.getParent()).getId());


        getChildFragmentManager().beginTransaction();
        // The click listener is attached to all three recyclers, so the parent of the clicked item
        // view tells which list was tapped.
        switch (((RecyclerView) view.getParent()).getId()) {
            case R.id.recycleGroups:
                // Tapping a group marks a group switch, clears the current products, highlights
                // the tapped group and reads that group's products from local data.
                pr.setSwitchGroup(true);
                EmptyListProducts();
                ((adapterGroup) recycleGroups.getAdapter()).setPositionSelected(position);


                pr.ReadOfflineAllProductWithGroup(lstGroupTotall.get(position), false);

                break;

            case R.id.recycleProducts:
                // A tap on a product row only records its position; opening details and changing
                // quantities arrive through the adapter callbacks.
                PosCurrent = position;
                break;
            case R.id.recyclerBrands:
                // The brand strip works the same way as the group strip, but for the tapped brand.
                pr.setSwitchBrand(true);

                EmptyListProducts();
                ((adapter_brand_prod) recyclerBrands.getAdapter()).setPositionSelected(position);


                pr.ReadOfflineAllProductwithBrand(lstBrandsTotall.get(position), false);

                break;

            case R.id.recyclerProductsNew:
                PosCurrent = position;
                break;
        }


    }

    @Override
    public void onItemClick(View view, int position, boolean isLongPress) {

    }

    @Override
    public void ShowNewOfferProds(List<clsProduct> lst1, boolean IsLoadMore) {
        if (IsLoadMore) {
            Log.i("ShowAllProductsDDD", "2");
            if (lst1 != null && lst1.size() > 0) {
                Log.i("ShowAllProductsDDD", "lss.size " + lst1.size());
                lstCurrentProdsTotall.addAll(lst1);
            } else {
                linProgress.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No More Data Available", Toast.LENGTH_LONG).show();
            }
            if (lst1 != null)
                lst1.size();
        } else {
            lstCurrentProdsTotall = lst1;
        }
    }

    @Override
    public void ShowProducts(List<clsProduct> lst1, boolean IsLoadMore) {

        // A null list hides the product recycler and clears the backing list.
        if (lst1==null)
        {
            recycleProducts.setVisibility(View.GONE);
            lstCurrentProdsTotall=null;
        }
        else {

            adapter_new_offer_vertical adapter;
            // Any plain listing switches loadMore back to listing mode.
            LastID_Search = -1;
            Log.i("LastID_Search_Checker", "ShowProducts  " + LastID_Search);
            // Load-more appends the page, creating the list and adapter only when none exist, and
            // then refreshes the adapter that is attached.
            if (IsLoadMore) {
                Log.i("ShowAllProductsDDD", "2");
                if (lst1 != null && lst1.size() > 0) {
                    recycleProducts.setVisibility(View.VISIBLE);
                    Log.i("ShowAllProductsDDD", "lss.size " + lst1.size());
                    if (lstCurrentProdsTotall != null)
                        lstCurrentProdsTotall.addAll(lst1);
                    else {
                        lstCurrentProdsTotall = new ArrayList<>();
                        lstCurrentProdsTotall.addAll(lst1);
                        adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd1.this, hash1, AccessPrice);
                        recycleProducts.setAdapter(adapter);
                    }
                }
                if (recycleProducts.getAdapter() != null)
                    ((adapter_new_offer_vertical) recycleProducts.getAdapter()).notifyDataChanged();
                if (lst1 != null)
                    lst1.size();
            } else {
                // First page: a new adapter wraps the list, and its refresh is posted so that it
                // runs after the recycler has taken the adapter.
                lstCurrentProdsTotall = lst1;
                recycleProducts.setVisibility(View.VISIBLE);
                adapter = new adapter_new_offer_vertical(getActivity(), lst1, fragStoreProd1.this, hash1, AccessPrice);
                recycleProducts.setAdapter(adapter);
                recycleProducts.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }


        // Gives the current adapter the known order quantities, so that rows in a freshly built
        // adapter show what is already in the cart.
        if (HashMainOrderProd != null && HashMainOrderProd.size() > 0 && recycleProducts != null
                && recycleProducts.getAdapter() != null) {
            ((adapter_new_offer_vertical) recycleProducts.getAdapter()).setHashMainProdOrder(HashMainOrderProd);
        }
    }

    @Override
    public void onSearchProduct(String query) {
        pr.setCurrentTypeSort(0);


        isSearchFirstPage = true;
        LastID_Search = -1;
        Log.i("LastID_Search_Checker", "onSearchProduct  " + LastID_Search);

        edtSearchKala.setText("" + query.toString().trim());
        edtSearchKala.setSelection(edtSearchKala.getText().length());
        pr.searchResultTotallProduct(edtSearchKala.getText().toString(), false, "" + LastID_Search);


    }


    @Override
    public void ShowAllBrandsBeforeServer(List<clsBrand> lst) {

        // Expects a non-empty list, since size() and get(0) are used without a check. It shows the
        // brands, starts the strip auto-scrolling once per second and loads the first brand's
        // products.
        lstBrandsTotall = lst;
        recyclerBrands.setAdapter(new adapter_brand_prod(getActivity(), lst));
        autoScroll(lst.size(), recyclerBrands, 1000);
        pr.ReadAllProductwithBrand(lst.get(0), false);
        int currentPos = this.currentPos;

    }


    @Override
    public void EmptyListProducts() {
        Log.i("hgghghgh", "EmptyListProducts111");
        lstCurrentProdsTotall = new ArrayList<>();
        lstCurrentProdsTotall = null;
        recycleProducts.setVisibility(View.GONE);
        if (recycleProducts.getAdapter() != null)
            recycleProducts.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void EmptyListProductsSerach() {

    }

    boolean isSearchFirstPage = false;


    @Override
    public void GoToDetailsWithCountOrder(clsProduct prod, double countOrder) {

    }

    @Override
    public void deleteOrder(int Position) {

    }


    @Override
    public void RefreshCurrentOrder() {
        pr.setCurrentTypeSort(0);
        pr.getCountOrderDetails();
        if (tabtitleStore.getSelectedTabPosition() == 0) {
            pr.ReadAllProducts();
        } else if (tabtitleStore.getSelectedTabPosition() == 1) {
            pr.ReadAllProductWithGroup(lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()), false);
        } else if (tabtitleStore.getSelectedTabPosition() == 2) {
            pr.ReadAllProductwithBrand(lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()), false);
        }
    }

    @Override
    public void getProductbaseOnTabSelected() {
        pr.setCurrentTypeSort(0);
        if (firstFetch == 0) {
            Log.i("getInactiveProds", "getProductbaseOnTabSelected firstFetch");
            tabtitleStore.getTabAt(2).select();

        } else {
            if (tabtitleStore.getSelectedTabPosition() == 0) {
                Log.i("getInactiveProds", "getProductbaseOnTabSelected position 0");

                pr.ReadAllProducts();
            } else if (tabtitleStore.getSelectedTabPosition() == 1) {
                Log.i("getInactiveProds", "getProductbaseOnTabSelected position 1");

                pr.ReadAllProductWithGroup(lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()), false);
            } else if (tabtitleStore.getSelectedTabPosition() == 2) {
                Log.i("getInactiveProds", "getProductbaseOnTabSelected position 2");

                pr.ReadAllProductwithBrand(lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()), false);
            }

        }
    }


    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashF, HashMap<Integer, clsIDValues> hash1) {
        this.hash1 = hash1;
        this.hashF = hashF;
        txtTitleSlider.setText(this.hashF.get(60).getValue());
        edtSearchKala.setText(this.hash1.get(1).getValue());
    }


    @Override
    public void ShowAllGroups(List<clsProdGroup> lst) {
        if (lst != null && lst.size() > 0) {
            lstGroupTotall = lst;
            recycleGroups.setAdapter(new adapterGroup(getActivity(), lst));
            pr.ReadOfflineAllProductWithGroup(lstGroupTotall.get(0), false);

            int currentPos = this.currentPos;
            if (currentPos > -1) {
                linearLayoutManagerGrp.scrollToPositionWithOffset(currentPos, lst.size() / 2);
            }
        }
    }


    @Override
    public void ShowKeyboard(clsProduct prod, int Position) {
        ModelBackPressFrg.getInstance().setListener(this);
        posSelected = Position;
        PosCurrent = Position;
        // A unit id of 0 means the product has no such unit, so its entry row is hidden;
        // CalcTotalMeghdarSefaresh and checkIfEmpty then skip that row.
        if (prod.getUnitID1() == 0)
            linVahedAval.setVisibility(View.GONE);
        else
            linVahedAval.setVisibility(View.VISIBLE);

        if (prod.getUnitID2() == 0)
            linVahedDovom.setVisibility(View.GONE);
        else
            linVahedDovom.setVisibility(View.VISIBLE);

        if (prod.getUnitID3() == 0)
            linVahedSevom.setVisibility(View.GONE);
        else
            linVahedSevom.setVisibility(View.VISIBLE);

        txtVahedAval.setText(prod.getUnitName1());
        txtVahedDovom.setText(prod.getUnitName2());
        txtVahedSevom.setText(prod.getUnitName3());
        ProdKeyBoard = prod;
        // Every field starts at "0", so the entry from the previous product never carries over.
        edtVahedAval.setText("0");
        edtVahedDovom.setText("0");
        edtVahedSevom.setText("0");
        slideUpKeyBorad.show();

    }

    @Override
    public void GoToShoppingCart() {
        pr.checkSabadKharid();
    }

    @Override
    public void ShowLstProductSpecial(List<clsProduct> lst) {
        if (lst != null && lst.size() > 0) {
            recycleProducts.setVisibility(View.VISIBLE);
            recycleGroups.setVisibility(View.GONE);
            recyclerBrands.setVisibility(View.GONE);
            recycleProducts.setAdapter(new adapter_new_offer_vertical(getActivity(), lst, fragStoreProd1.this, hash1, AccessPrice));
        } else
            recycleProducts.setVisibility(View.GONE);
    }

    @Override
    public void setProdustListInvisible() {
        recycleProducts.setVisibility(View.INVISIBLE);
    }

    @Override
    public void FinishedCheckSabadKharid(long cnt) {
        if (cnt > 0) {
            ModelgoToOnTheWayOrders.getInstance().setListener(this);

            Intent intent = new Intent(getActivity(), ActShoppingList.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion,
                    R.anim.animation2).toBundle();
            getActivity().startActivity(intent, bundle);
        } else {
            Toast.makeText(getActivity(), MyApplication.getAppContext().getResources().getString(R.string.emptySabad), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setAccessPrice(int accessPrice) {
        this.AccessPrice = accessPrice;
    }

    int backPressed = 0;

    /**
     * Sets up the three unit fields of the keypad so that they take input only from the custom
     * number keyboard, with the system soft keyboard turned off for each of them.
     */
    private void initSliderKeyBoard() {
        linVahedAval = view.findViewById(R.id.linVahedAval);
        linVahedDovom = view.findViewById(R.id.linVahedDovom);
        linVahedSevom = view.findViewById(R.id.linVahedSevom);
        txtVahedAval = view.findViewById(R.id.txtVahedAval);
        txtVahedDovom = view.findViewById(R.id.txtVahedDovom);
        txtVahedSevom = view.findViewById(R.id.txtVahedSevom);
        edtVahedAval = view.findViewById(R.id.edtVahedAval);
        edtVahedDovom = view.findViewById(R.id.edtVahedDovom);
        edtVahedSevom = view.findViewById(R.id.edtVahedSevom);
        disableShowSoftInput(edtVahedAval);
        disableShowSoftInput(edtVahedDovom);
        disableShowSoftInput(edtVahedSevom);

        edtVahedAval.requestFocus();
        edtVahedAval.setFocusableInTouchMode(true);
        edtVahedAval.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);

        // Currency formatting from the default locale, with its symbol blanked, so the fields show
        // grouped numbers and no currency sign; getValueEdit strips the commas again before
        // parsing.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        DecimalFormatSymbols symbols = ((DecimalFormat) format).getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        ((DecimalFormat) format).setDecimalFormatSymbols(symbols);
        edtVahedAval.setCurrencyFormatter(format);
        edtVahedDovom.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);
        edtVahedDovom.setCurrencyFormatter(format);
        edtVahedSevom.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);
        edtVahedSevom.setCurrencyFormatter(format);

        mKeyBoardLayout = view.findViewById(R.id.keyboard_layout);
        // Each field is linked to the keyboard layout so that its keys type into whichever field
        // has focus.
        mKeyBoardLayout.addKeyBoardCallback(edtVahedAval);
        mKeyBoardLayout.addKeyBoardCallback(edtVahedDovom);
        mKeyBoardLayout.addKeyBoardCallback(edtVahedSevom);

        mKeyBoardLayout.setDrawLine(false);

        mKeyBoardLayout.showKeyBoard();
    }

    /**
     * On every focus gain, keyboard type 0 is set and the keyboard is shown again, so that
     * switching fields keeps it open.
     */
    private View.OnFocusChangeListener mNumberWithDecimalsKeyboard = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mKeyBoardLayout.setKeyBoardType(0);
                mKeyBoardLayout.setDrawLine(false);
                mKeyBoardLayout.showKeyBoard();
            }
        }
    };


    @Override
    public void IsShownFragment(int frgNumber) {
        if (frgNumber == 2) {
            IsShown = true;
            ModelBackPressFrg.getInstance().setListener(this);
            pr.getCntUnreadMessage();
            pr.ReadAllNewOfferProdsFromDB();
        } else {
            IsShown = false;
        }

    }


    @Override
    public void BackPressed() {
        if (slideUpKeyBorad.isVisible())
            slideUpKeyBorad.hide();
    }

    @Override
    public void clearTxtCntMessageStore1() {
        txtCntMessage.setText("");
    }

    @Override
    public void showCntMessageStore1(int cnt) {
        txtCntMessage.setText("" + cnt);
    }

    /**
     * Value passed to showInfo; 0 makes getProductbaseOnTabSelected jump to the brand tab.
     */
    int firstFetch = 0;

    /**
     * Counts load-more triggers. Only odd counts load, so the first, third and fifth reach of the
     * bottom fetch a page, and the second and fourth are skipped.
     */
    int timeLoadMore = 0;

    @Override
    public void showInfo(int firstFetch) {
        pr.setCurrentTypeSort(0);
        this.firstFetch = firstFetch;
        if (pr == null) {
            Log.i("getInactiveProds", "showInfo pr == null");

            pr = new fragStoreProdPrImpl(this);
        } else {

            if (IsShown)
                pr.getCntUnreadMessage();
            pr.getInactiveProds(true);
        }
    }

    @Override
    public void GoToOnTheWay() {
        ((GoToFragAccourdingToPos) getActivity()).GoToFragMyProfile();
        ModelgoToOnTheWayOrders.getInstance().setListener(null);
    }

    @Override
    public void setCountOfOrder(int cnt, HashMap<Long, Double> hashMainProdOrder) {
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .playOn(btnShopping);
        YoYo.with(Techniques.Flash)
                .duration(1000)
                .playOn(txtCntSabadKharid);
        if (cnt > 0) {
            txtCntSabadKharid.setText("" + cnt);
        } else {
            txtCntSabadKharid.setText("");
        }

        HashMainOrderProd = hashMainProdOrder;

        if (recycleProducts != null && recycleProducts.getAdapter() != null) {
            ((adapter_new_offer_vertical) recycleProducts.getAdapter()).setHashMainProdOrder(HashMainOrderProd);
        }
    }


    private NestedScrollView nestedScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ly_frag_store1, null);

        btnOk = view.findViewById(R.id.btnOk);

        txtSortingSelected = view.findViewById(R.id.txtSortingSelected);
        String jadidtarin = getResources().getString(R.string.jadidTarin);
        txtSortingSelected.setText(jadidtarin);

        // Registers with the singleton models so that searches, quantity changes, page changes,
        // unread counts and refresh requests reach this fragment.
        CustomModelRefreshCurrentOrder.getInstance().setListener(this);
        ModelSearch.getInstance().setListener(this);
        ModelInsertOrder.getInstance().setListener(this);
        ModelVisibleFragstore.getInstance().setListener(this);
        ModelRefreshUnreadMsg.getInstance().setListenerStore1(this);
        CustomModelShowFragStoreProd1.getInstance().setListener(this);

        btnChat = view.findViewById(R.id.btnChat);
        txtCntSabadKharid = view.findViewById(R.id.txtCntSabadKharid);
        btnChat.setOnClickListener(this);
        btnShopping = view.findViewById(R.id.btnShopping);
        tabtitleStore = view.findViewById(R.id.tabtitleStore);
        tabtitleStore.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        nestedScroll = view.findViewById(R.id.nestedScroll);
        sliderKeyborad = view.findViewById(R.id.keyboardSlider);
        txtTitleSlider = sliderKeyborad.findViewById(R.id.txtTitleSlider);

        linSort = view.findViewById(R.id.linSort);
        linSort.setOnClickListener(this);


        btnOk.setOnClickListener(this);

        // The keypad panel starts hidden and slides up from the bottom; ShowKeyboard shows it, and
        // OkPressed or BackPressed hides it.
        slideUpKeyBorad = new SlideUpBuilder(sliderKeyborad).
                withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {

                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN).build();

        // Keeps the system keyboard from opening on its own when the window gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        edtSearchKala = view.findViewById(R.id.edtSearchKala);
        edtSearchKala.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search action runs the same search as the magnifier button,
                // without resetting the sort or hiding the list. Returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LastID_Search = 0;
                    nestedScroll.smoothScrollTo(0, 2);
                    if (edtSearchKala.getText().toString().length() > 0) {


                        if (tabtitleStore.getSelectedTabPosition() == 0) {
                            pr.searchResultTotallProduct(edtSearchKala.getText().toString(), false, "" + LastID_Search);


                        } else if (tabtitleStore.getSelectedTabPosition() == 1) {
                            pr.searchResultTotallProductwithGroup(edtSearchKala.getText().toString(), false, "" + LastID_Search, lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()));
                        } else if (tabtitleStore.getSelectedTabPosition() == 2) {
                            pr.searchResultTotallProductwithBrand(edtSearchKala.getText().toString(), false, "" + LastID_Search, lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()));
                        }
                    } else {
                        new toastCustom(getActivity(), hashF.get(60).getValue(), -1, Toast.LENGTH_LONG);
                    }


                    return true;
                }

                return false;
            }
        });


        // pr must exist before the tab listener and the first product read below call into it.
        pr = new fragStoreProdPrImpl(this);
        pr.setCurrentTypeSort(0);

        edtSearchKala.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box resets CountSearch to 0, and each other text change increments
                // it.
                if (s.length() == 0) {
                    CountSearch = 0;
                    {
                        switch (tabtitleStore.getSelectedTabPosition()) {
                            case 0:
                                Log.i("onTextChanged", "tabtitleStore.getSelectedTabPosition():" + tabtitleStore.getSelectedTabPosition());
                                Log.i("onTextChanged", "CountSearch" + CountSearch);


                                break;
                            case 1:
                                Log.i("onTextChanged", "tabtitleStore.getSelectedTabPosition():" + tabtitleStore.getSelectedTabPosition());
                                Log.i("onTextChanged", "CountSearch" + CountSearch);

                                break;
                            case 2:
                                Log.i("onTextChanged", "tabtitleStore.getSelectedTabPosition():" + tabtitleStore.getSelectedTabPosition());
                                Log.i("onTextChanged", "CountSearch" + CountSearch);

                                break;
                        }
                    }
                } else {
                    CountSearch++;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnMagnify = view.findViewById(R.id.btnMagnify);
        txtCntMessage = view.findViewById(R.id.txtCntMessage);

        btnShopping.setOnClickListener(this);
        btnMagnify.setOnClickListener(this);

        // Scroller that brings its target item to the top edge of the list.
        smoothScroller = new LinearSmoothScroller(getActivity()) {

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

        };


        // Reads the arguments set by instance().
        myBrand = (clsBrand) getArguments().getSerializable("brnd");
        myGrp = (clsProdGroup) getArguments().getSerializable("grp");
        currentPos = getArguments().getInt("pos");

        recycleProducts = view.findViewById(R.id.recycleProducts);
        // Nested scrolling is turned off, so the outer NestedScrollView does the scrolling; that
        // is why load-more listens on nestedScroll and not on the recycler.
        recycleProducts.setLayoutManager(new SpeedyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleProducts.addItemDecoration(new ItemOffsetDecoration(recycleProducts.getContext(), R.dimen.item_decoration));
        recycleProducts.setItemAnimator(new DefaultItemAnimator());
        recycleProducts.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recycleProducts.setHasFixedSize(true);
        recycleProducts.setItemViewCacheSize(20);
        recycleProducts.setDrawingCacheEnabled(true);
        recycleProducts.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycleProducts.setNestedScrollingEnabled(false);

        recyclerBrands = view.findViewById(R.id.recyclerBrands);
        linearLayoutManagerBrands = new LinearLayoutManager(getActivity());
        linearLayoutManagerBrands.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Replaces the brand layout manager with one whose smooth scroll takes 4000 / densityDpi
        // milliseconds per pixel; at 480 dpi that is about 8.3 ms per pixel, or roughly 0.8 s for
        // 100 px. autoScroll drives this scroll.
        linearLayoutManagerBrands = new LinearLayoutManager(getActivity()) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                // The scroller needs a Context, so nothing happens once the fragment is detached.
                if (getActivity() != null) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {

                        private static final float SPEED = 4000f;

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return SPEED / displayMetrics.densityDpi;
                        }

                    };
                    smoothScroller.setTargetPosition(position);
                    startSmoothScroll(smoothScroller);
                }
            }
        };
        // The orientation has to be set on this new instance because the one configured above was
        // replaced.
        linearLayoutManagerBrands.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerBrands.setLayoutManager(linearLayoutManagerBrands);
        recyclerBrands.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recyclerBrands.setHasFixedSize(true);
        recyclerBrands.setItemViewCacheSize(20);
        recyclerBrands.setDrawingCacheEnabled(true);
        recyclerBrands.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        linearLayoutManagerGrp = new LinearLayoutManager(getActivity());
        linearLayoutManagerGrp.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleGroups = view.findViewById(R.id.recycleGroups);
        recycleGroups.setLayoutManager(linearLayoutManagerGrp);
        recycleGroups.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recycleGroups.setHasFixedSize(true);
        recycleGroups.setItemViewCacheSize(20);
        recycleGroups.setDrawingCacheEnabled(true);
        recycleGroups.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        linProgress = view.findViewById(R.id.linProgress);
        linProgress.setVisibility(View.GONE);
        SetListenToNested();

        // The tabs must exist before the listener is attached and before tab 0 is selected.
        // TabLayout already selects the first tab it adds, so the select call does not fire
        // onTabSelected, and the products are requested directly below.
        FillTabTitleStore();

        SetListenToTabSelect();
        initSliderKeyBoard();
        tabtitleStore.getTabAt(0).select();

        pr.ReadAllProducts();
        pr.setCurrentTypeSort(0);
        LastID_Search = -1;

        Log.i("LastID_Search_Checker", "SetListenToTabSelect  " + LastID_Search);
        edtSearchKala.setText("");
        recyclerBrands.setVisibility(View.GONE);
        recycleGroups.setVisibility(View.GONE);
        // The product list stays invisible until ShowProducts makes it visible.
        recycleProducts.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * Reloads the current tab's products with the selected group or brand so that the current sort
     * applies; tab 3 is not handled here.
     */
    public void sortProductByGroupBrand() {

        if (tabtitleStore.getSelectedTabPosition() == 0) {

            pr.ReadAllProducts();
        } else if (tabtitleStore.getSelectedTabPosition() == 1) {
            pr.ReadAllProductWithGroup(lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()), false);
        } else if (tabtitleStore.getSelectedTabPosition() == 2) {
            pr.ReadAllProductwithBrand(lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()), false);
        }

    }

    public void disableShowSoftInput(EditText mEditText) {
        // Very old platforms have no per-view switch, so input is set to TYPE_NULL to keep the
        // soft keyboard away.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mEditText.setInputType(InputType.TYPE_NULL);
        } else {
            Boolean bool = false;
            try {
                // Newer platforms call setShowSoftInputOnFocus(false) through reflection, and then
                // try a second method name as well. Each failure is ignored, which leaves the
                // default behaviour for that name.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                        new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(mEditText, bool);
            } catch (Exception e) {
                // Ignore
            }

            try {
                Method method2 = EditText.class.getMethod("setSoftInputShownOnFocus",
                        new Class[]{Boolean.TYPE});
                method2.setAccessible(true);
                method2.invoke(mEditText, bool);
            } catch (Exception e) {
                // Ignore
            }
        }
    }


    private void SetListenToNested() {

        // Local manager that is not attached to any recycler here; it only feeds the item counts
        // in the check below.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Fires when the scroll reaches the bottom while moving down. For example,
                    // with content 3000 px tall and a view 1000 px tall, it triggers at scrollY
                    // 2000 or more.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling

                        int visibleItemCount = linearLayoutManager.getChildCount();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();

                        if (visibleItemCount + firstVisibleItemPos >= totalItemCount) {
                            Log.i("visibleItemCount", "******^^^^^^^^*************");


                        }
                        // The progress bar is shown even when no page is fetched;
                        // DissmissDialogPrg or an empty page hides it again.
                        linProgress.setVisibility(View.VISIBLE);
                        if (recycleProducts.getVisibility() == View.VISIBLE) {
                            recycleProducts.post(new Runnable() {
                                @Override
                                public void run() {
                                    timeLoadMore++;
                                    // The parity check lets every other bottom reach through, so
                                    // repeated scroll events do not start two fetches in a row.
                                    if (timeLoadMore % 2 != 0) {

                                        if (lstCurrentProdsTotall != null && lstCurrentProdsTotall.size() > 0) {

                                            final int lastIndex = lstCurrentProdsTotall.size() - 1;
                                            loadMore(lastIndex);
                                            Log.i("ShowAllProductsDDD", "onLoadMore");

                                        }
                                    }
                                }
                            });
                        }
                    }


                }

            }
        });
    }


    private void loadMore(final int lastIndex) {
        Handler h = new Handler();

        // The request starts 2 seconds after the trigger and picks its mode from LastID_Search at
        // that moment.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("gjhghghgh", "ShowProductsSearch loadmore  " + LastID_Search);

                pr.setSwitchBrand(false);
                // Search paging: tab 0 continues from LastID_Search, while tabs 1 and 2 continue
                // from the ProdIDMap of the last row shown, within the selected group or brand.
                if (LastID_Search > -1) {
                    if (tabtitleStore.getSelectedTabPosition() == 0) {
                        pr.searchResultTotallProduct(edtSearchKala.getText().toString(), true, "" + LastID_Search);


                    } else if (tabtitleStore.getSelectedTabPosition() == 1) {
                        if (recycleGroups.getAdapter() != null) {
                            pr.searchResultTotallProductwithGroup(edtSearchKala.getText().toString(), true, "" + lstCurrentProdsTotall.get(lstCurrentProdsTotall.size() - 1).getProdIDMap(), lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()));
                        }
                    } else if (tabtitleStore.getSelectedTabPosition() == 2) {
                        if (recyclerBrands.getAdapter() != null) {
                            pr.searchResultTotallProductwithBrand(edtSearchKala.getText().toString(), true,
                                    "" + lstCurrentProdsTotall.get(lstCurrentProdsTotall.size() - 1).getProdIDMap(), lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()));
                        }
                    }
                } else {
                    // Listing paging: it sends the last row of the current list, filtered by the
                    // selected group or brand on tabs 1 and 2; with an empty list nothing is
                    // requested.
                    LastID_Search = -1;
                    Log.i("LastID_Search_Checker", "loadMore  " + LastID_Search);
                    if (tabtitleStore.getSelectedTabPosition() == 0) {

                        if (lstCurrentProdsTotall != null && lstCurrentProdsTotall.size() > 0)
                            pr.ReadLastIndexProductToSend(lstCurrentProdsTotall.get(lstCurrentProdsTotall.size() - 1));


                    } else if (tabtitleStore.getSelectedTabPosition() == 1) {
                        if (recycleGroups.getAdapter() != null && lstCurrentProdsTotall != null && lstCurrentProdsTotall.size() > 0) {
                            pr.ReadLastIndexProductToSendwithGroup(lstGroupTotall.get(((adapterGroup) recycleGroups.getAdapter()).getSelectedPos()), lstCurrentProdsTotall.get(lstCurrentProdsTotall.size() - 1));
                        }
                    } else if (tabtitleStore.getSelectedTabPosition() == 2) {
                        if (recyclerBrands.getAdapter() != null && lstCurrentProdsTotall != null && lstCurrentProdsTotall.size() > 0) {
                            pr.ReadLastIndexProductToSendwithBrand(lstBrandsTotall.get(((adapter_brand_prod) recyclerBrands.getAdapter()).getSelectedPos()),
                                    lstCurrentProdsTotall.get(lstCurrentProdsTotall.size() - 1));
                        }
                    }
                }

            }
        }, 2000);
    }


    /**
     * Tab 0 is styled as selected by hand because it became selected before this listener was
     * attached.
     */
    private void SetListenToTabSelect() {
        ((TextviewWithCustomFont) tabtitleStore.getTabAt(0).getCustomView().findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
        ((LinearLayout) tabtitleStore.getTabAt(0).getCustomView().findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_brand_selected);

        tabtitleStore.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Each tab change resets the sort to its default label, clears the search box and
                // returns paging to listing mode.
                pr.setCurrentTypeSort(0);
                txtSortingSelected.setText(getResources().getString(R.string.jadidTarin));
                edtSearchKala.setText("");
                CountSearch = 1;
                View customView = tab.getCustomView();
                ((TextviewWithCustomFont) customView.findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));
                ((LinearLayout) customView.findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_brand_selected);
                nestedScroll.smoothScrollTo(0, 2);
                Log.i("onTextChanged", "tabtitleStore  ***************");
                // Tabs are recognised by their title text and not by their index: the special-sale
                // title comes from resources, brands from hash1 key 4 and groups from hash1 key 6,
                // and anything else counts as all products. Two tabs with the same title would
                // take the first matching branch.
                if (((TextviewWithCustomFont) tab.getCustomView().findViewById(R.id.txtTab)).getText().toString().equalsIgnoreCase(getResources().getString(R.string.foroushVizheh))) {

                    pr.setCurrentTypeSort(0);
                    LastID_Search = -1;

                    Log.i("LastID_Search_Checker", "SetListenToTabSelect  " + LastID_Search);
                    edtSearchKala.setText("");
                    recyclerBrands.setVisibility(View.GONE);
                    recycleGroups.setVisibility(View.GONE);
                    recycleProducts.setVisibility(View.INVISIBLE);
                    // The special list is requested with the company id and the cell number from
                    // MyApplication.
                    pr.getSpecialProducts(MyApplication.getInstance().getCompanyID(), MyApplication.getCellNo());
                    Log.i("onTextChanged", "GrouhHayeKalayee 4444 ***************");
                    CountSearch = 0;
                } else if (((TextviewWithCustomFont) tab.getCustomView().findViewById(R.id.txtTab)).getText().toString().equalsIgnoreCase(hash1.get(4).getValue())) {
                    pr.setCurrentTypeSort(0);
                    recyclerBrands.setVisibility(View.VISIBLE);
                    recycleGroups.setVisibility(View.GONE);
                    recycleProducts.setVisibility(View.INVISIBLE);
                    // The brand strip is shown and the brands are read using the backPressed
                    // argument; the products follow through ShowAllBrands or
                    // ShowAllBrandsBeforeServer.
                    pr.ReadAllBrands(getArguments().getInt("backPressed"));
                    LastID_Search = -1;

                    Log.i("LastID_Search_Checker", "SetListenToTabSelect  " + LastID_Search);
                    edtSearchKala.setText("");
                    CountSearch = 0;
                    Log.i("onTextChanged", "brandShowAllGroupsBeforeRequestToServer  ***************");

                } else if (((TextviewWithCustomFont) tab.getCustomView().findViewById(R.id.txtTab)).getText().toString().equalsIgnoreCase(hash1.get(6).getValue())) {
                    pr.setCurrentTypeSort(0);
                    LastID_Search = -1;

                    Log.i("LastID_Search_Checker", "SetListenToTabSelect  " + LastID_Search);
                    edtSearchKala.setText("");
                    recycleGroups.setVisibility(View.VISIBLE);
                    recyclerBrands.setVisibility(View.GONE);
                    recycleProducts.setVisibility(View.INVISIBLE);
                    // The group strip is shown and the groups are read using the backPressed
                    // argument; the products follow through ShowAllGroups or
                    // ShowAllGroupsBeforeRequestToServer.
                    pr.ReadAllGroups(getArguments().getInt("backPressed"));
                    CountSearch = 0;
                    Log.i("onTextChanged", "GrouhHayeKalayee  ***************");
                } else {
                    pr.setCurrentTypeSort(0);
                    LastID_Search = -1;

                    Log.i("LastID_Search_Checker", "SetListenToTabSelect  " + LastID_Search);
                    edtSearchKala.setText("");
                    recyclerBrands.setVisibility(View.GONE);
                    recycleGroups.setVisibility(View.GONE);
                    recycleProducts.setVisibility(View.INVISIBLE);
                    pr.ReadAllProducts();
                    Log.i("onTextChanged", "GrouhHayeKalayee 4444 ***************");
                    CountSearch = 0;
                }
                FillForFirst = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Puts the tab that lost selection back to the unselected colour and background.
                View customView = tab.getCustomView();
                ((TextviewWithCustomFont) customView.findViewById(R.id.txtTab)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                ((LinearLayout) customView.findViewById(R.id.linTabProfile)).setBackgroundResource(R.drawable.bck_group_un);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Builds the tabs in a fixed order: index 0 uses hash1 key 7, index 1 groups (hash1 key 6),
     * index 2 brands (hash1 key 4) and index 3 the special sale. The index checks elsewhere rely
     * on this order.
     */
    private void FillTabTitleStore() {
        tabtitleStore.removeAllTabs();
        TabLayout.Tab tab = tabtitleStore.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));
        final TextviewWithCustomFont txt = tab.getCustomView().findViewById(R.id.txtTab);
        txt.setText(hash1.get(7).getValue());
        txt.setTypeface(customFont.createFont());
        tabtitleStore.addTab(tab);

        tab = tabtitleStore.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));
        final TextviewWithCustomFont txt2 = tab.getCustomView().findViewById(R.id.txtTab);
        txt2.setText(hash1.get(6).getValue());
        txt2.setTypeface(customFont.createFont());
        tabtitleStore.addTab(tab);

        tab = tabtitleStore.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));
        final TextviewWithCustomFont txt3 = tab.getCustomView().findViewById(R.id.txtTab);
        txt3.setText(hash1.get(4).getValue());
        txt3.setTypeface(customFont.createFont());
        tabtitleStore.addTab(tab);

        txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryText));


        TabLayout.Tab tab4 = tabtitleStore.newTab().setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.row_tab, null));
        final TextviewWithCustomFont txt4 = tab4.getCustomView().findViewById(R.id.txtTab);
        txt4.setText(getResources().getString(R.string.foroushVizheh));
        txt4.setTypeface(customFont.createFont());

        tabtitleStore.addTab(tab4);

    }


    TabLayout tabtitleStore;

    private Handler autoScrollHandler;


    public void autoScroll(final int size, final RecyclerView recy, final int speedScroll) {
        // Only one auto-scroll loop runs at a time: the pending ticks of the previous loop are
        // dropped before a new one starts.
        if (autoScrollHandler != null)
            autoScrollHandler.removeCallbacksAndMessages(null);
        final Handler handler = new Handler();
        autoScrollHandler = handler;
        Runnable runnable = new Runnable() {
            int count = 0;

            @Override
            public void run() {
                // Each tick scrolls to the next position and waits speedScroll ms. count goes up
                // by one per tick and returns to 0 after reaching size, so the strip keeps
                // cycling. With size 0 the loop stops after its first tick.
                if (count == size)
                    count = 0;
                if (count < size) {
                    recy.smoothScrollToPosition(++count);
                    handler.postDelayed(this, speedScroll);
                }
            }
        };

        handler.postDelayed(runnable, speedScroll);

    }

    @Override
    public void onDestroyView() {
        // Stops the auto-scroll loop so that it no longer scrolls a view that has been torn down.
        if (autoScrollHandler != null)
            autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    @Override
    public void ShowAllBrands(List<clsBrand> lst) {

        lstBrandsTotall = lst;
        recyclerBrands.setAdapter(new adapter_brand_prod(getActivity(), lst));
        autoScroll(lst.size(), recyclerBrands, 1000);
        int currentPos = this.currentPos;
        if (lst != null && lst.size() > 0)
            pr.ReadOfflineAllProductwithBrand(lst.get(0), false);
        pr.getCntUnreadMessage();
    }


    /**
     * The order of steps matters. Empty input is rejected first, then the total is computed, then
     * the min/max range is checked (inclusive at both ends), then the decimal rule, and only then
     * is the order saved. The limits come from the row at PosCurrent and the order is saved for
     * ProdKeyBoard, both the row whose keyboard ShowKeyboard opened.
     */
    public void OkPressed() {
        if (checkIfEmpty())
            new toastCustom(getActivity(), hashF.get(60).getValue(), 1, Toast.LENGTH_LONG);
        else {

            // Fills prodQtyLast, which is then used by the range check, the decimal check and the
            // save below.
            CalcTotalMeghdarSefaresh();

            // For example, with a min of 2 and a max of 50, a total of 27 passes, while 60 gets a
            // toast that shows both limits.
            if (lstCurrentProdsTotall.get(PosCurrent).get_min() <= prodQtyLast
                    && lstCurrentProdsTotall.get(PosCurrent).get_max() >= prodQtyLast) {


                if (checkIfDecimalValid("" + prodQtyLast, PosCurrent)) {

                    slideUpKeyBorad.hide();
                    pr.SaveOrder(ProdKeyBoard, prodQtyLast);
                    pr.getCountOrderDetails();
                    // When the list is on screen, only the edited row is redrawn; otherwise only
                    // the stored amount is updated.
                    if (recycleProducts.getVisibility() == View.VISIBLE) {
                        lstCurrentProdsTotall.get(PosCurrent).setOrderAmount(prodQtyLast);
                        ((adapter_new_offer_vertical) recycleProducts.getAdapter()).onNewItemUpdated(PosCurrent);
                    } else {
                        lstCurrentProdsTotall.get(PosCurrent).setOrderAmount(prodQtyLast);

                    }

                } else {

                    new toastCustom(getActivity(), hashF.get(62).getValue(), 1, Toast.LENGTH_LONG);
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.NoMojazOrderMax) + lstCurrentProdsTotall.get(PosCurrent).get_max()
                        + " \n" + getResources().getString(R.string.NoMojazOrderMin) + lstCurrentProdsTotall.get(PosCurrent).get_min() + " ", Toast.LENGTH_LONG).show();
            }

        }

    }


    private void CalcTotalMeghdarSefaresh() {
        // Adds up the visible unit fields into the first unit. For example, 3 in unit one plus 2
        // in unit two with getQtyPackage 12 gives 3 + 24 = 27, and the third field is multiplied
        // by getQtyPackageMain.
        prodQtyLast = 0;
        Log.i("dsdsdsd", "" + ProdKeyBoard.getQtyPackage());
        if (linVahedAval.getVisibility() == View.VISIBLE) {
            prodQtyLast = Double.valueOf(getValueEdit(edtVahedAval.getText().toString()));
        }

        if (linVahedDovom.getVisibility() == View.VISIBLE) {
            prodQtyLast += (Double.valueOf(getValueEdit(edtVahedDovom.getText().toString())) * ProdKeyBoard.getQtyPackage());
        }
        if (linVahedSevom.getVisibility() == View.VISIBLE) {
            prodQtyLast += (Double.valueOf(getValueEdit(edtVahedSevom.getText().toString())) * ProdKeyBoard.getQtyPackageMain());
        }


    }

    private String getValueEdit(String s) {
        // Turns the formatted field text into something Double.valueOf can parse: empty text
        // becomes "0" and "1,250" becomes "1250".
        if (s == null || s.equalsIgnoreCase("")) {
            s = "0";
        } else {
            if (s.contains(",")) {
                s = s.replace(",", "");
            }
        }
        return s;
    }

    private boolean checkIfEmpty() {
        // The entry counts as empty when the first unit is hidden or holds "0" or "". A visible
        // second or third unit with any other value overrides that. For example, "0" in unit one
        // with "2" in unit two is not empty.
        boolean flag = false;
        if (linVahedAval.getVisibility() != View.VISIBLE || edtVahedAval.getText().toString().equalsIgnoreCase("0") || edtVahedAval.getText().toString().equalsIgnoreCase(""))
            flag = true;

        if (linVahedDovom.getVisibility() == View.VISIBLE && (!edtVahedDovom.getText().toString().equalsIgnoreCase("0") && !edtVahedDovom.getText().toString().equalsIgnoreCase("")))
            flag = false;

        if (linVahedSevom.getVisibility() == View.VISIBLE && (!edtVahedSevom.getText().toString().equalsIgnoreCase("0") && !edtVahedSevom.getText().toString().equalsIgnoreCase("")))
            flag = false;


        return flag;
    }


    private boolean checkIfDecimalValid(String value, int position) {

        int decimalOrder;
        if (recycleProducts.getVisibility() == View.VISIBLE) {
            decimalOrder = lstCurrentProdsTotall.get(PosCurrent).getDecimalOrder();
        } else {
            decimalOrder = lstCurrentProdsTotall.get(PosCurrent).getDecimalOrder();
        }
        // A non-zero decimal setting for the row allows fractional amounts, so any total passes.
        if (decimalOrder != 0)
            return true;

        // For a finite double, the string form holds a dot, so the split has at least two parts.
        // "27.0" becomes "27" and passes, while "2.5" keeps its dot and fails.
        String[] arrValue = value.split("\\.");
        // a value such as "8.0" counts as a whole number
        if (arrValue[1].equalsIgnoreCase("0"))
        {
            value = arrValue[0];
        }
        return !value.contains(".");
    }

    /**
     * Layout manager that catches an IndexOutOfBoundsException thrown while laying out children
     * and logs it instead of letting it propagate.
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
