/*
 * Gates the camera start behind the external-storage write permission. startCameraWithCheck starts
 * the camera at once when the permission is held. Otherwise it shows a rationale through
 * ModelCameraPermission when the system advises one, or asks the system directly.
 * onRequestPermissionsResult later starts the camera only when the answer for request code 0
 * grants it. StartCameraPermissionRequest lets the rationale UI re-issue that same request.
 */
package com.vallenix.customerRobat.model.classes;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.vallenix.customerRobat.interfaces.ModelCameraPermission;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MainActivityPermissionsDispatcher {

    private static final int REQUEST_STARTCAMERA = 0;

    private final String[] PERMISSION_STARTCAMERA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    public void startCameraWithCheck(Activity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTCAMERA)) {
            ModelCameraPermission.getInstance().startCamera();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_STARTCAMERA)) {
            ModelCameraPermission.getInstance().showRationaleForCamera(new StartCameraPermissionRequest(activity));
        }
        else {
            ActivityCompat.requestPermissions(activity, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    /**
     * Package-private, so the activity must forward its permission results here. Other request
     * codes are ignored.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCAMERA:
                // For apps targeting below Android M, a permission still missing at this point
                // ends the flow without starting the camera.
                if ((PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTCAMERA))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    ModelCameraPermission.getInstance().startCamera();
                }

                break;
            default:
                break;
        }
    }


    public final class StartCameraPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale from holding the activity alive, and proceed
         * does nothing once the activity is gone.
         */
        private final WeakReference<Activity> weakTarget;

        public StartCameraPermissionRequest(Activity target) {
            this.weakTarget = new WeakReference<Activity>(target);
        }

        @Override
        public void proceed() {
            Activity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }

        @Override
        public void cancel() {
        }
    }
}
