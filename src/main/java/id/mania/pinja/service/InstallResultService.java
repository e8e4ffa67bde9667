/*
 * Each handled intent starts a thread that, only when the network is connected, registers an
 * AppsFlyer conversion listener on this service. Only the success callback with a non-null map
 * acts: it turns the map into a JSON string and raises AppConfig's stored install-result index by
 * one while that index is 3 or less. The other three callbacks are empty, and any exception from
 * the network check or the registration is printed and dropped.
 */
package id.mania.pinja.service;

import android.app.IntentService;
import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import id.mania.pinja.StoreApplication;

import java.util.Map;

import app.prefs.AppConfig;

import app.util.AppUtils;

import org.json.simple.JSONObject;

public class InstallResultService extends IntentService {

    public InstallResultService() {
        super("InstallResultService");
    }

    private void trackInstall() {
        try {
            if (!AppUtils.isNetworkConnected(this)) {
                return;
            }
            registerConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerConversionListener() {
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {
                if (conversionDataMap != null) {
                    String conversionData = JSONObject.toJSONString(conversionDataMap);
                    handleConversionData(conversionData);
                }
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        });

    }

    private void handleConversionData(String conversionData) {

        final AppConfig configInfo = AppConfig.getInstance(StoreApplication.getAppContext());

        int index = configInfo.getInstallResultIndex();
        // The cap keeps the index from growing past 4: a stored 3 becomes 4, and a stored 4 stays
        // 4.
        if (index <= 3) {
            index++;
            configInfo.setInstallResultIndex(index);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trackInstall();
            }
        }).start();
    }
}
