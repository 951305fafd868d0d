/*
 * Sets up process-wide state when the app starts: static context and instance, folder name,
 * default preferences, theme, a database handle and the company ID. It also offers static helpers
 * that other code calls: the cell number read from the stored profile, theme choice from a
 * preference, size and time formatting, one shared Picasso, and downloading and installing a newer
 * APK. formatDuration and ResetTimer share the static reset flag, so after ResetTimer the next
 * formatDuration call shows zero time once and clears the flag.
 */
package com.vallenix.customerRobat.application;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.github.axet.androidlibrary.widgets.ThemeUtils;
import com.github.axet.audiorecorder.app.MainApplication;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;

public class MyApplication extends MultiDexApplication {

    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * Set in onCreate; getAppContext() returns null to anything that runs before that.
     */
    private static Context context;
    static DBConnect db;
    /**
     * One-shot flag: set by ResetTimer and cleared by the next formatDuration call.
     */
    private static boolean reset;
    private String MyFolder, CompanyID;
    private static MyApplication mInstance;
    // shared prefs
    public static final String PREFERENCE_STORAGE = "storage_path";
    public static final String PREFERENCE_RATE = "sample_rate";
    public static final String PREFERENCE_THEME = "theme";
    public static final String PREFERENCE_ENCODING = "encoding";
    public static final String PREFERENCE_CALL = "call";
    public static final String PREFERENCE_SILENT = "silence";
    public static final String PREFERENCE_LAST = "last_recording";


    public MyApplication() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MultiDex.install(this);

        context = getApplicationContext();
        this.MyFolder = getResources().getString(R.string.folderName);

