/*
 * Gets a tourist ID from the server once, keeps it in AppConfig and reports the outcome through
 * Callback. fetchGuid is the entry point: a stored non-empty ID is reported as success at once.
 * Otherwise canCheck is cleared to block overlapping fetches, and a new thread runs
 * checkInBackground. That step reads the advertising ID and its limit-ad-tracking flag, stores the
 * ID, and passes the flag to requestDeviceId, which builds the request map and enqueues
 * fetchTourists. Both response handlers set canCheck back, hide the indicator if it was shown,
 * then call onResult followed by onComplete.
 */
package id.mania.pinja.ui.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import id.mania.pinja.bean.new_bean.pin_tourist.PinTouristBean;

import api.ApiClient;
import pinja.net.PinResponseCallback;
import app.prefs.AppConfig;
import app.request.RequestBuilder;
import app.util.AppUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来获取游客ID(guid)
 */
public class DeviceIdFetcher {
    private final Activity activity;
    private AppConfig guidHelper;
    /**
     * False while a fetch started by fetchGuid is in flight; the response handlers and the
     * stored-ID path of fetchGuid set it back to true.
     */
    private boolean canCheck = true;

    public DeviceIdFetcher(Activity activity) {
        this.activity = activity;
        this.guidHelper = AppConfig.getInstance(activity);
    }

    /**
     * 检查activity的状态
     *
     * @return true表示activity处于alive状态
     */
    private boolean isActivityAlive() {
        return (activity != null && !activity.isFinishing());
    }


    private void requestDeviceId(Callback callback, boolean showIndicator, boolean
        isLimitAdTrackingEnabled) {
        try {

            Map<String, Object> requestBody = new HashMap<>();

            requestBody.put("nzlpyy", AppUtils.getVersionName(activity));
            boolean playServicesAvailable = isPlayServicesAvailable(activity);//判断play服务是否可用
            requestBody.put("monf", playServicesAvailable ? 1 : 0);
            requestBody.put("zaqfm", isLimitAdTrackingEnabled ? 1 : 0);
            // 0 only when Play services are available and ad tracking is not limited; available
            // but limited gives 1, and unavailable gives 1 whatever the flag is.
            int playLimitAdTracking = (playServicesAvailable && !isLimitAdTrackingEnabled) ? 0 :
                1;
            requestBody.put("tyvswsr", playLimitAdTracking);
            // Same condition as tyvswsr being 0: only then is the stored advertising ID sent as
            // riac, otherwise the default one from AppConfig.
            if (playServicesAvailable && !isLimitAdTrackingEnabled) {
                requestBody.put("riac", guidHelper.getGaid());//PLAY_SERVICE可用且未限制广告跟踪
            } else {
                requestBody.put("riac", guidHelper.getDefaultGaid());//PLAY_SERVICE不可用或限制广告跟踪
            }

            ApiClient.getInstance().getService().fetchTourists(RequestBuilder
                .buildRequestBody(requestBody)).enqueue(new PinResponseCallback<PinTouristBean>
                (activity) {

                @Override
                protected void onError(int code, String message) {
                    canCheck = true;
                    if (showIndicator)
                        callback.hideLoading();
                    callback.onResult(false);
                    callback.onComplete();

                }

                @Override
                protected void onSuccess(PinTouristBean response) {

                    canCheck = true;
                    if (showIndicator)
                        callback.hideLoading();
                    // A null body is treated as failure and stores nothing; otherwise the returned
                    // ID is stored before onResult(true), so a later fetchGuid skips the network
                    // when that ID is non-empty.
                    if (response != null) {
                        String touristId = response.getTouristId();
                        guidHelper.setTouristId(touristId);
                        Logger.log("getDeviceId++" + touristId);
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                    callback.onComplete();

                }
            });

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 0 表示 Google Play 服务可用
    private boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * 在后台线程中运行：
     * 获取广告id，判断是否限制广告跟踪
     */
    private void checkInBackground(final Callback callback, final boolean showIndicator) {
        try {
            Logger.log("SuperGuidUtils 2 checkActivity ++" + isActivityAlive());
            // If the activity is gone, nothing is requested and no callback is made.
            if (!isActivityAlive())
                return;
            Logger.log("SuperGuidUtils 3 ++");
            AdvertisingIdClient.Info advertisingIdInfo;
            // getAdvertisingIdInfo blocks and may not be called on the main thread, which is why
            // fetchGuid runs this on its own thread.
            if ((advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)) != null) {
                Logger.log("SuperGuidUtils 4 ++");
                guidHelper.setGaid(advertisingIdInfo.getId());
            }
            Logger.log("SuperGuidUtils 5 ++");
            Logger.log("SuperGuidUtils 6 ++");
            requestDeviceId(callback, showIndicator, advertisingIdInfo.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("SuperGuidUtils 7 ++");
            // Any exception while reading the advertising ID still sends the request, with ad
            // tracking treated as not limited, so riac then depends only on Play services
            // availability.
            requestDeviceId(callback, showIndicator, false);
        }
    }

    /**
     * 获取用户GUID入口
     *
     * @param showIndicator 显示一个提示
     */
    public void fetchGuid(final Callback callback, final boolean showIndicator) {
        // With a stored tourist ID it reports success at once. Otherwise it fetches on a new
        // thread and reports once the answer is in. Calls made while a fetch is running are
        // dropped without any callback.
        String guid = guidHelper.getTouristId();
        Logger.log("SuperGuidUtils guid ++" + guid);
        if (TextUtils.isEmpty(guid)) {
            Logger.log("SuperGuidUtils isCheck ++" + canCheck);
            if (!canCheck) return;
            // Cleared on the calling thread before the worker starts, so the guard above already
            // sees it on the very next call.
            canCheck = false;
            if (showIndicator)
                callback.showLoading();
            Logger.log("SuperGuidUtils 1 ++");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkInBackground(callback, showIndicator);
                }
            }).start();
        } else {
            canCheck = true;
            callback.onResult(true);
            callback.onComplete();
        }

    }


    /**
     * In every path that reports, onComplete comes right after onResult; showLoading and
     * hideLoading come only when the caller asked for an indicator.
     */
    public interface Callback {
        void onResult(boolean successful);

        void showLoading();

        void hideLoading();

        void onComplete();

    }
}
