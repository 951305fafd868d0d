/*
 * Checks that the Robolectric application is the MyApplication singleton and that its company ID
 * and folder name come from string resources. It also checks that the default theme preference,
 * "Theme_Light" when nothing else is stored, maps to the AppThemeLight style.
 */
package com.vallenix.customerRobat.application;

import android.preference.PreferenceManager;

import com.vallenix.customerRobat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsFromTheManifestWithItsResources() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals(app.getString(R.string.CompanyID), app.getCompanyID());
        assertEquals(app.getString(R.string.folderName), app.getMyFolder());
        assertEquals("Theme_Light", PreferenceManager.getDefaultSharedPreferences(app)
                .getString(MyApplication.PREFERENCE_THEME, null));
        assertEquals(R.style.AppThemeLight, app.getUserTheme());
    }
}
