/*
 * Checks the SQLite databases the app copies on first run, using DBConnect for "db" and
 * DBConnectCartable for "db_messages". Before each test the "db" database is deleted and then
 * reopened, so every test starts from the copied asset and not from rows an earlier test wrote.
 * After each test that connection is closed. The tests read label rows, load the launcher, step
 * the activation state through registration and code, and save the same product to the order
 * twice.
 */
package com.vallenix.customerRobat.model.classes;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.fragmentActivities.fragActLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The databases the app copies out of its assets on first run (built from src/main/sqlite).
 */
@RunWith(RobolectricTestRunner.class)
public class BundledDatabaseTest {

    private DBConnect db;

    @Before
    public void firstRun() {
        Context context = RuntimeEnvironment.getApplication();
        // Deleting the database first makes this run look like a fresh install, so openDataBase
        // starts from the bundled copy.
        context.deleteDatabase("db");
        db = new DBConnect(context, "db");
        db.openDataBase();
    }

    @After
    public void close() {
        // Only the connection opened in firstRun is closed here; tests that open another database
        // close it themselves.
        db.close();
    }

    @Test
    public void firstRunCopiesTheAssetWhichTheStartUpCheckKeeps() {
        assertEquals(10, db.checkChangesIn_DB());
        // the start-up screen's labels come from the copied tblIDValues
        assertEquals("Activate", db.getIDValue(1).get(10).getValue());
        assertEquals("No internet connection", db.getIDValue(10).get(5).getValue());

        // The messages database has its own name and class, so the test opens and closes it
        // itself.
        DBConnectCartable messages = new DBConnectCartable(RuntimeEnvironment.getApplication(), "db_messages");
        messages.openDataBase();
        assertEquals("", messages.selectCellNo());
        messages.close();
    }

    @Test
    public void launcherOnAFreshInstallShowsItsLabelsFromTheDatabase() {
        Activity launcher = Robolectric.buildActivity(fragActLogin.class).setup().get();
        // Idling the main looper runs the work the launcher posted, so the label read from the
        // database is in place before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = launcher.findViewById(R.id.txtCellNoTitle);
        assertEquals("Enter your cell number", title.getText().toString());
    }

    @Test
    public void activationStateFollowsRegistrationAndCode() {
        // The expected values run 1 on the copied profile, then 2 once a row with a cell number
        // exists, then 3 once that row has an activation code.
        assertEquals(1, db.selectActivation());

        // registration replaces the profile with one row holding the cell number
        ContentValues registered = new ContentValues();
        registered.put("cellNo", "9123456789");
        registered.put("deviceID", "device");
        // Clearing the table leaves the inserted row as the only profile row, which is the row the
        // "ID=1" clause below targets.
        db.Delete("Tbl_Profile");
        db.insert("Tbl_Profile", registered);
        assertEquals(2, db.selectActivation());

        ContentValues activated = new ContentValues();
        activated.put("activateCode", "1234");
        db.update("Tbl_Profile", activated, "ID=1");
        assertEquals(3, db.selectActivation());
    }

    @Test
    public void orderingAProductAgainChangesItsQuantityInsteadOfAddingALine() {
        clsProduct product = new clsProduct(7, "Tea", 1);
        // Saving the same product again sets its quantity instead of adding to it: 2 and then 5
        // leave one line holding 5, not 7.
        db.SaveOrder(product, 2);
        db.SaveOrder(product, 5);

        assertEquals(1, db.selectCountOfOrder());
        assertEquals(5.0, db.getOrderCountProd(product), 0);
    }
}
