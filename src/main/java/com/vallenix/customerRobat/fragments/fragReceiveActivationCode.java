/*
 * Drives the activation-code screen. It registers itself for incoming SMS, builds a presenter that
 * loads label maps and the profile summary, and starts a 60-second countdown that keeps the resend
 * button disabled until the countdown ends. A code comes from either an SMS or the Enter button
 * and goes to the presenter's CheckActivation. GoToMenu asks the presenter whether a password
 * exists, and setPassWord then either swaps in password registration through the host activity or
 * launches the PIN screen, whose result decides whether the first menu opens before the host
 * finishes. Labels and the progress text come from setIDValues, so that callback must precede
 * showDialogProgress.
 */
package com.vallenix.customerRobat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextViewDigital;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActFirstMenu;
import com.vallenix.customerRobat.interfaces.CustomModelIncommingSms;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragCustomerActivationPresenter;
import com.vallenix.customerRobat.presenter.fragCustomerActivationPresenterImpl;
import com.vallenix.customerRobat.view.fragCustomerActivationMvpView;
import com.amirarcane.lockscreen.activity.EnterPinActivity;

import java.util.HashMap;

import dmax.dialog.SpotsDialog;

public class fragReceiveActivationCode extends Fragment implements  CustomModelIncommingSms.onIncommingSms, fragCustomerActivationMvpView, View.OnClickListener , ModelBackPressFrg.GetBackAlarm {
    /**
     * Per-screen label map. setIDValues reads keys 10, 11 and 12 from it for the resend button,
     * the title and the Enter button.
     */
    HashMap<Integer, clsIDValues> hashVal;
    EditTextWithCustomFont edtActivationCode;
    fragCustomerActivationPresenter activationPresenter;
    ButtonWithCustomDrawable btnActivate;
    TextviewWithCustomFont txtActivationcodeTitle;
    private ButtonWithCustomDrawable btnEnter;
    String custMobileNo;
    private CountDownTimer timer;
    TextViewDigital txtCountDownTimer;
    /**
     * Tags the PIN screen launch so that onActivityResult reacts only to that screen's result.
     */
    private final int REQUEST_CODE = 1235;
    private clsProfile profile;
    SpotsDialog spotsDialog;
    /**
     * Shared label map whose key 2 supplies the progress dialog message. It stays null until
     * setIDValues runs, so showDialogProgress called earlier would throw a NullPointerException.
     */
    HashMap<Integer, clsIDValues> hashValPublic;
    public fragReceiveActivationCode (){}
    public fragReceiveActivationCode (String custMobileNo){
        this.custMobileNo=custMobileNo;
    }
    public fragReceiveActivationCode (clsProfile profile){
        this.profile=profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_receive_activation_code, container, false);
        // Hooks this fragment up so that smsReceived is called with incoming message text, which
        // lets the code fill in without typing.
        CustomModelIncommingSms.getInstance().setListenerIncommingSms(this, MyApplication.getAppContext());
        activationPresenter = new fragCustomerActivationPresenterImpl(this);
        edtActivationCode = view.findViewById(R.id.edtActivationCode);
        btnActivate = view.findViewById(R.id.btnActivate);
        btnEnter=view.findViewById(R.id.btnEnter);
        txtActivationcodeTitle = view.findViewById(R.id.txtActivationcodeTitle);
        // Resend stays disabled until the timer's onFinish re-enables it.
        btnActivate.setEnabled(false);
        txtCountDownTimer = view.findViewById(R.id.txtCountDownTimer);

        btnActivate.setOnClickListener(this);
        btnEnter.setOnClickListener(this);

        activationPresenter.getIDValues();
        activationPresenter.getProfileSummary();

