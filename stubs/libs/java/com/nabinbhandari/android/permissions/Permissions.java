// Stand-in for the nabinbhandari "permissions" library (not served by any registry here), written
// from the app's calls: Permissions.check(Context, String[], rationale, Options, PermissionHandler)
// and Options with chained setSettingsDialogTitle / setRationaleDialogTitle.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Calls handler.onGranted() at once when every permission is already granted; otherwise starts
 * {@link PermissionsActivity}, which asks the system (showing the rationale first when the system
 * says so) and calls the handler back with the answer.
 */
public class Permissions {

    /** The request in progress, read by PermissionsActivity (one request at a time). */
    static String[] pendingPermissions;
    static String pendingRationale;
    static Options pendingOptions;
    static PermissionHandler pendingHandler;

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            handler.onGranted();
            return;
        }
        pendingPermissions = permissions;
        pendingRationale = rationale;
        pendingOptions = options != null ? options : new Options();
        pendingHandler = handler;
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Titles of the dialogs shown while asking. */
    public static class Options {
        String settingsDialogTitle = "Permissions Required";
        String rationaleDialogTitle = "Permissions Required";

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }
    }
}
