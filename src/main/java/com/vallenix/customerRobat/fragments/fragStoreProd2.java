/*
 * A product list screen for one product group or one brand, with two search boxes, a cart badge
 * and an unread-message badge. It is the view half of a presenter pair: the fragment sends
 * requests for counts, searches, paged reads and order inserts to pr. The presenter answers
 * through the view callbacks (ShowProducts, ShowProductsSearch, ShowCountProducts, setAllHash and
 * the toast methods). Singleton models keep this fragment as their listener for back presses,
 * order plus/minus, unread-message refresh and on-the-way navigation, so the order of those
 * registrations decides which screen gets each event. Paging appends a "load" placeholder product,
 * waits three seconds, then asks for the next page, whose callback removes the placeholder.
 */
package com.vallenix.customerRobat.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.activities.ActShoppingList;
import com.vallenix.customerRobat.adapters.adapter_new_offer_vertical;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.KeyboardUtil;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.GoToFragAccourdingToPos;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelInsertOrder;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.interfaces.ModelgoToOnTheWayOrders;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragStoreProdPr2;
import com.vallenix.customerRobat.presenter.fragStoreProdPrImpl2;
import com.vallenix.customerRobat.view.fragStoreProdMvpView2;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragStoreProd2 extends Fragment implements RecyclerItemClickListener.OnItemClickListener, fragStoreProdMvpView2,
        ModelBackPressFrg.GetBackAlarm, View.OnClickListener,
        ModelInsertOrder.ClickPlusOrMinus,
        ModelRefreshUnreadMsg.refreshUnreadMsgStore2,
        ModelgoToOnTheWayOrders.GoOnTheWay {


    /**
     * Both fields start a search. Clicking either search button clears the other field, so
     * loadMore can tell which search to continue from the field that still holds text.
     */
    EditTextWithCustomFont edtSearchKala, edtSearchKalaResulting;
    Button btnShopping, btnSearchKala, btnSearchKalaResulting;
    TextviewWithCustomFont txtCountResultSearch, txtResultSearch, txtResulting, txtCntSabadKharid;
    private Button btnChat;
    private TextviewWithCustomFont txtCntMessage, txtTitleSlider;
    /**
     * A value of -1 means browse mode. After a search page arrives it holds getProdIDMap of that
     * page's last product, and it is sent as a string to fetch the page after that id.
     */
    long LastID_Search = -1;
    RecyclerView recycleProducts;
    clsProdGroup myGrp;
    clsBrand myBrand;
    fragStoreProdPr2 pr;
    adapter_new_offer_vertical adapter;
    /**
     * Incremented on each text change that leaves a search field non-empty, and reset to 0 when a
     * field becomes empty.
     */
    private int CountSearch;

    /**
     * The adapter is built on this same list object, so add, remove and addAll here are what the
     * adapter shows after it is notified. During paging its last element may be the "load"
     * placeholder.
     */
    List<clsProduct> lstCurrentProdsTotall;

    /**
     * Holds the last position reported by the RecyclerItemClickListener attached in onCreateView.
     */
    private int PosCurrent;
    private String StrProd;


    @Override
    public void onResume() {
        super.onResume();
        ModelInsertOrder.getInstance().setListener(this);
        try {
            pr.getCountOrderDetails();
            if (myGrp != null) {
                Log.i("ygygygyg", "" + myGrp.getGroupName());
                // The group text gets a leading "(". If both a group and a brand are set, the
                // brand name overwrites it, but both count requests are still sent.
                txtResultSearch.setText("(" + myGrp.getGroupName().trim().toString());
                pr.ReadCountAllProductWithGroup(myGrp, false);
            }
            if (myBrand != null) {
                txtResultSearch.setText(myBrand.getBrandName().trim().toString());
                Log.i("ygygygyg", "" + myBrand.getBrandName());
                pr.ReadCountBrandsProduct(myBrand, false);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment as unread-message listener before its views go away, so refresh
        // events no longer write to txtCntMessage.
        ModelRefreshUnreadMsg.getInstance().setListenerStore2(null);
        super.onDestroyView();
    }

    /**
     * A quantity containing "." is rejected only when the product at index position has
     * getDecimalOrder() of 0. The index must lie within lstCurrentProdsTotall.
     */
    private boolean checkIfDecimalValid(String quantity, int position) {
        // Worked example: with getDecimalOrder() == 0, "2.5" returns false and "2" returns true.
        // With any other value both return true.
        if (lstCurrentProdsTotall.get(position).getDecimalOrder() == 0 &&
                quantity.contains(".")) {
            return false;
        }
        return true;
    }

    /**
     * The Bundle keys "StrProd", "grp", "brnd" and "pos" must match the ones read in onCreateView.
     * pos is stored as a boxed Integer through putSerializable and read back with getInt.
     */
    public static fragStoreProd2 instance(String StrProd, clsProdGroup myGrp, clsBrand myBrand, int pos) {
        fragStoreProd2 frg = new fragStoreProd2();
        Bundle newB = new Bundle();
        newB.putString("StrProd", StrProd);
        newB.putSerializable("grp", myGrp);
        newB.putSerializable("brnd", myBrand);
        newB.putSerializable("pos", pos);
        frg.setArguments(newB);
        return frg;
    }


    @Override
    public void BackPressed() {
        Log.i("BackPressed", "BackPressed");
        if (slideUpKeyBorad.isVisible()) {
            Log.i("BackPressed", "***********BackPressed*********");
            slideUpKeyBorad.hide();
        } else {
            Log.i("BackPressed", "********************");

            // Cleared before leaving so later back presses are no longer routed to this fragment.
            ModelBackPressFrg.getInstance().listener = null;
            FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
            // Uses add rather than replace, so this fragment stays in the container underneath the
            // new one.
            fr.add(R.id.containerFragStoreProd, fragStoreProd1.instance(myBrand, myGrp, currentPos, 1));
            fr.commit();
        }

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChat:
                startActivity(new Intent(getActivity(), ActCartable.class),
                        ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle());
                break;
            // Resets LastID_Search to -1 so the request starts at the first page. Empty text shows
            // the hashF entry 60 message instead of searching.
            case R.id.btnSearchKala:
                edtSearchKalaResulting.setText("");
                LastID_Search = -1;
                if (edtSearchKala.getText().toString().length() > 0) {
                    pr.searchResultTotallProduct(edtSearchKala.getText().toString(), false, LastID_Search + "");
                } else {
                    new toastCustom(getActivity(), hashF.get(60).getValue(), -1, Toast.LENGTH_LONG);
                }

                break;
            case R.id.btnSearchKalaResulting:
                // Same flow as the main search, but with the second field and
                // searchResultTotallProductResulting.
                LastID_Search = -1;
                edtSearchKala.setText("");
                if (edtSearchKalaResulting.getText().toString().length() > 0) {
                    pr.searchResultTotallProductResulting(edtSearchKalaResulting.getText().toString(), false, LastID_Search + "");
                } else {
                    new toastCustom(getActivity(), hashF.get(60).getValue(), -1, Toast.LENGTH_LONG);
                }
                break;
            case R.id.btnShopping:
                // Registers for on-the-way navigation just before opening the shopping list.
                // GoToOnTheWay unregisters again once it fires.
                ModelgoToOnTheWayOrders.getInstance().setListener(this);
                Intent goShopping = new Intent(getActivity(), ActShoppingList.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.aniamtion, R.anim.animation2).toBundle();
                getActivity().startActivity(goShopping, bundle);
                break;

        }
    }


    @Override
    public void plusOrMinusOrder(clsProduct p, double quantity, int position) {
        pr.InsertOrder(p, quantity);
        pr.getCountOrderDetails();
    }


    @Override
    public void cardClickProduct(clsProduct p) {
        Intent intent = new Intent(getActivity(), ActProductDetails.class);
        intent.putExtra("product", p);
        startActivity(intent);
    }

    @Override
    public void ShowKeyboard(clsProduct p, int position) {
        slideUpKeyBorad.show();
        edtKeyboard.setText("");
        this.ProdKeyBoard = p;
        ModelBackPressFrg.getInstance().setListener(this);
    }

    @Override
    public void clearTxtCntMessageStore2() {
        // Used by the unread-message model to blank the badge. showCntMessageStore2 below writes
        // any count it is given, including 0.
        txtCntMessage.setText("");
    }

    @Override
    public void showCntMessageStore2(int cntMessage) {
        txtCntMessage.setText(cntMessage + "");
    }

    @Override
    public void GoToOnTheWay() {
        ((GoToFragAccourdingToPos) getActivity()).GoToFragMyProfile();
        ModelgoToOnTheWayOrders.getInstance().setListener(null);
    }






    @Override
    public void setCountOfOrder(int cntOrder) {
        YoYo.with(Techniques.Pulse).duration(1000).playOn(btnShopping);
        YoYo.with(Techniques.Flash).duration(1000).playOn(txtCntSabadKharid);
        if (cntOrder > 0) {
            txtCntSabadKharid.setText(cntOrder + "");
        } else {
            txtCntSabadKharid.setText("");
        }
    }


    @Override
    public void GoToShoppingCart() {

    }

    @Override
    public void deleteOrder(int position) {

    }

    private KeyboardUtil ku;
    /**
     * The slider view that holds the on-screen keyboard. edtKeyboard inside it has the system soft
     * keyboard turned off, and slideUpKeyBorad drives its show and hide.
     */
    private View sliderKeyborad;
    private EditTextWithCustomFont edtKeyboard;
    private SlideUp slideUpKeyBorad;

    /**
     * Text table filled by setAllHash. Key 60 supplies the empty-search message and the slider
     * title.
     */
    private HashMap<Integer, clsIDValues> hashF;
    private clsProduct ProdKeyBoard;
    /**
     * Taken from the "pos" argument; when no value is stored, getInt returns 0. It is handed back
     * to fragStoreProd1 when the user goes back.
     */
    private int currentPos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.ly_frag_store2, null);

        ModelRefreshUnreadMsg.getInstance().setListenerStore2(this);
        btnChat = v.findViewById(R.id.btnChat);
        txtCntMessage = v.findViewById(R.id.txtCntMessage);
        txtCntSabadKharid = v.findViewById(R.id.txtCntSabadKharid);
        btnChat.setOnClickListener(this);

        sliderKeyborad = v.findViewById(R.id.keyboardSlider);
        ModelBackPressFrg.getInstance().setListener(this);
        edtKeyboard = sliderKeyborad.findViewById(R.id.edtKeyboard);
        txtTitleSlider = sliderKeyborad.findViewById(R.id.txtTitleSlider);
        txtTitleSlider.setText(hashF.get(60).getValue());
        edtKeyboard.setOnClickListener(this);
        // The slider starts hidden at the bottom. Its slide and visibility callbacks do nothing,
        // so the shown/hidden state is only read through isVisible in BackPressed.
        slideUpKeyBorad = new SlideUpBuilder(sliderKeyborad)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {

                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        // Keeps the system keyboard hidden for the window and disables it on edtKeyboard, so that
        // field is edited only through the slider.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        disableShowSoftInput(edtKeyboard);
        ModelInsertOrder.getInstance().setListener(this);
        txtResulting = v.findViewById(R.id.txtResulting);
        btnShopping = v.findViewById(R.id.btnShopping);
        btnShopping.setOnClickListener(this);

        edtSearchKala = v.findViewById(R.id.edtSearchKala);
        btnSearchKala = v.findViewById(R.id.btnSearchKala);
        btnSearchKalaResulting = v.findViewById(R.id.btnSearchKalaResulting);

        edtSearchKalaResulting = v.findViewById(R.id.edtSearchKalaResulting);
        // Watchers are attached before the buttons get their click listeners. Later setText("")
        // calls from onClick therefore also pass through these watchers.
        SetListenToEdts();

        btnSearchKala.setOnClickListener(this);
        btnSearchKalaResulting.setOnClickListener(this);
        txtCountResultSearch = v.findViewById(R.id.txtCountResultSearch);
        txtResultSearch = v.findViewById(R.id.txtResultSearch);
        ModelBackPressFrg.getInstance().setListener(this);
        StrProd = getArguments().getString("StrProd");
        myBrand = (clsBrand) getArguments().getSerializable("brnd");
        myGrp = (clsProdGroup) getArguments().getSerializable("grp");
        currentPos=getArguments().getInt("pos");

        txtResulting.setText(StrProd);

        recycleProducts = v.findViewById(R.id.recycleProducts);
        // The custom manager only hands the context to its super constructor, which gives the
        // default vertical, non-reversed layout.
        recycleProducts.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recycleProducts.addItemDecoration(new ItemOffsetDecoration(recycleProducts.getContext(), R.dimen.item_decoration));
        recycleProducts.setItemAnimator(new DefaultItemAnimator());
        // Touches on list items update PosCurrent through onItemClick(View, int).
        recycleProducts.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), fragStoreProd2.this));
        recycleProducts.setHasFixedSize(true);

        pr = new fragStoreProdPrImpl2(fragStoreProd2.this);
        // Placeholder text until ShowCountProducts delivers the real count.
        txtCountResultSearch.setText("--");
        pr.getCntUnreadMessage();
        if (myGrp != null) {
            Log.i("ygygygyg", "" + myGrp.getGroupName());
            txtResultSearch.setText("(" + myGrp.getGroupName().trim().toString());
            pr.ReadCountAllProductWithGroup(myGrp, false);
        }
        if (myBrand != null) {
            txtResultSearch.setText(myBrand.getBrandName().trim().toString());
            Log.i("ygygygyg", "" + myBrand.getBrandName());
            pr.ReadCountBrandsProduct(myBrand, false);

        }

        return v;
    }

    /**
     * Both watchers share the same logic: a field that becomes empty re-requests the group or
     * brand count and resets CountSearch, and any other change increments it.
     */
    private void SetListenToEdts() {
        edtSearchKalaResulting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reached when the user deletes all text, and also when onClick clears this field
                // with setText("").
                if (s.length() == 0) {
                    CountSearch = 0;
                    if (myGrp != null) {
                        Log.i("ygygygyg", "" + myGrp.getGroupName());
                        txtResultSearch.setText("(" + myGrp.getGroupName().trim().toString());
                        pr.ReadCountAllProductWithGroup(myGrp, false);
                    }
                    if (myBrand != null) {
                        txtResultSearch.setText(myBrand.getBrandName().trim().toString());
                        Log.i("ygygygyg", "" + myBrand.getBrandName());
                        pr.ReadCountBrandsProduct(myBrand, false);
                    }
                } else {
                    CountSearch++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edtSearchKala.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    CountSearch = 0;
                    if (myGrp != null) {
                        Log.i("ygygygyg", "" + myGrp.getGroupName());
                        txtResultSearch.setText("(" + myGrp.getGroupName().trim().toString());
                        pr.ReadCountAllProductWithGroup(myGrp, false);
                    }
                    if (myBrand != null) {
                        txtResultSearch.setText(myBrand.getBrandName().trim().toString());
                        Log.i("ygygygyg", "" + myBrand.getBrandName());
                        pr.ReadCountBrandsProduct(myBrand, false);
                    }
                } else {
                    CountSearch++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void disableShowSoftInput(EditText editText) {
        // On API 10 and below the field gets TYPE_NULL. On newer versions two method names are
        // tried by reflection, each in its own try block, so a missing method does not stop the
        // other call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                // getMethod finds only public methods; a NoSuchMethodException from it is ignored
                // here.
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception ignored) {
            }

            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Adds the "load" placeholder at the end and tells the adapter about the new last row. The
     * next page is requested after 3000 ms, and the matching show callback removes the
     * placeholder.
     */
    private void loadMore(int Pos)
    {
        if (lstCurrentProdsTotall != null) {
            lstCurrentProdsTotall.add(new clsProduct("load"));
            adapter.notifyItemInserted(lstCurrentProdsTotall.size() - 1);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // LastID_Search above -1 means the last page came from a search. The search
                    // continues with whichever field still has text.
                    if (LastID_Search > -1) {
                        if (edtSearchKala.getText().toString().length() > 0) {//search results
                            pr.searchResultTotallProduct(edtSearchKala.getText().toString(), true, LastID_Search + "");
                        } else if (edtSearchKalaResulting.getText().toString().length() > 0) {
                            pr.searchResultTotallProductResulting(edtSearchKalaResulting.getText().toString(), true, LastID_Search + "");
                        }
                    } else {
                        // Browse mode: the next page is read through readAllProductWithBrand.
                        if (myBrand != null) {
                            pr.readAllProductWithBrand(myBrand, true);
                        } else if (myGrp != null) {
                            pr.readAllProductWithBrand(myBrand, true);
                        }
                    }
                }
            }, 3000);


        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PosCurrent = position;
    }

    @Override
    public void ShowProducts(List<clsProduct> lstProdsAllCat, boolean b) {
        LastID_Search = -1;
        if (b) {
            Log.i("ShowAllProductsDDD", "2");
            // loadMore put the placeholder at the last index, so removing size()-1 drops it before
            // the page is appended.
            lstCurrentProdsTotall.remove(lstCurrentProdsTotall.size() - 1);
            if (lstProdsAllCat != null && lstProdsAllCat.size() > 0) {
                Log.i("ShowAllProductsDDD", "lss.size " + lstProdsAllCat.size());
                if (lstCurrentProdsTotall == null) {
                    lstCurrentProdsTotall = new ArrayList<>();
                }
                lstCurrentProdsTotall.addAll(lstProdsAllCat);
            } else {
                adapter.setMoreDataAvailable(false);
                Toast.makeText(getActivity(), hash1.get(2).getValue(), Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataChanged();
        } else {
            lstCurrentProdsTotall = lstProdsAllCat;
            // A fresh adapter is built for each first page, so the load-more listener must be
            // attached again below.
            adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd2.this, hash1, 1);
            recycleProducts.setAdapter(adapter);
            setAdapterLoadMore(adapter);
        }
    }

    /**
     * The adapter calls onLoadMore while it is binding or scrolling. Posting to the RecyclerView
     * defers the insert in loadMore until that pass ends; RecyclerView rejects adapter changes
     * made during layout or scroll.
     */
    private void setAdapterLoadMore(adapter_new_offer_vertical adapter) {
        if (adapter != null) {
            adapter.setLoadMoreListener(new adapter_new_offer_vertical.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    recycleProducts.post(new Runnable() {
                        @Override
                        public void run() {
                            int index = lstCurrentProdsTotall.size() - 1;
                            loadMore(index);
                            Log.i("ShowAllProductsDDD", "onLoadMore");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showToast(String msg, String isToast) {
        if (isToast.contains("1")) {
            new toastCustom(getActivity(), msg, -1, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void ShowCountProducts(long count) {
        txtCountResultSearch.setText("(" + count + hash1.get(10).getValue() + ")");
    }

    @Override
    public void ShowProductsSearch(List<clsProduct> lstProdsAllCat, boolean b) {

        if (lstProdsAllCat != null && lstProdsAllCat.size() > 0) {
            LastID_Search = lstProdsAllCat.get(lstProdsAllCat.size() - 1).getProdIDMap();
        }
        if (b) {
            Log.i("ShowAllProductsDDD", "2");
            lstCurrentProdsTotall.remove(lstCurrentProdsTotall.size() - 1);
            if (lstProdsAllCat != null && lstProdsAllCat.size() > 0) {
                Log.i("ShowAllProductsDDD", "lss.size " + lstProdsAllCat.size());
                if (lstCurrentProdsTotall != null) {
                    lstCurrentProdsTotall.addAll(lstProdsAllCat);
                } else {
                    lstCurrentProdsTotall = new ArrayList<>();
                    lstCurrentProdsTotall.addAll(lstProdsAllCat);
                    // This branch puts a new adapter on the view without assigning the adapter
                    // field and without a load-more listener.
                    if (recycleProducts.getVisibility() == View.VISIBLE) {
                        recycleProducts.setAdapter(new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd2.this, hash1, 1));
                    }
                }
            } else {
                adapter.setMoreDataAvailable(false);
                Toast.makeText(getActivity(), hash1.get(2).getValue(), Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataChanged();

            // Notifies whatever adapter the view currently holds, which may be a different object
            // from the adapter field after the branch above.
            if (recycleProducts.getVisibility() == View.VISIBLE && recycleProducts.getAdapter() != null) {
                ((adapter_new_offer_vertical) recycleProducts.getAdapter()).notifyDataChanged();
            }

            if (lstProdsAllCat != null && lstProdsAllCat.size() > 0) {
                pr.SaveLstProductsSearch(lstProdsAllCat);
            }
        } else {
            if (lstProdsAllCat != null) {
                lstCurrentProdsTotall = lstProdsAllCat;
                // The adapter is rebuilt only while the list is visible. When it is hidden, the
                // list is replaced but the old adapter keeps its own data.
                if (recycleProducts.getVisibility() == View.VISIBLE) {
                    adapter = new adapter_new_offer_vertical(getActivity(), lstCurrentProdsTotall, fragStoreProd2.this, hash1, 1);
                    recycleProducts.setAdapter(adapter);
                    // The full refresh runs after setAdapter has been processed, on the next
                    // message of the view's queue.
                    recycleProducts.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });

                    setAdapterLoadMore(adapter);
                }

                if (lstProdsAllCat != null && lstProdsAllCat.size() > 0) {
                    pr.SaveLstProductsSearch(lstProdsAllCat);
                }
            } else {
                // A null result counts as "no results": hash1 entry 2 is shown with the "1" flag
                // so showToast displays it.
                showToast(hash1.get(2).getValue(), "1");
            }
        }

    }

    @Override
    public void ShowToast(String msgError, String isToast) {
        if (isToast.contains("1")) {
            new toastCustom(getActivity(), msgError, -1, Toast.LENGTH_LONG);
        }
    }


    @Override
    public void ShowCntUnreadMessage(int countUnReadedMessageUser) {
        if (countUnReadedMessageUser > 0) {
            txtCntMessage.setText(countUnReadedMessageUser + "");
        }
    }

    /**
     * Text table from the presenter. Entry 2 is the no-more-results message and entry 10 is the
     * count suffix.
     */
    private HashMap<Integer, clsIDValues> hash1;

    @Override
    public void setAllHash(HashMap<Integer, clsIDValues> hashValues, HashMap<Integer, clsIDValues> hashF) {
        this.hash1 = hashValues;
        this.hashF = hashF;
    }

    @Override
    public void onItemClick(View view, int position, boolean b) {

    }

    /**
     * The orientation and reverseLayout arguments are accepted but not passed on.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);
        }

        // Swallows the RecyclerView inconsistency crash when the list changes during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // On an IndexOutOfBoundsException only the error is logged and the layout pass is
            // abandoned; the app keeps running.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }
}
