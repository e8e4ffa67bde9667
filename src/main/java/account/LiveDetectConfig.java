/*
 * Holds the logged-in account for the process in one instance created when the class loads. init
 * loads the account from AccountStorage, saveAccount writes a bean and then reloads it, and logout
 * clears both the storage and the cache. Until init or saveAccount runs, the cached account is
 * null, so isLoggedIn reports false and getAccountInfo returns null.
 */
package account;

import android.content.Context;

import id.mania.pinja.StoreApplication;
import id.mania.pinja.bean.AccountInfoBean;

import app.account.AccountStorage;

/**
 * The logged-in account: kept by AccountStorage and cached here for the process.
 */
public class LiveDetectConfig {
    private static final LiveDetectConfig instance = new LiveDetectConfig();
    private final AccountStorage storage = new AccountStorage();
    private AccountInfoBean account;

    public static LiveDetectConfig getInstance() {
        return instance;
    }

    public void init() {
        account = storage.load(context());
    }

    public boolean isLoggedIn() {
        // An account whose hasUserId is false counts as logged out, just like no account at all.
        return account != null && account.hasUserId();
    }

    public AccountInfoBean getAccountInfo() {
        return account;
    }

    public void saveAccount(AccountInfoBean bean) {
        storage.save(context(), bean);
        account = storage.load(context());
    }

    public void logout() {
        storage.clear(context());
        account = null;
    }

    /**
     * The liveness SDK's licence key: none, so this returns null.
     */
    public String getLicenseKey() {
        return null;
    }

    private static Context context() {
        return StoreApplication.getAppContext();
    }
}
