/*
 * Builds the encrypted request bodies passed to the API calls. buildRequestBody wraps the caller's
 * map under one key and shared request info under another, serializes the whole with json-simple,
 * encrypts the JSON and returns it as a body. The shared info is rebuilt on every request from the
 * AppConfig and LiveDetectConfig singletons, so the tourist id and token are current each time,
 * with device details nested inside it.
 */
package app.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import id.mania.pinja.R;
import id.mania.pinja.StoreApplication;

import java.util.HashMap;
import java.util.Map;

import account.LiveDetectConfig;

import app.prefs.AppConfig;

import app.util.CryptoUtils;
import app.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.simple.JSONObject;

public class RequestBuilder {

    /**
     * Any exception is caught and the map built up to that point is returned, so a failure drops
     * only the keys after the failing step.
     */
    public static Map<String, Object> buildRequestInfo() {
        Map<String, Object> result = new HashMap<>();

        try {
            Context context = StoreApplication.getAppContext();
            AppConfig appConfig = AppConfig.getInstance(context);
            String touristId = appConfig.getTouristId();
            String androidId = CryptoUtils.getAndroidId(context);
            String gaid = appConfig.getGaid();
            Map<String, Object> deviceAppParam = buildDeviceInfo(androidId, gaid);

            result.put("xcvqao", "YOUR_APP_KEY");
            result.put("ybgdbuxd", "ybgdbuxd");
            // If the string resource fails to decrypt, the exception leaves only the two keys put
            // before it.
            result.put("rokdxnhn", CryptoUtils.decryptDefault(StoreApplication.getAppContext().getString(R.string.group_code)));
            result.put("zoxjaixy", "zoxjaixy");
            result.put("vcgzke", "1.3.2");
            result.put("xnoiswco", "xnoiswco");
            result.put("vpd", "App");
            result.put("pnvoshgw", "pnvoshgw");
            // A null or empty tourist id is sent as an empty string, never as null.
            result.put("xjubdzot", TextUtils.isEmpty(touristId) ? "" : touristId);
            result.put("ckggihjn", "ckggihjn");
            result.put("evlgzb", 113);
            result.put("jwsabqig", "jwsabqig");
            result.put("azkur", "id.mania.pinja");
            result.put("dorcdhwm", "dorcdhwm");

            // The key is only sent while a user is logged in; before that it is absent.
            if (LiveDetectConfig.getInstance().isLoggedIn()) {
                // If getAccountInfo returns null, the NullPointerException is caught and the four
                // keys after it are left out.
                result.put("iqrhl", LiveDetectConfig.getInstance().getAccountInfo().getAccessToken());
            }

            result.put("kkschmnl", "kkschmnl");
            result.put("ehnnsri", deviceAppParam);
            result.put("tkpuockd", "tkpuockd");
            result.put("hpebskit", "hpebskit");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * dataMap is nested as it is, so a null map is sent as a JSON null.
     */
    public static String buildJsonString(Map<String, Object> dataMap) {
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("cjfwbnfc", "cjfwbnfc");
        requestMap.put("kjgbhrjx", "kjgbhrjx");
        requestMap.put("ugs", dataMap);
        requestMap.put("aigvndyr", "aigvndyr");
        requestMap.put("bfifrskv", "bfifrskv");
        requestMap.put("rzw", buildRequestInfo());
        requestMap.put("lshiukwf", "lshiukwf");
        requestMap.put("rfnjxhbu", "rfnjxhbu");

        // Serializes the nested maps recursively; because these are HashMaps, the key order in the
        // output is not fixed.
        return JSONObject.toJSONString(requestMap);
    }

    public static RequestBody buildRequestBody(Map<String, Object> dataMap) {
        String json = buildJsonString(dataMap);
        Logger.log("getJsonBody 1" + json);
        // The body carries encryptDefault's output rather than the plain JSON.
        String data = CryptoUtils.encryptDefault(json);
        Logger.log("getJsonBody 2" + data);
        // The charset in the media type decides how the string is encoded into bytes.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }


    /**
     * Model, brand and release are strings, while SDK_INT is sent as an integer.
     */
    private static Map<String, Object> buildDeviceInfo(String androidId, String gaid) {
        Map<String, Object> result = new HashMap<>();

        try {
            result.put("fja", androidId);
            result.put("frgoxioq", "frgoxioq");
            result.put("kxgrssc", gaid);
            result.put("dqxciljt", "dqxciljt");
            result.put("hqzlfgdy", Build.MODEL);
            result.put("rvvhnrrf", "rvvhnrrf");
            result.put("irytg", Build.BRAND);
            result.put("knepxztc", "knepxztc");
            result.put("taey", Build.VERSION.RELEASE);
            result.put("hokrwjsd", "hokrwjsd");
            result.put("zrgp", Build.VERSION.SDK_INT);
            result.put("nijzerjm", "nijzerjm");
            result.put("vmcvpulq", "vmcvpulq");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
