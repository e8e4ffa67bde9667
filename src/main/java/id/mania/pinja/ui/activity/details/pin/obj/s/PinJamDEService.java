package id.mania.pinja.ui.activity.details.pin.obj.s;

import api.ApiClient;
import account.LiveDetectConfig;
import app.prefs.AppConfig;
import app.request.RequestBuilder;
import app.util.Logger;

import device.DeviceInfo;

import pinja.net.PinResponseCallback;

import android.app.IntentService;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息上传
 */
public class PinJamDEService extends IntentService {
    /**
     * Counts failed uploads. onError reschedules while this is 3 or less, so one first try is
     * followed by at most four retries.
     */
    private int retryCount = 0;

    public PinJamDEService() {
        super("PinJamDEService");
    }

    private void uploadDevice() {
        final AppConfig config = AppConfig.getInstance(this);
        try {
            String deviceInfo = DeviceInfo.getDeviceInfo(this, config.getGaid());
            Map<String, Object> params = new HashMap<>();
            params.put("ekohan", deviceInfo);
            // The device info string is sent under the key "ekohan". Success stops the service,
            // and errors go through the retry path.
            ApiClient.getInstance().getService().uploadDeviceInfo(RequestBuilder.buildRequestBody(params)).enqueue(new PinResponseCallback<Object>(this) {
                @Override
                protected void onError(int errorCode, String errorMsg) {
                    Logger.log("deviceUpload onError");
                    if (retryCount <= 3) {
                        retryCount++;
                        scheduleUpload();
                    }
                }

                @Override
                protected void onSuccess(Object response) {
                    Logger.log("deviceUpload onSuccess");
                    PinJamDEService.this.stopSelf();
                }
            });
        }catch (Exception e){
            // A failure while building the request is only logged and schedules no retry.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while no user is logged in. The upload runs on a new thread, so
     * onHandleIntent returns at once.
     */
    private void scheduleUpload() {
        try {
            if (!LiveDetectConfig.getInstance().isLoggedIn()) {
                return;
            }
            new Thread(() -> uploadDevice()).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        scheduleUpload();
    }
}
