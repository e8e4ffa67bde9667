/*
 * Runs the login screens end to end under Robolectric against StubBackend, one user journey per
 * test: the phone check, password login, registration with codes, SMS login, forgot password, SMS
 * autofill and the code dialog. Every journey starts at checkPhone, which launches
 * UserLoginActivity through startLogin, types the number and returns the intent the phone screen
 * starts. open then builds that screen, and next waits for the intent each later screen starts
 * once the backend has answered. Codes are taken from the server store's log by waitForCode, not
 * from the UI. setUp starts the backend and logs out, so no test inherits a login kept in
 * LiveDetectConfig.
 */
package id.mania.pinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import account.LiveDetectConfig;
import app.prefs.AppConfig;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.user.new_user.otp.UserLoginOtpwActivity;
import id.mania.pinja.ui.activity.user.new_user.psw.UserLoginByPswActivity;
import id.mania.pinja.ui.activity.user.new_user.psw.UserLoginResetPswActivity;
import id.mania.pinja.ui.activity.user.new_user.reg.UserLoginRegActivity;
import id.mania.pinja.ui.activity.user.new_user.s.UserLoginBySsActivity;
import stub.server.PinStubServer;

/**
 * The login jobs from UserLoginActivity.startLogin through the real screens against the backend
 * stand-in. Numbers 081200000001..4 are seeded (the third without a password); the others are new.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private PinStubServer server;
    /**
     * The phone screen from the latest checkPhone call, kept so a test can later check that it
     * finished.
     */
    private ActivityController<UserLoginActivity> loginScreen;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        // Without this logout, a login saved by an earlier test would make isLoggedIn true before
        // anything runs.
        LiveDetectConfig.getInstance().logout();
    }

    @Test
    public void phoneCheckOpensPasswordScreenForAccountAndRegisterScreenForNewNumber() throws Exception {
        // A seeded number with a password leads to the password screen.
        assertEquals(UserLoginByPswActivity.class.getName(), checkPhone("081200000001").getComponent().getClassName());
        View button = loginScreen.get().findViewById(R.id.pinja_user_login_btn);
        // With a six-digit number the login button stays disabled.
        type(loginScreen.get(), R.id.pinja_user_login_phone_input, "081299");
        assertFalse("too short", button.isEnabled());

        Intent register = checkPhone("081299990001");
        assertEquals(UserLoginRegActivity.class.getName(), register.getComponent().getClassName());
        // The register screen takes "vhhoova" 0 on this path; the forgot-password path further
        // down passes 1 to the same screen.
        assertEquals(0, register.getIntExtra("vhhoova", -1));
        // Checking a number alone must not log anyone in.
        assertFalse(LiveDetectConfig.getInstance().isLoggedIn());
    }

    @Test
    public void passwordLoginSavesAccountAndWrongPasswordShowsServerMessage() throws Exception {
        List<Object> events = new ArrayList<>();
        // observeForever records every PinUserBean post, so the count checked after login shows
        // that the failed attempt posted nothing.
        LiveEventBus.get("PinUserBean").observeForever(events::add);
        UserLoginByPswActivity screen = open(UserLoginByPswActivity.class, checkPhone("081200000002"));
        assertEquals("a text password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) screen.findViewById(R.id.psw_v).findViewById(R.id.et_user)).getInputType());

        submit(screen, R.id.psw_v, "wrongpass1", R.id.submit_tv);
        // The reply arrives later, so waitFor polls until the error view is shown before its text
        // is read.
        StubBackend.waitFor(() -> error(screen, R.id.psw_v).isShown());
        assertEquals("Wrong phone number or password", error(screen, R.id.psw_v).getText().toString());
        assertFalse(screen.isFinishing());

        submit(screen, R.id.psw_v, "seedpass02", R.id.submit_tv);
        StubBackend.waitFor(screen::isFinishing);
        assertEquals("081200000002", LiveDetectConfig.getInstance().getAccountInfo().getMobile());
        assertEquals(1, events.size());
        // Cycling the phone screen through pause and resume, as when the user comes back to it,
        // lets the test check that it finished too.
        loginScreen.pause().resume();
        assertTrue("phone screen closes too", loginScreen.get().isFinishing());
    }

    @Test
    public void registerRequestsCodeOnOpenAndRefusesExpiredAndWrongCodes() throws Exception {
        String phone = "081299990002";
        // A lifetime of -1 makes the code issued when the screen opens expired from the start.
        server.store.codeLifetimeMillis = -1;
        UserLoginRegActivity screen = open(UserLoginRegActivity.class, checkPhone(phone));
        String expired = waitForCode(phone, "register");
        // The normal five-minute lifetime (300000 ms) is restored before any further code is
        // requested, so the code used at the end is valid.
        server.store.codeLifetimeMillis = 5 * 60 * 1000;
        TextView smsButton = screen.findViewById(R.id.view_set_pwd_code_input).findViewById(R.id.tv_get_sms);
        // While the resend countdown runs, the SMS button shows seconds such as "60s", which the
        // pattern \d+s matches.
        StubBackend.waitFor(() -> smsButton.getText().toString().matches("\\d+s"));
        assertTrue(smsButton.getText().toString().matches("\\d+s"));

        type(screen, R.id.view_set_pwd_code_input, expired);
        View submit = screen.findViewById(R.id.view_set_pwd_submit_button);
        // A code alone doesn't enable submit while the password is still empty.
        assertFalse("password still empty", submit.isEnabled());
        submit(screen, R.id.view_set_pwd_password_input, "mypassword1", R.id.view_set_pwd_submit_button);
        StubBackend.waitFor(() -> error(screen, R.id.view_set_pwd_code_input).isShown());
        assertEquals("The code has expired, request a new one",
                error(screen, R.id.view_set_pwd_code_input).getText().toString());

        // after the countdown: the other channel, through the confirm dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        screen.findViewById(R.id.view_set_pwd_secondary_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The log line names the purpose and the channel, which shows that the confirm dialog sent
        // the request over channel h016d.
        StubBackend.waitFor(() -> log().contains("(register, channel h016d)"));
        String code = waitForCode(phone, "register");

        // The wrong code is chosen so that it can never equal the real one: "111111" if the real
        // code is "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        submit(screen, R.id.view_set_pwd_code_input, wrong, R.id.view_set_pwd_submit_button);
        StubBackend.waitFor(() -> "Wrong code".equals(error(screen, R.id.view_set_pwd_code_input).getText().toString()));
        assertEquals("Wrong code", error(screen, R.id.view_set_pwd_code_input).getText().toString());
        submit(screen, R.id.view_set_pwd_code_input, code, R.id.view_set_pwd_submit_button);
        StubBackend.waitFor(screen::isFinishing);
        assertTrue(LiveDetectConfig.getInstance().isLoggedIn());
        // Registration has to leave the new account with a stored password.
        assertTrue(server.store.user(phone).hasPassword());
    }

    @Test
    public void smsLoginOfAccountWithoutPasswordLeadsToSetPassword() throws Exception {
        String phone = "081200000003";
        UserLoginByPswActivity password = open(UserLoginByPswActivity.class, checkPhone(phone));
        // This link leads from the password screen to SMS login.
        password.findViewById(R.id.psw_login_tv).performClick();
        UserLoginBySsActivity screen = open(UserLoginBySsActivity.class, next(password));
        String code = waitForCode(phone, "login");
        for (int i = 1; i <= 3; i++) {
            // Three wrong codes in a row, each kept different from the real one: try i gives
            // "00000i", swapped for "999999" only if that is the real code. The third wrong code
            // locks the code.
            submit(screen, R.id.view_set_pwd_code_input, code.equals("00000" + i) ? "999999" : "00000" + i,
                    R.id.view_set_pwd_submit_button);
            StubBackend.waitFor(() -> error(screen, R.id.view_set_pwd_code_input).isShown());
        }
        assertEquals("Too many wrong codes, request a new one",
                error(screen, R.id.view_set_pwd_code_input).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Remembers where the last login send sits in the log, so the wait below sees a new send
        // only after the tap.
        int sent = log().lastIndexOf(phone + " (login");
        screen.findViewById(R.id.view_set_pwd_code_input).findViewById(R.id.tv_get_sms).performClick();
        StubBackend.waitFor(() -> log().lastIndexOf(phone + " (login") > sent);
        // The newly sent code is waited for and submitted, since the locked code no longer works.
        submit(screen, R.id.view_set_pwd_code_input, waitForCode(phone, "login"), R.id.view_set_pwd_submit_button);
        // A correct code for an account without a password opens the reset screen and closes the
        // SMS screen.
        UserLoginResetPswActivity reset = open(UserLoginResetPswActivity.class, next(screen));
        assertTrue(screen.isFinishing());

        submit(reset, R.id.psw_v, "newpassword3", R.id.submit_tv);
        StubBackend.waitFor(reset::isFinishing);
        assertTrue(server.store.user(phone).hasPassword());
    }

    @Test
    public void forgotPasswordGoesThroughIdentityCodeAndOnlyNewPasswordLogsIn() throws Exception {
        String phone = "081200000004";
        UserLoginByPswActivity password = open(UserLoginByPswActivity.class, checkPhone(phone));
        // This link starts the forgot-password path, which first confirms identity with a code
        // whose purpose is "credit".
        password.findViewById(R.id.other_operator_tv).performClick();
        UserLoginOtpwActivity identity = open(UserLoginOtpwActivity.class, next(password));
        String credit = waitForCode(phone, "credit");

        fillCells(identity.findViewById(R.id.otp_lock), credit.equals("000000") ? "111111" : "000000");
        identity.findViewById(R.id.submit_tv).performClick();
        // A wrong identity code is reported by a toast, not by an error view.
        StubBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The code is wrong", ShadowToast.getTextOfLatestToast());
        fillCells(identity.findViewById(R.id.otp_lock), credit);
        identity.findViewById(R.id.submit_tv).performClick();
        // The correct code leads to the register screen in forgot mode, which the "vhhoova" value
        // 1 marks.
        Intent forgot = next(identity);
        assertEquals(1, forgot.getIntExtra("vhhoova", -1));

        UserLoginRegActivity screen = open(UserLoginRegActivity.class, forgot);
        // In forgot mode the screen has already requested a code for the purpose "forgot", which
        // is typed here.
        type(screen, R.id.view_set_pwd_code_input, waitForCode(phone, "forgot"));
        submit(screen, R.id.view_set_pwd_password_input, "brandnew01", R.id.view_set_pwd_submit_button);
        StubBackend.waitFor(screen::isFinishing);
        assertTrue(LiveDetectConfig.getInstance().isLoggedIn());

        // The password screen from the start of the test is still open and is reused to check
        // which password the server now accepts.
        LiveDetectConfig.getInstance().logout();
        submit(password, R.id.psw_v, "seedpass04", R.id.submit_tv);
        StubBackend.waitFor(() -> error(password, R.id.psw_v).isShown());
        assertTrue("old password refused", error(password, R.id.psw_v).isShown());
        assertFalse(LiveDetectConfig.getInstance().isLoggedIn());
        submit(password, R.id.psw_v, "brandnew01", R.id.submit_tv);
        StubBackend.waitFor(password::isFinishing);
        assertTrue(password.isFinishing());
        assertTrue(LiveDetectConfig.getInstance().isLoggedIn());
    }

    @Test
    public void incomingSmsFillsTheCodeFieldOfTheOpenCodeScreen() throws Exception {
        UserLoginRegActivity register = open(UserLoginRegActivity.class, checkPhone("081299990003"));
        // a GSM SMS-DELIVER from +6281200000009: "Your Pinja code is 482913"
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The hex helper turns the text into PDU bytes.
        sms.putExtra("pdus", new Object[]{hex("00040D91261802000000F90000421062110000801"
                + "9D9775D0E82A6DDEA3068FC269741E939888693E56233")});
        // The "3gpp" format tells the platform's SMS parser how the PDU is encoded.
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idling the main looper delivers the broadcast to the app's receiver before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", ((EditText) register.findViewById(R.id.view_set_pwd_code_input)
                .findViewById(R.id.et_user)).getText().toString());
    }

    @Test
    public void codeDialogOfPasswordScreenChecksAccountAndLogsInByCode() throws Exception {
        UserLoginByPswActivity screen = open(UserLoginByPswActivity.class, checkPhone("081200000002"));
        // Opening the dialog makes the server issue a code with the purpose "otp", which the test
        // reads from the log below.
        screen.showSmsCodeDialog();
        // The shown dialogs are searched for the one that holds the nvInput cells, instead of
        // taking whichever dialog came last.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.nvInput) != null).findFirst().get();
        fillCells(dialog.findViewById(R.id.nvInput), waitForCode("081200000002", "otp"));
        dialog.findViewById(R.id.txtCodeConfirm).performClick();
        StubBackend.waitFor(screen::isFinishing);
        assertTrue(LiveDetectConfig.getInstance().isLoggedIn());
    }

    /** From startLogin: enters the number on the phone screen and returns the screen it opens. */
    private Intent checkPhone(String phone) throws Exception {
        // A plain host activity gives startLogin something to start from, and its shadow records
        // the intent it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginActivity.startLogin(host);
        Intent start = shadowOf(host).getNextStartedActivity();
        loginScreen = Robolectric.buildActivity(UserLoginActivity.class, start).setup();
        // Typing waits until AppConfig holds a non-empty tourist id, so the check runs only once a
        // guest id is set.
        StubBackend.waitFor(() -> !AppConfig.getInstance().getTouristId().isEmpty());
        type(loginScreen.get(), R.id.pinja_user_login_phone_input, phone);
        loginScreen.get().findViewById(R.id.pinja_user_login_btn).performClick();
        return next(loginScreen.get());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so the condition saves it in a
     * one-element array, which the lambda can write to.
     */
    private static Intent next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        StubBackend.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails at this point, not further on, if the wait ended with no screen started.
        assertNotNull(next[0]);
        return next[0];
    }

    /**
     * Every input id names a compound view, and the text goes into the et_user EditText inside it.
     */
    private static void type(Activity screen, int inputId, String text) {
        ((EditText) screen.findViewById(inputId).findViewById(R.id.et_user)).setText(text);
    }

    private static void submit(Activity screen, int inputId, String text, int buttonId) {
        type(screen, inputId, text);
        screen.findViewById(buttonId).performClick();
    }

    /**
     * The error text belongs to the same compound view as its input, as its tv_error child.
     */
    private static TextView error(Activity screen, int inputId) {
        return screen.findViewById(inputId).findViewById(R.id.tv_error);
    }

    /**
     * One character goes into each child cell in order. The code must have at least as many
     * characters as there are cells, or substring throws.
     */
    private static void fillCells(LinearLayout cells, String code) {
        for (int i = 0; i < cells.getChildCount(); i++) {
            ((EditText) cells.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Every two hex characters become one byte; for example "0D" gives 13, and "F9" gives 249,
     * which the cast turns into -7. A trailing odd character is dropped because the length is
     * halved.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private String log() {
        // The log lines are joined with newlines, so a single regex can scan every line the server
        // has logged.
        return String.join("\n", server.store.log());
    }

    /** The last code the stand-in "sent" (logged) to the phone for the purpose. */
    private String waitForCode(String phone, String purpose) throws Exception {
        // Matches lines of the form "code <digits> for <phone> (<purpose>,". The phone is put into
        // the pattern as is, which works because it holds only digits.
        Pattern line = Pattern.compile("code (\\d+) for " + phone + " \\(" + purpose + ",");
        String[] code = new String[1];
        StubBackend.waitFor(() -> {
            Matcher matcher = line.matcher(log());
            // All matches are walked and the last one is kept, so after a resend the newest code
            // wins.
            while (matcher.find()) {
                code[0] = matcher.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }
}
