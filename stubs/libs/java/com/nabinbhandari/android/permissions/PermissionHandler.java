// Stand-in for the nabinbhandari "permissions" library (not served by any registry here), written
// from the app's calls: the app overrides onGranted() only.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/** Called back by {@link Permissions#check} once the asked permissions are granted (or not). */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /** Called when at least one permission was refused; by default a short toast says so. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied: " + deniedPermissions, Toast.LENGTH_SHORT).show();
    }
}
