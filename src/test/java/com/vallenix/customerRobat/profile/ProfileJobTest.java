/*
 * Exercises the customer's profile: choosing and cropping a photo, editing settings that are sent
 * to StandInService and stored in the "db" database, changing the PIN and the lock, and choosing
 * an address on the map. Native graphics mode gives real bitmaps. picture writes a one-colour PNG,
 * and savedPhoto and shown read the stored and displayed images back, and assertBlue checks the
 * centre pixel, so a colour shows which image ended up where. Settings edits go through editRow,
 * which switches editing on, taps a row's edit icon, types and confirms. send then pushes the
 * edits to the service and waits. Row indices used on the settings screen are 0 cell number, 1
 * first name, 2 last name, 3 phone, 4 address and 5 PIN.
 */
package com.vallenix.customerRobat.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.widget.ImageView;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.vallenix.customerRobat.activities.actSettings;
import com.vallenix.customerRobat.customViews.rowProfile;
import com.vallenix.customerRobat.fragmentActivities.fragActFirstMenu;
import com.vallenix.customerRobat.fragmentActivities.fragActLogin;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.presenter.fragRegisterPasswordPresenterImpl;
import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.vallenix.customerRobat.model.clsMoshakhasat;
import com.vallenix.customerRobat.model.fragSettingIntr;
import com.vallenix.customerRobat.model.fragSettingIntrImpl;
import com.vallenix.customerRobat.model.classes.clsProfile;
import java.lang.reflect.Proxy;
import stubs.service.StandInService;

