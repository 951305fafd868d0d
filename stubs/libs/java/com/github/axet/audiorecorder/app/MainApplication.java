// Stand-in for the static helpers of axet's Audio Recorder MainApplication (not served by any
// registry here), written from the app's calls: getTheme(Context, light, dark) and
// formatSize(Context, long).
package com.github.axet.audiorecorder.app;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

public class MainApplication {

    /** The default-preferences key holding the chosen theme's name. */
    public static final String PREFERENCE_THEME = "theme";

    /** dark when the chosen theme's name says "Dark", light otherwise. */
    public static int getTheme(Context context, int light, int dark) {
        String theme = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_THEME, "");
        return theme.contains("Dark") ? dark : light;
    }

    /** A short human-readable size, e.g. "1.5 MB". */
    public static String formatSize(Context context, long size) {
        return Formatter.formatShortFileSize(context, size);
    }
}
