/*
 * Robolectric tests for the home dashboard, the services page and the social media page, each
 * running against the StandIn service. Every test first signs in through RegisteredUser and calls
 * StandIn.repliesOnMainLooper. It then launches or builds an activity and waits with
 * StandIn.awaitCalls before it reads any views, since the screens fill in from service replies.
 * The static helpers collect texts from RecyclerView rows, find the store page among the tab
 * fragments, and return the address of the last ACTION_VIEW start. They also read label texts from
 * the local "db" database, which lets toasts be compared without hard-coding their wording.
 */
package com.vallenix.customerRobat.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.Tap;
import com.vallenix.customerRobat.activities.ActSocialMedia;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.fragments.fragStoreProd1;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.store.StoreJobTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard, the services page and the social media links. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Runs before every test; LoginJobTest notes that the main menu adds its home page only once
     * both storage permissions are granted, and the home page is what these tests inspect.
     */
    @Before
    public void grant() {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Walks the whole dashboard in one pass: the banner and offer lists, a search with a match, a
     * search without one, and every shortcut button.
     */
    @Test
    public void homeShowsBannersAndOffersSearchesTheStoreAndOpensTheShortcuts() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        // banners with status 1 and the products on offer, as the service lists them
        assertEquals(2, ((ViewPager) ((ViewGroup) menu.findViewById(R.id.sliderNewsPhotos)).getChildAt(0)).getAdapter().getCount());
        // The expected order is the order in which the offer recycler binds the products, read row
        // by row through names().
        assertEquals(List.of("Wheat seed 10 kg", "Urea fertilizer 50 kg"), names(menu.findViewById(R.id.recyclerNewProds), R.id.txtProdName));

        ((TextView) menu.findViewById(R.id.edtSearchKala)).setText("Wheat");
        // A search opens the tab screen on the store page, index 2, which is the same position the
        // store shortcut sends as posMenuu below; only products whose title contains the typed
        // word stay listed.
        FragmentActivity tabs = (FragmentActivity) RegisteredUser.follow(menu);
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(List.of("Wheat seed 10 kg"), names(store(tabs).findViewById(R.id.recycleProducts), R.id.txtTitleProd));

        ((TextView) menu.findViewById(R.id.edtSearchKala)).setText("tractor");
        // No product contains "tractor", so the store list is hidden instead of showing no rows,
        // and a toast explains why.
        View none = store((FragmentActivity) RegisteredUser.follow(menu));
        assertEquals(View.GONE, none.findViewById(R.id.recycleProducts).getVisibility());
        // The expected text comes from the label table (form 25, entry 3), so the check follows
        // whatever wording the database holds.
        assertEquals(label(25, 3), toast());

        // The array order must match the page indexes of fragActMenu: the loop asserts that the
        // button at array position N starts fragActMenu with posMenuu equal to N.
        int[] shortcuts = {R.id.menuProfile, R.id.menuKhadamat, R.id.menuForoushgah, R.id.menuNews};
        for (int page = 0; page < shortcuts.length; page++) {
            menu.findViewById(shortcuts[page]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            Intent open = shadowOf(menu).getNextStartedActivity();
            assertEquals(fragActMenu.class.getName(), open.getComponent().getClassName());
            assertEquals(page, open.getIntExtra("posMenuu", -1));
        }
        // These two buttons leave fragActMenu: one opens the social media list and the other opens
        // the profile settings screen.
        menu.findViewById(R.id.menuSocialMed).performClick();
        assertEquals(ActSocialMedia.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.menuSettingProfile).performClick();
        assertTrue(RegisteredUser.follow(menu) instanceof fragActProfile);
    }

    /** The services page opens the contact-us and the guide addresses the service gives. */
    @Test
    public void servicesPageOpensContactUsAndTheGuide() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Built directly with posMenuu 1, so the tab screen opens on the services page without
        // going through the menu.
        Activity tabs = Robolectric.buildActivity(fragActMenu.class,
                new Intent(MyApplication.getAppContext(), fragActMenu.class).putExtra("posMenuu", 1)).setup().get();
        StandIn.awaitCalls();
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        // Each link asks the service for its address first, which is why awaitCalls must run
        // before the started intent is read.
        tabs.findViewById(R.id.linJoinUs).performClick();
        StandIn.awaitCalls();
        assertEquals(service.url() + "files/contact.pdf", opened(tabs));
        tabs.findViewById(R.id.linRahnama).performClick();
        StandIn.awaitCalls();
        assertEquals(service.url() + "files/help.pdf", opened(tabs));
    }

    /** The service's social media links are listed, and a tap on one opens its address. */
    @Test
    public void socialMediaListsTheLinksAndOpensOne() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // The list is filled from the service reply, so rows exist only after awaitCalls.
        Activity social = Robolectric.buildActivity(ActSocialMedia.class).setup().get();
        StandIn.awaitCalls();
        RecyclerView list = social.findViewById(R.id.recyclerSocialMedia);
        assertEquals(List.of("Instagram", "Telegram"), names(list, R.id.txtTitle));
        // Row 1 is the second link; its image, not the row itself, carries the click that opens
        // the address.
        row(list, 1).findViewById(R.id.img).performClick();
        assertEquals("https://telegram.example/company", opened(social));
    }

    /** The access flags the service sends with the home screen decide what product details show (Type02: comments). */
    @Test
    public void accessFlagsFromTheServiceDecideWhatProductDetailsShow() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Turning Type02 off makes the product details page hide its comment section; the flag
        // reaches the app with the home screen data, so it must be set before launch.
        service.access("Type02", 0);
        try {
            Activity menu = RegisteredUser.launch();
            Tap.row(menu.findViewById(R.id.recyclerNewProds), 0);
            Activity details = RegisteredUser.follow(menu);
            assertEquals("Wheat seed 10 kg", ((TextView) details.findViewById(R.id.txtProdName)).getText().toString());
            assertEquals(View.GONE, details.findViewById(R.id.linComment).getVisibility());
        } finally {
            // Restored in finally so that a failing assertion does not leave comments switched off
            // in the service for later tests.
            service.access("Type02", 1);
        }
    }

    /**
     * Searches every fragment held by the tab screen's manager for the store page and returns its
     * root view; fails the test when none is attached.
     */
    static View store(FragmentActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f instanceof fragStoreProd1) return f.getView();
        throw new AssertionError("no store page");
    }

    /** The address of the ACTION_VIEW intent the screen started last. */
    static String opened(Activity a) {
        // Consumes the next started intent; it must be a view action, and its data string is the
        // address that was opened.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /**
     * Reads the text view with the given id from each adapter position in turn; an empty adapter
     * gives an empty list.
     */
    static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return names;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first brings the position on screen so the RecyclerView binds a view for it
        // before StoreJobTest.row looks it up.
        list.scrollToPosition(position);
        return StoreJobTest.row(list, position);
    }

    /**
     * Opens the local "db" database, takes the entry at id from the values stored for form, and
     * closes the connection before returning; it is public so that other tests can compare toasts
     * with the same labels.
     */
    public static String label(int form, int id) {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        String value = db.getIDValue(form).get(id).getValue();
        db.close();
        return value;
    }
}