        // One-minute countdown before the code can be requested again
        timer=new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left without zero padding: 59000 ms gives "00:59", but 5000
                // ms gives "00:5".
                txtCountDownTimer.setText("00:"+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                txtCountDownTimer.setText("00:00");
                btnActivate.setEnabled(true);
            }
        }.start();




        return view;
    }

    @Override
    public void smsReceived(String smstext) {
        // Blank or whitespace-only messages are ignored. A non-blank message is shown and checked
        // untrimmed, exactly as received.
        if (smstext.trim().length() > 0) {
            edtActivationCode.setText("" + smstext);
            activationPresenter.CheckActivation(smstext);
        }
    }

    @Override
    public void showDialogProgress() {
        spotsDialog=new SpotsDialog(getActivity(),hashValPublic.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back can cancel the dialog, but a touch outside it cannot.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void DissmissDialogPrg() {
        // The guard makes dismissing harmless before any dialog was created or after it is already
        // gone.
        if(spotsDialog!=null&&spotsDialog.isShowing())
            spotsDialog.dismiss();
    }

    @Override
    public void ShowToast(String message, int length, int TextSize, String display) {
        // Shows a long toast only when the display flag contains "1"; the length and TextSize
        // arguments do not change it.
        if(display.contains("1")){
            new toastCustom(getActivity(),message,Toast.LENGTH_SHORT,Toast.LENGTH_LONG);
        }
    }

    @Override
    public void GoToMenu() {
        // Does not open the menu itself. The presenter's answer comes back through setPassWord,
        // which chooses registration or the PIN check.
        activationPresenter.checkIfPasswordIsSet();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnActivate:
                // Requests a new code, then locks the button again and restarts the same timer,
                // which resets the countdown to the full 60 seconds.
                activationPresenter.SendAgainActivation();
                btnActivate.setEnabled(false);
                timer.start();
                break;
            case R.id.btnEnter:
                // An empty field sends nothing to the presenter.
                if(edtActivationCode.getText().toString().length()>0)
                    activationPresenter.CheckActivation(edtActivationCode.getText().toString());
                break;
        }
    }

    @Override
    public void BackPressed() {
        // The presenter is null until onCreateView, so a back press before then only skips the
        // cancel.
        if(activationPresenter!=null)
            activationPresenter.cancelCallBack();
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks from writing into views that are being torn down.
        if(timer!=null)
            timer.cancel();
        super.onDestroyView();
    }

    /**
     * The host activity must implement this interface; the cast in setPassWord throws a
     * ClassCastException if it does not.
     */
    public interface switchFragmentListener {
        public void switchFragment(Fragment fragment);
    }

    @Override
    public void setIDValues(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValPublic) {
        this.hashVal=hashVal;
        this.hashValPublic=hashValPublic;
        // A missing key 10, 11 or 12 makes get return null and this line throw a
        // NullPointerException.
        txtActivationcodeTitle.setText(""+hashVal.get(11).getValue());
        btnActivate.setText(""+hashVal.get(10).getValue());
        btnEnter.setText(""+hashVal.get(12).getValue());

    }

    @Override
    public void setPassWord(String password) {

        // A null, empty or all-whitespace password sends the user to password registration instead
        // of the PIN check.
        if(password==null||password.trim().toCharArray().length<=0){
            switchFragmentListener listener=(switchFragmentListener)getActivity();
            listener.switchFragment(new fragmentRegisterPassword());
            return;
        }

        // Hands the stored password to the PIN screen under "passPin" and waits for its result
        // under REQUEST_CODE.
        Intent loginIntent= new Intent (getActivity(), EnterPinActivity.class);
        loginIntent.putExtra("passPin",password);
        startActivityForResult(loginIntent,REQUEST_CODE);
        return;
    }

    @Override
    public void ShowToastError(String message) {
        new toastCustom(getActivity(),message,Toast.LENGTH_SHORT,Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for this request finishes the host activity, and only RESULT_OK opens the
        // first menu first. For example, leaving the PIN screen with a cancel closes the activity
        // without reaching the menu.
        if (requestCode == REQUEST_CODE) {
            Log.i("sdsdsas","reciveActivationcode");
            if (resultCode == Activity.RESULT_OK) {
                startActivity(new Intent(getActivity(),fragActFirstMenu.class));
            }
            getActivity().finish();
        }
    }
}
