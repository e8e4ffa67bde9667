package id.mania.pinja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import account.LiveDetectConfig;
import app.prefs.AppConfig;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.user.new_user.psw.UserLoginByPswActivity;
import stub.server.PinStubServer;
import stub.server.StubStore;

/**
 * Starts the backend stand-in once per test sandbox on a free port and points the app's
 * host_url setting at it. The app's client keeps the first base URL it reads, so every test
 * class that starts a screen calls start() before.
 */
public final class StubBackend {
    private static PinStubServer server;

    public static synchronized PinStubServer start() throws Exception {
        if (server == null) {
            server = new PinStubServer(0, StubStore.seeded()).start();
        }
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(context).putString("host_url", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Logs the user in as a person does: the phone screen that startLogin opens, then the
     * password screen it leads to.
     */
    public static void logIn(String phone, String password) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserLoginActivity.startLogin(host);
        UserLoginActivity phoneScreen = Robolectric.buildActivity(UserLoginActivity.class,
                started(host, UserLoginActivity.class)).setup().get();
        waitFor(() -> !AppConfig.getInstance().getTouristId().isEmpty());
        type(phoneScreen, R.id.pinja_user_login_phone_input, phone);
        phoneScreen.findViewById(R.id.pinja_user_login_btn).performClick();
        UserLoginByPswActivity passwordScreen = Robolectric.buildActivity(UserLoginByPswActivity.class,
                started(phoneScreen, UserLoginByPswActivity.class)).setup().get();
        type(passwordScreen, R.id.psw_v, password);
        passwordScreen.findViewById(R.id.submit_tv).performClick();
        waitFor(passwordScreen::isFinishing);
        if (!LiveDetectConfig.getInstance().isLoggedIn() || !phone.equals(LiveDetectConfig.getInstance().getAccountInfo().getMobile())) {
            throw new AssertionError("not logged in as " + phone);
        }
    }

    /** The next screen started of the given class, passing over the others started before it. */
    public static Intent started(Activity from, Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError(screen.getSimpleName() + " not started");
        }
        return found[0];
    }

    private static void type(Activity screen, int inputId, String text) {
        ((EditText) screen.findViewById(inputId).findViewById(R.id.et_user)).setText(text);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10000);
    }

    /** Runs the main looper until the condition holds, for at most the given milliseconds. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
