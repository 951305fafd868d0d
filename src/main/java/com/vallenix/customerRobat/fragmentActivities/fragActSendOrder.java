/*
 * Runs the order-sending screen for the order passed in the "currentOrder" intent extra, with a
 * presenter doing the work and calling back into this activity through the view interface.
 * onCreate asks the presenter to read two lookup maps, and only when setHashVal delivers them is
 * the order sent, so the progress and message dialogs, which read entries from hashValDefault,
 * depend on that callback having run first. A successful step can replace the content frame with
 * the time-scheduling fragment. Dialog results and back presses arrive through shared singleton
 * listeners, which this activity registers and later clears.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.vallenix.customerRobat.fragments.fragZamanBandiErsal;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelDialogTwoBtn;
import com.vallenix.customerRobat.interfaces.ModelSendAccess;
import com.vallenix.customerRobat.interfaces.ModelUpdateFragZamanbandi;
import com.vallenix.customerRobat.interfaces.ModelgoToOnTheWayOrders;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.fragActSendOrderPr;
import com.vallenix.customerRobat.presenter.fragActSendOrderPrImpl;
import com.vallenix.customerRobat.view.fragActSendOrderMvpView;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragActSendOrder extends AppCompatActivity implements View.OnClickListener, fragActSendOrderMvpView,ModelDialogTwoBtn.ClickBtn,
        ModelBackPressFrg.onClosePageListener
{
    private SpotsDialog spotsDialog;
    private Toolbar mToolbar;
    /**
     * Order read from the launching intent; sent as the default whenever registerOrder is called
     * with null.
     */
    clsOrder currentOrder;
    fragActSendOrderPr pr;
    /**
     * Both maps stay null until setHashVal runs; hashValDefault is read by index 1 and 2 for
     * dialog texts.
     */
    HashMap<Integer,clsIDValues> hashVal,hashValDefault;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.frag_act_send_order);
        setToolbar();
        currentOrder = (clsOrder) getIntent().getExtras().getSerializable("currentOrder");
        pr = new fragActSendOrderPrImpl(this);
        // Sending the order is deferred until the presenter answers through setHashVal.
        pr.ReadHashVal();
    }
    public void getAccess()
    {
        pr.getAccess();
    }
    public void setToolBarTitle(String title)
    {
        ((TextviewWithCustomFont)mToolbar.findViewById(R.id.toolbarTitle)).setText(""+title);
    }
    public void navigateToNextfragment(Fragment fragment)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        ft.replace(R.id.content_frame, fragment).commit();
    }
    private void setToolbar()
    {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.findViewById(R.id.imgBack).setOnClickListener(this);
    }
    public  void  registerOrder(clsOrder newOrder)
    {
        // A null argument falls back to the order this screen was opened with.
        if(newOrder!=null)
        {
            pr.RegisterOrderToServer(newOrder);
        }
        else
        {
            pr.RegisterOrderToServer(currentOrder);
        }
    }
    @Override public void onClick(View view)
    {
        if(view.getId()==R.id.imgBack)
        {
            finish();
        }
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK)
        {
            // Lets whichever fragment is listening on the shared singleton react first, then still
            // returns the superclass result so default back handling continues.
            ModelBackPressFrg.getInstance().doBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override public void showToast(String Message,String SUCCESS)
    {
        // A toast is shown unless SUCCESS equals "0" ignoring case, e.g. "1" shows and "0" stays
        // silent; a null SUCCESS throws.
        if(!SUCCESS.equalsIgnoreCase("0"))
        {
            Toast.makeText(this, Message, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void DismissDialog()
    {
        // Does nothing when no progress dialog has been created yet or it is already hidden.
        if(spotsDialog!=null)
        {
            if(spotsDialog.isShowing())
            {
                spotsDialog.dismiss();
            }
        }
    }
    @Override public void showDialogProgress()
    {
        // Entry 2 of hashValDefault supplies the message; each call builds a new dialog and
        // replaces the stored reference.
        spotsDialog=new SpotsDialog(this,hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key may cancel the dialog, but a touch outside it may not.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void ShowDialogTwoButton(String message) {
        // Registered before showing so the dialog's callbacks reach clickYes, clickNo and
        // onClosePage on this activity.
        ModelBackPressFrg.getInstance().setListenerClose(this);
        ModelDialogTwoBtn.getInstance().setListener(this);
        final customDialogOneButton customDialog=new customDialogOneButton(this,hashValDefault.get(1).getValue(),message, MyApplication.getAppContext().getResources().getString(R.string.ok));
        customDialog.show();
        customDialog.show();
    }
    @Override public void GoTozamanBandi(ClsOutput clsOutput)
    {
        // Hands the presenter's current order plus both lookup maps to the scheduling fragment,
        // which replaces whatever is in content_frame.
        navigateToNextfragment(fragZamanBandiErsal.newInstance(clsOutput.getOrderCurrent(),hashVal,hashValDefault));
    }
    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal,HashMap<Integer, clsIDValues> hashValDefault)
    {
        this.hashVal=hashVal;
        this.hashValDefault=hashValDefault;
        // The maps are now set, so the dialogs that read them can run while the order is sent.
        registerOrder(currentOrder);
    }

    @Override
    public void SendConditionPayList(List<CunditionPay> lstCondiotion)
    {
        // Passes the payment conditions to the scheduling fragment through the shared update
        // singleton rather than a direct reference.
        ModelUpdateFragZamanbandi.getInstance().UpdateZamanbandi(lstCondiotion);
    }

    @Override
    public void SendAccess(int Access)
    {
        ModelSendAccess.getInstance().SendAccess(Access);
    }

    @Override
    public void clickYes()
    {
        // Clearing the listener keeps the singleton from calling back into this finished activity.
        ModelDialogTwoBtn.getInstance().setListener(null);
        finish();
        Log.i("ClickBtns","c7lickYes");
        // Navigation to the on-the-way orders list is requested through a singleton after this
        // screen has been closed.
        ModelgoToOnTheWayOrders.getInstance().GoOnTheWayOrder();
    }

    @Override
    public void clickNo()
    {
        ModelDialogTwoBtn.getInstance().setListener(null);
        Log.i("ClickBtns","clickNo");
        RefreshViewAfterFianlaOrder();
    }
    private void  RefreshViewAfterFianlaOrder()
    {
        finish();
    }

    @Override
    public void onClosePage()
    {
        finish();
    }

    public void ReadAllCodition()
    {
        pr.ReadAllCondition();
    }

    @Override
    protected void onDestroy()
    {
        // Drops the close listener so the singleton no longer holds this destroyed activity.
        ModelBackPressFrg.getInstance().setListenerClose(null);
        super.onDestroy();
    }
}
