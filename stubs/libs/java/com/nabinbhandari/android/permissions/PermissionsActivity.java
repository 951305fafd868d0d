// Stand-in for the nabinbhandari "permissions" library (not served by any registry here): the
// transparent activity that asks the system for the permissions of Permissions.check and calls the
// handler back. Written for the stand-in; declare it in the manifest.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    private static final int REQUEST_CODE = 6739;

    private String[] permissions;
    private PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = Permissions.pendingPermissions;
        handler = Permissions.pendingHandler;
        if (permissions == null || handler == null) {
            finish();
            return;
        }
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRationale = true;
            }
        }
        String rationale = Permissions.pendingRationale;
        if (showRationale && rationale != null) {
            new AlertDialog.Builder(this)
                    .setTitle(Permissions.pendingOptions.rationaleDialogTitle)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(PermissionsActivity.this, permissions, REQUEST_CODE);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            deny(all());
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> blocked = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
                // Refused and the system will no longer ask: only the settings screen can grant it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, asked[i])) blocked.add(asked[i]);
            }
        }
        if (asked.length == 0) denied = all();
        if (denied.isEmpty()) {
            clear();
            finish();
            handler.onGranted();
        } else if (!blocked.isEmpty() && Permissions.pendingRationale != null) {
            final ArrayList<String> deniedFinal = denied;
            new AlertDialog.Builder(this)
                    .setTitle(Permissions.pendingOptions.settingsDialogTitle)
                    .setMessage(Permissions.pendingRationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                            deny(deniedFinal);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deny(deniedFinal);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            deny(denied);
        }
    }

    private ArrayList<String> all() {
        ArrayList<String> list = new ArrayList<>();
        for (String permission : permissions) list.add(permission);
        return list;
    }

    private void deny(ArrayList<String> denied) {
        clear();
        finish();
        handler.onDenied(getApplicationContext(), denied);
    }

    private static void clear() {
        Permissions.pendingPermissions = null;
        Permissions.pendingRationale = null;
        Permissions.pendingOptions = null;
        Permissions.pendingHandler = null;
    }
}
