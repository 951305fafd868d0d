/*
 * Drives the order screens end to end under Robolectric and checks what StandInService recorded.
 * Each test first calls RegisteredUser.signIn, which returns the service, and then
 * StandIn.repliesOnMainLooper. After that, the screens are walked by clicks, from the launcher
 * through the store, cart and slot screen or the profile tabs. StandIn.awaitCalls follows each
 * click that reaches the service, so the asserted state is settled. The static helpers are shared
 * by the tests. sendOrder places one order from the store. profile opens the tab host. layout must
 * run before rows are looked up by position, and footer, order, fragment and lastStarted find the
 * views, orders, fragments and intents that the assertions read.
 */
package com.vallenix.customerRobat.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.icu.util.ULocale;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.Tap;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragmentActivities.fragActSendOrder;
import com.vallenix.customerRobat.fragments.fragStoreProd1;
import com.vallenix.customerRobat.fragments.fragZamanBandiErsal;
import com.vallenix.customerRobat.fragments.fragmentUserProfile;
import com.vallenix.customerRobat.model.classes.CalendarTool;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.Utilities;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.toast;
import static com.vallenix.customerRobat.home.HomeJobTest.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending the cart's order, paying online, tracking orders and reports. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    @Before
    public void setUp() {
        // The storage permissions are granted up front, so the screens under test do not stop at a
        // permission request.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void cartOrderIsSentWithAChosenSlotAndConditionAndTheCartEmpties() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // The count is taken before the flow, so the assertion proves exactly one new order
        // whatever orders the service already holds.
        int before = service.orders(RegisteredUser.CELL).size();
        // This picks slot row 1 and payment condition row 1; the assertions below show how each is
        // sent.
        Dialog done = sendOrder(1, 1);

        List<JsonObject> orders = service.orders(RegisteredUser.CELL);
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        String slot = order.get("DeliveryTime").getAsString();
        // The delivery time is fields joined by "&" and ended by ";". The slot picked at row 1 is
        // sent as 2 with its 13:00 time, while the custom time in a later test is sent as slot 0.
        assertTrue(slot, slot.startsWith("2&") && slot.contains("&13:00&") && slot.endsWith(";"));
        // Condition row 1 reaches the service as CunditionPayID 2, spelled as the service's field
        // is.
        assertEquals(2, order.get("CunditionPayID").getAsInt());
        // The reply dialog must quote the PeigiriNo number that the service gave this very order.
        assertTrue(((TextView) done.findViewById(R.id.txtContext)).getText().toString()
                .contains(order.get("PeigiriNo").getAsString()));
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        // A fresh connection reads the shopping list, which must be empty after a successful send.
        assertEquals(0, db.selectCntShoppingList());
        db.close();
    }

    @Test
    public void sentOrdersAreTrackedCancelledWithAReasonOrConfirmedAndThePreInvoiceOpens() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Two orders are placed, so the second to last can be cancelled and the last confirmed in
        // one list.
        sendOrder(0, 0);
        sendOrder(1, 0);
        List<JsonObject> orders = service.orders(RegisteredUser.CELL);
        long cancelled = orders.get(orders.size() - 2).get("OrderIDOnLine").getAsLong();
        long received = orders.get(orders.size() - 1).get("OrderIDOnLine").getAsLong();
        FragmentActivity tabs = profile();
        fragmentUserProfile page = fragment(tabs, fragmentUserProfile.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler);

        // btnEbtal on the first order's footer opens the dialog that asks for a reason, and the
        // typed text is sent with the confirm.
        footer(list, cancelled).findViewById(R.id.btnEbtal).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.edtComment)).setText("Ordered twice");
        reason.findViewById(R.id.btnConfirm).performClick();
        // Waiting here makes sure the cancellation reached the service before the second order's
        // footer is tapped.
        StandIn.awaitCalls();
        footer(list, received).findViewById(R.id.btnTaeed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        StandIn.awaitCalls();

        // The service stores the reason behind a fixed prefix, so the text typed above appears
        // whole in OrderStatus.
        assertEquals("Cancelled by customer: Ordered twice", order(service, cancelled).get("OrderStatus").getAsString());
        assertEquals(2, order(service, received).get("Status").getAsInt());
        ((TabLayout) page.getView().findViewById(R.id.tabSefareshat)).getTabAt(1).select();
        StandIn.awaitCalls();
        layout(list).getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1)
                .findViewById(R.id.btnPishFactor).performClick();
        // lastStarted skips other intents and returns the last web page opened, which must be the
        // order's PishFactor address.
        assertEquals(order(service, received).get("PishFactor").getAsString(), lastStarted(tabs).getDataString());
    }

    /** The footer row (cancel / confirm buttons) of the order with this number in the on-the-way list. */
    static View footer(RecyclerView list, long orderIDOnLine) {
        // The list is laid out first because findViewByPosition only returns rows that are laid
        // out; rows it cannot return come back null, hence the null check below.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView number = row == null ? null : row.findViewById(R.id.txtTitleOrderNo);
            // Matching on a leading space plus the number keeps order 12 from matching a row for
            // 112. The footer is taken two adapter positions after the row that shows the number.
            if (number != null && number.getText().toString().endsWith(" " + orderIDOnLine))
                return list.getLayoutManager().findViewByPosition(i + 2);
        }
        // Reaching here means no laid-out row showed this order number.
        throw new AssertionError("order " + orderIDOnLine + " is not on the way");
    }

    /** The last web page the activity opened (ACTION_VIEW of an http URL; the menu may also start an APK install). */
    static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Each call to getNextStartedActivity takes an intent off the queue, so this loop drains
        // it. Only the last ACTION_VIEW intent with http data is kept, and null is returned when
        // there is none.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (Intent.ACTION_VIEW.equals(i.getAction()) && i.getDataString().startsWith("http")) last = i;
        return last;
    }

    /**
     * Searches the user's orders on the service by OrderIDOnLine and fails the test if no order
     * has that number.
     */
    static JsonObject order(StandInService service, long orderIDOnLine) {
        for (JsonObject o : service.orders(RegisteredUser.CELL))
            if (o.get("OrderIDOnLine").getAsLong() == orderIDOnLine) return o;
        throw new AssertionError("no order " + orderIDOnLine);
    }

    @Test
    public void payOnlineFromMainMenuOpensTheServicePaymentUrl() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.menuPay).performClick();
        StandIn.awaitCalls();
        Intent view = lastStarted(menu);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The payment page is a file under the service's own base URL.
        assertEquals(service.url() + "files/pay.pdf", view.getDataString());
    }

    @Test
    public void reportsTabListsTheServiceReportsAndOpensTheTappedOne() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        FragmentActivity tabs = profile();
        fragmentUserProfile page = fragment(tabs, fragmentUserProfile.class);
        ((TabLayout) page.getView().findViewById(R.id.tabSefareshat)).getTabAt(2).select();
        StandIn.awaitCalls();
        RecyclerView list = layout(page.getView().findViewById(R.id.recycler));
        // The service lists two reports, and the row at position 1 is the one titled "Club
        // scores".
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Club scores", ((TextView) row.findViewById(R.id.txtTitleReportNo)).getText().toString());
        row.findViewById(R.id.txtTitleReportNo).performClick();
        StandIn.awaitCalls();
        Intent view = lastStarted(tabs);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping that row opens a PDF whose name ends with report number 2 and the user's cell
        // number.
        assertTrue(view.getDataString(), view.getDataString().endsWith("report_2_" + RegisteredUser.CELL + ".pdf"));
    }

    /** With no reports published the service sends an empty list; the tab says so. */
    @Test
    public void reportsTabWithNoReportsSaysSo() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Reports are switched off on the service for this test only.
        service.reportsPublished(false);
        try {
            fragmentUserProfile page = fragment(profile(), fragmentUserProfile.class);
            ((TabLayout) page.getView().findViewById(R.id.tabSefareshat)).getTabAt(2).select();
            StandIn.awaitCalls();
            assertEquals(label(4, 7), toast());
        } finally {
            // The finally block restores published reports even when the assertion fails, so the
            // setting does not carry into later uses of the service.
            service.reportsPublished(true);
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void confirmNeedsASlotOrTheCustomTimeWhichIsSentAsSlotZeroWithTheShamsiDate() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        int before = service.orders(RegisteredUser.CELL).size();
        fragZamanBandiErsal slots = slotScreen(1);
        View v = slots.getView();
        // Confirming before any slot or custom time is chosen must only show the chooseOne toast;
        // the order count stays unchanged.
        v.findViewById(R.id.btnTaeed).performClick();
        StandIn.awaitCalls();
        assertEquals(MyApplication.getAppContext().getString(R.string.chooseOne), ShadowToast.getTextOfLatestToast());
        assertEquals(before, service.orders(RegisteredUser.CELL).size());

        ((Spinner) v.findViewById(R.id.spinnerHour)).setSelection(9);
        ((Spinner) v.findViewById(R.id.spinnerMin)).setSelection(5);
        // Tapping this circle picks the custom time instead of a listed slot.
        v.findViewById(R.id.imgCirclePishnahadi).performClick();
        v.findViewById(R.id.btnTaeed).performClick();
        StandIn.awaitCalls();
        List<JsonObject> orders = service.orders(RegisteredUser.CELL);
        assertEquals(before + 1, orders.size());
        String day = ((TextView) v.findViewById(R.id.txtCurrentDay)).getText().toString();
        // Expected form: "0&", the day shown on screen, "&09:05&", today's date from CalendarTool,
        // then ";".
        assertEquals("0&" + day + "&09:05&" + new CalendarTool().getIranianDate() + ";",
                orders.get(orders.size() - 1).get("DeliveryTime").getAsString());
    }

    @Test
    public void anOrderTheServiceRefusesShowsItsMessageAndOffersNoSlots() {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // The service refuses product 999, so the screen shows its message and adds no fragment,
        // meaning no slot screen.
        FragmentActivity send = sendScreen(999);
        assertEquals("Product 999 is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(send.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void shamsiDateOfTodayMatchesThePersianCalendar() {
        android.icu.util.Calendar persian = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        persian.setTime(new Date()); // the JVM's clock, as CalendarTool reads it (ICU alone sees Robolectric's)
        // ICU months count from zero, so one is added to compare with the app's month.
        int y = persian.get(android.icu.util.Calendar.YEAR), m = persian.get(android.icu.util.Calendar.MONTH) + 1,
                d = persian.get(android.icu.util.Calendar.DAY_OF_MONTH);
        // getCurrentShamsidate pads month and day to two digits, while getIranianDate does not:
        // month 2 and day 5 appear as /02/05 from the first and /2/5 from the second.
        assertEquals(String.format(Locale.ENGLISH, "%d/%02d/%02d", y, m, d), Utilities.getCurrentShamsidate());
        assertEquals(y + "/" + m + "/" + d, new CalendarTool().getIranianDate());
    }

    /** The order screen as the cart starts it (extra "currentOrder"), for one unit of this product. */
    static FragmentActivity sendScreen(long prodID) {
        // An order with a single line holding one unit of a product identified only by its ID.
        clsProduct product = new clsProduct();
        product.setProdID(prodID);
        clsOrderDetail line = new clsOrderDetail();
        line.setObjProduct(product);
        line.setQty(1);
        clsOrder order = new clsOrder();
        // The single line is copied into an ArrayList because Collections.singletonList is
        // fixed-size.
        order.setLstDet(new ArrayList<>(Collections.singletonList(line)));
        FragmentActivity send = Robolectric.buildActivity(fragActSendOrder.class,
                new Intent(MyApplication.getAppContext(), fragActSendOrder.class).putExtra("currentOrder", order)).setup().get();
        // Waits for the request the screen sends on start, so the caller sees its reply already
        // applied.
        StandIn.awaitCalls();
        return send;
    }

    static fragZamanBandiErsal slotScreen(long prodID) {
        // Fails the test through fragment when the screen added no slot fragment, as happens for a
        // refused order.
        return fragment(sendScreen(prodID), fragZamanBandiErsal.class);
    }

    /** Launcher, main menu, profile shortcut: the tab host on the profile page. */
    static FragmentActivity profile() {
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.menuProfile).performClick();
        // follow returns the activity that the shortcut click started.
        return (FragmentActivity) RegisteredUser.follow(menu);
    }

    /**
     * From the launcher: store page, plus on the first product, the cart, continue, the slot at
     * slotRow and the payment condition at conditionRow, confirm. Returns the dialog showing the reply.
     */
    static Dialog sendOrder(int slotRow, int conditionRow) {
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.menuForoushgah).performClick();
        FragmentActivity tabs = (FragmentActivity) RegisteredUser.follow(menu);
        fragStoreProd1 store = fragment(tabs, fragStoreProd1.class);
        RecyclerView products = store.getView().findViewById(R.id.recycleProducts);
        // The first product row is the one taken, so the order always holds the first product
        // listed.
        View row = layout(products).getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.linPlus).performClick();
        row.findViewById(R.id.imgshoppingCart).performClick();
        StandIn.awaitCalls();
        Activity cart = RegisteredUser.follow(tabs);
        cart.findViewById(R.id.btnContinue).performClick();
        FragmentActivity send = (FragmentActivity) RegisteredUser.follow(cart);
        fragZamanBandiErsal slots = fragment(send, fragZamanBandiErsal.class);
        RecyclerView list = slots.getView().findViewById(R.id.recyclerTimeDeliver);
        // The slot list must offer six rows before a row index is tapped.
        assertEquals(6, list.getAdapter().getItemCount());
        Tap.row(list, slotRow);
        ((Spinner) slots.getView().findViewById(R.id.spinnerCondition)).setSelection(conditionRow);
        // Lets any work started by the condition selection finish before the confirm click.
        StandIn.awaitCalls();
        slots.getView().findViewById(R.id.btnTaeed).performClick();
        StandIn.awaitCalls();
        // The latest dialog is the one showing the service's reply to the send.
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView layout(RecyclerView list) {
        // Laying out with an exact 480 by 20000 size makes rows far down the list get views too,
        // so findViewByPosition can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // The first fragment of the requested type wins; the test fails if the host holds none.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + host);
    }
}
