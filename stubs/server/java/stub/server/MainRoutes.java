/*
 * The backend stand-in's main-screen part: the index summary, paged list, partner lookups,
 * unread count, prompts (sign tips, rating, coupon dialog) and the app's newest version, from the
 * logged-in user's data under "home" in the seed, or the default there for a guest not logged in;
 * the rating and the rating dialog's closes it is sent stop the rating prompt, and the list's link
 * actions are kept.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.PinStubServer.ApiError;
import stub.server.PinStubServer.Request;

class MainRoutes {
    static final int NO_PARTNER = 1301;
    /** Rating-dialog closes that mean the user has answered it: cancelled, closed, went to the store. */
    static final List<Integer> ANSWERED = List.of(20, 30, 40);

    static void register(PinStubServer server) {
        StubStore store = server.store;
        Map<String, JsonObject> homes = new HashMap<>();
        List<String> actions = new ArrayList<>();

        // fetchIndex: the summary and the pin page's path
        server.route("idzosr/toks", request -> home(store, homes, request).get("index"));
        // fetchPinList: a page (nrt, from 1) of fplpooxd items, with the list's total
        server.route("knogte/fuplquz", request -> {
            JsonArray pins = home(store, homes, request).getAsJsonArray("pins");
            int page = Math.max(request.number("nrt", 1), 1);
            int size = Math.max(request.number("fplpooxd", 20), 1);
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, pins.size()); i++) {
                slice.add(pins.get(i));
            }
            return Routes.map("jtnzb", slice,
                    "tkjsdpm", Routes.map("kidffldn", pins.size(), "pxfeje", page, "xgajo", size));
        });
        // fetchPartner: the partner an item's remark names
        server.route("udhift/xcitbdfzef", request -> {
            JsonObject partners = home(store, homes, request).getAsJsonObject("partners");
            String key = request.text("hko");
            if (!partners.has(key)) {
                throw new ApiError(NO_PARTNER, "No partner for " + key);
            }
            return Routes.map("snb", partners.get(key).getAsString(), "ukuxzetv", key);
        });
        // fetchRed: the unread count of the discover tab
        server.route("baov/sxolyb", request -> {
            int unread = home(store, homes, request).get("unread").getAsInt();
            List<Object> items = new ArrayList<>();
            items.add(Routes.map("aqn", "unread", "crjmilgl", Routes.map("wya", unread)));
            return Routes.map("ktalmtr", items);
        });
        // fetchSignTips and fetchCouponDialog: the user's prompts as they stand
        server.route("ohkle/hkngzlkw", request -> home(store, homes, request).get("signTips"));
        server.route("dzwfhfw/uvgo", request -> home(store, homes, request).get("couponDialog"));
        // fetchStars: 1 until the user has rated or answered the rating dialog
        server.route("ehmqlkxt/tvoqij", request ->
                Routes.map("kvz", home(store, homes, request).get("rated").getAsBoolean() ? 0 : 1));
        // postRemark: a rating; postRemarkPopup: the rating dialog's closes
        server.route("ejm/zithzjtz", request -> {
            JsonObject home = home(store, homes, request);
            home.addProperty("rated", true);
            store.log("rating " + request.number("ljkw", 0) + " from " + home.get("phone").getAsString()
                    + ": " + request.text("wjyj"));
            return null;
        });
        server.route("mlfocka/xvzxshxmj", request -> {
            JsonObject home = home(store, homes, request);
            if (ANSWERED.contains(request.number("somgovuc", 0))) {
                home.addProperty("rated", true);
            }
            return null;
        });
        // submitAction: a list item's link action
        server.route("qgs/nshmipia", request -> {
            home(store, homes, request);
            actions.add(request.text("abvn"));
            store.log("link action " + request.text("abvn"));
            return null;
        });
        // fetchVersion: the newest version of the app
        server.route("hkod/ibvqdce", request -> store.seed.get("version"));
    }

    /** The logged-in user's data, else the guest's, copied from the seed at first use. */
    static synchronized JsonObject home(StubStore store, Map<String, JsonObject> homes, Request request) throws ApiError {
        StubStore.User user = store.sessionUser(request.token());
        String owner = user != null ? user.phone : "guest " + Routes.knownGuest(store, request.guestId()).id;
        return homes.computeIfAbsent(owner, key -> {
            JsonObject seeded = store.seed.getAsJsonObject("home");
            JsonObject home = (seeded.has(key) ? seeded.get(key) : seeded.get("default")).deepCopy().getAsJsonObject();
            home.addProperty("phone", key);
            home.addProperty("rated", false);
            return home;
        });
    }
}
