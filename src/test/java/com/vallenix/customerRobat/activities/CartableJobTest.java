/*
 * Robolectric tests for the ActCartable inbox, driven through its views against StandInService,
 * checking both the rows the RecyclerView shows and the messages the service recorded. signIn
 * grants storage permissions, creates the photo folder and clears the cached company pictures,
 * then calls StandIn.service and StandIn.repliesOnMainLooper before RegisteredUser.signIn. The
 * open helper must run first in each test, because row, text and sentIcon read the inbox and list
 * fields it sets. After each action that reaches the service, StandIn.awaitCalls runs before its
 * effects are checked.
 */
package com.vallenix.customerRobat.activities;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.customerRobat.NewsJobTest;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.services.MessageService;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.service.StandInService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The inbox (ActCartable) opened from the main menu's messages button, against the stand-in service:
 * company messages, text and photo messages sent, a new company message arriving while it is open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartableJobTest {

    /**
     * Returned by RegisteredUser.signIn; the tests read what it recorded for RegisteredUser.CELL.
     */
    private StandInService service;
    /**
     * Set by open, together with list, and read by every view helper below.
     */
    private ActCartable inbox;
    private RecyclerView list;

    @Before
    public void signIn() {
        // The storage permissions are granted before the page runs so its reads and writes under
        // /mnt/sdcard are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app keeps the photos it sends under the device path /mnt/sdcard/.<folder>/CartablePhotos.
        new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/CartablePhotos").mkdirs();
        // Company pictures are cached in /mnt/sdcard/.ACE_Seed/ImgCartable: start without them, as a new install does.
        File[] cached = new File("/mnt/sdcard/.ACE_Seed/ImgCartable").listFiles();
        // listFiles returns null when the folder is missing, so an empty array makes the loop run
        // zero times.
        for (File f : cached == null ? new File[0] : cached)
            f.delete();
        StandIn.service();
        StandIn.repliesOnMainLooper();
        service = RegisteredUser.signIn();
    }

    @Test
    public void companyMessagesTextAndPhotoAreExchanged() throws Exception {
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.btnChat).performClick();
        // RegisteredUser.follow returns the activity the menu's click started; the cast fails if
        // the messages button started a different page.
        open((ActCartable) RegisteredUser.follow(menu));
        // the company's messages, newest last, read once shown
        assertEquals("Welcome to our shop!", text(0, R.id.msg_text_message));
        assertEquals("Our spring catalogue", text(1, R.id.msg_text_message));
        // Exactly two rows means only the company's messages are shown, before anything is sent.
        assertEquals(2, list.getAdapter().getItemCount());
        // A count of zero in the app's message database shows that displaying the messages marked
        // them read.
        assertEquals(0, unread());
        // the company's photo: its row saves it in the app folder, and a tap opens it from there
        File cached = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/ImgCartable");
        // The picture is saved off the main thread, so the test polls until the folder holds
        // exactly one file before tapping the row.
        NewsJobTest.waitFor(() -> cached.list() != null && cached.list().length == 1);
        row(1).findViewById(R.id.imgCartable).performClick();
        // The viewer is started with the saved file's path in the "uri" extra, which must equal
        // the one cached file.
        assertEquals(cached.listFiles()[0].getPath(), shadowOf(inbox).getNextStartedActivity().getStringExtra("uri"));

        ((TextView) inbox.findViewById(R.id.edtNewMessage)).setText("Where is my order?");
        inbox.findViewById(R.id.linSend).performClick();
        StandIn.awaitCalls();
        // The text is recorded with MessageType 2, the photo below with MessageType 3.
        JsonObject text = last(service.messages(RegisteredUser.CELL));
        assertEquals("Where is my order?", text.get("MessageTxt").getAsString());
        assertEquals(2, text.get("MessageType").getAsInt());
        // The sent text becomes row 2, after the two company messages, and carries the sent icon.
        assertEquals("Where is my order?", text(2, R.id.msg_text_message));
        assertEquals(R.drawable.ic_message_send, sentIcon(2));

        sendGalleryPhoto();
        JsonObject photo = last(service.messages(RegisteredUser.CELL));
        assertEquals(3, photo.get("MessageType").getAsInt());
        // Only the part after the last slash of ImgUrl is kept, so a value ending in /p1.jpg gives
        // p1.jpg, and that name must be a non-empty file in the service's upload folder.
        String file = photo.get("ImgUrl").getAsString().replaceAll(".*/", "");
        assertTrue(new File(service.uploadFolder(), file).length() > 0);
        // There are four rows: the two company messages, the text and the photo.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_message_send, sentIcon(3));

        // the company writes while the inbox is open; the app's message alarm runs MessageService
        long shipped = service.addCompanyMessage(RegisteredUser.CELL, "Your order has shipped", null);
        // startCommand with flags 0 and start id 1 runs one pass of MessageService, and awaitCalls
        // lets its request and the inbox update finish.
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        StandIn.awaitCalls();
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Your order has shipped", text(4, R.id.msg_text_message));
        NotificationManager notifications = (NotificationManager) inbox.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification((int) shipped));
    }

    /** An empty text is refused by the page and not sent; a text the service refuses stays shown as not sent. */
    @Test
    public void refusedTextsAreNotSent() {
        // This page is built directly from an Intent rather than from the menu, and then waits for
        // its first load.
        open(Robolectric.buildActivity(ActCartable.class, new Intent(RuntimeEnvironment.getApplication(), ActCartable.class)).setup().get());
        StandIn.awaitCalls();
        // These baselines make the later counts independent of messages that earlier tests left in
        // the service.
        int sent = service.messages(RegisteredUser.CELL).size(), shown = list.getAdapter().getItemCount();
        inbox.findViewById(R.id.linSend).performClick();
        StandIn.awaitCalls();
        assertEquals(shown, list.getAdapter().getItemCount());
        assertNotNull(ShadowToast.getLatestToast());

        ((TextView) inbox.findViewById(R.id.edtNewMessage)).setText("   ");
        inbox.findViewById(R.id.linSend).performClick();
        StandIn.awaitCalls();
        assertEquals(sent, service.messages(RegisteredUser.CELL).size());
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_message_not, sentIcon(shown));
    }

    private void open(ActCartable page) {
        inbox = page;
        list = inbox.findViewById(R.id.recycleCartable);
    }

    /**
     * Attaches a photo: opens the attach panel, answers the gallery pick with a PNG made here,
     * waits for the crop request, answers it, then waits for the upload and checks that the panel
     * closed.
     */
    private void sendGalleryPhoto() throws Exception {
        ShadowActivity activity = shadowOf(inbox);
        while (activity.getNextStartedActivityForResult() != null)
            ; // forget the starts so far (the menu's start of this page)
        inbox.findViewById(R.id.imgAttach).performClick();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.slideButtonPic).getVisibility());
        ((buttonCustom) inbox.findViewById(R.id.btnGallery)).getView().performClick();
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 30 bitmap saved as PNG in the app's external cache is the file the gallery
        // returns.
        File png = new File(inbox.getExternalCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff33aa33);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // the picture is compressed off the main thread before the crop starts
        ShadowActivity.IntentForResult crop;
        // The loop polls for up to 30 seconds, idling the main looper every 20 ms so the
        // compression result can post the crop start.
        long end = System.currentTimeMillis() + 30000;
        while ((crop = activity.getNextStartedActivityForResult()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The crop is answered as if it had run, with the same output URI the app put in the crop
        // request.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        activity.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        StandIn.awaitCalls();
        assertEquals(View.GONE, inbox.findViewById(R.id.slideButtonPic).getVisibility());
    }

    /**
     * The list is laid out 480 wide and 4000 tall so rows further down are bound;
     * findViewHolderForAdapterPosition only finds rows that were laid out.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int sentIcon(int position) {
        // Robolectric's shadow of the icon's background tells which drawable resource it was
        // created from, so sent and not-sent rows can be told apart.
        return shadowOf(((ImageView) row(position).findViewById(R.id.imgSentNotSent)).getBackground()).getCreatedFromResId();
    }

    /**
     * Returns the newest recorded message; an empty list makes get(-1) throw.
     */
    private static JsonObject last(List<JsonObject> messages) {
        return messages.get(messages.size() - 1);
    }

    /**
     * Opens the app's db_messages database for each call, counts the unread messages and closes it
     * again.
     */
    private static int unread() {
        DBConnectCartable db = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        db.openDataBase();
        int count = db.selectCntUnreadMessage();
        db.close();
        return count;
    }
}
