/*
 * Shows an order's basket and lets the user change line quantities through plus/minus controls or
 * a slide-up numeric keypad. It keeps two money totals and a discount/tax list in step with a
 * presenter. The presenter first supplies display strings through setHashVal and then the order
 * through setOrderList. setOrderList sums both totals and asks for basket products on the first
 * pass and for a discount preview after that. ShowLstTakhfifat then folds discount and tax into
 * the payable figure. Each quantity change subtracts the line's old amount, adds its new one and
 * asks for a fresh discount preview. Continue opens the send screen only once ResponseReceived has
 * reported true.
 */
package com.vallenix.customerRobat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterShoppingList;
import com.vallenix.customerRobat.adapters.adapterSummaryShopping;
import com.vallenix.customerRobat.adapters.adapterTakhfifatProd;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.KeyboardUtil;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.dialogCustomTwoButton;
import com.vallenix.customerRobat.fragmentActivities.fragActSendOrder;
import com.vallenix.customerRobat.interfaces.ModelDialogTwoBtn;
import com.vallenix.customerRobat.interfaces.ModelInsertOrder;
import com.vallenix.customerRobat.model.classes.CommaDevider;
import com.vallenix.customerRobat.model.classes.ProdDisPreview;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;
import com.vallenix.customerRobat.presenter.ActSabadKharidPresenter;
import com.vallenix.customerRobat.presenter.ActSabadKharidPresenterImpl;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.ActSabadKharidMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.carlos.number.keyboard.CurrencyEditText;
import com.carlos.number.keyboard.KeyBoardLayout;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Acts as the presenter's view and as the listener for adapter row clicks, plus/minus changes and
 * the two-button dialog. After setOrderList the totals in the fields below are only moved by
 * differences, so any path that changes a quantity must read the old line amount before it writes
 * the new quantity.
 */
public class ActShoppingList extends Activity implements View.OnClickListener, ActSabadKharidMvpView, RecyclerItemClickListener.OnItemClickListener, ModelInsertOrder.ClickPlusOrMinus, ModelDialogTwoBtn.ClickBtn {


    /**
     * Product whose package sizes CalcTotalMeghdarSefaresh uses for the second and third unit
     * fields; it is replaced each time the keypad opens.
     */
    private clsProduct ProdKeyBoard;
    /**
     * Running sum over lines of the product's parsed order-number text times newPrice.
     * setOrderList rebuilds it and later changes move it by differences.
     */
    long mablaghKol = 0;
    /**
     * Running payable sum. setOrderList rebuilds it from newPrice × qty, refreshBottomValues
     * subtracts discount and adds tax, and ShowLstTakhfifat backs those out again when
     * refreshCount is above 2.
     */
    long mablaghGhabelPardakht = 0;
    /**
     * Gates the continue button; it is cleared in onCreate and set only through ResponseReceived.
     */
    boolean responseFromServer = false;
    TextviewWithCustomFont txtMablaghKol;
    TextviewWithCustomFont txtMablaghGhabelPardakht;
    private ButtonWithCustomDrawable btnContinue;
    private TextviewWithCustomFont txtTakhfifat;
    private RecyclerView recyclertakhfifat;
    private RecyclerView recyclerOrderList;
    CurrencyEditText edtVahedAval;
    CurrencyEditText edtVahedDovom;
    CurrencyEditText edtVahedSevom;
    TextviewWithCustomFont txtVahedAval;
    TextviewWithCustomFont txtVahedDovom;
    TextviewWithCustomFont txtVahedSevom;
    LinearLayout linVahedAval;
    LinearLayout linVahedDovom;
    LinearLayout linVahedSevom;
    private KeyboardUtil ku;
    /**
     * Display strings keyed by integer id and filled by setHashVal; ids 1 to 5 are read here with
     * get and no fallback, so each must be present.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Default display strings read with get and no fallback; ids 1, 2, 51, 60, 61, 62, 65 and 66
     * are looked up, so each must be present.
     */
    HashMap<Integer, clsIDValues> hashValDefault;
    private SpotsDialog spotsDialog;
    private TextviewWithCustomFont txtTitleSlider;
    private TextviewWithCustomFont txtTotalTax;
    private TextviewWithCustomFont txtTotalDiscountRiali;
    TextviewWithCustomFont txtOrderDetailsTitle;
    TextviewWithCustomFont txtMablaghKolTitle;
    TextviewWithCustomFont txtMablaghPardakhtTitle;
    private ButtonWithCustomFont btnOk;
    private View sliderKeyborad;
    private KeyBoardLayout mKeyBoardLayout;
    private SlideUp slideUpKeyBorad;
    private adapterShoppingList adapterShopping;
    /**
     * Row index that OkPressed, checkIfDecimalValid and the total updates operate on; onItemClick,
     * ShowKeyboard and plusOrMinusOrder set it before use.
     */
    private int currentPosition;
    ActSabadKharidPresenter sabadKharidPresenter;
    clsOrder currentOrder;
    /**
     * Quantity that CalcTotalMeghdarSefaresh sums from the keypad fields; OkPressed then validates
     * it and stores it on the row.
     */
    double prodQtyLast;
    /**
     * The row's amounts before a quantity change, kept so both totals can be moved by the
     * difference rather than recomputed.
     */
    double mablaghGhabli;
    double mablaghGhabelPardakhtGhabli;

