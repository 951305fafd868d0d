/*
 * Runs the login flow as the view half of a presenter: onCreate builds fragActLoginprImpl and asks
 * it whether to delete the local database, and the presenter then calls back through DecideShow,
 * setHashVal, setRecievedLang, setLockedEnabled and the other view methods to load text tables,
 * fetch language data and check activation. Fragments shown in content_frame collect the phone
 * number and activation code, and while the activity is resumed a broadcast receiver pulls codes
 * out of incoming SMS text. Text for toasts, dialogs and permission prompts is read from hashVal
 * and hashValPublic, so setHashVal must run before any of those. Login ends at the PIN screen, the
 * password registration fragment or the first menu.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.dialog.AlertDialogConfirm;
import com.vallenix.customerRobat.fragments.fragEnterCellNo;
import com.vallenix.customerRobat.fragments.fragReceiveActivationCode;
import com.vallenix.customerRobat.fragments.fragmentRegisterPassword;
import com.vallenix.customerRobat.interfaces.CustomModelIncommingSms;
import com.vallenix.customerRobat.interfaces.DialogClickConfirmInterface;
import com.vallenix.customerRobat.interfaces.ModelShowAgreement;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.presenter.fragActLoginPr;
import com.vallenix.customerRobat.presenter.fragActLoginprImpl;
import com.vallenix.customerRobat.view.fragActLoginMvpV;
import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragActLogin  extends AppCompatActivity implements fragActLoginMvpV,fragEnterCellNo.DataTransfer,
        DialogClickConfirmInterface,fragReceiveActivationCode.switchFragmentListener{
    /**
     * Presenter created in onCreate; most callbacks here forward work to it.
     */
    fragActLoginPr pr;
    private SpotsDialog spotsDialog;
    /**
     * Integer-keyed tables of display strings filled by setHashVal; lookups call
     * get(n).getValue(), so a missing key throws NullPointerException.
     */
    HashMap<Integer, clsIDValues> hashVal,hashValPublic;
    /**
     * Back-press counter: the first press shows a toast, the second closes the screen; it is not
     * reset anywhere here.
     */
    int back=0;
    /**
     * Marks the EnterPinActivity result in onActivityResult.
     */
    private final int REQUEST_CODE = 1235;
    private int lockedEnabled,MY_PERMISSIONS_REQUEST_SMS_RECEIVE=10;
    /**
     * Saved password handed to the PIN screen; set to an empty string when the skip value is 3.
     */
    private  String passSaved;
    String deviceNo;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Set by requestPermission and read by onClickConfirm, so a confirm before any request throws
     * NullPointerException.
     */
    private  List<String> listPermissionsNeeded;
    public BroadcastReceiver mIntentReceiver;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back++;
            // On the second press the presenter's pending callback is cancelled before the
            // activity finishes.
            if(back==2){
                pr.cancelCallBack();
                finish();
                return true;
            }
            else  {
                ShowToast(hashVal.get(1).getValue(),-1,Toast.LENGTH_SHORT,"1");
            }
            // super.onKeyDown is not called for the back key on either press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so SMS codes are only handled while the
        // activity is in the foreground.
        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter=new IntentFilter("SmsMessage.intent.MAIN");
         mIntentReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is read as "sender:body" with newlines removed and is split at the
                // last colon, e.g. "X:Code 0123" gives sender "X" and pin "Code 0123"; a missing
                // extra throws NullPointerException, and text without a colon makes
                // substring(0,-1) throw StringIndexOutOfBoundsException.
                String msg=intent.getStringExtra("get_msg");
                msg=msg.replace("\n","");
                String pin=msg.substring(msg.lastIndexOf(":")+1,msg.length());
                String sender=msg.substring(0,msg.lastIndexOf(":"));
                // Only text whose sender part contains this fixed digit string is used; its digits
                // go to the CustomModelIncommingSms singleton.
                if(sender.contains("9800000000")){
                    Log.i("pdusObj","contains  ");
                    String pin1=seprateNumbers1(pin);
                    CustomModelIncommingSms.getInstance().onsSmsRecieved(pin1,context);
                }
            }
        };
        registerReceiver(mIntentReceiver,intentFilter);
    }

    /**
     * Keeps only the digit characters, then reparses them as an int, which drops leading zeros:
     * "Code 0123" gives "0123" and then "123"; no digits give "", and more digits than an int can
     * hold throw NumberFormatException.
     */
    private String seprateNumbers1(String pin) {
        Log.i("dfd","seprateNumbers1  ");
        StringBuilder stringBuilder= new StringBuilder();
        char[] array=pin.toCharArray();
            for (char a:array) {
                if( Character.isDigit(a)){
                    stringBuilder.append(a);
                }
            }

         return stringBuilder.toString().length()>0?""+Integer.parseInt(stringBuilder.toString()):"";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.ly_frag_act_login);
        // checkForDeleteDbOrNot starts the presenter chain that comes back through DecideShow.
        pr=new fragActLoginprImpl(this);
        pr.checkForDeleteDbOrNot();

    }


    /**
     * Copies the app database dbName into a folder under the public Downloads directory as
     * "dbAtrod"; mkdir creates only that last folder, and copy failures are only printed.
     */
    private void exportDB(String dbName){
        File sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ File.separator+"Your Backup Folder"+File.separator );
        boolean success = true;
        if (!sd.exists()) {
            success = sd.mkdir();
        }
        if (success){
            File data = Environment.getDataDirectory();
            FileChannel source=null;
            FileChannel destination=null;
            String currentDBPath = "/data/" +getPackageName()+ "/databases/"+dbName;
            String backupDBPath = "dbAtrod";
            File currentDB = new File(data, currentDBPath);
            File backupDB = new File(sd, backupDBPath);
            try {
                source = new FileInputStream(currentDB).getChannel();
                destination = new FileOutputStream(backupDB).getChannel();
                destination.transferFrom(source, 0, source.size());
                source.close();
                destination.close();

            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClickConfirm(int id) {
        // Requests every permission gathered by requestPermission under one request code; the
        // dialog id is not used.
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);

    }
    @Override
    public void onClickCancel(int id) {
        Log.i("Tag","onClickCancel");
    }

    @Override
    public void ShowToast(String msg, int toastIcon, int duration, String showToast) {
        // Matches any flag containing "1", so "1", "10" and "21" all show the toast.
        if(showToast.contains("1")){
            new toastCustom(this,msg,toastIcon,duration);
        }
    }

    @Override
    public void requestPermission(String msg, int id, List<String> listPermissionsNeeded) {
         this.listPermissionsNeeded=listPermissionsNeeded;
         // This activity implements DialogClickConfirmInterface; confirming leads to
         // onClickConfirm, which issues the actual permission request.
         AlertDialogConfirm dialog=new AlertDialogConfirm(this,hashValPublic.get(1).getValue(),msg,id);
    }

    @Override
    public void showDialogProgress(String text) {
        // Null or empty text falls back to the hashValPublic entry with id 2; each call replaces
        // the spotsDialog field, so DissmissDialogPrg only reaches the most recent dialog.
        if(text!=null && text.length()>0){
            spotsDialog = new SpotsDialog(this,text,R.style.CustomSpotsDialog);
            spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The back key can cancel the dialog, but a touch outside it cannot.
            spotsDialog.setCancelable(true);
            spotsDialog.setCanceledOnTouchOutside(false);
            spotsDialog.show();

        }
        else {
            spotsDialog = new SpotsDialog(this,hashValPublic.get(2).getValue(),R.style.CustomSpotsDialog);
            spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            spotsDialog.setCancelable(true);
            spotsDialog.setCanceledOnTouchOutside(false);
            spotsDialog.show();
        }}

    @Override
    public void DissmissDialogPrg() {
        // Safe to call before any dialog was created or after it was already closed.
        if(spotsDialog!=null && spotsDialog.isShowing()){
            spotsDialog.dismiss();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the PIN screen ends login; only RESULT_OK opens the first menu first.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.i("sdsdsas", "fragActlogin1");
                startActivity(new Intent(this, fragActFirstMenu.class));
            }
            finish();
        }
    }

    @Override
    public void setDeviceNo(String deviceNo) {
        // EnterCellNo reads deviceNo right after calling getUniqueDeviceID, so the presenter must
        // set it before that call returns.
        this.deviceNo=deviceNo;
    }

    @Override
    public void navigateNextFragment(Fragment fragment) {
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.content_frame,fragment).commit();
    }

    @Override
    public void gotToNextPage(Fragment fragment, int skip, String passSaved) {
        // A saved password, or skip 3 with an empty password, goes through the presenter's lock
        // check, which answers in setLockedEnabled; any other case just shows the given fragment.
        if(passSaved!=null && passSaved.length()>0){
            this.passSaved=passSaved;
            pr.getLockedEnabled();
        }
        else {
            if(skip==3){
                this.passSaved="";
                pr.getLockedEnabled();
            }
            else {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
            }
        }
    }

    /**
     * Copies the named database to backupname.db at the external storage root, only if that root
     * is writable and the source exists; the doubled slashes still resolve as path separators, and
     * every exception is ignored.
     */
    public void exportDatabse(String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String  currentDBPath= "//data//" + getPackageName() + "//databases//"+databaseName+"";
                String backupDBPath = "backupname.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void EnterCellNo(final String cellNo){
        try {
            // Asks for READ_PHONE_STATE with the rationale from hashVal id 4 and dialog titles
            // from hashValPublic ids 3 and 1; only onGranted is overridden, so a denial sends no
            // request.
            Permissions.check(this/*context*/, new String[]{Manifest.permission.READ_PHONE_STATE}, hashVal.get(4).getValue()/*rationale*/, new Permissions.Options()
                            .setSettingsDialogTitle(hashValPublic.get(3).getValue()).setRationaleDialogTitle(hashValPublic.get(1).getValue()),
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            pr.getUniqueDeviceID();
                            pr.requestEnterCellNo(cellNo,deviceNo);
                        }
                    });
        }
        catch (Exception ee){
            // Any failure while setting up the check is shown as a long toast through the
            // application context.
            Toast.makeText(MyApplication.getAppContext()," ee$$    "+ee,Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getUrlTermsCondition() {
        pr.getTermsCondition();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValPublic) {
        this.hashVal=hashVal;
        this.hashValPublic=hashValPublic;
    }

    @Override
    public void setRecievedLang(int recievedLang) {
        Log.i("LanguageRecived","*********44444");
        // A positive value means language data is already present, so activation is checked;
        // otherwise it is fetched, and FinishedUpdateLanguge then closes the progress dialog and
        // reads it.
        if(recievedLang>0){
            pr.checkActivationCode();
        }
        else {
            pr.recieveLanguage();
        }
    }

    @Override
    public void FinishedUpdateLanguge() {
        DissmissDialogPrg();
        pr.readLanguageRecived();

    }

    @Override
    public void DecideShow(long version) {
        // Both branches load the id values and check activation; a version of zero or less first
        // deletes the database named "db".
        if(version>0){
            pr.getIDValues();
            pr.checkActivationCode();
        }
        else {
            deleteDatabase("db");
            pr.getIDValues();
            pr.checkActivationCode();
        }
    }

    @Override
    public void showToast(String msg, String time) {
        // The time argument is ignored; the toast is always long.
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUrl(String url) {
        ModelShowAgreement.getInstance().onShowAgree(url);
    }

    @Override
    public void setLockedEnabled(int locked) {
        this.lockedEnabled=locked;
        // With the lock on, a saved password opens the PIN screen, and an empty one shows password
        // registration instead.
        if(lockedEnabled==1){
            if(passSaved!=null && passSaved.length()>0){
                Intent intent=new Intent(this,EnterPinActivity.class);
                intent.putExtra("passPin",this.passSaved);
                startActivityForResult(intent, REQUEST_CODE);
            }
            else {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,new fragmentRegisterPassword()).commit();
            }
        }
        else {
            // With the lock off, the first menu opens and login finishes so back does not return
            // here.
            startActivity(new Intent(this,fragActFirstMenu.class));
            finish();
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Unlike navigateNextFragment, this replacement uses no animation.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,fragment).commit();
    }

}
