/*
 * Drives the store page fragStoreProd1 inside fragActMenu and the product details screen opened
 * from its cards. The tests cover sorting, the group, brand and special-sale tabs, search, paging
 * on scroll, card and keypad quantity rules, and the details' properties, similar products and
 * comments. The static helpers are shared with CartJobTest. store() opens the menu on the store
 * page, page() finds the fragment, row() and names() lay out a RecyclerView to reach its rows, and
 * cart() and qty() read the open order from the app's database. Each test signs in and routes
 * StandIn replies to the main looper itself, then calls StandIn.awaitCalls() after every action
 * that needs a reply.
 */
package com.vallenix.customerRobat.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.Tap;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.fragments.fragStoreProd1;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static com.vallenix.customerRobat.home.HomeJobTest.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store page fragStoreProd1 (page 2 of fragActMenu) and product details. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

    @Before
    public void setUp() {
        // Only the permissions are set here. Each test signs in and sets up StandIn on its own.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void storeFromMainMenu() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        // menuForoushgah starts the store, and follow returns that started activity so its store
        // page can be looked up.
        menu.findViewById(R.id.menuForoushgah).performClick();
        View page = page((FragmentActivity) RegisteredUser.follow(menu)).getView();
        RecyclerView list = page.findViewById(R.id.recycleProducts);
        TabLayout tabs = page.findViewById(R.id.tabtitleStore);
        assertEquals(10, list.getAdapter().getItemCount()); // the first page of the service's active products

        page.findViewById(R.id.linSort).performClick();
        Tap.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerItemSort), 2); // price, dearest first
        StandIn.awaitCalls();
        // Sorted by price, dearest first, the sprayer leads the list and the sort label shows the
        // chosen order.
        assertEquals("Sprayer 16 L", names(list).get(0));
        assertEquals(MyApplication.getAppContext().getString(R.string.gheymatAzZiad), text(page, R.id.txtSortingSelected));

        tabs.getTabAt(1).select(); // groups: the first group's products, then another group's
        StandIn.awaitCalls();
        assertEquals(List.of("Wheat seed 10 kg", "Corn seed 5 kg", "Barley seed 10 kg", "Alfalfa seed 1 kg"), names(list));
        // Tapping the second group replaces the list with that group's products.
        Tap.row(page.findViewById(R.id.recycleGroups), 1);
        StandIn.awaitCalls();
        assertEquals(List.of("Urea fertilizer 50 kg", "Potash fertilizer 25 kg", "Compost 20 kg"), names(list));

        tabs.getTabAt(2).select(); // brands
        StandIn.awaitCalls();
        assertEquals(List.of("Wheat seed 10 kg", "Urea fertilizer 50 kg", "Hand hoe"), names(list));
        // Tapping the second brand lists that brand's products.
        Tap.row(page.findViewById(R.id.recyclerBrands), 1);
        StandIn.awaitCalls();
        assertEquals(List.of("Corn seed 5 kg", "Sprayer 16 L", "Barley seed 10 kg", "Compost 20 kg", "Pruning shears"), names(list));

        tabs.getTabAt(3).select(); // special sale
        StandIn.awaitCalls();
        assertEquals(List.of("Wheat seed 10 kg", "Garden shovel"), names(list));

        // Returning to the first tab first lets the search run on the main product list.
        tabs.getTabAt(0).select();
        StandIn.awaitCalls();
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("shovel");
        page.findViewById(R.id.btnMagnify).performClick();
        StandIn.awaitCalls();
        assertEquals(List.of("Garden shovel"), names(list));
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("tractor");
        page.findViewById(R.id.btnMagnify).performClick();
        StandIn.awaitCalls();
        // A search with no match hides the list instead of showing it empty, and shows a toast.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(label(25, 3), toast());
    }

    /** Scrolling to the end appends the next page; an empty page appends nothing more. */
    @Test
    public void scrollingLoadsTheNextPageUntilAnEmptyOne() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        View page = page(store()).getView();
        RecyclerView list = page.findViewById(R.id.recycleProducts);
        assertEquals(10, list.getAdapter().getItemCount());
        // Four bottom events make two page requests. The first adds one product as the 11th entry,
        // and the second gets an empty page and adds nothing.
        for (int bottom = 0; bottom < 4; bottom++) // every second bottom event asks for a page
            scrollToEnd(page);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Pruning shears", names(list).get(10));
    }

    /** Search results scrolled to their end stay listed; a search answered after a tab switch leaves searching open. */
    @Test
    public void searchPagesToItsEndAndStaysOpenAfterATabSwitch() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        View page = page(store()).getView();
        RecyclerView list = page.findViewById(R.id.recycleProducts);
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("e");
        page.findViewById(R.id.btnMagnify).performClick();
        StandIn.awaitCalls();
        assertEquals(10, list.getAdapter().getItemCount()); // all that match
        for (int bottom = 0; bottom < 2; bottom++) // the next page is empty
            scrollToEnd(page);
        // The empty next page leaves the results listed and visible, only adding the end-of-paging
        // toast.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(label(25, 2), ShadowToast.getTextOfLatestToast()); // the view's end-of-paging toast

        TabLayout tabs = page.findViewById(R.id.tabtitleStore);
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("shovel");
        page.findViewById(R.id.btnMagnify).performClick();
        // The tab is switched while the "shovel" search is still waiting for its reply. Finding
        // "hoe" afterwards shows that searching still works.
        tabs.getTabAt(1).select(); // before the search's reply
        StandIn.awaitCalls();
        tabs.getTabAt(0).select();
        StandIn.awaitCalls();
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("hoe");
        page.findViewById(R.id.btnMagnify).performClick();
        StandIn.awaitCalls();
        assertEquals(List.of("Hand hoe"), names(list));
    }

    /** Each reply is read as the request it answers: brands asked for just before a search still fill the brand strip. */
    @Test
    public void brandsAskedForJustBeforeASearchAreStillListed() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        View page = page(store()).getView();
        TabLayout tabs = page.findViewById(R.id.tabtitleStore);
        // Selecting the brands tab and leaving it at once sends the brands request without waiting
        // for its reply.
        tabs.getTabAt(2).select(); // asks for the brands
        tabs.getTabAt(0).select();
        ((EditText) page.findViewById(R.id.edtSearchKala)).setText("shovel");
        page.findViewById(R.id.btnMagnify).performClick(); // before the brands' reply
        StandIn.awaitCalls();
        // Three brands show that the brands reply was handled as brands, even though a search was
        // sent after it.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recyclerBrands)).getAdapter().getItemCount());
    }

    @Test
    public void productDetails() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        FragmentActivity store = store();
        RecyclerView list = page(store).getView().findViewById(R.id.recycleProducts);
        // Row 1 is corn and row 0 is wheat, so the cart gets a corn line before the wheat details
        // are opened.
        row(list, 1).findViewById(R.id.linPlus).performClick(); // a card's plus: one bag of corn
        row(list, 0).findViewById(R.id.txtTitleProd).performClick();
        Activity details = RegisteredUser.follow(store);
        assertTrue(details instanceof ActProductDetails);
        assertEquals("Wheat seed 10 kg", text(details.getWindow().getDecorView(), R.id.txtProdName));
        // The wheat product has two slider photos.
        assertEquals(2, slides(details));

        // Properties and similar products each load on their own button and await their replies.
        details.findViewById(R.id.btnProperties).performClick();
        StandIn.awaitCalls();
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerProperties)).getAdapter().getItemCount());
        details.findViewById(R.id.btnSimilar).performClick();
        StandIn.awaitCalls();
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.recyclerSimilar)).getAdapter().getItemCount());

        ((EditText) details.findViewById(R.id.edtComment)).setText("Sprouted well");
        details.findViewById(R.id.btnSendComment).performClick();
        StandIn.awaitCalls();
        RecyclerView comments = details.findViewById(R.id.recyclerComments);
        int listed = comments.getAdapter().getItemCount(); // the product's comments, the new one last
        // The new comment is checked in the last row rather than by count, so existing comments do
        // not matter.
        assertEquals("Sprouted well", text(row(comments, listed - 1), R.id.txtMessage));

        details.findViewById(R.id.imgPlus).performClick();
        details.findViewById(R.id.imgPlus).performClick();
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.txtOrderNumber));
        // Two lines in the open order: wheat (ProdID 1) at 2, from the two presses here, and corn
        // (ProdID 2) at 1, from the card.
        assertEquals(2, cart().getLstDet().size());
        assertEquals(2.0, qty(1), 0);
        assertEquals(1.0, qty(2), 0);
    }

    /** The keyboard checks the limits of the row it was opened on: one bag of a product sold from two is refused. */
    @Test
    public void keyboardChecksTheLimitsOfItsOwnRow() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        View page = page(store()).getView();
        RecyclerView list = page.findViewById(R.id.recycleProducts);
        // The keypad is opened on the alfalfa row, whose minimum is 2, so typing 1 is refused and
        // no line is created.
        row(list, names(list).indexOf("Alfalfa seed 1 kg")).findViewById(R.id.linOrderNumber).performClick();
        ((EditText) page.findViewById(R.id.edtVahedAval)).setText("1");
        page.findViewById(R.id.btnOk).performClick();
        assertEquals(0.0, qty(9), 0);
    }

    /** On the details screen, minus at a minimum above one clears the line instead of raising it back. */
    @Test
    public void minusAtTheMinimumClearsTheLine() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        FragmentActivity store = store();
        RecyclerView list = page(store).getView().findViewById(R.id.recycleProducts);
        row(list, names(list).indexOf("Alfalfa seed 1 kg")).findViewById(R.id.txtTitleProd).performClick(); // at least 2 bags
        Activity details = RegisteredUser.follow(store);
        // A single press is raised to the minimum of 2.
        details.findViewById(R.id.imgPlus).performClick();
        assertEquals("2", text(details.getWindow().getDecorView(), R.id.txtOrderNumber));
        assertEquals(2.0, qty(9), 0);

        // Minus at that minimum sets the line to 0 and removes it, instead of stepping down to 1.
        details.findViewById(R.id.imgMinus).performClick();
        assertEquals("0", text(details.getWindow().getDecorView(), R.id.txtOrderNumber));
        assertEquals(0.0, qty(9), 0);
    }

    /** The photo slider's page count (its pager is the slider's first child). */
    static int slides(Activity a) {
        // A ClassCastException here means the slider's first child is not a ViewPager.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) a.findViewById(R.id.sliderPhotos)).getChildAt(0);
        return pager.getAdapter().getCount();
    }

    static FragmentActivity store() {
        // The "posMenuu" extra with value 2 opens the menu on its store page. awaitCalls then lets
        // the first product page arrive before the activity is returned.
        FragmentActivity tabs = Robolectric.buildActivity(fragActMenu.class,
                new Intent(MyApplication.getAppContext(), fragActMenu.class).putExtra("posMenuu", 2)).setup().get();
        StandIn.awaitCalls();
        return tabs;
    }

    static fragStoreProd1 page(FragmentActivity tabs) {
        // Returns the first fragStoreProd1 among the activity's fragments, or fails the test if
        // none is attached.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f instanceof fragStoreProd1) return (fragStoreProd1) f;
        throw new AssertionError("no store page");
    }

    /** The open order as the app's database keeps it. */
    static clsOrder cart() {
        // A new connection to the database named "db" is opened for each call and closed after the
        // order is read, so each call sees what is currently stored.
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        clsOrder order = db.selectShoppingList();
        db.close();
        return order;
    }

    /** The quantity of a product in the open order (0 when it has no line). */
    static double qty(long prodID) {
        // The open order is read once, and the quantity of the first line whose product has this
        // id is returned.
        for (clsOrderDetail line : cart().getLstDet())
            if (line.getObjProduct().getProdID() == prodID) return line.getQty();
        return 0;
    }

    private static void scrollToEnd(View page) {
        // The page is laid out at a fixed 480×800 so the scroll view has a viewport and room to
        // scroll.
        layout(page);
        NestedScrollView scroll = page.findViewById(R.id.nestedScroll);
        // Scrolling to the top first makes the jump to the end a real scroll change, so every call
        // counts as a bottom event.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // Moving the main looper on by 2100 ms lets delayed work from the scroll run. awaitCalls
        // then handles any page request it sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        StandIn.awaitCalls();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    public static View row(RecyclerView list, int position) {
        // An unlimited height lays out every row, so findViewHolderForAdapterPosition finds a
        // holder for any position. With a bounded height, rows outside the view would have none
        // and .itemView would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(RecyclerView list) {
        // row() lays the list out again for each index. Entry i is the title at adapter position
        // i, which is what indexOf in the tests relies on.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(text(row(list, i), R.id.txtTitleProd));
        return names;
    }
}