        // With readAgain false, the defaults from pref_general are applied only if they were never
        // applied before, so values the user has changed stay untouched.
        PreferenceManager.setDefaultValues(this, R.xml.pref_general, false);
        // The theme is set before any activity starts, so every screen inherits the choice from
        // the stored preference.
        setTheme(getUserTheme());
        db = new DBConnect(getAppContext(), "db");
        ReadCompanyID();
    }

    private void ReadCompanyID() {
        this.CompanyID = getResources().getString(R.string.CompanyID);
    }

    public String getCompanyID() {
        return this.CompanyID;
    }

    /**
     * The database is reopened on each call and recreated if the static handle is null, then
     * closed once the profile is read, so no connection is held between calls.
     */
    public static String getCellNo() {
        if (MyApplication.db != null) {
            MyApplication.db.openDataBase();
        } else {
            MyApplication.db = new DBConnect(MyApplication.getAppContext(), "db");
            MyApplication.db.openDataBase();
        }
        clsProfile profile = MyApplication.db.selectSummaryProfile();
        MyApplication.db.close();
        return profile.getCellNo();
    }
    
    /**
     * Only the exact value "Theme_Dark" selects dark; a missing key reads as "" and falls back to
     * light.
     */
    public static int getTheme(Context context, int light, int dark) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        final String theme = shared.getString(PREFERENCE_THEME, "");
        if (theme.equals("Theme_Dark"))
            return dark;
        else
            return light;
    }
    
    public static int getActionbarColor(Context context) {
        return ThemeUtils
                .getThemeColor(context, MainApplication.getTheme(context, R.color.colorPrimary, R.color.secondBackground));
    }

    public int getUserTheme() {
        return getTheme(this, R.style.AppThemeLight, R.style.AppThemeDark);
    }

    /**
     * Pads to at least two digits: 5 gives "05", while 123 stays "123".
     */
    public static String formatTime(int i) {
        return String.format("%02d", i);
    }

    /**
     * Only the largest non-zero unit is kept: diff 90,000 ms gives 1 minute and drops the 30
     * seconds, and a diff under 1,000 ms leaves time empty.
     */
    public String formatFree(long free, long diff) {
        int diffSeconds = (int) (diff / 1000 % 60);
        int diffMinutes = (int) (diff / (60 * 1000) % 60);
        int diffHours = (int) (diff / (60 * 60 * 1000) % 24);
        int diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        String time = "";

        if (diffDays > 0) {
            time = getResources().getQuantityString(R.plurals.days,
                    diffDays, diffDays);
        } else if (diffHours > 0) {
            time = getResources().getQuantityString(R.plurals.hours,
                    diffHours, diffHours);
        } else if (diffMinutes > 0) {
            time = getResources().getQuantityString(R.plurals.minutes,
                    diffMinutes, diffMinutes);
        } else if (diffSeconds > 0) {
            time = getResources().getQuantityString(R.plurals.seconds,
                    diffSeconds, diffSeconds);
        }

        return getString(R.string.title_header, MainApplication.formatSize(this, free), time);
    }

    /**
     * For example, 200,000 bytes is above 104857.6, so it is shown in MB as 200000 / 1048576 ≈
     * 0.19.
     */
    public static String formatSize(Context context, long size) {
        // thresholds are 0.1 GB and 0.1 MB
        if (size > 1.073741824E8) {
            return context.getString(R.string.size_gb,
                    size / 1024f / 1024f / 1024f);
        } else if (size > 104857.6) {
            return context.getString(R.string.size_mb,
                    size / 1024f / 1024f);
        } else {
            return context.getString(R.string.size_kb, size / 1024f);
        }
    }

    /**
     * Hours and days appear only when non-zero: 65,000 ms gives "01:05", 3,723,000 ms gives
     * "01:02:03", and 90,000,000 ms gives "1", the days symbol, then " 01:00:00".
     */
    public static String formatDuration(Context context, long diff) {
        long diffMilliSeconds;
        int diffSeconds;
        int diffMinutes;
        int diffHours;
        int diffDays;

        final String Tag="formatDuration";
        // The flag is consumed here, so just one call after ResetTimer returns "00:00" whatever
        // diff is, and later calls format diff normally.
        if (reset){
            reset=false;
            diffMilliSeconds = diffSeconds = diffMinutes = diffHours = diffDays = 0;
        }
        else {
            Log.i(Tag,"diff   " +diff);
             diffMilliSeconds = diff % 1000;

            diffSeconds = (int) (diff / 1000 % 60);

            diffMinutes = (int) (diff / (60 * 1000) % 60);

            diffHours = (int) (diff / (60 * 60 * 1000) % 24);

            diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        }

        String str;
        if (diffDays > 0) {
            Log.i(Tag,"diffDays>0");
            str = diffDays + context.getString(R.string.days_symbol) + " "
                    + formatTime(diffHours) + ":" + formatTime(diffMinutes) + ":"
                    + formatTime(diffSeconds);
        } else if (diffHours > 0) {
            Log.i(Tag,"diffHours > 0");
            str  = formatTime(diffHours) + ":" + formatTime(diffMinutes) + ":"
                    + formatTime(diffSeconds);
        } else {
            Log.i(Tag,"else");
            str = formatTime(diffMinutes) + ":"
                    + formatTime(diffSeconds);
        }

        return str;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Created lazily inside the synchronized getPicasso, so concurrent first calls still build
     * only one instance.
     */
    private static Picasso picasso;

    /**
     * The one Picasso that the lists and their holders share, built on first use on an OkHttp
     * client limited to HTTP/1.1, so its downloads never negotiate HTTP/2.
     */
    public static synchronized Picasso getPicasso() {
        if (picasso == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            picasso = new Picasso.Builder(getAppContext()).downloader(new OkHttp3Downloader(client)).build();
        }
        return picasso;
    }

    public static void ResetTimer() {
        reset = true;
    }


    public static String getAppPackageName() {
        return getAppContext().getPackageName();

    }

    /**
     * Initialised from the folderName resource in onCreate; setMyFolder changes only this
     * instance's value, which is not stored anywhere.
     */
    public String getMyFolder() {
        return this.MyFolder;
    }

    public void setMyFolder(String myfolder) {
        this.MyFolder = myfolder;
    }


    /**
     * Fetches the newer version's file (FileAddress) in the background into the app's own external
     * cache, which other apps cannot write, then hands it to the system installer through the app's
     * FileProvider.
     */
    public void downloadApk(final clsApkVersions myApkVersion) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For version ID 7 the file is "Version7.apk" in the external cache, so a
                    // repeated download of the same version overwrites the earlier file.
                    File apk = new File(context.getExternalCacheDir(), "Version" + myApkVersion.getVersionID() + ".apk");
                    apk.getParentFile().mkdirs();
                    try (InputStream in = new URL(myApkVersion.getFileAddress()).openStream();
                         OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    } catch (Throwable t) {
                        apk.delete(); // no partial file is left for the installer
                        // The rethrow reaches the outer catch, which only logs it, so a failed
                        // download ends without starting the installer.
                        throw t;
                    }
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
                    } else {
                        uri = Uri.fromFile(apk);
                    }
                    final Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is required because the activity is started from the application
                    // context, and the read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Starting the installer is posted to the main looper instead of being called
                    // from the download thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(install);
                        }
                    });
                } catch (Exception e) {
                    Log.i(TAG, "downloadApk " + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void getDatabaseUrl() {
    }

}
