/*
 * Robolectric tests for the first run of the app, starting from the launcher screen fragActLogin.
 * They cover cell number registration, the terms link, activation by a typed or received SMS code,
 * setting a PIN and the lock screen, and the QR option among the activation options. The j1 to j5
 * tests follow that journey in order, each preparing its starting point itself. registered() and
 * activated() move the shared number CELL through the app's own presenters, with no screen
 * attached. state() and pin() then read the outcome from the local "db" database: activation state
 * 2 after registration, 3 after activation. Every step that reaches the service is followed by
 * StandIn.awaitCalls before anything is checked.
 */
package com.vallenix.customerRobat.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.RegisteredUser;
import com.vallenix.customerRobat.StandIn;
import com.vallenix.customerRobat.Tap;
import com.vallenix.customerRobat.activities.ActActivation;
import com.vallenix.customerRobat.activities.ActScanQR;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActFirstMenu;
import com.vallenix.customerRobat.fragmentActivities.fragActLogin;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.fragments.fragEnterCellNo;
import com.vallenix.customerRobat.fragments.fragMenuFirst;
import com.vallenix.customerRobat.fragments.fragReceiveActivationCode;
import com.vallenix.customerRobat.fragments.fragmentRegisterPassword;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.presenter.fragActLoginprImpl;
import com.vallenix.customerRobat.presenter.fragCustomerActivationPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import stubs.service.StandInService;

