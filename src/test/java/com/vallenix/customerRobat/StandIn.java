package com.vallenix.customerRobat;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.customerRobat.connections.APIClient;
import com.vallenix.customerRobat.model.classes.Global;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.service.StandInService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in web service (stubs/service) once on a free port of 127.0.0.1 and
 * points the app's setting (system property customer.service.url, read by model.classes.Global) at it.
 * In a test: StandInService s = StandIn.service(); drive the app's presenters; StandIn.awaitCalls();
 * then read what the app saved, or the stand-in's side (s.smsCode(cell), s.addCompanyMessage(...)).
 */
public final class StandIn {

    private static StandInService service;

    private StandIn() {
    }

    public static synchronized StandInService service() {
        if (service == null) {
            try {
                service = StandInService.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("customer.service.url", service.url());
        }
        if (!Global.Server.equals(service.url())) {
            // Global was loaded in this sandbox before the setting was made: derive its addresses again.
            Global.Server = service.url();
            Global.Url = Global.Server + "CustomerService.svc/Json/";
            Global.PathPic = Global.Server + "PicDef/";
            Global.PathPicBanners = Global.Server + "PicBanners/";
            Global.PathSurvey = Global.Server + "picSurvey/";
        }
        repliesOnMainLooper();
        return service;
    }

    /**
     * Makes Retrofit deliver replies on the main looper, as it does on a device (on the JVM it calls back on
     * OkHttp's threads, where the app's dialogs and toasts cannot be made). service() does it.
     */
    public static void repliesOnMainLooper() {
        Retrofit retrofit = APIClient.getClient();
        if (retrofit.callbackExecutor() != null)
            return;
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Field f = APIClient.class.getDeclaredField("retrofit");
            f.setAccessible(true);
            f.set(null, retrofit.newBuilder().callbackExecutor(main::post).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app's requests and their callbacks (which may enqueue more) are done, idling the main looper. */
    public static void awaitCalls() {
        Dispatcher d = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while ((d.runningCallsCount() + d.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
