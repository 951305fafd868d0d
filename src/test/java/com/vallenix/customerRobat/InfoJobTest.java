/*
 * Robolectric tests that drive the info screens end to end against a service replying through
 * StandIn. Each test first signs in through RegisteredUser, usually via service(), then builds an
 * activity, waits with StandIn.awaitCalls for its requests and replies, and only then reads views
 * or taps. Helpers open the drawer, tap PDF rows, find about pages by their ID argument, set up
 * the sd-card folder, and register Play services packages so map screens don't ask for them.
 * Started activities are read back from the shadow of the activity that started them.
 */
package com.vallenix.customerRobat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.vallenix.customerRobat.activities.ActAboutUs;
import com.vallenix.customerRobat.activities.ActVisitHozouri;
import com.vallenix.customerRobat.fragmentActivities.fragActAbout;
import com.vallenix.customerRobat.fragmentActivities.fragActBranch;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.model.classes.DBConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.row;
import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static com.vallenix.customerRobat.NewsJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us, the about/help PDFs, branches and the visit request. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The services page fragmentKhadamat (page 1 of fragActMenu) opens about us, branches and, with location allowed, the visit request. */
    @Test
    public void servicesTiles() {
        service();
        // Granted before the activity is built, since the visit tile opens ActVisitHozouri only
        // with location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The home screen's services shortcut (fragMenuFirst menuKhadamat) opens the tab host on page 1.
        Activity services = Robolectric.buildActivity(fragActMenu.class,
                new Intent(app, fragActMenu.class).putExtra("posMenuu", 1)).setup().get();
        // The page's requests must finish before the tiles are tapped.
        StandIn.awaitCalls();
        assertEquals(fragActAbout.class.getName(), opened(services, R.id.linAbout));
        assertEquals(fragActBranch.class.getName(), opened(services, R.id.linBranchs));
        assertEquals(ActVisitHozouri.class.getName(), opened(services, R.id.linVisitHozouri));
    }

    /** fragmentKhadamat linAbout opens fragActAbout: a tab per page from the service, each with its text, banner and video. */
    @Test
    public void aboutTabs() throws Exception {
        // Kept so the expected video URL can be built from its base URL.
        StandInService service = service();
        FragmentActivity about = Robolectric.buildActivity(fragActAbout.class, new Intent(app, fragActAbout.class)).setup().get();
        StandIn.awaitCalls();
        TabLayout tabs = about.findViewById(R.id.tabTopAbout);
        assertEquals(2, tabs.getTabCount());
        // The tab index counts from 0, so this is the second tab's custom view.
        assertEquals("Our farms", text(tabs.getTabAt(1).getCustomView(), R.id.txtTab));
        tabs.getTabAt(1).select();
        StandIn.awaitCalls();
        // page() matches the ID_Current argument, not the tab index.
        assertEquals("We sell farm supplies since 1990.", text(page(about, 1), R.id.txtAbout).trim());
        // This page has no play button to show.
        assertEquals(View.GONE, page(about, 1).findViewById(R.id.btnPlay).getVisibility());
        View farms = page(about, 2);
        assertEquals("Three farms in three provinces.", text(farms, R.id.txtAbout).trim());
        // The banner loads asynchronously, so the share checks wait until the image has a
        // drawable.
        waitFor(() -> ((ImageView) farms.findViewById(R.id.imgAbout)).getDrawable() != null);
        // the downloaded banner can be shared from its icon, which has a size to be seen and tapped
        View share = farms.findViewById(R.id.imgShare);
        assertEquals(View.VISIBLE, share.getVisibility());
        // UNSPECIFIED lets the icon take its own size; a height of 0 would mean it can't be seen
        // or tapped.
        share.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(share.getMeasuredHeight() > 0);
        NewsJobTest.freshFileProvider();
        share.performClick();
        // The share starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Image_123.png"));

        farms.findViewById(R.id.btnPlay).performClick();
        // RegisteredUser.follow gives the activity that the play tap started.
        Activity video = RegisteredUser.follow(about);
        WebView web = video.findViewById(R.id.webview);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page's video is loaded as HTML whose src is the service base URL plus
        // files/about_2.mp4.
        assertEquals("<video controls src=\"" + service.url() + "files/about_2.mp4\"></video>", html);
        // The regex keeps only the src value, which is then opened to check the service serves it
        // as video/mp4.
        URLConnection src = new URL(html.replaceAll(".*src=\"([^\"]*)\".*", "$1")).openConnection();
        assertEquals("video/mp4", src.getContentType());
    }

    /** The main menu's drawer: its rows, the customer's name and phone, careers, profile, and the about row (TypePdf 2): the PDF is fetched, saved on the sd-card and handed to a viewer. */
    @Test
    public void aboutPdfFromDrawer() throws Exception {
        service();
        sdCard();
        // Profile row 1 is updated before the drawer is built, so the header shows this name and
        // phone.
        ContentValues customer = new ContentValues();
        customer.put("FirstName", "Sara");
        customer.put("LastName", "Karimi");
        customer.put("CustTel", "021-5550000");
        DBConnect db = new DBConnect(app, "db");
        db.openDataBase();
        db.update("Tbl_Profile", customer, "ID=1");
        db.close();
        Activity menu = drawer();
        assertEquals("Work with us", text(menu.findViewById(R.id.rowNavHamkari), R.id.txtTitle));
        assertEquals("Help", text(menu.findViewById(R.id.rowNavHelp), R.id.txtTitle));
        assertEquals("Sara Karimi", text(menu.findViewById(R.id.fragNavDrawer), R.id.txtUserName));
        assertEquals("021-5550000", text(menu.findViewById(R.id.fragNavDrawer), R.id.txtUsertel));
        // The click goes to the ripple view inside the row, which is what carries the row's click.
        menu.findViewById(R.id.rowNavHamkari).findViewById(R.id.material_ripple).performClick();
        assertEquals("https://careers.example/", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.imgUserPhoto).performClick();
        assertEquals(fragActProfile.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        Intent shown = openPdf(R.id.rowNavAbout);
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("application/pdf", shown.getType());
        // The file is exposed through the app's file provider under external_files rather than as
        // a file path.
        assertEquals("content://com.vallenix.customerRobat.provider/external_files/.ACE_Seed/Pdfs/pdf2.pdf",
                shown.getData().toString());
        // Without the read grant the viewer could not open the content URI.
        assertTrue((shown.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The copy lies on the real /mnt/sdcard folder set up by sdCard; its first four bytes show
        // it is a PDF.
        byte[] saved = Files.readAllBytes(new File("/mnt/sdcard/.ACE_Seed/Pdfs/pdf2.pdf").toPath());
        assertEquals("%PDF", new String(saved, 0, 4, "US-ASCII"));
    }

    /** The help PDF (TypePdf 3) opened again: the service has nothing newer, so the saved copy is shown. */
    @Test
    public void helpPdfSavedCopy() throws Exception {
        service();
        sdCard();
        // The first open downloads pdf5 and saves it.
        assertTrue(openPdf(R.id.rowNavHelp).getData().toString().endsWith("/Pdfs/pdf5.pdf"));
        // An old timestamp marks the saved copy; still 1000 after reopening shows it was shown
        // again without being rewritten.
        new File("/mnt/sdcard/.ACE_Seed/Pdfs/pdf5.pdf").setLastModified(1000);
        Intent again = openPdf(R.id.rowNavHelp);
        assertTrue(again.getData().toString().endsWith("/Pdfs/pdf5.pdf"));
        assertEquals(1000, new File("/mnt/sdcard/.ACE_Seed/Pdfs/pdf5.pdf").lastModified());
    }

    /** fragmentKhadamat linBranchs opens fragActBranch: list, search, details, call and the map. */
    @Test
    public void branches() throws Exception {
        service();
        // Without these packages the map screen would show the Get_GooglePlay dialog checked at
        // the end.
        playServices();
        FragmentActivity branches = Robolectric.buildActivity(fragActBranch.class, new Intent(app, fragActBranch.class)).setup().get();
        settle();
        RecyclerView list = branches.findViewById(R.id.recyclerBranch);
        assertEquals(3, list.getAdapter().getItemCount());
        // The next-page request found nothing more, which shows this toast while the first three
        // rows stay.
        assertEquals("No more branches", ShadowToast.getTextOfLatestToast());

        ((EditText) branches.findViewById(R.id.edtSearch)).setText("isfahan");
        // The search sends the typed name to the service and refills the list after settle.
        branches.findViewById(R.id.ic_search).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Isfahan branch", text(row, R.id.txtBranchName));

        // The phone button opens the sliding details panel for this branch.
        row.findViewById(R.id.btnPhoneInfo).performClick();
        assertEquals(View.VISIBLE, branches.findViewById(R.id.slideBranch).getVisibility());
        assertEquals("M. Rahimi", text(branches.getWindow().getDecorView(), R.id.txtBranchManager));
        TextView phones = branches.findViewById(R.id.txtBranchPhones);
        assertEquals("031-5550200", phones.getText().toString());
        ((Spanned) phones.getText()).getSpans(0, phones.length(), URLSpan.class)[0].onClick(phones);
        Intent call = shadowOf(branches).getNextStartedActivity();
        assertEquals("tel", call.getData().getScheme());
        // Only digits are compared, so the dash in 031-5550200 and any encoding are ignored.
        assertEquals("0315550200", call.getData().getSchemeSpecificPart().replaceAll("\\D", ""));

        // The map icon puts a location fragment in content_frame, which holds the
        // SupportMapFragment.
        row.findViewById(R.id.imgMap).performClick();
        StandIn.awaitCalls();
        Fragment location = branches.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SupportMapFragment map = (SupportMapFragment) location.getChildFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the lambda hand the map out.
        GoogleMap[] shown = new GoogleMap[1];
        map.getMapAsync(m -> shown[0] = m);
        StandIn.awaitCalls();
        LatLng point = shown[0].getMarkers().get(0).getPosition();
        assertEquals(32.6546, point.latitude, 1e-9);
        assertEquals(51.668, point.longitude, 1e-9);
        String getPlayServices = app.getString(R.string.Get_GooglePlay);
        // No AlertDialog may carry the Get_GooglePlay message, proving the packages from
        // playServices were accepted.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog)
                assertNotEquals(getPlayServices, String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
    }

    /** A name that matches no branch: the service sends an empty list and the list is hidden. */
    @Test
    public void searchWithoutMatch() {
        service();
        FragmentActivity branches = Robolectric.buildActivity(fragActBranch.class, new Intent(app, fragActBranch.class)).setup().get();
        settle();
        ((EditText) branches.findViewById(R.id.edtSearch)).setText("Tabriz");
        branches.findViewById(R.id.ic_search).performClick();
        settle();
        // INVISIBLE, not GONE: the list keeps its space while empty.
        assertEquals(View.INVISIBLE, branches.findViewById(R.id.recyclerBranch).getVisibility());
    }

    /** Branches by province: the branches page's header opens the province map; a province tapped shows its office, offline a toast. */
    @Test
    public void provinceOffice() {
        service();
        FragmentActivity branches = Robolectric.buildActivity(fragActBranch.class, new Intent(app, fragActBranch.class)).setup().get();
        settle();
        // The header image opens the province map activity.
        branches.findViewById(R.id.imgbackBranch).performClick();
        Activity provinces = RegisteredUser.follow(branches);
        View map = provinces.findViewById(R.id.imageMapView), screen = provinces.getWindow().getDecorView();
        tap(map, 180, 260);
        assertEquals("اصفهان - Isfahan distribution", text(screen, R.id.txtStateDsName));
        assertEquals("Isfahan, Kaveh St. - 031-5550000", text(screen, R.id.txtAddressTel));
        assertEquals("H. Isfahani - 09130000002", text(screen, R.id.txtOwner));
        tap(map, 200, 380);
        assertEquals("فارس - Fars distribution", text(screen, R.id.txtStateDsName));

        // A null active network makes the app treat the device as offline for the next tap.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(map, 200, 120);
        assertEquals(app.getString(R.string.NoInternet), toast());
        // The earlier office stays shown after the offline tap.
        assertEquals("فارس - Fars distribution", text(screen, R.id.txtStateDsName));
    }

    /** A touch lifted at this point of the map, just inside the marker placed there. */
    private static void tap(View map, float x, float y) {
        // Only an ACTION_UP is sent, with down and event time 0 and no meta state; the 1-pixel
        // offset puts the touch inside the marker.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 1, y + 1, 0));
        StandIn.awaitCalls();
    }

    /** Location allowed, two brands chosen: the request reaches the service, which keeps it, and its message shows. */
    @Test
    public void visitRequest() throws Exception {
        // signIn's service keeps every visit request, read back by visits().
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        playServices();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        // The last known GPS fix supplies the 35.7 and 51.4 asserted on the request.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActVisitHozouri visit = Robolectric.buildActivity(ActVisitHozouri.class, new Intent(app, ActVisitHozouri.class)).setup().get();
        StandIn.awaitCalls();
        RecyclerView brands = visit.findViewById(R.id.recyclerBrands);
        assertEquals(3, brands.getAdapter().getItemCount());
        // Rows 0 and 2 are chosen; the request's second brand, BrandID 3, is row 2's.
        Tap.row(brands, 0);
        Tap.row(brands, 2);
        visit.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();

        List<JsonObject> kept = service.visits();
        // The newest kept request is the one this test sent.
        JsonObject sent = kept.get(kept.size() - 1);
        // MobileNo is sent as a number, so the cell string is parsed for comparison.
        assertEquals(Long.parseLong(RegisteredUser.CELL), sent.get("MobileNo").getAsLong());
        assertEquals(35.7, sent.get("Lat").getAsDouble(), 1e-9);
        assertEquals(51.4, sent.get("Lng").getAsDouble(), 1e-9);
        assertEquals(2, sent.getAsJsonArray("LstBrand").size());
        assertEquals(3, sent.getAsJsonArray("LstBrand").get(1).getAsJsonObject().get("BrandID").getAsInt());
        // The dialog's text includes the AID given to the request when it was kept.
        assertEquals("Your visit request was registered with number " + sent.get("AID").getAsLong(),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtContext));
    }

    /** With no brand chosen nothing is sent and the screen asks for one. */
    @Test
    public void visitWithoutBrand() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Counted first, because the service may already hold requests from elsewhere.
        int before = service.visits().size();
        ActVisitHozouri visit = Robolectric.buildActivity(ActVisitHozouri.class, new Intent(app, ActVisitHozouri.class)).setup().get();
        StandIn.awaitCalls();
        visit.findViewById(R.id.btnSend).performClick();
        StandIn.awaitCalls();
        assertEquals(before, service.visits().size());
        assertEquals("Choose at least one brand", toast());
    }

    private static String opened(Activity from, int tile) {
        from.findViewById(tile).performClick();
        // Gives the class the tile started, read from the activity's shadow.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static StandInService service() {
        StandInService service = RegisteredUser.signIn();
        // Replies then run on the main looper, which the tests advance.
        StandIn.repliesOnMainLooper();
        return service;
    }

    /** Lets the calls finish, then the list's next-page request (3 s after the end of the list shows) and its reply. */
    private static void settle() {
        StandIn.awaitCalls();
        // The list asks for its next page 3 s after its end shows, so the clock is moved on before
        // the last wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.awaitCalls();
    }

    /** The main menu from the launcher, its drawer opened by the drawer's own call. */
    private static Activity drawer() {
        Activity menu = RegisteredUser.launch();
        ((DrawerLayout) menu.findViewById(R.id.my_drawer_layout)).openDrawer(Gravity.RIGHT);
        return menu;
    }

    /** Taps a PDF row of the main menu's drawer, which closes, and returns what ActAboutUs asked the system to show. */
    private static Intent openPdf(int row) {
        Activity menu = drawer();
        DrawerLayout drawer = menu.findViewById(R.id.my_drawer_layout);
        menu.findViewById(row).findViewById(R.id.material_ripple).performClick();
        // Idling lets the drawer finish closing and the row's action start ActAboutUs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        Activity pdf = RegisteredUser.follow(menu);
        assertEquals(ActAboutUs.class, pdf.getClass());
        // ActAboutUs hands the saved PDF to a viewer; its started intent is what is checked.
        return shadowOf(pdf).getNextStartedActivity();
    }

    /** The page of fragActAbout's pager showing the about tab with this ID. */
    private static View page(FragmentActivity about, int id) {
        // The pager keeps pages as fragments; the one whose ID_Current argument matches is
        // returned.
        for (Fragment f : about.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("ID_Current") == id)
                return f.getView();
        throw new AssertionError("no page " + id);
    }

    /**
     * The device's sd-card: the app writes some files by the name /mnt/sdcard and others under the
     * external storage folder, which are one place on a device.
     */
    private static void sdCard() {
        File sd = new File("/mnt/sdcard");
        sd.mkdirs();
        // The external storage folder is set to the same directory, so paths by either name meet.
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        NewsJobTest.freshFileProvider();
    }

    /**
     * The host's part: a device with Google Play services and the Play Store, signed with the certificate
     * that play-services-basement checks for (read from the library itself).
     */
    private void playServices() throws Exception {
        // The certificate list is read by reflection from play-services-basement, and its first
        // entry's bytes become the signature.
        Field certs = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        certs.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        // Both Play services and the Play Store are installed with that signature and the version
        // code the library expects, and are enabled.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            p.signatures = new Signature[]{google};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }
}
