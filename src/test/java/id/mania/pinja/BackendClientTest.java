/*
 * Robolectric tests that run the real networking code against a stub server started by
 * StubBackend. The first checks that a fetched device id is stored in AppConfig, is known to the
 * server and is placed in every request envelope. The second checks that a backend error code
 * reaches PinResponseCallback.onError unchanged. Both wait with StubBackend.waitFor, because the
 * callbacks arrive asynchronously.
 */
package id.mania.pinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.prefs.AppConfig;
import app.request.RequestBuilder;
import id.mania.pinja.ui.base.DeviceIdFetcher;
import pinja.net.PinResponseCallback;
import stub.server.PinStubServer;

@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    @Test
    public void fetchedTouristIdIsStoredAndTravelsInEachEnvelope() throws Exception {
        PinStubServer server = StubBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig config = AppConfig.getInstance(activity);
        // Clearing the stored id first means the id read afterwards can only have come from this
        // fetch.
        config.setTouristId("");
        List<Boolean> results = new ArrayList<>();

        new DeviceIdFetcher(activity).fetchGuid(new DeviceIdFetcher.Callback() {
            public void onResult(boolean successful) { results.add(successful); }
            public void showLoading() { }
            public void hideLoading() { }
            public void onComplete() { }
        }, false);
        StubBackend.waitFor(() -> results.contains(true));

        String touristId = config.getTouristId();
        assertEquals("one answer, once the id is stored", 1, results.size());
        assertNotNull(server.store.guest(touristId));
        // Builds an envelope with no parameters. The id must still appear under rzw.xjubdzot,
        // which shows it is added to every request and not only to this one.
        JsonObject envelope = JsonParser.parseString(RequestBuilder.buildJsonString(new HashMap<>())).getAsJsonObject();
        assertEquals(touristId, envelope.getAsJsonObject("rzw").get("xjubdzot").getAsString());
    }

    @Test
    public void serverErrorReachesOnErrorWithItsCodeAndMessage() throws Exception {
        StubBackend.start();
        Robolectric.buildActivity(Activity.class).setup();
        Map<String, Object> params = new HashMap<>();
        // A guest id the stub server does not know, so the call is answered with an error body
        // rather than data.
        params.put("zhxl", "no-such-guest");
        params.put("snnd", "token");
        List<Object> error = new ArrayList<>();

        ApiClient.getInstance().getService().uploadToken(RequestBuilder.buildRequestBody(params))
                .enqueue(new PinResponseCallback<Object>() {
                    protected void onSuccess(Object data) { error.add("success"); }
                    protected void onError(int code, String msg) { error.add(code); error.add(msg); }
                });
        StubBackend.waitFor(() -> !error.isEmpty());

        // 1002 lies outside the range of HTTP status codes, so it comes from the body's code. The
        // response therefore passed at the HTTP level and took onResponse's last branch.
        assertEquals(1002, error.get(0));
        assertEquals("unknown guest id", error.get(1));
    }
}
