package com.vallenix.customerRobat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;
import com.vallenix.customerRobat.activities.ActNewsDetail;
import com.vallenix.customerRobat.model.classes.clsNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.service.StandInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News by menu on page 3 of the tab host fragActMenu, news detail with photos, video, mark as read, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Test
    public void newsFromLauncher() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // Granted before any activity starts, so the screens that follow already find storage
        // access allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity menu = RegisteredUser.launch();
        // The click only records a start intent; follow builds that activity and waits for its
        // calls before it is used.
        menu.findViewById(R.id.menuNews).performClick();
        Activity host = RegisteredUser.follow(menu); // the tab host fragActMenu on page 3, fragStore

        TabLayout tabs = host.findViewById(R.id.tabNewsMenu);
        assertEquals(2, tabs.getTabCount());
        // Tab 1 is read through its custom view's txtTab, because the tab's own text is not where
        // the app puts the title.
        assertEquals("Farming tips", text(tabs.getTabAt(1).getCustomView(), R.id.txtTab));
        RecyclerView list = host.findViewById(R.id.recyclerNews);
        assertEquals(1, list.getAdapter().getItemCount()); // "Company": the withdrawn item is not served
        // Selecting the second tab changes what the list holds only after its reply is handled, so
        // the count is read after awaitCalls.
        tabs.getTabAt(1).select();
        StandIn.awaitCalls();
        assertEquals(2, list.getAdapter().getItemCount());
        // row first measures and lays out the list at 480x1600, otherwise no view holder would be
        // bound for position 0.
        View row = row(list, 0);
        assertEquals("When to sow wheat", text(row, R.id.txtTitle));
        assertNotNull(list.findViewHolderForAdapterPosition(1)); // rows of their own height: both show

        // btnMore in row 0 records the start of the detail activity for that item, which follow
        // then builds from the host.
        row.findViewById(R.id.btnMore).performClick();
        Activity detail = RegisteredUser.follow(host);
        assertEquals("When to sow wheat", text(detail.getWindow().getDecorView(), R.id.txtNewsTitle));
        assertTrue(service.newsRead(RegisteredUser.CELL, 2));
        // slider lays out the pager first; this item's adapter serves one photo.
        assertEquals(1, slider(detail).getAdapter().getCount());

        detail.findViewById(R.id.imgVideo).performClick();
        Activity video = RegisteredUser.follow(detail);
        WebView web = video.findViewById(R.id.webview);
        // The video screen loads an HTML video tag with loadDataWithBaseURL, and its source uses
        // service.url(), so it follows whatever port StandIn picked.
        assertEquals("<video controls src=\"" + service.url() + "files/news_2.mp4\"></video>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** A read item is not marked again; its photos load straight away, and a photo's share hands it to the system. */
    @Test
    public void readNewsSharesAPhoto() {
        // No sign-in or launch is needed here, because the detail activity is built directly from
        // an intent extra.
        StandInService service = StandIn.service();
        StandIn.repliesOnMainLooper();
        // Gson fills clsNews by field name; NewsRead:1 marks the item as already read, and the
        // empty NewsVideoUrl goes with the hidden video button asserted below.
        clsNews news = new Gson().fromJson("{AID:1,NewsTitle:'New branch opened',NewsContext:'<p>Open.</p>',"
                + "NewsVideoUrl:'',NewsRead:1}", clsNews.class);
        Activity detail = Robolectric.buildActivity(ActNewsDetail.class,
                new Intent().putExtra("news", news)).setup().get();
        StandIn.awaitCalls();
        // False here: opening an item that is already read sends no new read mark for item 1.
        assertFalse(service.newsRead(RegisteredUser.CELL, 1));
        assertEquals(View.GONE, detail.findViewById(R.id.imgVideo).getVisibility());
        ViewPager photos = slider(detail);
        assertEquals(2, photos.getAdapter().getCount());

        // The pager's first child is the first slide; its child 0 is the image, and its last child
        // is the share control clicked below.
        final ViewGroup slide = (ViewGroup) photos.getChildAt(0);
        // Share is pressed only after the image has a drawable, which is set from another thread;
        // waitFor idles the looper until then.
        waitFor(() -> ((android.widget.ImageView) slide.getChildAt(0)).getDrawable() != null);
        // The provider's cache is emptied just before the app asks FileProvider for a URI of the
        // file it shares.
        freshFileProvider();
        slide.getChildAt(slide.getChildCount() - 1).performClick();
        // The app wraps its send intent in a chooser; the wrapped ACTION_SEND must carry a PNG
        // stream.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * FileProvider keeps the storage folders it read once per process; under Robolectric they change with
     * every test, so the test forgets them before the app shares a file.
     */
    public static void freshFileProvider() {
        try {
            // Reflection on the provider's private static field; if the field is not found, the
            // error is rethrown as IllegalStateException and the test stops.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static ViewPager slider(Activity a) {
        // sliderPhotos is a group whose first child is the ViewPager; measuring and laying it out
        // at 480x300 lets the pager create its slides before getChildAt reads them.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.sliderPhotos)).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 300);
        return pager;
    }

    public static String text(View parent, int id) {
        // The view is cast without a check, so the id must name a TextView within parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the app's last custom toast. */
    public static String toast() {
        // ShadowToast keeps the latest toast; the app's custom toast layout holds the text in
        // txtToast.
        return text(ShadowToast.getLatestToast().getView(), R.id.txtToast);
    }

    public static View row(RecyclerView list, int position) {
        // A height of 1600 leaves room for several rows; positions below that height get no
        // holder, and itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Idles the main looper until the condition holds (images load on their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30000 ms; each round idles the main looper and sleeps 20 ms, so there are
        // at most about 1500 rounds. The final assert turns a timeout into a failure with a
        // message.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
