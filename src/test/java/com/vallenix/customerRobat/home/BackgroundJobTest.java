package com.vallenix.customerRobat.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.NewsJobTest;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.activities.ActCartable;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragmentActivities.fragActFirstMenu;
import com.vallenix.customerRobat.fragments.fragMenuFirst;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.clsApkVersions;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.services.MessageAlarmService;
import com.vallenix.customerRobat.model.services.MessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import dmax.dialog.SpotsDialog;

import stubs.service.StandInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background parts: the message alarm and service, and the version check when the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {

    Context app = MyApplication.getAppContext();

    @Before
    public void grant() {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The messages page caches company pictures under the device path /mnt/sdcard/.ACE_Seed/ImgCartable: start without them.
        File[] cached = new File("/mnt/sdcard/.ACE_Seed/ImgCartable").listFiles();
        for (File f : cached == null ? new File[0] : cached)
            f.delete();
    }

    /** A company message written after the menu opened is fetched by the alarm's service, saved, counted and notified. */
    @Test
    public void newCompanyMessageIsFetchedSavedCountedAndNotified() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        TextView badge = menu.findViewById(R.id.txtCntMessage);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 30 s after the menu opened, the presenter starts MessageAlarmService, whose alarm runs MessageService
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        run(MessageAlarmService.class, started(MessageAlarmService.class));
        Intent due = alarmFor(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)), MessageService.class);
        run(MessageService.class, due);
        StandIn.awaitCalls();
        int held = companyMessages(service);
        assertEquals("" + held, badge.getText().toString()); // the welcome messages the service holds

        long shipped = service.addCompanyMessage(RegisteredUser.CELL, "Your order has shipped", null);
        run(MessageService.class, due);
        StandIn.awaitCalls();
        assertEquals(held + 1, unread());
        assertEquals("" + (held + 1), badge.getText().toString());
        Notification note = shadowOf(notifications).getNotification((int) shipped);
        assertNotNull(note);
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(ActCartable.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(ActCartable.class, tap).setup();
        StandIn.awaitCalls();
        assertNull(shadowOf(notifications).getNotification((int) shipped));
    }

    /** A poll that finds nothing new saves and notifies nothing. */
    @Test
    public void nothingNewIsNeitherSavedNorNotified() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        run(MessageService.class, new Intent(app, MessageService.class));
        StandIn.awaitCalls();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(companyMessages(service), unread());
        assertEquals(1, shadowOf(notifications).size());
        notifications.cancelAll();
        run(MessageService.class, new Intent(app, MessageService.class));
        StandIn.awaitCalls();
        assertEquals(companyMessages(service), unread());
        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * The menu offers a newer, forced version: its state is saved, the database backed up and the file handed to the
     * installer. The next start offline restores the tables from the backup and closes the menu.
     */
    @Test
    public void newerVersionIsFetchedAndHandedToTheInstaller() throws InterruptedException, IOException {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        service.forceUpdate(1);
        RegisteredUser.installedVersion("1");
        File backup = deviceFolders();
        Activity menu = RegisteredUser.launch();
        Intent install = installer();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalCacheDir(), "Version2.apk");
        assertEquals(32, apk.length());
        assertFalse(menu.isFinishing());
        assertEquals(1, savedVersion().getIsForceUpdate());
        assertTrue(backup.exists());

        clsProfile before = profile();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity next = RegisteredUser.launch();
        assertFalse(backup.exists()); // restored from it, then removed
        assertEquals(-1, savedVersion().getIsForceUpdate());
        assertEquals(RegisteredUser.CELL, profile().getCellNo());
        assertEquals(before.getActivateCode(), profile().getActivateCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(next.isFinishing());
    }

    /** With the service's current version (as signIn leaves it) the menu stays and nothing is fetched or saved. */
    @Test
    public void currentVersionGoesOn() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
        assertFalse(menu.isFinishing());
        assertEquals(-1, savedVersion().getIsForceUpdate());
    }

    /** The version offered but not installed: the next start online asks both version calls again and leaves no progress dialog open. */
    @Test
    public void pendingUpdateLeavesTheHomePageFree() throws InterruptedException, IOException {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        service.forceUpdate(0);
        RegisteredUser.installedVersion("1");
        File backup = deviceFolders();
        RegisteredUser.launch();
        assertNotNull(installer());
        assertEquals(0, savedVersion().getIsForceUpdate());
        assertTrue(backup.exists());

        int asked = service.routes().size();
        fragActFirstMenu next = (fragActFirstMenu) RegisteredUser.launch();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof fragMenuFirst);
        List<String> routes = service.routes().subList(asked, service.routes().size());
        assertTrue(routes.toString(), routes.contains("controlversion") && routes.contains("getnewversion"));
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof SpotsDialog && d.isShowing());
    }

    /**
     * The host's part: on a device /mnt/sdcard is the external storage the app makes BackUp in, and the backup
     * copies the database from /data/data/<package>/databases. Returns the backup file, not there yet.
     */
    File deviceFolders() throws IOException {
        NewsJobTest.freshFileProvider();
        File backup = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/BackUp/backupDB");
        backup.delete();
        backup.getParentFile().mkdirs();
        Path databases = Paths.get("/data/data/" + app.getPackageName() + "/databases");
        Files.createDirectories(databases.getParent());
        Files.deleteIfExists(databases);
        Files.createSymbolicLink(databases, app.getDatabasePath("db").getParentFile().toPath());
        return backup;
    }

    /** Waits for the downloaded version to be handed to the installer; null if it never is. */
    static Intent installer() throws InterruptedException {
        Intent install = null;
        for (int i = 0; i < 600 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        }
        return install;
    }

    static Intent started(Class<? extends Service> type) {
        for (Intent i; (i = shadowOf(MyApplication.getInstance()).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    static Intent alarmFor(ShadowAlarmManager alarms, Class<? extends Service> type) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError("no alarm runs " + type.getSimpleName());
    }

    static <T extends Service> void run(Class<T> type, Intent intent) {
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The company's messages the service holds for the customer (the stand-in keeps them across tests). */
    static int companyMessages(StandInService service) {
        return (int) service.messages(RegisteredUser.CELL).stream().filter(m -> m.get("MessageType").getAsInt() == 1).count();
    }

    static clsApkVersions savedVersion() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        clsApkVersions v = db.selectStatusAutoUpdate();
        db.close();
        return v;
    }

    static clsProfile profile() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        clsProfile p = db.selectSummaryProfile();
        db.close();
        return p;
    }

    static int unread() {
        DBConnectCartable db = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        db.openDataBase();
        int n = db.selectCntUnreadMessage();
        db.close();
        return n;
    }
}
