/*
 * Drives the menu screen: it loads ID-value texts and the profile through the interactor, checks
 * for app updates, fetches new messages and posts a notification for them. Interactor callbacks
 * and Retrofit replies both come back to this object. It stores their results in fields (hashVal,
 * hashValDefault, summaryProfile, apkVersions, lstMessages) that later steps read. The update path
 * runs checkAutoUpdate, then possibly the table copy and the ControlVersion request, then the
 * getNewVersion request, whose reply is handed to MyApplication.downloadApk. The message path runs
 * readMessagesFromServer, onFinishedReadLastIDMessage, onResponse, SaveMessages and
 * onFinishedSaveMessages, and ends in HandleNotification.
 */
package com.vallenix.customerRobat.presenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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
import com.vallenix.customerRobat.model.classes.ClsOutput;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.model.fragActMenuIntractor;
import com.vallenix.customerRobat.model.fragActMenuIntractorImpl;
import com.vallenix.customerRobat.model.services.MessageAlarmService;
import com.vallenix.customerRobat.view.fragActMenuMvpView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.conn.ConnectTimeoutException;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Menu-screen presenter. It is its own Retrofit callback for several requests, so MethodName
 * records which request the next onResponse belongs to. ControlVersion and getNewVersion replies
 * are also matched by their Call, because each enqueue overwrites MethodName.
 */
public class fragActMenuPeresenterImpl implements fragActMenuPeresenter, fragActMenuIntractor.onProfileInfoListener, fragActMenuIntractor.onStatusAutoUpdateListener, Callback<ClsOutput>, fragActMenuIntractor.onCreateTableListener, fragActMenuIntractor.onFinishedGetIDValuesListener {
    fragActMenuMvpView menuMvpView;
    fragActMenuIntractor menuIntractor;
    Activity activity;
    private final APIInterface apiInterface;
    private String MethodName;
    /**
     * Text lookups keyed by integer ID. They stay null until onFinishedGetIDValues stores the
     * interactor's result, so code that reads them, such as checkAutoUpdate and onFailure, depends
     * on that callback having run.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Version state. checkAutoUpdate reads it from the database when it is null, and a successful
     * getNewVersion reply replaces it.
     */
    clsApkVersions apkVersions;
    HashMap<Integer, clsIDValues> hashValDefault;
    private clsProfile summaryProfile;
    /**
     * Last getNewVersion call. onResponse compares replies against it, and cancelCallBack cancels
     * it.
     */
    Call<ClsOutput> call;
    private Call<ClsOutput> controlVersionCall;
    /**
     * Messages from the last recieveMessage reply. HandleNotification reads them after the
     * interactor has saved them.
     */
    private List<clsMessage> lstMessages;

    /**
     * Copies a database file from the app data directory to the root of external storage. The copy
     * happens only when external storage is writable and the source file exists, and it transfers
     * the source's whole size starting at position 0.
     */
    public void exportDatabse(String databaseName) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + "com.vallenix.customerAtrod" + "//databases//" + databaseName;
                String backupDBPath = "backupname" + "CCCCCC" + ".db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    // Try-with-resources closes both channels even if transferFrom throws.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts loading the ID-value maps at once, so that hashVal and hashValDefault can be filled
     * before later calls read them.
     */
    public fragActMenuPeresenterImpl(fragActMenuMvpView menuMvpView, Activity activity) {
        this.menuMvpView = menuMvpView;
        this.menuIntractor = new fragActMenuIntractorImpl();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        this.activity = activity;
        getIDValues();
    }

    @Override
    public void fetchProfile() {
        menuIntractor.getProfileInfo(this);
    }

