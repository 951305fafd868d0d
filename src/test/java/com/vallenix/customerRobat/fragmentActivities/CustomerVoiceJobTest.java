/*
 * Robolectric tests for the customer-voice flow hosted by fragActVoiceCust: a CRM type is chosen,
 * a voice note is recorded from a simulated microphone, a comment and gallery photos are added,
 * and sending uploads files and records a CRM request that the tests read back from
 * StandInService. device grants permissions and notification policy access, installs the audio
 * source and the media-info provider, signs in, notes how many CRM requests already exist, and
 * opens the host page. Because the service keeps its requests across tests, each test indexes from
 * requests to read only what it added. chooseSuggestion, record and addPhoto drive the UI and wait
 * for the service between steps.
 */
package com.vallenix.customerRobat.fragmentActivities;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.Tap;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.dialog.customDialogOneButton;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Customer voice": fragActVoiceCust → fragFirstVoice (CRM types) → fragCRMCustomerSound (voice note,
 * comment, photos, send) → fragPhotoVoice (photos, send), against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerVoiceJobTest {

    private StandInService service;
    /**
     * The activity under test, built in device after sign-in; all lookups go through it as its
     * fragments change.
     */
    private fragActVoiceCust host;
    /** CRM requests the service kept before this test (the service lives across tests). */
    private int requests;

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        // The app keeps CRM photos under the device path /mnt/sdcard/.<folder>/CRMPhotos.
        photos().mkdirs();
        // The device's microphone: one second of a 440 Hz tone at 16 kHz, then nothing until stopped.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples handed out across calls; once it reaches 16000 each read returns 0
            // bytes.
            int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = 0;
                // Each sample fills two bytes, low byte first, and the loop stops at the end of
                // the buffer or at sample 16000; a 1024-byte buffer takes 512 samples, so the
                // 32000 bytes of the second come over 32 reads.
                for (; n + 1 < size && sample < 16000; n += 2, sample++) {
                    // An amplitude of 8000 stays inside the signed 16-bit range, so the cast to
                    // short does not wrap.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                    data[offset + n] = (byte) v;
                    data[offset + n + 1] = (byte) (v >> 8);
                }
                // Once the second is used up, a 5 ms sleep keeps the recorder's read loop from
                // spinning on empty reads.
                if (n == 0) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return n;
            }
        });
        // The device's player: a recording lasts as long as its 16-bit mono 16 kHz samples.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) ((wav().length() - 44) / 32), 0));
        StandIn.service();
        StandIn.repliesOnMainLooper();
        service = RegisteredUser.signIn();
        // The index of the first CRM request this test can add.
        requests = service.crmRequests().size();
        // opened as fragmentKhadamat's linSedayeMoshtari opens it
        host = Robolectric.buildActivity(fragActVoiceCust.class,
                new Intent(RuntimeEnvironment.getApplication(), fragActVoiceCust.class)).setup().get();
        // Waiting here lets the CRM types load before any test taps the list.
        StandIn.awaitCalls();
    }

    @Test
    public void voiceNoteAndPhotosReachTheService() throws Exception {
        RecyclerView types = host.findViewById(R.id.recycleCRM);
        assertEquals(3, types.getAdapter().getItemCount());
        chooseSuggestion();

        // record about a second, then play it back
        host.findViewById(R.id.imgMic).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.slideRecord).getVisibility());
        record();
        assertEquals(View.GONE, host.findViewById(R.id.slideRecord).getVisibility());
        assertEquals("00:01", ((TextView) host.findViewById(R.id.total_time)).getText().toString());
        host.findViewById(R.id.play).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.pause).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.play).getVisibility());

        ((TextView) host.findViewById(R.id.edtSharh)).setText("The delivery was late");
        host.findViewById(R.id.btnErsal).performClick();
        StandIn.awaitCalls();
        JsonObject voiceSent = service.crmRequests().get(requests);
        String voice = voiceSent.get("crmVoice").getAsString();
        assertTrue(voice, voice.matches("crmVoice_" + RegisteredUser.CELL + "\\d{6}2\\.wav"));
        // The uploaded voice must match the local recording byte for byte.
        assertArrayEquals(Files.readAllBytes(wav().toPath()), Files.readAllBytes(new File(service.uploadFolder(), voice).toPath()));
        assertEquals("The delivery was late", voiceSent.get("CRMComment").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof customDialogOneButton); // "sent"

        // the photo page: two photos added, the first removed, then sent with the comment and the voice
        host.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addPhoto(0);
        addPhoto(1);
        RecyclerView list = host.findViewById(R.id.recyclerCRMPhoto);
        assertEquals(2, list.getAdapter().getItemCount());
        // Removing the first photo drops its row and also deletes its file, so CRMPhotos keeps one
        // name.
        row(list, 0).findViewById(R.id.determinate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        String[] kept = photos().list();
        assertEquals(1, kept.length);
        host.findViewById(R.id.btnErsal).performClick();
        StandIn.awaitCalls();
        JsonObject sent = service.crmRequests().get(requests + 1);
        assertEquals("The delivery was late", sent.get("CRMComment").getAsString());
        assertEquals(voice, sent.get("crmVoice").getAsString());
        // TypeID 2 belongs to the Suggestion type chosen at row 1, carried over from the first
        // page.
        assertEquals(2, sent.getAsJsonObject("crmType").get("TypeID").getAsInt());
        // lstCrmPhotos is a JSON array holding only the kept photo's file name.
        assertEquals("[\"" + kept[0] + "\"]", sent.get("lstCrmPhotos").toString());
        assertTrue(new File(service.uploadFolder(), kept[0]).length() > 0);
        assertTrue(host.isFinishing());
    }

    /**
     * The send button uploads the voice, then each photo in turn, and stops at the first refused upload;
     * sending again starts over from the first photo.
     */
    @Test
    public void uploadChainStopsAtARefusedPhoto() throws Exception {
        chooseSuggestion();
        host.findViewById(R.id.imgMic).performClick();
        record();
        String first = addPhoto(0), second = addPhoto(1);
        // Opening the file for output truncates it to zero bytes.
        new FileOutputStream(new File(photos(), first)).close(); // the first photo is now empty: the service refuses it
        // A snapshot of the upload folder, so the set difference below shows only what this send
        // uploaded.
        Set<String> before = new HashSet<>(Arrays.asList(service.uploadFolder().list()));
        host.findViewById(R.id.btnErsal).performClick();
        // The customer closes the progress dialog, which a refused upload leaves spinning (its endless
        // animation would keep the looper busy); the uploads go on.
        ShadowDialog.getLatestDialog().cancel();
        StandIn.awaitCalls();
        Set<String> uploaded = new HashSet<>(Arrays.asList(service.uploadFolder().list()));
        uploaded.removeAll(before);
        // Only the voice got through: the second photo was never uploaded, no CRM request was
        // recorded and the send-again button is shown.
        assertEquals(1, uploaded.size());
        assertTrue(uploaded.iterator().next().startsWith("crmVoice_"));
        assertFalse(new File(service.uploadFolder(), second).exists());
        assertEquals(requests, service.crmRequests().size());
        assertEquals(View.VISIBLE, host.findViewById(R.id.btnSendAgain).getVisibility());

        // Refilling the first photo with the second's bytes lets the retry, which starts again
        // from the first photo, upload it.
        Files.write(new File(photos(), first).toPath(), Files.readAllBytes(new File(photos(), second).toPath()));
        host.findViewById(R.id.btnErsal).performClick();
        StandIn.awaitCalls();
        assertTrue(new File(service.uploadFolder(), first).exists());
    }

    /** With nothing recorded and no photo, the comment alone is sent. */
    @Test
    public void commentAloneIsSent() {
        chooseSuggestion();
        int files = service.uploadFolder().list().length;
        ((TextView) host.findViewById(R.id.edtSharh)).setText("Thank you");
        host.findViewById(R.id.btnErsal).performClick();
        StandIn.awaitCalls();
        JsonObject sent = service.crmRequests().get(requests);
        assertEquals("Thank you", sent.get("CRMComment").getAsString());
        // With no recording and no photo, crmVoice is an empty string, lstCrmPhotos is empty and
        // no file reaches the upload folder.
        assertEquals("", sent.get("crmVoice").getAsString());
        assertEquals("[]", sent.get("lstCrmPhotos").toString());
        assertEquals(files, service.uploadFolder().list().length);
    }

    private void chooseSuggestion() {
        // Row 1 is the Suggestion type, and idling lets the next page show its title.
        Tap.row(host.findViewById(R.id.recycleCRM), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Suggestion", ((TextView) host.findViewById(R.id.txtTitle)).getText().toString());
    }

    /** Starts the recorder on the open record panel, lets the microphone give its second, stops. */
    private void record() throws InterruptedException {
        host.findViewById(R.id.imgRecord).performClick();
        // The WAV is complete once it holds its 44-byte header plus the 32000 bytes of the
        // one-second source; the second click then stops the recorder.
        while (wav().length() < 44 + 32000)
            Thread.sleep(20);
        host.findViewById(R.id.imgRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a new picture from the gallery and answers the crop; returns the file name the app gave it. */
    private String addPhoto(int i) throws Exception {
        Set<String> before = new HashSet<>(Arrays.asList(photos().list()));
        // findViewById returns null where the current page has no imgCamera, and then btnGallery
        // is clicked without opening a panel first.
        View slide = host.findViewById(R.id.imgCamera);
        if (slide != null)
            slide.performClick();
        ((buttonCustom) host.findViewById(R.id.btnGallery)).getView().performClick();
        ShadowActivity activity = shadowOf(host);
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(host.getExternalCacheDir(), "pick" + i + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Each index gets its own fill colour, so the two photos differ in content.
        bitmap.eraseColor(i == 0 ? 0xffcc3333 : 0xff3333cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // After the upload settles, exactly one new name must appear in CRMPhotos, and that name
        // is returned.
        StandIn.awaitCalls();
        Set<String> added = new HashSet<>(Arrays.asList(photos().list()));
        added.removeAll(before);
        assertEquals(1, added.size());
        return added.iterator().next();
    }

    private static File photos() {
        return new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/CRMPhotos");
    }

    private static File wav() {
        // This is the file the recorder writes; record polls its size and the media-info provider
        // derives the duration from it.
        return new File(Environment.getExternalStorageDirectory(), "Audio Recorder/crmVoice.wav");
    }
}