import static com.vallenix.customerRobat.NewsJobTest.text;
import static com.vallenix.customerRobat.NewsJobTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, registration, SMS activation and PIN lock, from the launcher fragActLogin. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Ten digits; j1 types it with a leading zero, and the service keys the SMS code it issues on
     * this value.
     */
    private static final String CELL = "9351112233";

    @Before
    public void setUp() {
        // The main menu adds its home page once the storage permissions are granted; the profile page
        // writes under the device path /mnt/sdcard directly.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The profile page writes its photo under this folder, so the folder is created before any
        // test can reach that page.
        new File("/mnt/sdcard/ACE/ProfilePhoto").mkdirs();
    }

    /**
     * A fresh start shows the cell number screen. The first Register tap only raises the terms
     * dialog, which must be ticked and closed before a number is taken.
     */
    @Test
    public void j1_aNewInstallRegistersTheCellNumberAndOpensTheActivationScreen() {
        StandInService service = StandIn.service();
        fragActLogin login = launch();
        View screen = shown(login, fragEnterCellNo.class).getView();
        assertEquals("Enter your cell number", text(screen, R.id.txtCellNoTitle));

        screen.findViewById(R.id.btnRegister).performClick();    // the terms come first
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.relCheckBox).performClick();
        policy.findViewById(R.id.btnExit).performClick();
        ((EditText) screen.findViewById(R.id.edtCellNo)).setText("912");
        screen.findViewById(R.id.btnRegister).performClick();
        Activity ask = RegisteredUser.follow(login);               // the phone-state permission
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting alone does not answer the pending request, so the recorded request is answered
        // by hand with its own request code and permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        StandIn.awaitCalls();
        assertEquals("Invalid cell number 912", toast());
        shown(login, fragEnterCellNo.class);

        ((EditText) screen.findViewById(R.id.edtCellNo)).setText("0" + CELL);
        screen.findViewById(R.id.btnRegister).performClick();
        StandIn.awaitCalls();
        assertEquals("Enter the activation code we sent you by SMS",
                text(shown(login, fragReceiveActivationCode.class).getView(), R.id.txtActivationcodeTitle));
        assertTrue(service.smsCode(CELL) != null);
        assertEquals(2, state());
    }

    @Test
    public void j2_theTermsLinkOpensTheUrlTheServiceGives() {
        StandInService service = StandIn.service();
        fragActLogin login = launch();
        shown(login, fragEnterCellNo.class).getView().findViewById(R.id.txtTermsCondition).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShowPolicy).performClick();
        StandIn.awaitCalls();

        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(service.url() + "files/terms.pdf", terms.getDataString());
    }

    @Test
    public void j3_theTypedCodeActivatesAfterAWrongOneAndASecondSending() {
        StandInService service = registered();
        fragActLogin login = launch();
        View screen = shown(login, fragReceiveActivationCode.class).getView();
        EditText code = screen.findViewById(R.id.edtActivationCode);

        // A wrong code shows a toast and keeps both the state at 2 and the code screen.
        code.setText("00000");
        screen.findViewById(R.id.btnEnter).performClick();
        StandIn.awaitCalls();
        assertEquals("The activation code is wrong", toast());
        assertEquals(2, state());
        shown(login, fragReceiveActivationCode.class);

        // Resending disables the button until a 60-second countdown ends; advancing the main
        // looper clock by 60 s runs the timer to 00:00 and enables it again.
        screen.findViewById(R.id.btnActivate).performClick();
        StandIn.awaitCalls();
        assertEquals("The activation code was sent again by SMS", toast());
        assertFalse(screen.findViewById(R.id.btnActivate).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:00", text(screen, R.id.txtCountDownTimer));
        assertTrue(screen.findViewById(R.id.btnActivate).isEnabled());
        // Clears earlier toasts so that the identical second message can only come from the second
        // sending.
        ShadowToast.reset();
        screen.findViewById(R.id.btnActivate).performClick();
        StandIn.awaitCalls();
        assertEquals("The activation code was sent again by SMS", toast());

        // The code the service actually sent moves the state to 3 and opens the PIN screen.
        code.setText(service.smsCode(CELL));
        screen.findViewById(R.id.btnEnter).performClick();
        StandIn.awaitCalls();
        assertEquals(3, state());
        shown(login, fragmentRegisterPassword.class);
    }

    @Test
    public void j3_anSmsFromTheServiceFillsInAndChecksTheCode() {
        StandInService service = registered();
        fragActLogin login = launch();
        View screen = shown(login, fragReceiveActivationCode.class).getView();

        // The system sends SMS_RECEIVED holding BROADCAST_SMS, which the manifest's SmsReceiver requires.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.BROADCAST_SMS);
        // Packs one PDU carrying the service's code; the "format" extra selects GSM decoding of
        // it, and the sender matches the one accepted in the rules test below.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu("989800000000", "Your activation code: " + service.smsCode(CELL))})
                .putExtra("format", "3gpp");
        MyApplication.getInstance().sendBroadcast(sms);
        StandIn.awaitCalls();

        // Receiving the SMS fills in the field and also submits the code, since the state reaches
        // 3 without any tap.
        assertEquals(service.smsCode(CELL), text(screen, R.id.edtActivationCode));
        assertEquals(3, state());
    }

    @Test
    public void j4_theNewPinIsWhatTheLockScreenAsksOnTheNextStart() {
        registered();
        activated();
        fragActLogin login = launch();
        View screen = shown(login, fragmentRegisterPassword.class).getView();
        ((EditText) screen.findViewById(R.id.edtEnterPassword)).setText("2468");
        ((EditText) screen.findViewById(R.id.edtEnterPasswordAgain)).setText("2468");
        screen.findViewById(R.id.btnRegister).performClick();
        // The PIN is saved as soon as both entries match, before the lock screen starts.
        assertEquals("2468", pin());
        assertEquals(EnterPinActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        fragActLogin next = launch();
        // On the next start the launcher opens the lock for a result and passes the saved PIN in
        // the passPin extra.
        Intent asked = shadowOf(next).getNextStartedActivityForResult().intent;
        assertEquals("2468", asked.getStringExtra("passPin"));
        Activity lock = Robolectric.buildActivity(EnterPinActivity.class, asked).setup().get();
        ((EditText) lock.getWindow().getDecorView().findViewWithTag("pin")).setText("1357");
        lock.getWindow().getDecorView().findViewWithTag("enter").performClick();
        assertFalse(lock.isFinishing());
        ((EditText) lock.getWindow().getDecorView().findViewWithTag("pin")).setText("2468");
        lock.getWindow().getDecorView().findViewWithTag("enter").performClick();
        assertTrue(lock.isFinishing());

        // The lock's result code is handed back to the launcher by hand, which then opens the main
        // menu with its home page.
        shadowOf(next).receiveResult(asked, shadowOf(lock).getResultCode(), null);
        fragActFirstMenu menu = (fragActFirstMenu) RegisteredUser.follow(next);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof fragMenuFirst);
    }

    @Test
    public void j5_theQrOptionOfTheActivationOptionsOpensTheScanner() {
        // Uses a fully signed-in user, so the route runs through the main menu and the profile
        // settings.
        RegisteredUser.signIn();
        Activity menu = RegisteredUser.launch();
        menu.findViewById(R.id.menuSettingProfile).performClick();
        fragActProfile profile = (fragActProfile) RegisteredUser.follow(menu);
        ((buttonCustom) profile.findViewById(R.id.btnActivation)).getView().performClick();
        ActActivation options = (ActActivation) RegisteredUser.follow(profile);

        // The first option is the QR scanner.
        Tap.row((RecyclerView) options.findViewById(R.id.lstActivationOpts), 0);
        assertTrue(RegisteredUser.follow(options) instanceof ActScanQR);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void onlyAnSmsFromTheServiceSenderIsTakenAndOnlyItsDigits() {
        // Sends the app's own broadcast, whose get_msg extra reads "sender:body", to check the
        // sender and digit filtering without building PDUs.
        StandInService service = registered();
        fragActLogin login = launch();
        View screen = shown(login, fragReceiveActivationCode.class).getView();

        // A different sender is ignored, and the field stays empty even though the body holds
        // digits.
        login.sendBroadcast(new Intent("SmsMessage.intent.MAIN").putExtra("get_msg", "+989121112222:code 12345"));
        StandIn.awaitCalls();
        assertEquals("", text(screen, R.id.edtActivationCode));

        String code = service.smsCode(CELL);
        // From the service sender every non-digit is dropped; for a code 12345 the body
        // "Code\n12-345." would still give 12345.
        login.sendBroadcast(new Intent("SmsMessage.intent.MAIN")
                .putExtra("get_msg", "+989800000000:Code\n" + code.substring(0, 2) + "-" + code.substring(2) + "."));
        StandIn.awaitCalls();
        assertEquals(code, text(screen, R.id.edtActivationCode));
    }

    @Test
    public void aPinMustBeFourCharactersTypedTwiceAlike() {
        registered();
        activated();
        fragActLogin login = launch();
        View screen = shown(login, fragmentRegisterPassword.class).getView();
        ((EditText) screen.findViewById(R.id.edtEnterPassword)).setText("2468");
        ((EditText) screen.findViewById(R.id.edtEnterPasswordAgain)).setText("2469");
        // Entries that differ are refused first, even at the right length.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals(login.getString(R.string.notEqualPassword), toast());
        ((EditText) screen.findViewById(R.id.edtEnterPasswordAgain)).setText("246");
        ((EditText) screen.findViewById(R.id.edtEnterPassword)).setText("246");
        // Equal entries of three characters are refused as too short; neither case starts the lock
        // or saves a PIN.
        screen.findViewById(R.id.btnRegister).performClick();
        assertEquals(login.getString(R.string.minramz), toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(pin());
    }

    // ------------------------------------------------------------------ helpers

    private static fragActLogin launch() {
        // setup drives the activity through create, start and resume; awaitCalls lets the replies
        // to its startup calls arrive before the caller inspects it.
        fragActLogin login = Robolectric.buildActivity(fragActLogin.class).setup().get();
        StandIn.awaitCalls();
        return login;
    }

    /** Registers CELL with the service through the app's presenter, as registration does (state 2: cell number only). */
    private static StandInService registered() {
        StandInService service = StandIn.service();
        // The presenter gets no view, so only the service call and the resulting database change
        // take effect.
        new fragActLoginprImpl(null).requestEnterCellNo(CELL, "device-1");
        StandIn.awaitCalls();
        return service;
    }

    /** Checks the code the service sent through the app's presenter, as activation does (state 3, no PIN yet, lock on). */
    private static void activated() {
        // The profile summary is loaded first and the code is checked after it, with both replies
        // awaited together.
        fragCustomerActivationPresenterImpl activation = new fragCustomerActivationPresenterImpl(null);
        activation.getProfileSummary();
        activation.CheckActivation(StandIn.service().smsCode(CELL));
        StandIn.awaitCalls();
    }

    private static Fragment shown(fragActLogin login, Class<? extends Fragment> type) {
        // Whatever fragment currently fills content_frame; the assertion message names it when it
        // is of the wrong type.
        Fragment f = login.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue("shown: " + f, type.isInstance(f));
        return f;
    }

    private static int state() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        // The activation state the app stores: these tests expect 2 after a cell number is
        // registered and 3 after the code is accepted.
        int state = db.selectActivation();
        db.close();
        return state;
    }

    private static String pin() {
        DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");
        db.openDataBase();
        // The stored PIN; the mismatch test expects null when none has been saved.
        String pin = db.getPass();
        db.close();
        return pin;
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, international sender, 7-bit text) as the radio hands it to the system. */
    private static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0x00);
        b.write(0x04);
        // The address length counts digits, not octets: 12 for the sender used here.
        b.write(sender.length());
        b.write(0x91);
        // Digits are stored two per octet, low nibble first, with F padding an odd count; for
        // example, "98" becomes 0x89.
        String d = sender.length() % 2 == 1 ? sender + "F" : sender;
        for (int i = 0; i < d.length(); i += 2)
            b.write(Character.digit(d.charAt(i + 1), 16) << 4 | Character.digit(d.charAt(i), 16));
        b.write(0x00);
        b.write(0x00);
        b.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x04, 0x00, 0x00}, 0, 7);
        // For 7-bit text the length counts characters, not the octets that follow.
        b.write(text.length());
        // Each character adds its low 7 bits at the current bit offset, and whole bytes are
        // written as soon as 8 bits are ready. For the letters, digits, space and colon used here,
        // the GSM 7-bit codes equal their ASCII values.
        int acc = 0, bits = 0;
        for (char c : text.toCharArray()) {
            // Worked example: 'Y' (0x59) then 'o' (0x6f) gives acc 0x37D9 with 14 bits, so 0xD9 is
            // written and 0x37 stays with 6 bits.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                b.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // Writes the bits left over after the last character; eight characters fill exactly seven
        // bytes and leave none.
        if (bits > 0) b.write(acc);
        return b.toByteArray();
    }
}
