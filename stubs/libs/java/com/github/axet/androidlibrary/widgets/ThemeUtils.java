// Stand-in for axet android-library's ThemeUtils (not served by any registry here), written from the
// app's call getThemeColor(Context, int).
package com.github.axet.androidlibrary.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class ThemeUtils {

    /** The colour of a theme attribute, or of a colour resource when id is not an attribute. */
    public static int getThemeColor(Context context, int id) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(id, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId);
        }
        return ContextCompat.getColor(context, id);
    }
}