    private RecyclerView recyclerOrderSummaryList;

    /**
     * Tax and currency-discount sums from the latest discount preview, kept so the next preview
     * can remove them from the payable sum before adding its own.
     */
    private double totalTax = 0.0;
    private double totalProdDiscountRiali = 0.0;
    private adapterSummaryShopping adapterSummaryShopping;
    private View view;
    private int posSelected;
    /**
     * Shared by all three unit fields. On focus it switches the custom keypad to type 0 and shows
     * it, because initSliderKeyboard suppresses the system keyboard.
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
    /**
     * Counts setOrderList and refreshBottomValues calls. setOrderList uses it to choose between
     * the basket request and the discount-preview request. ShowLstTakhfifat uses it to decide
     * whether the previous discount and tax must be removed first.
     */
    int refreshCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_act_sabad_kharid);

        responseFromServer = false;

        txtOrderDetailsTitle = findViewById(R.id.txtOrderDetailsTitle);
        txtMablaghKolTitle = findViewById(R.id.txtMablaghKolTitle);
        txtMablaghPardakhtTitle = findViewById(R.id.txtMablaghPardakhtTitle);
        btnContinue = findViewById(R.id.btnContinue);

        txtTakhfifat = findViewById(R.id.txtTakhfifat);


        txtTotalTax = findViewById(R.id.txtTotalTax);
        txtTotalDiscountRiali = findViewById(R.id.txtTotalDiscountRiali);
        sabadKharidPresenter = new ActSabadKharidPresenterImpl(this);

        //recyclertakhfifat
        recyclertakhfifat = findViewById(R.id.recyclertakhfifat);
        recyclertakhfifat.setLayoutManager(new WrapContentLinearLayoutManager(ActShoppingList.this, LinearLayoutManager.VERTICAL, false));
        recyclertakhfifat.addItemDecoration(new ItemOffsetDecoration(recyclertakhfifat.getContext(), R.dimen.item_decoration));
        recyclertakhfifat.setItemAnimator(new DefaultItemAnimator());
        refreshCount = 0;
        // The display-string maps are requested before any lookup: the toolbar title below and
        // initSliderKeyboard both read them, so setHashVal must already have run by then.
        sabadKharidPresenter.getIDValues();
        // Registers this activity as the shared plus/minus listener; onDestroy releases it only if
        // it still points here.
        ModelInsertOrder.getInstance().setListener(this);
        btnContinue.setOnClickListener(this);
        recyclerOrderList = findViewById(R.id.recyclerOrderList);
        recyclerOrderList.setLayoutManager(new WrapContentLinearLayoutManager(ActShoppingList.this, LinearLayoutManager.VERTICAL, false));
        recyclerOrderList.addItemDecoration(new ItemOffsetDecoration(recyclerOrderList.getContext(), R.dimen.item_decoration));
        recyclerOrderList.setItemAnimator(new DefaultItemAnimator());
        recyclerOrderSummaryList = findViewById(R.id.recyclerOrderSummaryList);
        // The summary list stretches each row to an equal share of its height instead of
        // scrolling.
        recyclerOrderSummaryList.setLayoutManager(new SpanningLinearLayoutManager(this));
        recyclerOrderSummaryList.addItemDecoration(new ItemOffsetDecoration(recyclerOrderSummaryList.getContext(), R.dimen.item_decoration));
        recyclerOrderSummaryList.setItemAnimator(new DefaultItemAnimator());
        txtMablaghKol = findViewById(R.id.txtMablaghKol);
        txtMablaghGhabelPardakht = findViewById(R.id.txtMablaghGhabelPardakht);
        recyclerOrderList = findViewById(R.id.recyclerOrderList);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.imgBack).setOnClickListener(this);
        ImageView imgMenu = toolbar.findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.INVISIBLE);
        TextviewWithCustomFont txtToolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        txtToolbarTitle.setText("" + hashVal.get(1).getValue());
        initSliderKeyboard();

        // The presenter answers through setOrderList, which starts the chain of totals and
        // discount preview.
        sabadKharidPresenter.getShoppingList();


    }

    @Override
    protected void onDestroy() {
        // The store page underneath takes the listener back in its onResume, before this runs.
        if (ModelInsertOrder.getInstance().listener == this)
            ModelInsertOrder.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void ShowLstTakhfifat(List<ProdDisPreview> lstTakhfifat) {
        Log.i("refreshBottomValues", "refreshCount  " + refreshCount);
        if (refreshCount > 2) {
            // When refreshCount is above 2 the previous pass's discount and tax are already folded into
            // mablaghGhabelPardakht, so they are backed out here before the totals are reset. This
            // must run before totalTax and totalProdDiscountRiali are zeroed, or the old figures
            // are lost. Example: payable 104000 after discount 5000 and tax 9000 becomes 100000
            // again; new discount 3000 and tax 8000 then give 105000 in refreshBottomValues.
            mablaghGhabelPardakht = (long) (mablaghGhabelPardakht + totalProdDiscountRiali);
            mablaghGhabelPardakht = (long) (mablaghGhabelPardakht - totalTax);
        }
        totalTax = 0.0;
        totalProdDiscountRiali = 0.0;
        // Only entries of type 1 add to the currency discount, while tax is summed from every
        // entry. Example: a type-1 entry with discount 2000 and tax 500 plus a type-2 entry with
        // discount 800 and tax 300 give discount 2000 and tax 800.
        for (ProdDisPreview prodDisPreview : lstTakhfifat) {
            if (prodDisPreview.getProdType() == 1)
                totalProdDiscountRiali += prodDisPreview.getProdDiscount();
            totalTax += prodDisPreview.getProdTax();
        }
        txtTakhfifat.setVisibility(View.VISIBLE);
        // A new adapter is built on every preview, replacing the previous discount list as a
        // whole.
        recyclertakhfifat.setAdapter(new adapterTakhfifatProd(ActShoppingList.this, lstTakhfifat, this));
        refreshBottomValues();

    }

    private void refreshBottomValues() {
        // Each pass raises refreshCount, which the next ShowLstTakhfifat checks before it applies
        // new figures.
        refreshCount++;
        Log.i("refreshBottomValues", "mablaghGhabelPardakht  " + mablaghGhabelPardakht);
        Log.i("refreshBottomValues", "totalProdDiscountRiali  " + totalProdDiscountRiali);
        Log.i("refreshBottomValues", "totalTax  " + totalTax);
        // Amounts are formatted through CommaDevider, with the hashValDefault id 61 text added as
        // a suffix.
        txtTotalDiscountRiali.setText("" + CommaDevider.CommaDivide("" + totalProdDiscountRiali)
                + " " + hashValDefault.get(61).getValue());
        txtTotalTax.setText("" + CommaDevider.CommaDivide("" + totalTax)
                + " " + hashValDefault.get(61).getValue());

        // Discount is subtracted and tax added, each step cast to long, so fractions are cut
        // toward zero. Example: 100000 − 2500.7 gives 97499, then + 900.9 gives 98399.
        mablaghGhabelPardakht = (long) (mablaghGhabelPardakht - totalProdDiscountRiali);
        mablaghGhabelPardakht = (long) (mablaghGhabelPardakht + totalTax);
        Log.i("refreshBottomValues", "mablaghGhabelPardakhtLast  " + mablaghGhabelPardakht);
        txtMablaghGhabelPardakht.setText("" + CommaDevider.CommaDivide("" + mablaghGhabelPardakht)
                + " " + hashValDefault.get(61).getValue());
    }

    private void initSliderKeyboard() {
        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        sliderKeyborad = findViewById(R.id.keyboardSlider);
        txtTitleSlider = sliderKeyborad.findViewById(R.id.txtTitleSlider);
        // The slider title comes from hashValDefault id 60, so setHashVal must have run before
        // this method.
        txtTitleSlider.setText(hashValDefault.get(60).getValue());
        linVahedAval = findViewById(R.id.linVahedAval);
        linVahedDovom = findViewById(R.id.linVahedDovom);
        linVahedSevom = findViewById(R.id.linVahedSevom);
        txtVahedAval = findViewById(R.id.txtVahedAval);
        txtVahedDovom = findViewById(R.id.txtVahedDovom);
        txtVahedSevom = findViewById(R.id.txtVahedSevom);
        edtVahedAval = findViewById(R.id.edtVahedAval);
        edtVahedDovom = findViewById(R.id.edtVahedDovom);
        edtVahedSevom = findViewById(R.id.edtVahedSevom);
        // The first unit field takes focus up front and stays focusable in touch mode, so the
        // keypad has a target as soon as the slider opens.
        edtVahedAval.requestFocus();
        edtVahedAval.setFocusableInTouchMode(true);
        edtVahedAval.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);

        // A locale currency formatter with its symbol blanked gives grouped digits without a
        // currency sign. getDecimalFormatSymbols returns a copy, so the edited symbols must be set
        // back. One formatter instance is shared by all three fields.
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        DecimalFormat df = (DecimalFormat) formatter;
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        df.setDecimalFormatSymbols(symbols);

        edtVahedAval.setCurrencyFormatter(formatter);
        edtVahedDovom.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);
        edtVahedDovom.setCurrencyFormatter(formatter);
        edtVahedSevom.setOnFocusChangeListener(mNumberWithDecimalsKeyboard);
        edtVahedSevom.setCurrencyFormatter(formatter);

        mKeyBoardLayout = findViewById(R.id.keyboard_layout);
        // Registers the three unit fields with the keypad layout so that its key presses can be
        // delivered to them.
        mKeyBoardLayout.addKeyBoardCallback(edtVahedAval);
        mKeyBoardLayout.addKeyBoardCallback(edtVahedDovom);
        mKeyBoardLayout.addKeyBoardCallback(edtVahedSevom);
        mKeyBoardLayout.setDrawLine(false);
        mKeyBoardLayout.showKeyBoard();

        // The slider starts hidden at the bottom. ShowKeyboard and ShowSliderKeyboard show it,
        // while OkPressed and the back key hide it. Its event callbacks are left empty.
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

        // The system keyboard is kept hidden for the window and disabled for each field, which
        // leaves the custom keypad as the only input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        disableShowSoftInput(edtVahedAval);
        disableShowSoftInput(edtVahedDovom);
        disableShowSoftInput(edtVahedSevom);
    }

    @Override
    public void DismissDialog() {
        // The null check covers the case where showDialogProgress never ran.
        if (spotsDialog != null)
            if (spotsDialog.isShowing())
                spotsDialog.dismiss();
    }

    @Override
    public void ShowDialogTwoButton(String MSG) {
        // This activity is set as the dialog listener before the dialog shows, and clickYes and
        // clickNo clear it again. The title comes from hashValDefault id 1 and the two buttons
        // from hashVal ids 2 and 3.
        ModelDialogTwoBtn.getInstance().setListener(this);
        dialogCustomTwoButton show = new dialogCustomTwoButton(
                ActShoppingList.this, hashValDefault.get(1).getValue(), MSG,
                hashVal.get(2).getValue(), hashVal.get(3).getValue());
        show.show();


    }

    @Override
    public void showToast(String MSG, String Type) {
        // A message shows only when the type contains the character 1, so "1" and "10" both
        // display and "2" is dropped. ShowToast applies the same test.
        if (Type.contains("1"))
            Toast.makeText(ActShoppingList.this, "" + MSG, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashValS, HashMap<Integer, clsIDValues> hashValSDefault) {
        hashVal = hashValS;
        hashValDefault = hashValSDefault;
        txtOrderDetailsTitle.setText("" + hashVal.get(4).getValue());
        txtMablaghKolTitle.setText("" + hashValDefault.get(65).getValue());
        txtMablaghPardakhtTitle.setText("" + hashValDefault.get(66).getValue());
        btnContinue.setText(hashVal.get(5).getValue());
    }

    @Override
    public void ResponseReceived(boolean response) {
        // onClick reads this value: Continue opens the send screen only while it is true.
        responseFromServer = response;
    }

    @Override
    public void showDialogProgress() {
        // Each call builds a new dialog with the hashValDefault id 2 text. It can be cancelled
        // with back but not by a touch outside.
        spotsDialog = new SpotsDialog(ActShoppingList.this, hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // While the keypad slider is open, back only hides it. super is not called for this
            // press.
            if (slideUpKeyBorad.isVisible()) {
                slideUpKeyBorad.hide();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Layout manager that gives every child an equal share of the available width or height,
     * depending on orientation, and never scrolls.
     */
    public class SpanningLinearLayoutManager extends LinearLayoutManager {


        public SpanningLinearLayoutManager(Context context) {
            super(context);
        }

        public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {

            //return default layout params with span size applied
            return spanLayoutSize(super.generateDefaultLayoutParams());
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return spanLayoutSize(super.generateLayoutParams(c, attrs));
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return spanLayoutSize(super.generateLayoutParams(lp));
        }

        @Override
        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            return super.checkLayoutParams(lp);
        }

        /**
         * Example: vertical orientation, height 600, 20 px top and bottom padding and 4 items give
         * (600 − 40) / 4 = 140 px per row, rounded to the nearest pixel.
         */
        private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
            if (getOrientation() == HORIZONTAL) {
                layoutParams.width = (int) Math.round(getHorizontalSpace() / (double) getItemCount());
            } else if (getOrientation() == VERTICAL) {
                layoutParams.height = (int) Math.round(getVerticalSpace() / (double) getItemCount());
            }

            return layoutParams;
        }

        private int getHorizontalSpace() {
            return getWidth() - getPaddingRight() - getPaddingLeft();
        }

        private int getVerticalSpace() {
            return getHeight() - getPaddingBottom() - getPaddingTop();
        }

        @Override
        public boolean canScrollHorizontally() {
            //Disable horizontal scrolling
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            //Disable vertical scrolling
            return false;
        }
    }

    /**
     * Layout manager whose layout pass catches IndexOutOfBoundsException and logs it instead of
     * letting it propagate out of the RecyclerView.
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

    /**
     * Stops the system keyboard from opening on focus. On API 10 and below it clears the input
     * type. Above that it calls setShowSoftInputOnFocus and then setSoftInputShownOnFocus by
     * reflection. Each attempt is wrapped separately, so one missing method does not block the
     * other.
     */
    public void disableShowSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgBack:
                finish();
                break;
            case R.id.btnOk:
                OkPressed();
                break;

            case R.id.btnContinue:
                // Continue needs at least one line and a true server response, and a toast names
                // whichever one is lacking. On success the order travels as the "currentOrder"
                // extra and this screen finishes.
                if (currentOrder.getLstDet().size() > 0) {
                    if (responseFromServer) {
                        Intent intent = new Intent(ActShoppingList.this, fragActSendOrder.class);
                        intent.putExtra("currentOrder", currentOrder);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ActShoppingList.this, MyApplication.getAppContext().getResources().getString(R.string.confirmOrder), Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(ActShoppingList.this, MyApplication.getAppContext().getResources().getString(R.string.emptySabad), Toast.LENGTH_LONG).show();

                break;
        }
    }

    private void PrepareCurrentOrder(clsOrder currentOrder) {
        // Copies the line count and the current payable sum into the order.
        currentOrder.setAghlam(currentOrder.getLstDet().size());
        currentOrder.setMabLagh(mablaghGhabelPardakht);
    }

    @Override
    public void setOrderList(clsOrder lstOrderDetail) {
        // The first call sees refreshCount 1 after this increment and asks for basket products;
        // later calls ask for a discount preview instead.
        refreshCount++;
        currentOrder = lstOrderDetail;
        // Both adapters are given the order's detail list, so row positions match between them and
        // currentPosition indexes both.
        adapterShopping = new adapterShoppingList(ActShoppingList.this, currentOrder.getLstDet(), this, hashVal, hashValDefault);
        recyclerOrderList.setAdapter(adapterShopping);

        adapterSummaryShopping = new adapterSummaryShopping(currentOrder.getLstDet(), this);
        recyclerOrderSummaryList.setAdapter(adapterSummaryShopping);

        // Both totals are rebuilt from zero here, which drops any discount or tax folded in
        // earlier.
        mablaghKol = 0;
        mablaghGhabelPardakht = 0;
        for (clsOrderDetail orderDetail : currentOrder.getLstDet()) {
            orderDetail.getObjProduct().setOrderAmount(orderDetail.getQty());
            // The gross sum parses the product's order-number text, while the payable sum below
            // uses qty.
            mablaghKol = (long) (mablaghKol + Double.parseDouble((orderDetail.getObjProduct().getTxtOrderNumber()))
                    * orderDetail.getObjProduct().getNewPrice());

            // The discount-percent term is multiplied by 0, so each line adds newPrice × qty, cut
            // to a long per line. Example: price 2500 and qty 1.5 add 3750.
            mablaghGhabelPardakht += (long) ((orderDetail.getObjProduct().getNewPrice()
                    - (0 * (orderDetail.getObjProduct().getDisPercent() * (double) orderDetail.getObjProduct().getNewPrice()))) * orderDetail.getQty());
        }
        txtMablaghKol.setText(CommaDevider.CommaDivide("" + mablaghKol)
                + " " + hashValDefault.get(61).getValue());

        txtMablaghGhabelPardakht.setText(CommaDevider.CommaDivide("" + mablaghGhabelPardakht)
                + " " + hashValDefault.get(61).getValue());
        if (refreshCount <= 1)
            sabadKharidPresenter.getAllBasketProducts(currentOrder);
        else
            sabadKharidPresenter.GetAllProductsPreviewDiscount(currentOrder);

    }


    @Override
    public void refreshOrderList(int posSelected, double total, double TotalWithoutCalc) {
        // Removes the row at the same position from both adapters, then subtracts the line totals
        // the presenter supplies from the matching sums.
        adapterShopping.onItemDeleted(posSelected);
        adapterSummaryShopping.onItemDeleted(posSelected);
        mablaghKol = (long) (mablaghKol - total);
        mablaghGhabelPardakht = (long) (mablaghGhabelPardakht - TotalWithoutCalc);
        txtMablaghKol.setText("" + CommaDevider.CommaDivide("" + mablaghKol));
        txtMablaghGhabelPardakht.setText("" + CommaDevider.CommaDivide("" + mablaghGhabelPardakht));

    }

    @Override
    public void ShowToast(String MSG, String Type) {
        if (Type.contains("1"))
            new toastCustom(ActShoppingList.this, MSG, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void RefreshViewAfterFianlaOrder() {

        finish();


    }

    @Override
    public void onItemClick(View v, final int position) {
        // currentPosition is stored first so that a later OkPressed from the keypad updates this
        // row.
        currentPosition = position;

        switch (v.getId()) {
            case R.id.imgDelete:
                sabadKharidPresenter.onDeleteOrder(position);
                break;
            case R.id.linOrderNumber:
                ShowSliderKeyboard(currentOrder.getLstDet().get(currentPosition).getObjProduct(), currentPosition);
                break;

        }
    }


    @Override
    public void onItemClick(View v, int position, boolean checked) {

    }

    public void ShowSliderKeyboard(clsProduct clsProduct, int currentPosition) {

        ProdKeyBoard = clsProduct;
        // Rows whose unit ID is 0 are hidden. This also drops them from checkIfEmpty and
        // CalcTotalMeghdarSefaresh, which read only visible rows. The row used by OkPressed is the
        // currentPosition field that onItemClick set.
        if (clsProduct.getUnitID1() == 0)
            linVahedAval.setVisibility(View.GONE);
        else
            linVahedAval.setVisibility(View.VISIBLE);

        if (clsProduct.getUnitID2() == 0)
            linVahedDovom.setVisibility(View.GONE);
        else
            linVahedDovom.setVisibility(View.VISIBLE);

        if (clsProduct.getUnitID3() == 0)
            linVahedSevom.setVisibility(View.GONE);
        else
            linVahedSevom.setVisibility(View.VISIBLE);

        txtVahedAval.setText(clsProduct.getUnitName1());
        txtVahedDovom.setText(clsProduct.getUnitName2());
        txtVahedSevom.setText(clsProduct.getUnitName3());
        // All three fields start at "0", which checkIfEmpty counts as empty until the user enters
        // another value.
        edtVahedAval.setText("0");
        edtVahedDovom.setText("0");
        edtVahedSevom.setText("0");
        slideUpKeyBorad.show();
    }

    @Override
    public void plusOrMinusOrder(clsProduct product, double qty, int position) {
        currentPosition = position;
        // The presenter is given the new quantity before the local list and totals are updated.
        sabadKharidPresenter.InsertOrder(product, qty);

        // The old line amounts must be read before setQty below. Example: price 2000 with qty
        // moving from 3 to 5 moves the gross sum by −6000 + 10000 = +4000, and the payable sum
        // moves the same way because its discount term is zeroed.
        mablaghGhabli = currentOrder.getLstDet().get(currentPosition).getQty() * currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice();
        mablaghGhabelPardakhtGhabli = (long) ((currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()
                - (0 * (currentOrder.getLstDet().get(currentPosition).getObjProduct().getDisPercent() *
                (double) currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()))) * currentOrder.getLstDet().get(currentPosition).getQty());


        currentOrder.getLstDet().get(currentPosition).setQty(qty);
        adapterSummaryShopping.onNewItemUpdated(currentPosition);

        mablaghKol = (long) (mablaghKol - mablaghGhabli);
        mablaghKol = (long) (mablaghKol + currentOrder.getLstDet().get(currentPosition).getQty()
                * currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice());

        mablaghGhabelPardakht = (long) (mablaghGhabelPardakht - mablaghGhabelPardakhtGhabli);
        mablaghGhabelPardakht = mablaghGhabelPardakht + (long) ((currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()
                - (0 * (currentOrder.getLstDet().get(currentPosition).getObjProduct().getDisPercent() *
                (double) currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice())))
                * currentOrder.getLstDet().get(currentPosition).getQty());

        txtMablaghKol.setText("" + CommaDevider.CommaDivide("" + mablaghKol));
        txtMablaghGhabelPardakht.setText("" + CommaDevider.CommaDivide("" + mablaghGhabelPardakht));

        // Asks for a fresh discount preview; the answer arrives in ShowLstTakhfifat, which refolds
        // discount and tax into the payable sum.
        sabadKharidPresenter.GetAllProductsPreviewDiscount(currentOrder);
    }


    @Override
    public void deleteOrder(int position) {
        sabadKharidPresenter.onDeleteOrder(position);
    }

    @Override
    public void ShowKeyboard(clsProduct product, int currentPosition) {
        // posSelected and currentPosition are both stored here; OkPressed reads currentPosition,
        // which onItemClick and plusOrMinusOrder also set.
        posSelected = currentPosition;
        this.currentPosition = currentPosition;
        if (product.getUnitID1() == 0)
            linVahedAval.setVisibility(View.GONE);
        else
            linVahedAval.setVisibility(View.VISIBLE);

        if (product.getUnitID2() == 0)
            linVahedDovom.setVisibility(View.GONE);
        else
            linVahedDovom.setVisibility(View.VISIBLE);

        if (product.getUnitID3() == 0)
            linVahedSevom.setVisibility(View.GONE);
        else
            linVahedSevom.setVisibility(View.VISIBLE);

        txtVahedAval.setText(product.getUnitName1());
        // The second and third unit labels show the package sizes that CalcTotalMeghdarSefaresh
        // multiplies by; a qtyPackage of 12 shows as the unit name followed by 12.
        txtVahedDovom.setText(product.getUnitName2() + " " + product.getQtyPackage());
        txtVahedSevom.setText(product.getUnitName3() + " " + product.getQtyPackageMain());

        ProdKeyBoard = product;
        edtVahedAval.setText("0");
        edtVahedDovom.setText("0");
        edtVahedSevom.setText("0");
        slideUpKeyBorad.show();
    }


    @Override
    public void clickYes() {
        // Both buttons clear the dialog listener and finish the activity; clickNo does it through
        // RefreshViewAfterFianlaOrder.
        ModelDialogTwoBtn.getInstance().setListener(null);
        finish();
        Log.i("ClickBtns", "clickYes");
    }

    @Override
    public void clickNo() {
        ModelDialogTwoBtn.getInstance().setListener(null);
        Log.i("ClickBtns", "clickNo");
        RefreshViewAfterFianlaOrder();
    }

    @Override
    public void GoToShoppingCart() {

    }

    @Override
    public void cardClickProduct(clsProduct ObjProd) {

    }

    /**
     * Checks run in this order. If no visible field holds a non-zero value, the id 51 message
     * shows. Otherwise the summed quantity must pass the decimal rule (id 62 message) and lie
     * within the product's inclusive min and max. Example: min 1, max 50, and fields 3 and 2 with
     * package 12 give 27, which is accepted; 60 shows both limits.
     */
    public void OkPressed() {

        if (checkIfEmpty())
            new toastCustom(this, hashValDefault.get(51).getValue(), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
        else {
            CalcTotalMeghdarSefaresh();
            if (checkIfDecimalValid("" + prodQtyLast)) {

                if (currentOrder.getLstDet().get(currentPosition).getObjProduct().get_min()
                        <= prodQtyLast && (currentOrder.getLstDet().get(currentPosition).getObjProduct().get_max()
                        >= prodQtyLast)) {

                    slideUpKeyBorad.hide();
                    // The old amounts are captured before setQty so the totals below can move by
                    // the difference, in the same way as in plusOrMinusOrder.
                    mablaghGhabli = currentOrder.getLstDet().get(currentPosition).getQty() * currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice();
                    mablaghGhabelPardakhtGhabli = (long) ((currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()
                            - (0 * (currentOrder.getLstDet().get(currentPosition).getObjProduct().getDisPercent() *
                            (double) currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()))) * currentOrder.getLstDet().get(currentPosition).getQty());

                    currentOrder.getLstDet().get(currentPosition).setQty(prodQtyLast);
                    sabadKharidPresenter.InsertOrder(currentOrder.getLstDet().get(currentPosition).getObjProduct(), prodQtyLast);
                    adapterShopping.onNewItemUpdated(currentPosition);
                    adapterSummaryShopping.onNewItemUpdated(currentPosition);
                    mablaghKol = (long) (mablaghKol - mablaghGhabli);
                    mablaghKol = (long) (mablaghKol + currentOrder.getLstDet().get(currentPosition).getQty()
                            * currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice());

                    mablaghGhabelPardakht = (long) (mablaghGhabelPardakht - mablaghGhabelPardakhtGhabli);
                    mablaghGhabelPardakht = mablaghGhabelPardakht + (long) ((currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice()
                            - (0 * (currentOrder.getLstDet().get(currentPosition).getObjProduct().getDisPercent() *
                            (double) currentOrder.getLstDet().get(currentPosition).getObjProduct().getNewPrice())))
                            * currentOrder.getLstDet().get(currentPosition).getQty());

                    txtMablaghKol.setText("" + CommaDevider.CommaDivide("" + mablaghKol));
                    txtMablaghGhabelPardakht.setText("" + CommaDevider.CommaDivide("" + mablaghGhabelPardakht));
                    sabadKharidPresenter.GetAllProductsPreviewDiscount(currentOrder);
                } else {
                    Toast.makeText(ActShoppingList.this, getResources().getString(R.string.NoMojazOrderMax)
                            + "" + currentOrder.getLstDet().get(currentPosition).getObjProduct().get_max() + " \n" +
                            getResources().getString(R.string.NoMojazOrderMin)
                            + "" + currentOrder.getLstDet().get(currentPosition).getObjProduct().get_min() + " ", Toast.LENGTH_LONG).show();
                }
            } else
                new toastCustom(this, hashValDefault.get(62).getValue(), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
        }
    }

    private void CalcTotalMeghdarSefaresh() {
        // Quantity in base units. The first field counts as entered, the second is multiplied by
        // qtyPackage and the third by qtyPackageMain, and hidden rows add nothing. Example: 3, 2
        // and 1 with package sizes 12 and 48 give 3 + 24 + 48 = 75.
        prodQtyLast = 0;
        if (linVahedAval.getVisibility() == View.VISIBLE) {
            prodQtyLast = Double.valueOf(getValueEdit(edtVahedAval.getText().toString()));
        }
        if (linVahedDovom.getVisibility() == View.VISIBLE) {
            prodQtyLast += Double.valueOf(getValueEdit(edtVahedDovom.getText().toString())) * ProdKeyBoard.getQtyPackage();
        }
        if (linVahedSevom.getVisibility() == View.VISIBLE) {
            prodQtyLast += Double.valueOf(getValueEdit(edtVahedSevom.getText().toString())) * ProdKeyBoard.getQtyPackageMain();
        }
    }

    private String getValueEdit(String value) {
        // Null or blank text becomes "0" and grouping commas are removed, so "1,250" becomes
        // "1250" before Double.valueOf parses it.
        if (value == null || value.equalsIgnoreCase("")) {
            value = "0";
        } else {
            if (value.contains(","))
                value = value.replace(",", "");
        }
        return value;
    }

    // Empty unless some visible unit field holds a value other than "0" or ""
    private boolean checkIfEmpty() {
        boolean isEmpty = true;

        if (linVahedAval.getVisibility() == View.VISIBLE && (!edtVahedAval.getText().toString().equalsIgnoreCase("0"))
                && (!edtVahedAval.getText().toString().equalsIgnoreCase("")))
            isEmpty = false;

        if (linVahedDovom.getVisibility() == View.VISIBLE && (!edtVahedDovom.getText().toString().equalsIgnoreCase("0"))
                && (!edtVahedDovom.getText().toString().equalsIgnoreCase("")))
            isEmpty = false;

        if (linVahedSevom.getVisibility() == View.VISIBLE && (!edtVahedSevom.getText().toString().equalsIgnoreCase("0"))
                && (!edtVahedSevom.getText().toString().equalsIgnoreCase("")))
            isEmpty = false;

        return isEmpty;

    }

    private boolean checkIfDecimalValid(String countProd) {

        boolean isValid = true;
        // Only products whose decimalOrder is 0 are checked; every other product passes. The
        // caller passes a double's text, which always contains a dot. "27.0" drops its zero
        // fraction and passes, while "2.5" keeps its dot and fails.
        if (currentOrder.getLstDet().get(currentPosition).getObjProduct().getDecimalOrder() == 0) {
            String[] parts = countProd.split("\\.");
            String dotValue = parts[1];
            if (dotValue.equalsIgnoreCase("0"))
                countProd = parts[0];
            if (countProd.contains("."))
                isValid = false;
            else
                isValid = true;
        }

        return isValid;
    }
}
