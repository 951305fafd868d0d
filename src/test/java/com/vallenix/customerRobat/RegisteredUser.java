package com.vallenix.customerRobat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.vallenix.customerRobat.fragmentActivities.fragActLogin;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.fragSettingIntr;
import com.vallenix.customerRobat.model.fragSettingIntrImpl;
import com.vallenix.customerRobat.presenter.fragActLoginprImpl;
import com.vallenix.customerRobat.presenter.fragCustomerActivationPresenterImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import stubs.service.StandInService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test fixture: a customer registered and activated with the stand-in service through the app's own
 * presenters (as registration and activation do), with the PIN lock off as the settings screen sets it, and the app
 * started from its launcher up to the activity it opens next.
 */
public final class RegisteredUser {

    public static final String CELL = "9121234567";

    private RegisteredUser() {
    }

    public static StandInService signIn() {
        StandInService service = StandIn.service();
        new fragActLoginprImpl(null).requestEnterCellNo(CELL, "device-1");
        StandIn.awaitCalls();
        fragCustomerActivationPresenterImpl activation = new fragCustomerActivationPresenterImpl(null);
        activation.getProfileSummary();
        activation.CheckActivation(service.smsCode(CELL));
        StandIn.awaitCalls();
        fragSettingIntr.DBManager none = (fragSettingIntr.DBManager) java.lang.reflect.Proxy.newProxyInstance(
                fragSettingIntr.DBManager.class.getClassLoader(), new Class[]{fragSettingIntr.DBManager.class}, (p, m, a) -> null);
        new fragSettingIntrImpl(none).setLockEnabled(0, none);
        installedVersion("2");
        return service;
    }

    /**
     * Sets the app version the main menu's version check sends (tblApkVersions.VersionID). signIn makes it the
     * stand-in's current version (catalog.json appVersion), so the menu starts no download and installer.
     */
    public static void installedVersion(String versionID) {
        ContentValues values = new ContentValues();
        values.put("VersionID", versionID);
        DBConnect db = new DBConnect(RuntimeEnvironment.getApplication(), "db");
        db.openDataBase();
        db.update("tblApkVersions", values, "ID=1");
        db.close();
    }

    /** Starts the launcher and then the activity it starts (the main menu for a signed-in customer). */
    public static Activity launch() {
        Activity login = Robolectric.buildActivity(fragActLogin.class).setup().get();
        StandIn.awaitCalls();
        return follow(login);
    }

    /** Builds and starts the activity that {@code from} asked to start last. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            StandIn.awaitCalls();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
