package com.vallenix.customerRobat;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow for the device's Google Play services app, which the JVM lacks: the served
 * GoogleApiAvailability answers SUCCESS, as on a phone that has it. Use with
 * {@code @Config(shadows = PlayServicesOnDevice.class)}.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesOnDevice {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
