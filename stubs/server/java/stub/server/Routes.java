/*
 * The backend stand-in's endpoints, by the paths of app.api.PinApiService.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stub.server.PinStubServer.ApiError;
import stub.server.PinStubServer.Request;

class Routes {
    static final int BAD_INPUT = 1001;
    static final int UNKNOWN_GUEST = 1002;

    static void register(PinStubServer server) {
        StubStore store = server.store;

        // fetchTourists: one stable tourist id per device (its ANDROID_ID, else the ad id)
        server.route("vyjnxu/adrnla", request -> {
            String device = deviceId(request);
            if (device.isEmpty()) {
                throw new ApiError(BAD_INPUT, "device id missing");
            }
            return map("wvh", store.guestForDevice(device).id);
        });
        // fetchWebPath and fetchStyle: the backend's configuration
        server.route("sxgagfwiw/tgocopi", request -> map("wreuzjn", store.seed.get("webPath").getAsString()));
        server.route("uhiqexe/kaewzlg", request -> map("ffgfvpa", store.seed.get("styleId").getAsInt()));
        // uploadToken: the push token of a guest
        server.route("euq/juzkkqz", request -> {
            StubStore.Guest guest = knownGuest(store, request.text("zhxl"));
            guest.pushToken = request.text("snnd");
            store.log("push token of " + guest.id + ": " + guest.pushToken);
            return null;
        });
        LoginRoutes.register(server);
        MainRoutes.register(server);
        CouponRoutes.register(server);
        PushRoutes.register(server);
    }

    static StubStore.Guest knownGuest(StubStore store, String id) throws ApiError {
        StubStore.Guest guest = store.guest(id);
        if (guest == null) {
            throw new ApiError(UNKNOWN_GUEST, "unknown guest id");
        }
        return guest;
    }

    /** The device's ANDROID_ID from the client info, else the ad id the request names. */
    static String deviceId(Request request) {
        JsonObject device = request.client.getAsJsonObject("ehnnsri");
        boolean hasAndroidId = device != null && device.has("fja") && !device.get("fja").isJsonNull();
        return hasAndroidId ? device.get("fja").getAsString() : request.text("riac");
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> result = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            result.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return result;
    }
}
