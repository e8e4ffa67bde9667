/*
 * Stand-in for the one interface of Xiaomi's referrer library that AppsFlyer's init loads;
 * no registry serves that library. Nothing implements it here.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