import com.vallenix.customerRobat.PlayServicesOnDevice;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActMenu;
import com.vallenix.customerRobat.fragments.fragmentUserProfile;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.vallenix.customerRobat.NewsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile photo, settings, profile page and address on the map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest {

    @Before
    public void setUp() {
        // Storage, camera and location permissions are granted, so the photo and map screens do
        // not stop at a permission request.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Some of the app's code writes to the device path /mnt/sdcard directly.
        new File("/mnt/sdcard/ACE/ProfilePhoto").mkdirs();
        // A second photo folder is made under the app's own folder name, with a leading dot.
        new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/ProfilePhoto").mkdirs();
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheProfilePhotoAndStays() throws IOException {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.menuProfile).performClick();
        FragmentActivity tabs = (FragmentActivity) RegisteredUser.follow(menu);
        // Lets the profile tab lay out and finish its calls before its views are clicked.
        frames();
        fragmentUserProfile page = page(tabs);

        // The camera icon opens the choice, and the gallery button starts a pick for a result.
        page.getView().findViewById(R.id.imgCamera).performClick();
        ((buttonCustom) page.getView().findViewById(R.id.btnGallery)).getView().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery hands back a red picture; the crop result below is blue, so blue in the end
        // shows the cropped image and not the picked one was kept.
        shadowOf(tabs).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(Color.RED))));
        StandIn.awaitCalls();

        // After the pick result the app asks UCrop to crop, and the test reads the output location
        // the app chose.
        ShadowActivity.IntentForResult crop = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The blue picture is written to the output path the app requested, as the crop screen
        // would.
        write(picture(Color.BLUE), new File(output.getPath()));
        shadowOf(tabs).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        StandIn.awaitCalls();

        // The photo must be blue both in the database and on the visible page.
        assertBlue(savedPhoto());
        assertBlue(shown(page));

        // A new menu activity opened at position 0 rebuilds the profile page, showing that the
        // photo is read back from storage.
        FragmentActivity again = Robolectric.buildActivity(fragActMenu.class,
                new Intent(MyApplication.getAppContext(), fragActMenu.class).putExtra("posMenuu", 0)).setup().get();
        frames();
        assertBlue(shown(page(again)));
    }

    @Test
    public void settingsSendFirstNameLastNameAndPhoneAndTheServiceKeepsThem() throws IOException {
        StandInService service = RegisteredUser.signIn();
        // Sets the current PIN to 1234, which editPin below has to match.
        new fragRegisterPasswordPresenterImpl(null).savePassword("1234");
        // A stored blue photo lets the test check that the sends below leave the photo intact.
        savePhoto(Color.BLUE);
        StandIn.repliesOnMainLooper();
        Activity settings = Robolectric.buildActivity(actSettings.class).setup().get();
        StandIn.awaitCalls();

        // Each field is edited and sent on its own; the service must still end up holding all
        // three.
        editRow(settings, 2, "Karimi");
        send(settings);
        editRow(settings, 3, "02188776655");
        send(settings);
        // The PIN change is only stored locally; the assertions read it from the database, not the
        // service.
        editPin(settings, "1234", "5678");
        editRow(settings, 1, "Sara");
        send(settings);

        JsonObject kept = service.personalProfile(RegisteredUser.CELL);
        assertEquals("Sara", kept.get("FirstName").getAsString());
        assertEquals("Karimi", kept.get("LastName").getAsString());
        assertEquals("02188776655", kept.get("CustTel").getAsString());
        assertEquals("Karimi", rowText(settings, 2));
        assertEquals("02188776655", rowText(settings, 3));
        clsProfile p = saved();
        assertEquals("5678", p.getPersonalProfile().getPass());
        assertEquals("Karimi", p.getPersonalProfile().getLName());
        assertEquals("02188776655", p.getPersonalProfile().getFixedPhone());
        assertBlue(savedPhoto());

        // Without an active network the send must stop at the no-connection toast, and the service
        // keeps the earlier first name.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editRow(settings, 1, "Sarah");
        send(settings);
        assertEquals("No internet connection", toast());
        assertEquals("Sara", service.personalProfile(RegisteredUser.CELL).get("FirstName").getAsString());
    }

    @Test
    public void profilePageShowsTheSavedProfileAndPhoto() throws IOException {
        RegisteredUser.signIn();
        fragSettingIntrImpl saved = savePhoto(Color.BLUE);
        // The values are written straight into the local profile, with no service involved, before
        // the page is opened.
        saved.saveFardiProfile1(new clsMoshakhasat("", "Sara", "FirstName", "", 2));
        saved.saveFardiProfile1(new clsMoshakhasat("", "Karimi", "LastName", "", 2));
        saved.saveFardiProfile1(new clsMoshakhasat("", "02188776655", "CustTel", "", 1));

        Activity page = Robolectric.buildActivity(fragActProfile.class).setup().get();

        assertEquals("Sara", ((rowProfile) page.findViewById(R.id.rowUserFirstName)).getText());
        assertEquals("Karimi", ((rowProfile) page.findViewById(R.id.rowUserLastName)).getText());
        assertEquals("02188776655", ((rowProfile) page.findViewById(R.id.rowUserPhone)).getText());
        assertEquals(RegisteredUser.CELL, ((rowProfile) page.findViewById(R.id.rowCellNo)).getText());
        // The name label joins first and last name with a single space.
        assertEquals("Sara Karimi", ((TextView) page.findViewById(R.id.txtUserName)).getText().toString());
        assertBlue(((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgProfile)).getDrawable()).getBitmap());
    }

    @Test
    @Config(shadows = PlayServicesOnDevice.class)
    public void addressAndPointChosenOnTheMapAreSavedAndShownByTheProfilePage() {
        RegisteredUser.signIn();
        Activity page = Robolectric.buildActivity(fragActProfile.class).setup().get();
        page.findViewById(R.id.rowUserAddress).findViewById(R.id.imgEdit).performClick();
        FragmentActivity editor = (FragmentActivity) RegisteredUser.follow(page);

        SupportMapFragment map = (SupportMapFragment) editor.getSupportFragmentManager().findFragmentById(R.id.map);
        // The one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] ready = new GoogleMap[1];
        map.getMapAsync(m -> ready[0] = m);
        // Idling the main looper runs the getMapAsync callback, filling the array.
        shadowOf(Looper.getMainLooper()).idle();
        // A map click must leave one marker, the point that the confirm later saves.
        ready[0].performMapClick(new LatLng(35.7, 51.4));
        assertEquals(1, ready[0].getMarkers().size());
        ((EditText) editor.findViewById(R.id.edtAddress)).setText("12 Vali St");
        editor.findViewById(R.id.btnConfirm).performClick();

        // Confirming closes the editor and writes the address and point, read back with a
        // tolerance of 1e-9.
        assertTrue(editor.isFinishing());
        assertEquals("12 Vali St", ((rowProfile) page.findViewById(R.id.rowUserAddress)).getText());
        clsProfile p = saved();
        assertEquals("12 Vali St", p.getPersonalProfile().getAddress());
        assertEquals(35.7, p.getPersonalProfile().getLat(), 1e-9);
        assertEquals(51.4, p.getPersonalProfile().getLng(), 1e-9);
    }

    // ------------------------------------------------------------------ rules of the photo

    @Test
    public void thePickedPictureIsKeptWhenTheCropIsCancelled() throws IOException {
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        FragmentActivity tabs = Robolectric.buildActivity(fragActMenu.class,
                new Intent(MyApplication.getAppContext(), fragActMenu.class).putExtra("posMenuu", 0)).setup().get();
        frames();
        fragmentUserProfile page = page(tabs);

        ((buttonCustom) page.getView().findViewById(R.id.btnGallery)).getView().performClick();
        // The gallery result gives a blue picture, and then the crop is cancelled with no data.
        shadowOf(tabs).receiveResult(shadowOf(tabs).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(Color.BLUE))));
        shadowOf(tabs).receiveResult(shadowOf(tabs).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        StandIn.awaitCalls();

        // The picked picture must still be saved and shown when the crop is cancelled.
        assertBlue(savedPhoto());
        assertBlue(shown(page));
    }

    // ------------------------------------------------------------------ rules of the settings screen

    @Test
    public void aCellNumberTheCodeRefusesIsNotSavedAndTheScreenSaysWhy() {
        RegisteredUser.signIn();
        Activity settings = Robolectric.buildActivity(actSettings.class).setup().get();

        // This number has 11 digits and starts with 0, so the rule that wants 10 digits starting
        // with 9 refuses it and the saved cell number stays.
        editRow(settings, 0, "09121112222");

        assertEquals("Enter a 10-digit cell number starting with 9", toast());
        assertEquals(RegisteredUser.CELL, saved().getCellNo());
    }

    @Test
    public void afterASaveTappingEditAgainShowsTheSaveButtonAndCameraForTheNextEdit() {
        // Checks: a save leaves edit mode, so the next tap on edit shows the save button and camera again.
        RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity settings = Robolectric.buildActivity(actSettings.class).setup().get();
        StandIn.awaitCalls();
        editRow(settings, 2, "Karimi");
        send(settings);
        // After a save the save button is hidden and the edit toggle is shown again.
        assertEquals(View.GONE, settings.findViewById(R.id.btnSaveSend).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.imgActivationCh).getVisibility());

        settings.findViewById(R.id.imgActivationCh).performClick();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnSaveSend).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnCamera).getVisibility());
    }

    @Test
    public void theChangedPinIsTheOneTheLockScreenAsksAndLockOffSkipsIt() {
        RegisteredUser.signIn();
        new fragRegisterPasswordPresenterImpl(null).savePassword("1234");
        Activity settings = Robolectric.buildActivity(actSettings.class).setup().get();

        // A wrong current PIN is refused with a toast, and the right one changes it to 5678.
        editPin(settings, "0000", "5678");
        assertEquals("The current PIN is wrong", toast());
        editPin(settings, "1234", "5678");
        assertEquals("PIN changed", toast());

        // The first tap turns the lock on, so the launcher opens EnterPinActivity and hands it the
        // new PIN; the second tap turns it off, and the launcher goes to the first menu.
        settings.findViewById(R.id.imgCheckBox).performClick();
        Intent next = launcherOpens();
        assertEquals(EnterPinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5678", next.getStringExtra("passPin"));

        settings.findViewById(R.id.imgCheckBox).performClick();
        assertEquals(fragActFirstMenu.class.getName(), launcherOpens().getComponent().getClassName());
    }

    @Test
    @Config(shadows = PlayServicesOnDevice.class)
    public void settingsAskTheMapForTheAddressAndWithoutAPointOnlyTheTextIsKept() {
        StandInService service = RegisteredUser.signIn();
        StandIn.repliesOnMainLooper();
        Activity settings = Robolectric.buildActivity(actSettings.class).setup().get();
        // Editing is switched on first; the address row's edit icon then opens the map editor.
        settings.findViewById(R.id.imgActivationCh).performClick();
        holder(settings, 4).itemView.findViewById(R.id.imgEdit).performClick();
        Activity editor = RegisteredUser.follow(settings);

        ((EditText) editor.findViewById(R.id.edtAddress)).setText("7 Azadi Sq");
        // No map point is chosen, so only the text is kept and the saved latitude stays 0.
        editor.findViewById(R.id.btnConfirm).performClick();

        assertEquals("7 Azadi Sq", rowText(settings, 4));
        send(settings);
        assertEquals("7 Azadi Sq", saved().getPersonalProfile().getAddress());
        assertEquals(0, saved().getPersonalProfile().getLat(), 0);
        // The address reaches the service under CustAddress.
        assertEquals("7 Azadi Sq", service.personalProfile(RegisteredUser.CELL).get("CustAddress").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    static void editPin(Activity settings, String current, String next) {
        settings.findViewById(R.id.imgActivationCh).performClick();
        // Row 5 is the PIN row, and its edit opens the current and new PIN fields.
        holder(settings, 5).itemView.findViewById(R.id.imgEdit).performClick();
        ((EditText) settings.findViewById(R.id.edtOld)).setText(current);
        ((EditText) settings.findViewById(R.id.edtNewPass)).setText(next);
        settings.findViewById(R.id.btnConfirmPass).performClick();
    }

    static Intent launcherOpens() {
        // A fresh launcher decides where to go on start, and this returns the first activity it
        // starts.
        Activity login = Robolectric.buildActivity(fragActLogin.class).setup().get();
        StandIn.awaitCalls();
        return shadowOf(login).getNextStartedActivity();
    }

    /** Saves a one-colour picture as the profile photo, as the settings screen does; returns the saver. */
    static fragSettingIntrImpl savePhoto(int color) throws IOException {
        // A DBManager whose every method returns null, built as a dynamic proxy so the saver can
        // be made with no real implementation.
        fragSettingIntr.DBManager none = (fragSettingIntr.DBManager) Proxy.newProxyInstance(
                fragSettingIntr.DBManager.class.getClassLoader(), new Class[]{fragSettingIntr.DBManager.class}, (p, m, a) -> null);
        fragSettingIntrImpl saver = new fragSettingIntrImpl(none);
        clsProfile photo = new clsProfile();
        // The PNG bytes are stored as Base64 with the DEFAULT flags, which savedPhoto decodes the
        // same way.
        photo.setPhotoProfile(Base64.encodeToString(java.nio.file.Files.readAllBytes(picture(color).toPath()), Base64.DEFAULT));
        saver.saveImageProfile(photo);
        return saver;
    }

    /**
     * Opens and closes its own connection, so each call reads what is stored at that moment.
     */
    static clsProfile saved() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        clsProfile p = db.getProfileFardi();
        db.close();
        return p;
    }

    /** Settings: switch editing on, tap a row's edit icon, type the value and confirm it. */
    static void editRow(Activity settings, int row, String value) {
        settings.findViewById(R.id.imgActivationCh).performClick();
        holder(settings, row).itemView.findViewById(R.id.imgEdit).performClick();
        ((EditText) settings.findViewById(R.id.edtMoshakhasat)).setText(value);
        settings.findViewById(R.id.btnConfirm).performClick();
        // Idling runs the row update that the confirm posted, before the next step reads or
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void send(Activity settings) {
        settings.findViewById(R.id.btnSaveSend).performClick();
        StandIn.awaitCalls();
    }

    static String rowText(Activity settings, int row) {
        return ((TextView) holder(settings, row).itemView.findViewById(R.id.txtItem)).getText().toString();
    }

    static RecyclerView.ViewHolder holder(Activity settings, int row) {
        RecyclerView rows = settings.findViewById(R.id.recyclerSettings);
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out at 480 by 1600 gives the six rows their views;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        return rows.findViewHolderForAdapterPosition(row);
    }

    /** Lets the screen lay out (a few frames), then waits for its calls. */
    static void frames() {
        // Advances the main looper by 100 ms of its clock, then waits for service calls.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        StandIn.awaitCalls();
    }

    static fragmentUserProfile page(FragmentActivity host) {
        // Returns the first profile page fragment in the host, or fails the test.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof fragmentUserProfile) return (fragmentUserProfile) f;
        throw new AssertionError("no profile page");
    }

    static Bitmap shown(fragmentUserProfile page) {
        return ((BitmapDrawable) ((ImageView) page.getView().findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
    }

    static Bitmap savedPhoto() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        String photo = db.getProfilePhoto();
        db.close();
        // Decodes the stored Base64 back into the bytes written by savePhoto or by the photo flow,
        // then into a bitmap.
        byte[] b = Base64.decode(photo, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    static void assertBlue(Bitmap b) {
        // The check reads only the centre pixel, with loose limits (blue above 200, red below 60)
        // so scaling or encoding cannot fail a blue image while a red one still fails.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        assertTrue("not blue: " + Integer.toHexString(p), Color.blue(p) > 200 && Color.red(p) < 60);
    }

    /** A small one-colour picture file, as the gallery or the crop screen would hand back. */
    static File picture(int color) throws IOException {
        // A 64 by 48 ARGB bitmap filled with a single colour and written as PNG to a new temp
        // file; PNG is lossless, so the quality value is ignored.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void write(File from, File to) throws IOException {
        // REPLACE_EXISTING lets the copy overwrite a file already present at the crop output path.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