    @Override
    public void activateMessageService() {

        try {

            // The service start is delayed by 30 seconds (30 * 1000 ms) on the main looper. The
            // catch covers only creating and posting the Handler; an exception inside run happens
            // later and does not reach it.
            Handler handler = new Handler(MyApplication.getAppContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent messageService = new Intent(MyApplication.getAppContext(), MessageAlarmService.class);
                    messageService.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    messageService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startService(messageService);
                }
            }, 30 * 1000);
        } catch (Exception e) {
            Toast.makeText(MyApplication.getAppContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinishedFetchProfileInfo(clsProfile summaryProfile) {
        // Kept for checkAutoUpdate, which sends the cell number and device ID taken from it.
        this.summaryProfile = summaryProfile;
        if (menuMvpView != null)
            menuMvpView.setProfile(summaryProfile);
    }

    @Override
    public void checkAutoUpdate() {
        // Requires summaryProfile to be non-null; it is assigned only by onFinishedFetchProfileInfo.
        fetchProfile();
        if (apkVersions == null) {
            // Until a getNewVersion reply sets it, the version state is the one kept in
            // tblApkVersions (ID=1).
            DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
            db.openDataBase();
            apkVersions = db.selectStatusAutoUpdate();
            db.close();
        }
        // Force-update values 0 and 1 both rebuild the local tables. The database is deleted, then
        // CopyTablesInDB runs with this as listener (onFinishedCopyTables follows), then
        // getStatusAutoUpdate runs (onFinishedFetchStatusAutoUpdate follows).
        if ( apkVersions.getIsForceUpdate() == 0 || apkVersions.getIsForceUpdate() == 1) {
            if (menuMvpView != null) {

                menuMvpView.showDialogProgress(hashVal.get(9).getValue());
            }

            menuIntractor.deleteDatabase();
            menuIntractor.CopyTablesInDB(this);
            getStatusAutoUpdate();
        }
        if (InternetConncted.getInstance().getInternetConnected()) {
            if (menuMvpView != null) {

                menuMvpView.showDialogProgress(hashVal.get(9).getValue());
            }
            // MethodName is set before enqueue so onResponse can route the reply. The version ID
            // sent is whatever apkVersions holds now, taken either from the database or from an
            // earlier reply.
            MethodName = "getNewVersion";

            call = apiInterface.getNewVersion(MyApplication.getInstance().getCompanyID(), summaryProfile.getCellNo(), "" + summaryProfile.getDeviceID(), "" + apkVersions.getVersionID());
            call.enqueue(this);

        } else {
            // Offline with force-update value 1, the view is told the user may not enter. With any
            // other value nothing more happens here.
            if (apkVersions.getIsForceUpdate() == 1){
                if (menuMvpView != null)
                    menuMvpView.setNotAllowedToEnter(true);
            }
        }
    }

    @Override
    public void cancelCallBack() {
        if (call != null)
            call.cancel();
        if (controlVersionCall != null)
            controlVersionCall.cancel();
        // Only the last calls stored in the fields can be cancelled; recieveMessage uses a local
        // Call.
        call = null;
        controlVersionCall = null;
    }

    @Override
    public void getStatusAutoUpdate() {
        menuIntractor.getStatusAutoUpdate(this);
    }

    @Override
    public void onFinishedFetchStatusAutoUpdate(String updateVersion, clsProfile profile) {

        // Without a connection nothing is sent, so no ControlVersion reply follows.
        if (InternetConncted.getInstance().getInternetConnected()) {

            if (menuMvpView != null) {

                menuMvpView.showDialogProgress(hashValDefault.get(2).getValue());
            }

            MethodName = "ControlVersion";

            // The call is kept in controlVersionCall because onResponse recognises the
            // ControlVersion reply by comparing against this call, not by MethodName.
            controlVersionCall = apiInterface.ControlVersion(MyApplication.getInstance().getCompanyID(), profile.getCellNo(), "" + updateVersion);
            controlVersionCall.enqueue(this);

        }
    }

    @Override
    public void onFinishedCopyTables() {

        // Once table copying is done, removes the BackUp folder under the app's hidden folder on
        // /mnt/sdcard, then closes the progress dialog.
        externalStorageManager.deleteFolder("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/BackUp", false);

        if (menuMvpView != null)
            menuMvpView.DissmissDialogPrg();
    }


    @Override
    public void onFinishedUpdateStatusAutoUpdate(boolean isSuccess) {
        // On success, copies the app's database file named db into BackUp/backupDB on /mnt/sdcard.
        // The copy happens only when that folder is writable and the database exists. Any
        // exception is shown as a toast with its message.
        if (isSuccess) {
            try {
                File sd = new File("/mnt/sdcard/."+ MyApplication.getInstance().getMyFolder()+"/BackUp");
                File data = Environment.getDataDirectory();
                String packageName = MyApplication.getAppPackageName();
                if (sd.canWrite()) {
                    String currentDBPath = "//data//" + packageName + "//databases//db";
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
            } catch (Exception e) {

                if (menuMvpView != null)
                    menuMvpView.showToast(e.getMessage(), -1, 1, "1");
            }
        } else {
            if (menuMvpView != null)
                menuMvpView.showToast(hashValDefault.get(10).getValue(), -1, 1, "1");

        }
    }

    @Override
    public void onResponse(Call<ClsOutput> call, Response<ClsOutput> response) {
        // Every reply first closes the progress dialog, whichever request it answers.
        if (menuMvpView != null) {
            menuMvpView.DissmissDialogPrg();
        }
        // Branch order matters. MethodName "recieveMessage" is tested first, then whether the
        // reply belongs to the ControlVersion call, then whether it belongs to the getNewVersion
        // call or MethodName names that request.
        if (MethodName.equalsIgnoreCase("recieveMessage")) {
            if (response != null) {
                ClsOutput res = response.body();
                // Code -1 marks a failed reply. Only replies with another code and a non-null
                // message list are saved, and saving ends in onFinishedSaveMessages.
                if (res != null && res.getCode() != -1) {
                    lstMessages = res.getLstCartableMessage();
                    if (lstMessages != null) {
                        menuIntractor.SaveMessages(lstMessages, this);
                    }
                }
            }
        } else if (call == controlVersionCall) {
            ClsOutput res = response.body();
            if (res != null) {
                Log.i("Apkversion", res.getMessage() + "msg");
                // Only a failed reply (code -1) produces a message for the user; any other reply
                // is just logged.
                if (res.getCode() == -1) {
                    if (menuMvpView != null)
                        menuMvpView.showToastAutoUpdate(res.getMessage(), -1, Toast.LENGTH_LONG, res.getIsActive());
                }
            }

        } else if (call == this.call || MethodName.equalsIgnoreCase("getNewVersion")) {
            if (response != null) {
                // Creates the hidden app folder and its BackUp subfolder before the reply body is
                // examined.
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder());
                externalStorageManager.createDirectory("." + MyApplication.getInstance().getMyFolder() + "/BackUp");

                ClsOutput res = response.body();
                if (res != null) {
                    if (res.getCode() == -1) {
                        if (menuMvpView != null)
                            menuMvpView.showToast(res.getMessage(), -1, 1, res.getIsActive());
                    } else {
                        // A reply that is not a failure replaces apkVersions, so the next
                        // checkAutoUpdate sends the new version ID. A non-null value is also
                        // passed to MyApplication.downloadApk.
                        apkVersions = res.getApkVersions();
                        if (apkVersions != null) {
                            MyApplication.getInstance().downloadApk(apkVersions);
                        }
                    }
                }
            } else {
                if (menuMvpView != null)
                    menuMvpView.showToast(hashValDefault.get(11).getValue(), -1, 1, "1");
            }
        }
    }

        @Override
    public void onFailure(Call<ClsOutput> call, Throwable t) {
        String Msg = "";
        // Checks run from most to least specific. Both timeout types are IOExceptions, so they
        // must be tested before the IOException branch. A Throwable that is not an Exception, such
        // as an Error, matches no branch and leaves Msg empty, so the toast shows empty text.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException) {
            Msg = hashValDefault.get(9).getValue();
        } else if (t instanceof XmlPullParserException) {
            Msg = hashValDefault.get(8).getValue();
        } else if (t instanceof IOException) {
            Msg = hashValDefault.get(7).getValue();
        } else if (t instanceof Exception) {
            Msg = hashValDefault.get(6).getValue();
        }

        if (menuMvpView != null)
            menuMvpView.DissmissDialogPrg();

        if (menuMvpView != null)
            menuMvpView.showToast(Msg, -1, 1, "1");
    }

    @Override
    public void isTableExists(String tableName, boolean createIfMissing) {
        // Passes this as listener, so a newly created table comes back through
        // onFinishedCreateTable, which fills it with default values.
        this.menuIntractor.isTableExists(tableName, createIfMissing, this);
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
    public void onFinishedCreateTable(String tableName) {
        menuIntractor.fillDefaultToTables(tableName);
    }

    @Override
    public void onFinishedGetIDValues(HashMap<Integer, clsIDValues> hashValues, HashMap<Integer, clsIDValues> hashValuesDefault) {
        // Both maps are stored before the view receives them, so later reads here and in the view
        // see the same values.
        hashVal = hashValues;
        hashValDefault = hashValuesDefault;
        if (menuMvpView != null)
            menuMvpView.setHashVal(hashValues, hashValuesDefault);
    }

    @Override
    public void onFinishedReadLastIDMessage(String cellNo, long id) {
        // The request is sent only when online. MethodName is set so that onResponse treats the
        // reply as a message list.
        if (InternetConncted.getInstance().getInternetConnected()) {
            MethodName = "recieveMessage";
            apiInterface.recieveMessage(MyApplication.getInstance().getCompanyID(), String.valueOf(id), cellNo).enqueue(this);
        }
    }

    @Override
    public void onFinishedSaveMessages() {
        HandleNotification();

    }

    /**
     * Runs on the main looper. With at least one saved message, it sets the launcher badge to the
     * message count and shows one notification that opens ActCartable. The first message's ID,
     * cast to int, is both the notification ID and the PendingIntent request code. A later batch
     * with the same first ID therefore replaces the earlier notification and, through
     * FLAG_CANCEL_CURRENT, its intent. Example: three messages whose first has ID 42 give badge 3,
     * notification 42 and cntSms 3.
     */
    private void HandleNotification() {
        try {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (lstMessages != null && lstMessages.size() > 0) {

                        ShortcutBadger.applyCount(MyApplication.getAppContext(), lstMessages.size());


                        Intent intent = new Intent(MyApplication.getAppContext(), ActCartable.class);
                        int notificationID = (int) lstMessages.get(0).getMessageID();
                        intent.putExtra("NotifID", notificationID);
                        intent.putExtra("cntSms", lstMessages.size());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Build.VERSION.SDK holds the API level as a string. Below Jelly Bean the
                        // notification is built with PugNotification; otherwise NotificationCompat
                        // is used, with the default notification ringtone as its sound.
                        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
                        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN){
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext(), notificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            PugNotification.with(MyApplication.getAppContext())
                                    .load()
                                    .title(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .message(MyApplication.getAppContext().getResources().getString(R.string.message_Recieve))
                                    .smallIcon(R.mipmap.ic_sms_notif)
                                    .when(System.currentTimeMillis())
                                    .autoCancel(true)
                                    .button(R.mipmap.ic_sms_notif, MyApplication.getAppContext().getResources().getString(R.string.alarm), pendingIntent)
                                    .click(pendingIntent)
                                    .flags(Notification.DEFAULT_SOUND)
                                    .simple()
                                    .build();

                        }else{
                            NotificationManager notificationManager =
                                    (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                            PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext(), notificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                            Notification notification;
                            notification = new NotificationCompat.Builder(MyApplication.getAppContext())
                                    .setContentIntent(pendingIntent)
                                    .setSmallIcon(R.mipmap.ic_sms_notif)
                                    .setTicker(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(true)
                                    .setContentTitle(MyApplication.getAppContext().getResources().getString(R.string.alarm))
                                    .setContentText(MyApplication.getAppContext().getResources().getString(R.string.message_Recieve))
                                    .build();
                            notification.sound = uri;
                            notificationManager.notify(notificationID, notification);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Only exceptions thrown while posting reach this catch; failures inside run occur
            // later on the main thread.
            Log.i("fddfdf", "ex  " + ex.getMessage());

            Log.i("fddfdf", "ex  " + ex.getMessage());
        }
    }

}
