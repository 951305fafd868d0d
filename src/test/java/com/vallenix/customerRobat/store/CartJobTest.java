/*
 * Checks the cart screen ActShoppingList end to end: products are opened in ActProductDetails from
 * JSON built here, added with the plus button, and the cart is then reached through imgShopping.
 * Each test then changes lines with plus, minus, delete or the keypad. It checks the shown amounts
 * against the app's database through StoreJobTest's cart() and qty(). StandIn.awaitCalls() follows
 * each action that talks to the service, so replies are handled before anything is asserted. The
 * helpers at the end build the details screen, press plus a given number of times and compare the
 * four totals by prefix.
 */
package com.vallenix.customerRobat.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.activities.ActProductDetails;
import com.vallenix.customerRobat.activities.ActShoppingList;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.clsProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static com.vallenix.customerRobat.home.HomeJobTest.label;
import static com.vallenix.customerRobat.store.StoreJobTest.cart;
import static com.vallenix.customerRobat.store.StoreJobTest.names;
import static com.vallenix.customerRobat.store.StoreJobTest.qty;
import static com.vallenix.customerRobat.store.StoreJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart ActShoppingList, reached from a product's details. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    @Before
    public void setUp() {
        // Each test starts signed in, with both storage permissions granted and StandIn replies
        // delivered on the main looper, which the awaitCalls calls below then drain.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
    }

    /** Prices come fresh from the service; discount and tax are the service's preview (catalogue: 5 % on 2+ wheat, 3 % on urea, 9 % tax). */
    @Test
    public void cartPreviewsDiscountAndTaxAndDeletesALine() {
        add(details("{ProdID:1,ProdIDMap:1,ProdName:'Wheat seed 10 kg',isMojood:true,_min:1,_max:100,UnitID1:1}"), 2);
        Activity urea = details("{ProdID:3,ProdIDMap:3,ProdName:'Urea fertilizer 50 kg',isMojood:true,_min:1,_max:100,UnitID1:1}");
        add(urea, 1);
        // imgShopping starts the cart, and RegisteredUser.follow returns the activity that was
        // started from the details screen.
        urea.findViewById(R.id.imgShopping).performClick();
        Activity cart = RegisteredUser.follow(urea);
        assertTrue(cart instanceof ActShoppingList);
        RecyclerView lines = cart.findViewById(R.id.recyclerOrderList);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Two order lines and two discount rows, one for the wheat discount and one for the urea
        // discount.
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.recyclertakhfifat)).getAdapter().getItemCount());
        // The later assertions put wheat at 450,000 and urea at 900,000, so the total is 2 ×
        // 450,000 + 900,000 = 1,800,000. The discount is 5 % of 900,000 + 3 % of 900,000 = 45,000
        // + 27,000 = 72,000. Tax is 9 % of 1,728,000 = 155,520, and the payable amount is
        // 1,728,000 + 155,520 = 1,883,520.
        assertAmounts(cart, "1,800,000", "72,000", "155,520", "1,883,520");

        // Rows are found by name because the cart's row order is not asserted.
        row(lines, names(lines).indexOf("Urea fertilizer 50 kg")).findViewById(R.id.linPlus).performClick(); // a second bag
        StandIn.awaitCalls();
        assertEquals(2.0, qty(3), 0);
        // With two urea bags, the total is 900,000 + 1,800,000 = 2,700,000. The discount is 45,000
        // + 54,000 = 99,000, tax is 9 % of 2,601,000 = 234,090, and the payable amount is
        // 2,835,090.
        assertAmounts(cart, "2,700,000", "99,000", "234,090", "2,835,090");

        row(lines, names(lines).indexOf("Wheat seed 10 kg")).findViewById(R.id.imgDelete).performClick();
        StandIn.awaitCalls();
        // Only the urea line is left: 2 × 900,000 = 1,800,000. The database keeps that single
        // line, still at two bags.
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("Urea fertilizer 50 kg", text(row(lines, 0), R.id.txtTitleProd));
        assertEquals("1,800,000", text(cart.getWindow().getDecorView(), R.id.txtMablaghKol));
        assertEquals(1, cart().getLstDet().size());
        assertEquals(2.0, qty(3), 0);
    }

    /**
     * A first add is raised to the product's minimum and an add past its maximum is refused; in the cart,
     * going below the minimum removes the line.
     */
    @Test
    public void quantitiesStayWithinMinimumAndMaximum() {
        Activity shovel = details("{ProdID:5,ProdIDMap:5,ProdName:'Garden shovel',isMojood:true,_min:2,_max:3,UnitID1:1}");
        // One press on a product with a minimum of 2 gives 2, not 1.
        add(shovel, 1);
        assertEquals("2", text(shovel.getWindow().getDecorView(), R.id.txtOrderNumber));
        // Of these two presses, the first reaches the maximum of 3 and the second is refused with
        // a toast naming that maximum, so the quantity stays 3.
        add(shovel, 2);
        assertEquals("3", text(shovel.getWindow().getDecorView(), R.id.txtOrderNumber));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(MyApplication.getAppContext().getString(R.string.NoMojazOrderMax) + 3));
        assertEquals(3.0, qty(5), 0);

        shovel.findViewById(R.id.imgShopping).performClick();
        Activity cart = RegisteredUser.follow(shovel);
        RecyclerView lines = cart.findViewById(R.id.recyclerOrderList);
        // The first minus goes from 3 to 2. The second, at the minimum of 2, removes the line from
        // both the list and the database instead of leaving 1.
        row(lines, 0).findViewById(R.id.linMinus).performClick();
        StandIn.awaitCalls();
        assertEquals(2.0, qty(5), 0);
        row(lines, 0).findViewById(R.id.linMinus).performClick();
        StandIn.awaitCalls();
        assertEquals(0, lines.getAdapter().getItemCount());
        assertEquals(0, cart().getLstDet().size());
    }

    /**
     * Products the store list saved (one opened and added in its details, one added on its card) take a quantity in
     * the cart's keypad in the catalogue's units (hand hoe: pieces and boxes of 10); confirm with nothing typed is refused.
     */
    @Test
    public void keypadTakesQuantitiesInTheProductsUnits() {
        FragmentActivity store = StoreJobTest.store();
        RecyclerView list = StoreJobTest.page(store).getView().findViewById(R.id.recycleProducts);
        // The hand hoe is added through its card's plus, and the shovel is opened from its title
        // and added once in its details.
        row(list, names(list).indexOf("Hand hoe")).findViewById(R.id.linPlus).performClick();
        row(list, names(list).indexOf("Garden shovel")).findViewById(R.id.txtTitleProd).performClick();
        Activity shovel = RegisteredUser.follow(store);
        add(shovel, 1);
        shovel.findViewById(R.id.imgShopping).performClick();
        Activity cart = RegisteredUser.follow(shovel);
        RecyclerView lines = cart.findViewById(R.id.recyclerOrderList);
        View screen = cart.getWindow().getDecorView();

        // Tapping a line's quantity opens the keypad. The shovel has one unit, so only the first
        // unit row is shown.
        row(lines, names(lines).indexOf("Garden shovel")).findViewById(R.id.linOrderNumber).performClick();
        assertEquals("Piece|0|0", units(screen));
        // Confirming with nothing typed shows the toast and leaves the quantity unchanged.
        cart.findViewById(R.id.btnOk).performClick();
        assertEquals(label(10, 51), toast());
        ((TextView) cart.findViewById(R.id.edtVahedAval)).setText("3");
        cart.findViewById(R.id.btnOk).performClick();
        StandIn.awaitCalls();
        // Three pieces at 750,000 puts the shovel at 250,000 a piece.
        assertEquals(3.0, qty(5), 0);
        assertEquals("750,000", text(row(lines, names(lines).indexOf("Garden shovel")), R.id.txtPriceKol));

        row(lines, names(lines).indexOf("Hand hoe")).findViewById(R.id.linOrderNumber).performClick();
        // The hand hoe shows two units, pieces and boxes.
        assertEquals("Piece|Box|0", units(screen));
        ((TextView) cart.findViewById(R.id.edtVahedAval)).setText("2");
        ((TextView) cart.findViewById(R.id.edtVahedDovom)).setText("1");
        cart.findViewById(R.id.btnOk).performClick();
        StandIn.awaitCalls();
        // 2 pieces + 1 box of 10 = 12 pieces. 2,160,000 / 12 puts a piece at 180,000, and the cart
        // total is 750,000 + 2,160,000 = 2,910,000.
        assertEquals(12.0, qty(11), 0);
        assertEquals("12", text(row(lines, names(lines).indexOf("Hand hoe")), R.id.txtOrderNumber));
        assertEquals("2,160,000", text(row(lines, names(lines).indexOf("Hand hoe")), R.id.txtPriceKol));
        assertTrue(text(screen, R.id.txtMablaghKol).startsWith("2,910,000"));
    }

    /** The keypad's unit rows: each shown row's name, or 0 for a hidden one. */
    private static String units(View screen) {
        // Each pair holds a unit row's container id and the id of the text naming that unit.
        int[][] rows = {{R.id.linVahedAval, R.id.txtVahedAval}, {R.id.linVahedDovom, R.id.txtVahedDovom}, {R.id.linVahedSevom, R.id.txtVahedSevom}};
        StringBuilder shown = new StringBuilder();
        for (int[] r : rows)
            shown.append(shown.length() > 0 ? "|" : "").append(screen.findViewById(r[0]).getVisibility() == View.VISIBLE ? text(screen, r[1]) : "0");
        return shown.toString();
    }

    /** Opens a product's details as the store's cards do (extra "product"). */
    private static Activity details(String json) {
        // Gson reads the tests' unquoted keys and single-quoted strings into a clsProduct.
        clsProduct product = new Gson().fromJson(json, clsProduct.class);
        // setup() takes the activity through create, start and resume. awaitCalls then handles the
        // service replies the screen asked for while opening, before it is used.
        Activity details = Robolectric.buildActivity(ActProductDetails.class,
                new Intent(MyApplication.getAppContext(), ActProductDetails.class).putExtra("product", product)).setup().get();
        StandIn.awaitCalls();
        return details;
    }

    /**
     * Each press is one quantity step, still subject to the product's minimum and maximum, so the
     * resulting quantity can differ from times.
     */
    private static void add(Activity details, int times) {
        for (int i = 0; i < times; i++)
            details.findViewById(R.id.imgPlus).performClick();
    }

    /**
     * Amounts are matched by prefix, so any text after the digits is ignored. Every failure
     * message carries all four shown values joined by "|".
     */
    private static void assertAmounts(Activity cart, String total, String discount, String tax, String payable) {
        View screen = cart.getWindow().getDecorView();
        String shown = text(screen, R.id.txtMablaghKol) + "|" + text(screen, R.id.txtTotalDiscountRiali) + "|"
                + text(screen, R.id.txtTotalTax) + "|" + text(screen, R.id.txtMablaghGhabelPardakht);
        assertTrue(shown, text(screen, R.id.txtMablaghKol).startsWith(total));
        assertTrue(shown, text(screen, R.id.txtTotalDiscountRiali).startsWith(discount));
        assertTrue(shown, text(screen, R.id.txtTotalTax).startsWith(tax));
        assertTrue(shown, text(screen, R.id.txtMablaghGhabelPardakht).startsWith(payable));
    }
}
