/*
 * Drives the first-menu screen. It loads the user profile, checks for and records app updates,
 * fetches new messages and raises notifications for them, and starts two background services.
 * Local work goes through fragActFirstMenuIntr, whose listener callbacks land here, while server
 * work uses Retrofit calls that all report to this class's onResponse and onFailure. Each enqueued
 * call is stored in pendingMethods with its request name, and a reply is routed by removing that
 * entry, so several requests can be outstanding at once. The constructor starts loading hashVal
 * and hashValDefault, which checkAutoUpdate, onResponse and onFailure read, so those maps must be
 * in place before those paths run.
 */
package com.vallenix.customerRobat.presenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.connections.APIInterface;
import com.vallenix.customerRobat.model.InternetConncted;
import com.vallenix.customerRobat.interfaces.CustomModelCartable;
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragActFirstMenuIntr;
import com.vallenix.customerRobat.model.fragActFirstMenuIntrImpl;
import com.vallenix.customerRobat.model.services.MessageAlarmService;
import com.vallenix.customerRobat.model.services.NewsAlarmService;
import com.vallenix.customerRobat.view.fragActFirstMenuMvpView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements several interactor listener interfaces plus the Retrofit callback, so one instance
 * receives both local and network results.
 */
public class fragActFirstMenuPrImpl implements fragActFirstMenuPr , fragActFirstMenuIntr.onProfileInfoListener,
        fragActFirstMenuIntr.onStatusAutoUpdateListener , Callback<ClsOutput>, fragActFirstMenuIntr.onCreateTableListener, fragActFirstMenuIntr.onFinishedGetIDValuesListener {

    fragActFirstMenuMvpView menuMvpView;
    fragActFirstMenuIntr menuIntractor;
    private final APIInterface apiInterface;
    /**
     * Written whenever a request is made, but onResponse routes by the name kept in
     * pendingMethods; its local variable of the same name shadows this field.
     */
    private String MethodName;
    /**
     * Latest version-related call, the one cancelCallBack cancels directly; message calls are kept
     * in a local variable and live only in pendingMethods.
     */
    Call<ClsOutput> call;
    /**
     * Each in-flight call mapped to its request name. Iterating a synchronizedMap requires holding
     * the map's own lock, which cancelCallBack does.
     */
    private final Map<Call<ClsOutput>, String> pendingMethods = Collections.synchronizedMap(new HashMap<Call<ClsOutput>, String>());
    /**
     * Version state: null until checkAutoUpdate reads it from the database, and replaced by each
     * successful getNewVersion reply.
     */
    clsApkVersions apkVersions;
    HashMap<Integer, clsIDValues> hashVal, hashValDefault;
    /**
     * Messages from the latest recieveMessage reply, kept until HandleNotification runs after they
     * are saved.
     */
    private List<clsMessage> lstMessages;
    private clsProfile summaryProfile;
    Activity activity;

    public fragActFirstMenuPrImpl(fragActFirstMenuMvpView menuMvpView, Activity activity){
        this.menuMvpView = menuMvpView;
        menuIntractor = new fragActFirstMenuIntrImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        this.activity=activity;
        // ID-value loading starts at construction, ahead of any update check or network reply that
        // reads the maps.
        getIDValues();
    }
    @Override
    public void fetchProfile() {
        menuIntractor.getProfileInfo(this);
    }

    /**
     * Copies a database file from the app data directory to the root of external storage under a
     * fixed backup name. The copy happens only when external storage is writable and the source
     * file exists; any exception is swallowed, so the caller cannot tell whether it happened.
     */
    public void exportDatabse(String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//com.vallenix.customerAtrod//databases//"+databaseName;
                String backupDBPath = "backupnameCCCCCC.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    // try-with-resources closes both channels even if the transfer throws;
                    // transferFrom copies src.size() bytes starting at position 0.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void activateMessageService() {
        try {
            // The two services start separately, both posted on the main looper: the message
            // service after 30000 ms, the news service after 10000 ms. Each has its own try, so a
            // failure while scheduling one still lets the other be scheduled, and the failure is
            // shown as a long toast.
            Handler handler = new Handler(MyApplication.getAppContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MyApplication.getAppContext(), MessageAlarmService.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startService(i);
                }
            }, 30000);
        } catch (Exception ex) {
            Toast.makeText(MyApplication.getAppContext(), ex.toString(), Toast.LENGTH_LONG).show();
        }

        try {
            Handler handler = new Handler(MyApplication.getAppContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MyApplication.getAppContext(), NewsAlarmService.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startService(i);
                }
            }, 10000);
        } catch (Exception ex) {
            Toast.makeText(MyApplication.getAppContext(), ex.toString(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFinishedFetchProfileInfo(clsProfile summaryProfile) {
        this.summaryProfile = summaryProfile;
        if (menuMvpView != null) {
            menuMvpView.setProfile(summaryProfile);
        }
    }

    @Override
    public void checkAutoUpdate() {

        // The online branch below reads summaryProfile, which this call or an earlier one must
        // have set.
        fetchProfile();
        if (apkVersions == null) {
            // Until a reply sets it, the version state is the one kept in tblApkVersions (ID=1).
            DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
            db.openDataBase();
            apkVersions = db.selectStatusAutoUpdate();
            db.close();
        }
         // IsForceUpdate values 0 and 1 trigger a local rebuild: a progress dialog,
         // deleteDatabase, CopyTablesInDB (whose completion closes the dialog) and
         // getStatusAutoUpdate. Any other value, say 2, goes straight to the version request.
         if(apkVersions.getIsForceUpdate()==0 || apkVersions.getIsForceUpdate()==1){
             if (menuMvpView != null) {
                 menuMvpView.showDialogProgress(hashVal.get(9).getValue());
             }

            menuIntractor.deleteDatabase();
            menuIntractor.CopyTablesInDB(this);
             getStatusAutoUpdate();

        }

        // Online, this asks for a newer version, sending the company ID, cell number, device ID
        // and current version ID as strings; the reply is routed by its getNewVersion entry in
        // pendingMethods.
        if (InternetConncted.getInstance().getInternetConnected()) {
            if (menuMvpView != null) {
                menuMvpView.showDialogProgress(hashVal.get(9).getValue());

              }
            MethodName = "getNewVersion";

            call = apiInterface.getNewVersion(MyApplication.getInstance().getCompanyID(),
                    summaryProfile.getCellNo(), summaryProfile.getDeviceID() + "",
                    apkVersions.getVersionID()+"");
            pendingMethods.put(call, "getNewVersion");
            call.enqueue(this);


        }
        else
        {
            // Offline, only IsForceUpdate 1 tells the view that entry is not allowed; with 0 the
            // user can continue.
            if (apkVersions.getIsForceUpdate()==1 ) {

                if (menuMvpView != null) {
                    menuMvpView.setNotAllowedToEnter(true);

                }
            }
        }
    }

    @Override
    public void cancelCallBack() {
        // Cancels the latest call and every pending call except message fetches, so a
        // recieveMessage request outlives the screen and its reply can still be saved and
        // notified.
        if (call != null) {

            call.cancel();
        }
        call = null;
        // Iterating the synchronized map must hold its lock.
        synchronized (pendingMethods) {
            for (Map.Entry<Call<ClsOutput>, String> pending : pendingMethods.entrySet()) {
                if (!"recieveMessage".equals(pending.getValue())) {
                    pending.getKey().cancel();
                }
            }
        }
    }
    @Override
    public void getStatusAutoUpdate() {
        menuIntractor.getStatusAutoUpdate(this);

    }

    @Override
    public void onFinishedFetchStatusAutoUpdate(String versionID, clsProfile profile) {
        // Reports the stored version ID and cell number to the server through ControlVersion;
        // offline, nothing is sent.
        if (InternetConncted.getInstance().getInternetConnected()) {
            if (menuMvpView != null) {
                menuMvpView.showDialogProgress(hashValDefault.get(2).getValue());
            }
            MethodName = "ControlVersion";

            call = apiInterface.ControlVersion(MyApplication.getInstance().getCompanyID(), profile.getCellNo(), versionID + "");
            pendingMethods.put(call, "ControlVersion");
            call.enqueue(this);

        }
    }

    @Override
    public void onFinishedCopyTables() {
        // Once the tables are copied back, the BackUp folder under the hidden app folder is
        // deleted and the progress dialog from checkAutoUpdate is closed.
        externalStorageManager.deleteFolder ("/mnt/sdcard/" +"." +MyApplication.getInstance().getMyFolder() + "/BackUp",false);

        if (menuMvpView != null) {
            menuMvpView.DissmissDialogPrg();
        }
    }

    @Override
    public void onFinishedUpdateStatusAutoUpdate(boolean IsFinished) {
        // When the version state was saved, the database named db is copied to BackUp/backupDB
        // under the hidden app folder, which the getNewVersion branch creates before saving; a
        // copy failure shows its message. When saving failed, the message under key 10 is shown
        // instead.
        if (IsFinished) {
            try {
                String dir;
                dir = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/BackUp";
                File sd = new File(dir);
                File data = Environment.getDataDirectory();
                String Nameapk=MyApplication.getAppPackageName();
                if (sd.canWrite()) {
                    String currentDBPath = "//data//" + Nameapk + "//databases//db";
                    String backupDBPath = "backupDB";
                    File currentDB = new File(data, currentDBPath);
                    File backupDB = new File(sd, backupDBPath);


                    if (currentDB.exists()) {
                        try (FileChannel src = new FileInputStream(currentDB).getChannel();
                             FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                    }
                }
            } catch (Exception
                    e) {

                if (menuMvpView != null) {
                    menuMvpView.showToast(e.getMessage(), -1, 1, "1");
                }
            }

        } else {
            if (menuMvpView != null) {
                menuMvpView.showToast(hashValDefault.get(10).getValue(), -1, 1, "1");
            }
        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // The name is removed together with the call, so each reply is routed only once.
        String MethodName = pendingMethods.remove(call);
        if (menuMvpView != null) {
             // The progress dialog is closed for every reply, including message fetches that never
             // opened one.
             menuMvpView.DissmissDialogPrg();
        }
        if (MethodName.equalsIgnoreCase("recieveMessage")) {
            if (response != null) {
                ClsOutput output = response.body();
                if (output != null) {

                    if (output.getCode() != -1) {
                        lstMessages = output.getLstCartableMessage();
                        // A list is saved even when it is empty; HandleNotification then checks
                        // the size and raises nothing.
                        if (lstMessages != null) {
                            menuIntractor.SaveMessages(lstMessages, this);
                        }
                    }
                }
            }
        }

         else if (MethodName.equalsIgnoreCase("ControlVersion")) {
            ClsOutput output = response.body();

            if (output != null) {
                // Every non-null ControlVersion reply is logged, but only a code -1 reaches the
                // user, through the auto-update toast.
                Log.i("Apkversion", output.getMessage() + "msg");

                if (output.getCode() == -1) {
                    if (menuMvpView != null) {
                        menuMvpView.showToastAutoUpdate(output.getMessage(), -1, 1, output.getIsActive());
                    }
                }
            }

        }  else if (MethodName.equalsIgnoreCase("getNewVersion")) {
            if (response != null) {

                // The hidden folder and its BackUp subfolder are created before the new version
                // state is saved, because onFinishedUpdateStatusAutoUpdate copies the database
                // into BackUp.
                externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("."+MyApplication.getInstance().getMyFolder()+"/BackUp");

                ClsOutput output = response.body();
                if (output != null) {
                    if (output.getCode() == -1) {
                        if (menuMvpView != null) {
                            menuMvpView.showToast(output.getMessage(), -1, 1, output.getIsActive());
                        }
                    } else {

                        // A non-error reply replaces the cached version state; if getApkVersions
                        // returns null, apkVersions stays null, nothing is saved or downloaded,
                        // and the next checkAutoUpdate rereads the database.
                        apkVersions = output.getApkVersions();
                        if(apkVersions!=null) {
                            menuIntractor.saveStateApkVersion(apkVersions, this);
                            MyApplication.getInstance().downloadApk(apkVersions);
                        }
                    }
                }
            }
          else {

            // Reached only when response is null; shows the message stored under key 11.
            if (menuMvpView != null) {
                menuMvpView.showToast(hashValDefault.get(11).getValue(), -1, 1, "1");
            }
        }
        }

    }

    @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        // The failed call is removed so that pendingMethods holds only live requests.
        pendingMethods.remove(call);
        String MsgError = "";
        // Timeouts come first because both timeout types are IOException subclasses. Then come
        // keys 7, 8 and 6; a Throwable that is not an Exception leaves an empty message.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            MsgError += hashValDefault.get(9).getValue();

        } else if (t instanceof IOException) {
            MsgError += hashValDefault.get(7).getValue();

        } else if (t instanceof XmlPullParserException) {
            MsgError += hashValDefault.get(8).getValue();

        } else if (t instanceof Exception) {
            MsgError += hashValDefault.get(6).getValue();

        }
        if (menuMvpView != null) {
         menuMvpView.DissmissDialogPrg();
        }
        if (menuMvpView != null) {
            menuMvpView.showToast(MsgError+"", -1, 1, "1");
        }
    }

    @Override
    public void isTableExists(final String Tablename, final boolean IsPrimary) {

        menuIntractor.isTableExists(Tablename,IsPrimary,this);
    }

    @Override
    public void getIDValues() {
        menuIntractor.getIDValues(this);
    }

    @Override
    public void readMessagesFromServer() {
        menuIntractor.ReadInfoToRecieveMessage(this);
    }

    @Override
    public void onFinishedCreateTable(String tbName) {
        // After the interactor reports the table tbName, fillDefaultToTables is called for it.
        menuIntractor.fillDefaultToTables(tbName);
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer,clsIDValues> hashVal,HashMap<Integer,clsIDValues> hashValDefault) {
        this.hashVal = hashVal;
        this.hashValDefault = hashValDefault;
        if (menuMvpView != null) {
            menuMvpView.setHashVal(hashVal,hashValDefault);
        }
    }

    @Override
    public void onFinishedReadLastIDMessage(String CellNo ,long LastMessageID) {
        // Asks for messages newer than LastMessageID for this cell number. The call stays in a
        // local variable and is registered only in pendingMethods, so cancelCallBack's direct
        // cancel never touches it and its loop skips it by name.
        if (InternetConncted.getInstance().getInternetConnected()) {
            this.MethodName = "recieveMessage";
            Call<ClsOutput> messageCall = apiInterface.recieveMessage(MyApplication.getInstance().getCompanyID(), String.valueOf(LastMessageID),CellNo);
            pendingMethods.put(messageCall, "recieveMessage");
            messageCall.enqueue(this);

        }
    }

    @Override
    public void onFinishedSaveMessages() {
        HandleNotification();

    }

    /**
     * Posts to the main looper so the badge, notification and messages-page refresh run on the UI
     * thread. The first message's ID, cast to int, is used as both request code and notification
     * ID, so a later batch with the same first ID replaces the earlier notification. For example,
     * 3 messages whose first ID is 42 give a badge of 3 and the extras NotifID 42 and cntSms 3.
     */
    private void HandleNotification() {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    if (lstMessages != null && lstMessages.size() > 0) {
                        ShortcutBadger.applyCount(MyApplication.getAppContext(), lstMessages.size());
                        Intent intent = new Intent(MyApplication.getAppContext(), ActCartable.class);
                        int NotifId = (int) lstMessages.get(0).getMessageID();
                        intent.putExtra("NotifID", NotifId);
                        intent.putExtra("cntSms", lstMessages.size());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Below API 16 (JELLY_BEAN) the PugNotification builder is used; from 16
                        // on, NotificationCompat is used with the default notification ringtone
                        // set as its sound.
                        int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
                        Uri ringURl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN)
                        {
                            PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getAppContext(), NotifId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                            PugNotification.with(MyApplication.getAppContext())
                                    .load()
                                    .title(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .message(MyApplication.getAppContext().getResources().getString(R.string.message_Recieve))
                                    .smallIcon(R.mipmap.ic_sms_notif)
                                    .when(System.currentTimeMillis())
                                    .autoCancel(true)
                                    .button(R.mipmap.ic_sms_notif, MyApplication.getAppContext().getResources().getString(R.string.alarm), pIntent)
                                    .click(pIntent)
                                    .flags(Notification.DEFAULT_SOUND)
                                    .simple()
                                    .build();
                        } else {

                            NotificationManager notificationManager = (NotificationManager) MyApplication.getAppContext().getSystemService(MyApplication.getAppContext().NOTIFICATION_SERVICE);
                            PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getAppContext(), NotifId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            Notification notification = new NotificationCompat.Builder(MyApplication.getAppContext())
                                    .setContentIntent(pIntent)
                                    .setSmallIcon(R.mipmap.ic_sms_notif)
                                    .setTicker(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(true)
                                    .setContentTitle(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .setContentText(MyApplication.getAppContext().getResources().getString(R.string.message_Recieve))
                                    .build();

                            notification.sound = ringURl;
                            notificationManager.notify(NotifId, notification);
                        }
                        // An open messages page (ActCartable) reloads to show what was just saved.
                        CustomModelCartable.getInstance().onReceivedMessage();


                    }
                }
            });




        } catch (Exception ex) {
            // Only exceptions thrown while posting reach this catch; anything thrown inside run()
            // happens later, on the main thread.
            Log.i("fddfdf", "ex  " + ex.getMessage());

            Log.i("fddfdf", "ex  " + ex.getMessage());

        }

    }

}
