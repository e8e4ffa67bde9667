/*
 * Provides typed getters and setters over the SharedPreferences file named config, shared
 * process-wide through one lazily created instance. Each accessor maps to a fixed key with its own
 * default, so a read before any write returns that default. Besides flags and ids, it assembles
 * web URLs: a base URL from host_url, the web path beneath it, and page URLs beneath that.
 */
package app.prefs;

import android.content.Context;

import id.mania.pinja.R;
import id.mania.pinja.StoreApplication;

import app.util.CryptoUtils;

public class AppConfig extends PreferenceStore {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     * The first context passed wins, and contexts passed in later calls are ignored.
     */
    private static volatile AppConfig instance;
    private AppConfig(Context context) {
        super(context, "config", 0);
    }
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton does not hold on to
                    // an activity.
                    instance = new AppConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    public static AppConfig getInstance() {
        // Depends on StoreApplication.getAppContext() returning a usable context whenever this
        // overload is called.
        return getInstance(StoreApplication.getAppContext());
    }
    public int getAgreePersonalData() {
        return getInt("key_agree_personal_data", 0);
    }
    public void setAgreePersonalData(int personData) {
        putInt("key_agree_personal_data", personData);
    }
    public int getAgreePrivacyPolicy() {
        return getInt("key_agree_privacy_policy", 0);
    }
    public void setAgreePrivacyPolicy(int index) {
        putInt("key_agree_privacy_policy", index);
    }
    public String getTouristId() {
        return getString("key_tourist_id", "");
    }
    public void setTouristId(String id) {
        putString("key_tourist_id", id);
    }
    /**
     * The first-run guide: the backend says after the account check whether it is still needed.
     */
    public boolean isGuideDone() {
        // The stored flag is inverted. An unset need_guide reads as false, so the guide counts as
        // done until setNeedGuide(true) is written.
        return !getBoolean("need_guide", false);
    }
    public void setNeedGuide(boolean needGuide) {
        putBoolean("need_guide", needGuide);
    }
    public boolean getAppListStyleFlag() {
        // Unlike the other boolean keys here, this one defaults to true.
        return getBoolean("key_app_list_style", true);
    }
    public void setAppListStyle(boolean isAppListStyle) {
        putBoolean("key_app_list_style", isAppListStyle);
    }
    public boolean isStatusActive() {
        // Only a stored value of exactly 1 counts as active. An unset key reads as 0.
        return getIntOrZero("key_status") == 1;
    }
    public int getNewUserRegister() {
        return getInt("new_user_register", 0);
    }
    public void setNewUserRegister(int newUserRegister) {
        putInt("new_user_register", newUserRegister);
    }
    public boolean isGpUser() {
        return getBoolean("gp_user", false);
    }
    public void setGpUser(boolean isGpUser) {
        putBoolean("gp_user", isGpUser);
    }
    public boolean isGpsCheck() {
        return getBoolean("gps_check", false);
    }
    public void setGpsCheck(boolean isGpsCheck) {
        putBoolean("gps_check", isGpsCheck);
    }
    public String getUpgradeTime() {
        // The time is stored as a string and defaults to "0".
        return getString("upgrade_time", "0");
    }
    public void setUpgradeTime(String time) {
        putString("upgrade_time", time);
    }
    public boolean isTestLimitEnabled() {
        return getBoolean("test_limit_enable", false);
    }
    public String getTestLimitUrl() {
        return getString("test_limit_url", "");
    }
    public void setTestLimitEnabled(boolean isLimitEnabled) {
        putBoolean("test_limit_enable", isLimitEnabled);
    }
    public void setTestLimitUrl(String url) {
        putString("test_limit_url", url);
    }
    public boolean isWebPreloadEnabled() {
        return getBoolean("web_preload_enable", false);
    }
    public void setWebPreloadEnabled(boolean isEnabled) {
        putBoolean("web_preload_enable", isEnabled);
    }
    public String getGaid() {
        // While the key is unset, the fallback is decrypted from a string resource on every call.
        // Nothing is cached.
        return getString("key_gaid", getDefaultGaid());
    }
    public String getDefaultGaid() {
        return CryptoUtils.decryptDefault(StoreApplication.getAppContext().getString(R.string.default_gaid));
    }
    public void setGaid(String gaid) {
        putString("key_gaid", gaid);
    }
    public String getHostUrl() {
        return getString("host_url", "app-host.example");
    }
    /**
     * The backend's base URL: host_url, a bare host meaning https, always ending in "/".
     */
    public String getBaseUrl() {
        String host = getHostUrl();
        String url = host.contains("://") ? host : "https://" + host;
        return url.endsWith("/") ? url : url + "/";
    }
    /**
     * The web app's pages under the base URL: its start page, a page by its type, the mall, a
     * path of the web app.
     */
    public String getDefaultUrl() {
        return getBaseUrl() + getWebPath() + "/";
    }
    public String getPageUrl(String type) {
        return getDefaultUrl() + type + "/";
    }
    public String getMallUrl() {
        return getPageUrl("mall");
    }
    public String buildUrl(String path) {
        // Null yields the start page. Anything starting with http, which includes https, is
        // returned unchanged. Any other path is appended directly to the start page, which already
        // ends in a slash.
        return path == null ? getDefaultUrl() : path.startsWith("http") ? path : getDefaultUrl() + path;
    }
    public String getWebPath() {
        return getString("key_web_path", "man-h5");
    }
    public void setWebPath(String path) {
        putString("key_web_path", path);
    }
    public boolean isTutorial() {
        return getBoolean("tutorial", false);
    }
    public void setTutorial(boolean tutorial) {
        putBoolean("tutorial", tutorial);
    }
    public void setInstallResultIndex(int index) {
        putInt("install_result_index", index);
    }
    public int getInstallResultIndex() {
        // Defaults to 1, unlike the other int keys here, which default to 0.
        return getInt("install_result_index", 1);
    }
}
