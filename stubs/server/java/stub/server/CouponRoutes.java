/*
 * The backend stand-in's coupon part: fetchCouponList, the logged-in user's coupons from the seed
 * ("coupons", by phone) of one status (10 usable, 20 used, 30 expired), one slice by offset and
 * limit, with the page numbers and total the app's has-more test reads (PinCouponListBean).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.PinStubServer.ApiError;

class CouponRoutes {
    static final int NOT_LOGGED_IN = 1201;

    static void register(PinStubServer server) {
        StubStore store = server.store;

        server.route("qxzdo/ljyolbs", request -> {
            StubStore.User user = store.sessionUser(request.token());
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "Log in to see your coupons");
            }
            int status = request.number("ufrlw", 0);
            int offset = Math.max(0, request.number("brnkt", 0));
            int limit = Math.max(1, request.number("wlfrw", 20));

            List<JsonObject> matching = new ArrayList<>();
            JsonArray coupons = store.seed.getAsJsonObject("coupons").getAsJsonArray(user.phone);
            for (JsonElement element : coupons == null ? new JsonArray() : coupons) {
                if (element.getAsJsonObject().get("status").getAsInt() == status) {
                    matching.add(element.getAsJsonObject());
                }
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonObject coupon : matching.subList(Math.min(offset, matching.size()),
                    Math.min(offset + limit, matching.size()))) {
                items.add(item(store, coupon));
            }
            return Routes.map("bzemtqdq", items,
                    "zxzxexa", items.isEmpty() ? "No coupons here yet" : null,
                    "hyrb", Routes.map("nqlhfq", limit, "kqlmjd", offset / limit + 1,
                            "alg", Routes.map("wnq", matching.size())));
        });
    }

    /** One coupon in the keys of PinCouponListBean.Item; its page is the web app's coupon/ID. */
    private static Map<String, Object> item(StubStore store, JsonObject coupon) {
        String id = coupon.get("id").getAsString();
        String path = store.seed.get("webPath").getAsString() + "/coupon/" + id;
        return Routes.map("cceq", coupon.get("name").getAsString(),
                "hcnukzt", coupon.get("shop").getAsString(),
                "vracljw", coupon.get("value").getAsString(),
                "ycijwek", coupon.get("kind").getAsString(),
                "kjrt", coupon.get("minimum").getAsString(),
                "ktw", coupon.get("until").getAsString(),
                "pznlhuk", coupon.get("rule").getAsString(),
                "tgyt", coupon.get("logo").getAsString(),
                "xpcorny", coupon.get("status").getAsString(),
                "tfeqcpla", Routes.map("nirglbr", path, "remgi", id));
    }
}
