package com.vallenix.customerRobat.customViews;

import android.app.Activity;

import mbanje.kurt.fabbutton.FabButton;

/**
 * Drives the progress ring of a FabButton from the activity's UI thread.
 */
public class ProgressHelper {

    private final FabButton button;
    private final Activity activity;

    public ProgressHelper(FabButton button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }

    /**
     * Shows the ring spinning with no known end, until the button is hidden or reset.
     */
    public void startIndeterminate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                button.resetIcon();
                button.setIndeterminate(true);
                button.showProgress(true);
            }
        });
    }
}
