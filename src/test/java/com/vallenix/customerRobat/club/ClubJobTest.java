/*
 * Robolectric tests for the club page reached from the menu's club entry and for the ActJashnvare
 * festival list. They cover the score, registration date and customer type shown from the service,
 * the club and festival PDFs fetched and saved under PDFS and opened through ActAboutUs, and what
 * still works after offline clears the network. setUp grants storage permissions, creates the PDF
 * folder and resets FileProvider before each test. assertPdfOpened consumes the next started
 * activity, so each call has to follow exactly one PDF-opening action.
 */
package com.vallenix.customerRobat.club;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.NewsJobTest;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.activities.ActAboutUs;
import com.vallenix.customerRobat.activities.ActJashnvare;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.fragmentActivities.fragActClubScores;
import com.vallenix.customerRobat.model.classes.clsPdfFile;

import stubs.service.StandInService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Club page and festivals. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobTest {

    /**
     * This is the folder the app writes PDFs to; assertPdfOpened looks for each file here by the
     * file name of clsPdfFile.getFilePdf.
     */
    static final String PDFS = "/mnt/sdcard/.ACE_Seed/Pdfs/";

    @Before
    public void setUp() {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app writes the PDFs to the device path /mnt/sdcard directly.
        new File(PDFS).mkdirs();
        // FileProvider keeps its roots across tests, while each test has its own external storage folder.
        NewsJobTest.freshFileProvider();
    }

    @Test
    public void clubPageShowsScoresFromTheServiceAndOpensTheClubPdfs() throws IOException {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.linClub).performClick();
        Activity club = RegisteredUser.follow(menu);

        // The shown score must equal the sum that total computes over every score entry the
        // service holds for the user.
        assertEquals(String.valueOf(total(service)), text(club, R.id.txtScore));
        // The registration date is today's date formatted yyyy/MM/dd; Locale.ENGLISH fixes the
        // digits the formatter writes.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date()), text(club, R.id.txtRegDate));
        assertEquals("Silver", text(club, R.id.txtTypeCust));
        assertNotNull(((ImageView) club.findViewById(R.id.imgTypeCust)).getDrawable());

        // Each info button fetches one PDF, and assertPdfOpened identifies it by its AID, 3 for
        // the rules and 4 for the awards, and by the title inside the file.
        club.findViewById(R.id.btnAboutCalc).performClick();
        StandIn.awaitCalls();
        assertPdfOpened(club, 3, "Club rules");
        club.findViewById(R.id.btnAboutGolpakhsh).performClick();
        StandIn.awaitCalls();
        assertPdfOpened(club, 4, "Club awards");

        // Tapping the score opens the score list, and idling the main looper lets it appear before
        // recycleScores is looked up.
        club.findViewById(R.id.txtScore).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView scores = club.findViewById(R.id.recycleScores);
        assertEquals(service.scores(RegisteredUser.CELL).size(), scores.getAdapter().getItemCount());
        // Measuring and laying the list out at 480 by 800 creates the row views, so getChildAt(0)
        // is the first score entry.
        scores.measure(0, 0);
        scores.layout(0, 0, 480, 800);
        assertEquals("Welcome", ((TextView) scores.getChildAt(0).findViewById(R.id.txtSharh)).getText().toString());
    }

    /** Other jobs (orders, surveys) add to the customer's score on the stand-in. */
    private static long total(StandInService service) {
        // Each entry's Score is read as a long and added, so an empty list gives 0.
        long total = 0;
        for (com.google.gson.JsonObject score : service.scores(RegisteredUser.CELL)) total += score.get("Score").getAsLong();
        return total;
    }

    @Test
    public void festivalsListFromTheServiceAndOneOpensItsPdf() throws IOException {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.linFestival).performClick();
        Activity festivals = RegisteredUser.follow(menu);

        RecyclerView list = festivals.findViewById(R.id.recyclerJashnvare);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Spring festival", ((TextView) first.itemView.findViewById(R.id.txtFestivalTitle)).getText().toString());

        // Tapping the first festival fetches its PDF, which arrives with AID 2 and the festival's
        // title.
        first.itemView.performClick();
        StandIn.awaitCalls();
        assertPdfOpened(festivals, 2, "Spring festival");
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void offlineTheClubPageShowsWhatTheLastVisitSavedAndTheListSaysNoInternet() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        // The first, online visit loads the score and date from the service; awaitCalls lets it
        // finish before the network goes away.
        Robolectric.buildActivity(fragActClubScores.class).setup();
        StandIn.awaitCalls();

        offline();
        // The second visit happens with no network, so the score and date it shows come from what
        // the first visit left behind.
        Activity club = Robolectric.buildActivity(fragActClubScores.class).setup().get();
        assertEquals(String.valueOf(total(service)), text(club, R.id.txtScore));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date()), text(club, R.id.txtRegDate));
        club.findViewById(R.id.txtScore).performClick();
        assertEquals("No internet connection", toast());
        // Offline, the tap only shows the toast, and the score list is never added to the page.
        assertNull(club.findViewById(R.id.recycleScores));
    }

    @Test
    public void aFestivalWhosePdfWasFetchedOpensAgainWithoutTheService() throws IOException {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity festivals = Robolectric.buildActivity(ActJashnvare.class).setup().get();
        StandIn.awaitCalls();
        RecyclerView list = festivals.findViewById(R.id.recyclerJashnvare);
        // Row 1 is the harvest festival, whose PDF arrives with AID 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.awaitCalls();
        clsPdfFile first = assertPdfOpened(festivals, 1, "Harvest festival");

        offline();
        // The second tap happens offline and is followed by no awaitCalls, yet it starts the
        // viewer with the same file path as the first open.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent again = shadowOf(festivals).getNextStartedActivity();
        assertEquals(first.getFilePdf(), ((clsPdfFile) again.getSerializableExtra("pdfFile")).getFilePdf());
    }

    // ------------------------------------------------------------------ helpers

    static void offline() {
        // With null active network info, connectivity checks in the app see no connection for the
        // rest of the test.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The activity started ActAboutUs with the PDF the service sent, saved on the card. */
    static clsPdfFile assertPdfOpened(Activity from, int aid, String title) throws IOException {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ActAboutUs.class.getName(), next.getComponent().getClassName());
        clsPdfFile pdf = (clsPdfFile) next.getSerializableExtra("pdfFile");
        assertEquals(aid, pdf.getAID());
        File saved = new File(PDFS, new File(pdf.getFilePdf()).getName());
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched for the %PDF
        // header and the title; the whole content is the failure message.
        String content = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(content, content.startsWith("%PDF") && content.contains(title));
        // Building ActAboutUs from the same intent shows that it hands the file on as ACTION_VIEW
        // with type application/pdf and a URI whose path ends with the file's path.
        Activity viewer = Robolectric.buildActivity(ActAboutUs.class, next).setup().get();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith(pdf.getFilePdf()));
        return pdf;
    }
}
