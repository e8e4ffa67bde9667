package id.mania.pinja;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.prefs.AppConfig;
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

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
