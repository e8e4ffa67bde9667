/*
 * Runs the startup sequence shared by launcher screens and ends it by opening MainNewActivity.
 * startLaunchFlow starts a background thread that stores the advertising ID and then requests the
 * web path. Alongside it, the flow either opens SplashActivity for a result or goes straight to
 * the policy check. checkPolicyAndNavigate opens the privacy policy screen while either agreement
 * flag is 0, and otherwise fetches the home style and calls goToMain. goToMain counts the launch,
 * attaches a matching deep link, starts the main screen and sends a local broadcast that finishes
 * each registered launcher.
 */
package id.mania.pinja.ui.activity.launcher;

import app.dialog.PinTextDialog;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_style.PinStyleBean;
import id.mania.pinja.bean.new_bean.pin_web.PinWebPathBean;
import id.mania.pinja.ui.activity.launcher.splash.SplashActivity;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.ui.base.BaseActivity;

import java.util.HashMap;

import app.util.AppUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.util.Logger;
import app.util.ResourceUtils;
import app.prefs.AppConfig;
import app.request.RequestBuilder;
import pinja.net.PinResponseCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import api.ApiClient;
import navigation.ActivityNavigator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LauncherBaseActivity extends BaseActivity {

    public static int REQUEST_CODE_POLICY = 20000;
    public static int REQUEST_CODE_SPLASH = 30000;
    private String deepLinkUrl;
    /**
     * One Bundle is reused for every goToMain call, so its deep link entry is overwritten each
     * time.
     */
    private Bundle mainExtras = new Bundle();
    private PinTextDialog pendingDialog;
    private PinTextDialog exitDialog;
    private PinTextDialog settingsDialog;
    /**
     * Counts down 3400 ms in 1000 ms steps; the first tick gives 3400 / 1000 = 3 by integer
     * division, and a tick with 1400 ms left shows 1. onFinish writes "0" and opens the main
     * screen as if the user had tapped start.
     */
    private CountDownTimer splashTimer = new CountDownTimer(3400, 1000) {
        @Override
        public void onFinish() {
            setCountdownText("0");
            goToMain(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setCountdownText(String.valueOf(millisUntilFinished / 1000));
        }
    };
    protected AppConfig dataStore;
    protected LocalBroadcastManager localBroadcastHelper;
    private BroadcastReceiver finishReceiver;

    private void fetchHomeStyle() {
        // The network check result goes to onHomeStyleCheck, which requests the style only when
        // given true and otherwise opens the main screen directly.
        requestWithNetworkCheck(true, this::onHomeStyleCheck);
    }

    private void showExitDialog() {
        // Built once and reused on later calls; it cannot be cancelled, so the user must press a
        // button, and onDestroy dismisses and clears it.
        if (exitDialog == null) {
            exitDialog = new PinTextDialog(this);
            exitDialog.build();
            exitDialog.setCancelable(false);
            exitDialog.setTitle(ResourceUtils.getString(this, R.string.app_dialog_title));
            exitDialog.setMessage(ResourceUtils.getString(this, R.string.app_dialog_content));
            exitDialog.setLeftButtonText(ResourceUtils.getString(this, R.string.app_dialog_exit));
            exitDialog.setRightButtonText(ResourceUtils.getString(this, R.string.app_dialog_try_again));
            exitDialog.setListener(new PinTextDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    exitDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    // Besides dismissing, onCancel sends the finish broadcast, which also closes
                    // this activity through its own receiver.
                    exitDialog.dismiss();
                    sendFinishBroadcast();
                }
            });
        }
        exitDialog.show();
    }

    private void registerFinishReceiver() {
        // The manager is created here, so sendFinishBroadcast returns false if it is called before
        // onCreate has registered this receiver.
        if (localBroadcastHelper == null)
            localBroadcastHelper = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("id.mania.pinja.launcher.finish.all");
        if (finishReceiver == null)
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("id.mania.pinja.launcher.finish.all".equals(intent.getAction())) {
                        finish();
                    }
                }
            };
        localBroadcastHelper.registerReceiver(finishReceiver, intentFilter);
    }

    private void parseDeepLink() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        // deepLinkUrl is set only when both the scheme and the host equal the app's deep link
        // strings; otherwise it keeps its earlier value, null on first use.
        if (uri != null && !TextUtils.isEmpty(scheme) && getString(R.string.deep_link_data_scheme).equals(scheme)) {
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && getString(R.string.deep_link_data_host).equals(host)) {
                deepLinkUrl = intent.getDataString();
            }
        }

    }


    private void initAppConfig() {
        // The advertising ID lookup blocks, so it runs on a new thread. Each outcome, a null
        // result and an exception included, still calls proceedAfterConfig, so the web path
        // request follows in every case.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(LauncherBaseActivity.this);
                    if (adIdInfo == null) {
                        proceedAfterConfig();
                        return;
                    }
                    // This call, the stored ID and proceedAfterConfig all run on the background
                    // thread, not the UI thread.
                    onPageSelected(4);
                    String gaid = adIdInfo.getId();
                    dataStore.setGaid(gaid);
                    proceedAfterConfig();
                } catch (Exception e) {
                    e.printStackTrace();
                    proceedAfterConfig();
                }
            }
        });
        thread.start();
    }

    private void enterHome() {
        fetchHomeStyle();
    }

    private void countLaunch() {
        // Increments only while the stored count is at most 3, so it stops at 4: 3 becomes 4, and
        // 4 stays 4 on later launches.
        int newUserRegister = dataStore.getNewUserRegister();
        if (newUserRegister <= 3) {
            newUserRegister += 1;
            dataStore.setNewUserRegister(newUserRegister);
        }
    }

    private void showSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new PinTextDialog(this);
            settingsDialog.build();
            settingsDialog.setCancelable(false);
            settingsDialog.setTitle(ResourceUtils.getString(this, R.string.app_dialog_title));
            settingsDialog.setMessage(ResourceUtils.getString(this, R.string.app_dialog_content_2));
            settingsDialog.setLeftButtonText(ResourceUtils.getString(this, R.string.app_dialog_exit_2));
            settingsDialog.setRightButtonText(ResourceUtils.getString(this, R.string.app_dialog_open_setting));
            settingsDialog.setListener(new PinTextDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    settingsDialog.dismiss();
                    // Opens location settings with request code 10001; onActivityResult requests
                    // location permission again when that code comes back.
                    AppUtils.openLocationSettings(LauncherBaseActivity.this, 10001);
                }

                @Override
                public void onCancel() {
                    settingsDialog.dismiss();
                    sendFinishBroadcast();
                }
            });
        }
        settingsDialog.show();
    }

    private boolean isSettingsDialogShowing() {
        return pendingDialog != null && pendingDialog.isShowing();
    }

    protected void setHtmlText(String str, TextView textView) {
        // API 24 and above use compact mode with line breaks around lists, list items, divs,
        // headings and paragraphs; older versions use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        } else {
            textView.setText(Html.fromHtml(str));
        }
    }

    private void fetchWebPath() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent with an empty parameter map; errors are ignored, and a null result leaves the
        // stored web path unchanged.
        ApiClient.getInstance().getService().fetchWebPath(RequestBuilder.buildRequestBody(params)).enqueue(new PinResponseCallback<PinWebPathBean>() {
            @Override
            protected void onError(int code, String msg) {

            }

            @Override
            protected void onSuccess(PinWebPathBean result) {
                if (result != null) {
                    dataStore.setWebPath(result.getPath());
                }
            }
        });
    }

    private void proceedAfterConfig() {
        // Reached from the advertising ID thread after the ID was stored or its lookup failed.
        onPageSelected(1);
        loadWebPathConfig();
    }

    private void requestLocationPermission() {
        // The observer receives a single Boolean for both permissions together.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {

            private void goToMain() {
                LauncherBaseActivity.this.goToMain(false);
            }

            private void scheduleContinue() {
                // scheduleContinue is posted to the UI thread first, so this Handler binds to the
                // main looper and the delayed navigation runs there.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                }, 500);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean permission) {

                // A denied request shows the exit dialog; a granted one with both GPS and network
                // location off shows the settings dialog instead.
                if (permission) {
                    boolean gpsEnabled = AppUtils.isGpsEnabled(LauncherBaseActivity.this);

                    boolean networkProviderEnabled = AppUtils.isNetworkProviderEnabled(LauncherBaseActivity.this);

                    if (gpsEnabled || networkProviderEnabled) {
                        // A non-empty stored tourist ID delays navigation by 500 ms; without one,
                        // the main screen opens at once.
                        boolean isUserRegistered = !TextUtils.isEmpty(dataStore.getTouristId());
                        if (isUserRegistered) {
                            onPageSelected(4);
                            runOnUiThread(this::scheduleContinue);
                        } else {
                            onPageSelected(3);
                            goToMain();
                        }
                    } else {
                        showSettingsDialog();
                    }
                } else {
                    showExitDialog();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onWebPathCheck(boolean hasTouristId) {
        // The web path is fetched only when the check reports true; otherwise startup continues
        // without it.
        if (hasTouristId) {
            fetchWebPath();
        }
    }

    private void onHomeStyleCheck(boolean hasTouristId) {
        if (hasTouristId) {
            // The progress indicator is hidden on both success and error, and every branch of this
            // method ends in goToMain(false), so a failed style request never stops startup.
            showProgress();
            HashMap<String, Object> params = new HashMap<>();
            ApiClient.getInstance().getService().fetchStyle(RequestBuilder.buildRequestBody(params)).enqueue(new PinResponseCallback<PinStyleBean>(LauncherBaseActivity.this) {

                @Override
                protected void onError(int code, String msg) {
                    Logger.log("getHomeStyle onError ");
                    hideProgress();
                    goToMain(false);
                }

                @Override
                protected void onSuccess(PinStyleBean result) {
                    hideProgress();
                    Logger.log("getHomeStyle onSuccess ");
                    if (result != null) {
                        int styleId = result.getStyleId();
                        Logger.log("getHomeStyle success "+styleId);
                        // Style ID 1 sets the list style flag to true and any other value, 0
                        // included, sets it to false; a null result leaves the stored flag as it
                        // was.
                        dataStore.setAppListStyle(styleId == 1);
                    }
                    goToMain(false);
                }
            });
        } else {
            goToMain(false);
        }
    }

    private void loadWebPathConfig() {

        requestWithNetworkCheck(false, this::onWebPathCheck);
    }

    @Override
    protected boolean shouldCheckNetwork() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10001 returns from the location settings screen that the settings dialog opened.
        if (requestCode == 10001 && !isSettingsDialogShowing()) {
            requestLocationPermission();
        }
        Logger.log("LauncherBaseActivity sonActivityResult" + requestCode + "++++" + resultCode);
        // Splash and policy results are handled the same way: OK re-runs the policy check and
        // cancel closes the launcher, while other result codes do nothing.
        if (LauncherBaseActivity.REQUEST_CODE_POLICY == requestCode) {
            if (resultCode == RESULT_OK) {
                checkPolicyAndNavigate();
            }
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
        if (LauncherBaseActivity.REQUEST_CODE_SPLASH == requestCode) {
            if (resultCode == RESULT_OK) {
                checkPolicyAndNavigate();
            }

            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    protected boolean sendFinishBroadcast() {
        if (localBroadcastHelper != null) {
            Intent intent = new Intent();
            intent.setAction("id.mania.pinja.launcher.finish.all");
            // Returns true only when at least one registered receiver matched the finish action.
            return localBroadcastHelper.sendBroadcast(intent);
        }
        return false;
    }

    protected void checkPolicyAndNavigate() {
        int privacyPolicyAgreed = dataStore.getAgreePrivacyPolicy();
        int userPrivacyAgreed = dataStore.getAgreePersonalData();
        // A stored 0 means the flag is unset; the first flag is checked before the second, and
        // enterHome runs only when neither is 0.
        if (privacyPolicyAgreed == 0) {
            LauncherPrivacyPolicyActivity.startForResult(this, 0);
        } else if (userPrivacyAgreed == 0) {
            LauncherPrivacyPolicyActivity.startForResult(this, 1);
        } else {
            enterHome();
        }
    }

    protected void handleAction(String action) {
        // Only action "2" navigates; every action then queries network connectivity.
        if (action.equals("2")) {
            Bundle data = new Bundle();
            goToMain(true);
        }

        AppUtils.isNetworkConnected(this);
    }

    protected void goToMain(boolean fromSplash) {
        // Cancelling the countdown here keeps its onFinish from opening the main screen a second
        // time.
        if (fromSplash && splashTimer != null) {
            splashTimer.cancel();
        }

        countLaunch();

        // The deep link is read again from the launching intent on each call, and its URL, or
        // null, goes to the main screen in the extras.
        parseDeepLink();

        mainExtras.putString("wgjydv",
                deepLinkUrl);

        ActivityNavigator.start(this, MainNewActivity.class, mainExtras);

        // The broadcast finishes this launcher through its own receiver after the main screen has
        // started.
        sendFinishBroadcast();

    }

    protected void startLaunchFlow() {
        initAppConfig();
        // The advertising ID thread runs alongside whichever branch is taken here: SplashActivity
        // for a result when the tutorial flag is unset, otherwise the policy check directly.
        if (!dataStore.isTutorial()) {
            SplashActivity.startForResult(this, REQUEST_CODE_SPLASH);
        } else {
            checkPolicyAndNavigate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerFinishReceiver();

        // dataStore must be set before startLaunchFlow, which subclasses call after this onCreate
        // returns.
        dataStore = AppConfig.getInstance(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {

        // Each dialog is dismissed and cleared, and the timer is cancelled so no tick or finish
        // runs after destroy; the finish receiver is unregistered last.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        if (settingsDialog != null) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }

        if (splashTimer != null)
            splashTimer.cancel();
        if (localBroadcastHelper != null) {
            if (finishReceiver != null)
                localBroadcastHelper.unregisterReceiver(finishReceiver);
        }

        super.onDestroy();

    }

    /**
     * Hook that the countdown timer calls with the seconds left; this base class ignores it, and
     * LauncherActivity shows the text.
     */
    public void setCountdownText(String text) {
    }
}
