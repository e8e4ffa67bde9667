/*
 * Hosts a web page in a WebView and connects it to native features: it configures the view,
 * registers a JavaScript bridge, and keeps load-state flags that the progress callback reads to
 * show loading, show an error or hide the state view. Before a load it may request location or
 * camera permission, chosen by pinMode, which page script can also set through the bridge. A
 * granted permission leads to loading the page, opening the camera or starting liveness detection.
 * Camera, contact, liveness and settings results come back through onActivityResult and are passed
 * to the page by calling named JavaScript functions on the main thread. The host must forward
 * onActivityResult and back presses, and call release when finished.
 */
package web;

import image.ImageCompressor;
import image.ImageFileManager;

import pinja.web.PinJamBridge;

import app.dialog.PinTextDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.livebase.DefaultLiveResultHandler;
import app.livebase.LiveResultHandler;
import app.prefs.AppConfig;
import app.util.CryptoUtils;
import app.util.Logger;

import listener.PinJamJsCallback;
import listener.PinWebListener;
import location.LocationHelper;
import account.LiveDetectConfig;

import com.obdara.lib_livebase.BaseLiveResult;
import com.obdara.lib_livebase.BaseLiveType;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import id.mania.pinja.R;

import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewLiveActivity;
import id.mania.pinja.widget.view.state.PinStateView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

public class PinWebController {
    private final Activity activity;
    private final WebView webView;
    private final PinStateView stateView;
    private final PinWebBean bean;
    /**
     * Requested whenever pinMode is not 0; the camera flow and the liveness flow both use it.
     */
    private final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Requested only when pinMode is 0, for the location gate that runs before the page loads.
     */
    public final static String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private final PinWebListener callback;


    private AppConfig settingsStore;
    private PinJamBridge jsBridge;
    private String currentUrl;
    /**
     * pageLoaded is set when a page finishes and cleared on page start or on a main-frame error;
     * loadFailed is set only by a main-frame error. reloadPending is set by reset and cleared by
     * loadPage or refreshOrder, and while set it makes refresh do a full load. progressEnabled
     * false stops the progress callback from touching the state view.
     */
    private boolean pageLoaded = false, reloadPending = false, loadFailed = false, progressEnabled = true;
    private LocationHelper locationHelper;
    private PinTextDialog textDialog;

    /**
     * Selects both the permission set and the action taken once it is granted;
     * handlePermissionResult acts only on 0, 1 and 3, so any other value asks for the camera
     * permission and then does nothing.
     */
    private int pinMode = 0;//0 location, 1 take photo, 3 liveness detection
    /**
     * Fixed output file that the photo-based liveness screen writes to; it is compressed and sent
     * to the page when request 2000 returns OK.
     */
    private final File photoFile;

    /**
     * Used only in the non-photo liveness branch: dispatchResult starts detection and getResult is
     * read when request 2000 returns.
     */
    private final LiveResultHandler liveDetector = new DefaultLiveResultHandler();

    public PinWebController(Activity activity, WebView webView,
                            PinStateView stateView, PinWebBean bean,
                            PinWebListener callback) {
        this.activity = activity;
        this.webView = webView;
        this.stateView = stateView;
        this.bean = bean;
        this.callback = callback;
        this.settingsStore = AppConfig.getInstance(activity);
        this.currentUrl = bean.getPinWebUrl();
        this.locationHelper = new LocationHelper();
        this.textDialog = new PinTextDialog(activity);
        // A single dialog instance is built once and reused for every prompt; each use replaces
        // its message, buttons and listener before show.
        textDialog.build();
        photoFile = new File(ImageFileManager.getInstance().getImageDir(activity),
                "spliyy.jpg");
        // Retry passes an empty order id, so a page that is not ready is reloaded, and a ready
        // page is asked to refresh with an empty JSON object.
        stateView.setOnRetryClickListener(this::onRetryClick);
        // Must run before any load, because it installs the bridge and both clients that keep the
        // flags up to date.
        setupWebView();
    }

    private void onRetryClick() {
        refresh("");
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // No cache, so every load and reload fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Page script can set pinMode through the bridge, which immediately starts the matching
        // permission request and, once granted, the camera or liveness flow.
        jsBridge = new PinJamBridge(activity, bean, new PinJamJsCallback() {
            @Override
            public void onPinModeSet(int mode) {
                pinMode = mode;
                requestPermissions();
            }

            @Override
            public void onWhatsAppMissing() {
                callJs(webView, "notInstalledPinJamWhatsApp");
            }
        }, callback);
        // The interface name comes from a resource string passed through decryptDefault, and page
        // script must call the bridge under that same name.
        webView.addJavascriptInterface(jsBridge, CryptoUtils.decryptDefault(activity.getString(R.string.js_interface_name)));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("PinWebUtils onPageFinished");
                pageLoaded = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("PinWebUtils onPageStarted");
                loadFailed = false;
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.log("PinWebUtils onReceivedError");
                // Only main-frame failures mark the load as failed; a failed sub-resource such as
                // an image does not trigger the error state.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    pageLoaded = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigated URL itself.
                return false;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    // Skipped entirely after reset(false), so a blank reload changes nothing on
                    // the state view.
                    if (!progressEnabled) return;
                    // For example, progress 60 shows loading; at 100 a failed main frame shows the
                    // error view, otherwise the view is hidden unless a reset is still pending.
                    if (newProgress < 100) {
                        stateView.showLoading();
                    } else if (stateView != null) {
                        if (loadFailed) {
                            stateView.showLoadError();
                        } else if (!reloadPending) {
                            stateView.hide();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as loadPage, plus notifying the listener; this is the path taken after the location
     * gate is passed or skipped.
     */
    public void proceedLoad() {
        loadPage();
        if (callback != null) {
            callback.onStartLoad();
        }
    }

    private void loadPage() {
        // Clearing this lets the progress callback hide the state view again when this load
        // reaches 100.
        reloadPending = false;
        // After reset empties currentUrl, the URL is restored from the bean.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = bean.getPinWebUrl();
        }
        if (locationHelper != null) {
            // Location tracking is started again on every load.
            locationHelper.startLocation(activity);
        }
        Logger.log("loadUrl" + currentUrl);
        webView.loadUrl(currentUrl);
    }

    @SuppressLint("CheckResult")
    public void startPage() {
        // The bean decides whether the location permission gate comes before the first load;
        // pinMode is forced to 0 so the location set is the one requested.
        if (bean.isPermission()) {
            pinMode = 0;
            requestPermissions();
        } else {
            loadPage();
        }
    }

    /**
     * Stops location tracking and drops the dialog; textDialog is null afterwards, so dialog paths
     * are not meant to run after this.
     */
    public void release() {
        if (locationHelper != null) locationHelper.stopLocation();
        if (textDialog != null) {
            textDialog.dismiss();
            textDialog = null;
        }
    }

    /**
     * Loads a blank URL and marks a reload as pending, so the next refresh does a full loadPage
     * with the bean URL instead of asking the page to refresh orders.
     */
    public void reset(boolean progress) {
        progressEnabled = progress;
        reloadPending = true;
        currentUrl = "";
        webView.loadUrl("");
    }

    public void handleBack() {
        // Back handling runs in priority order: let the page handle it, then go back in WebView
        // history, then show an exit confirmation if the bridge says one is wanted, and otherwise
        // finish.
        if (jsBridge.isBackPressHandled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_back)), Boolean.TRUE);
            // Calls PinJamBack with a one-entry JSON object whose key comes from a resource string
            // and whose value is true.
            callJs(webView, "PinJamBack", JSONObject.toJSONString(map));
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (jsBridge.isPinJamBackVisible()) {
            textDialog.setTitle(activity.getString(R.string.app_name))
                    .setMessage(!TextUtils.isEmpty(jsBridge.getPinJamBackText()) ?
                            jsBridge.getPinJamBackText() :
                            CryptoUtils.decryptDefault(activity.getString(R.string.web_exit_default_text)))
                    .setLeftButtonText(activity.getString(R.string.web_exit_cancel))
                    .setRightButtonText(activity.getString(R.string.web_exit_confirm)).setListener(new PinTextDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            activity.finish();
                        }

                        @Override
                        public void onCancel() {
                            textDialog.dismiss();
                        }
                    });
            textDialog.show();
        } else {
            activity.finish();
        }
    }

    public void refresh(String orderId) {
        // A pending reset or a page that has not finished without error gets a full load; only a
        // ready page receives the lighter order refresh.
        if (reloadPending || !isPageReady()) {
            loadPage();
        } else {
            refreshOrder(orderId);
        }
    }

    public boolean isPageReady() {
        // True only after a page finished with no main-frame error since its last start.
        return pageLoaded && !loadFailed;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1000, 1010 and 1020 are camera results for the bridge; its photo condition
        // is opened on both outcomes, with the allowed flag set first so the bridge sees the
        // outcome.
        if (requestCode == 1010 || requestCode == 1020 || requestCode == 1000) {
            // A cancelled capture, a missing file or a zero-length file all count as failure.
            if (resultCode != Activity.RESULT_OK || !jsBridge.getImageFile().exists() || jsBridge.getImageFile().length() == 0) {
                jsBridge.setWebAllowed(false);
                jsBridge.getPhotoCondition().open();
                return;
            }
            jsBridge.setWebAllowed(true);
            jsBridge.getPhotoCondition().open();
            compressAndSend(jsBridge.getImageFile(), requestCode);
        }
        // Request 300 is a contact pick: the first row of the returned URI supplies number and
        // display name, and both must be non-empty before they are sent as JSON to
        // GetPinJamDefaultPhone.
        if (requestCode == 300) {
            if (resultCode != Activity.RESULT_OK || data == null) return;
            Uri uri = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) return;
            if (cursor.moveToFirst()) {
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_contact_name)), name);
                    map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_contact_number)), number);
                    String json = JSONObject.toJSONString(map);
                    callJs(webView, "GetPinJamDefaultPhone", json);
                }
            }
            cursor.close();
        }
        if (requestCode == 2000) {
            // Cancelling the liveness screen goes through the same path as a back press.
            if (resultCode == Activity.RESULT_CANCELED) {
                handleBack();
            }
            if (resultCode == Activity.RESULT_OK) {
                // The branch depends on whether PIN_PHOTO's value equals "pin_photo"; the photo
                // branch sends the file the liveness screen wrote.
                if (BaseLiveType.PIN_PHOTO.getValue().equals("pin_photo")) {
                    if (photoFile != null) {
                        compressAndSend(photoFile, requestCode);
                    }
                } else {
                    // Success reports a status pair from resources and the result id, then saves
                    // the result bitmap and sends it; failure reports the error code and message
                    // and offers a retry; a null result shows a generic error.
                    BaseLiveResult baseLiveResult = liveDetector.getResult();
                    if (null != baseLiveResult) {
                        if (baseLiveResult.isSuccess()) {
                            uploadLivenessResult(CryptoUtils.decryptDefault(activity.getString(R.string.liveness_success_value_1)),
                                    CryptoUtils.decryptDefault(activity.getString(R.string.liveness_success_value_2)),
                                    baseLiveResult.getResultId(), "");
                            Bitmap bitmap = baseLiveResult.getBitmap();
                            byte[] bytes = ImageFileManager.getInstance().bitmapToBytes(bitmap);
                            String filePath = ImageFileManager.getInstance().saveImage(activity, bytes, "qwiwejs.jpg");
                            File outputFile = new File(filePath);
                            // If saving produced no usable file, the image cache is cleared and
                            // nothing is sent to the page.
                            if (!outputFile.exists() || outputFile.length() == 0) {
                                ImageFileManager.getInstance().clearCache(activity);
                                return;
                            }
                            File file = new File(filePath);
                            compressAndSend(file, requestCode);
                        } else {
                            String errorCode = baseLiveResult.getErrorCode();
                            String errorMsg = baseLiveResult.getErrorMessage();
                            uploadLivenessResult(errorCode, errorMsg, "", "");
                            showErrorDialog(errorMsg);
                        }
                    } else {
                        String errorMsg = activity.getString(R.string.undefined_error);
                        showErrorDialog(errorMsg);
                    }
                }
            }
        }
        // Request 200 returns from the location or app settings screen; the permissions for the
        // current pinMode are asked for again so the outcome is checked anew.
        if (200 == requestCode) {
            requestPermissions();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // pinMode 0 selects location; every other value selects camera.
        String[] pers = (pinMode == 0) ? locationPermissions : cameraPermissions;
        // requestEach emits one Permission per name; both arrays hold one name, so the handler
        // runs once per request.
        rxPermissions.requestEach(pers).subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(Permission permission) throws Exception {
        Logger.log("requestPermissions 1");
        if (permission.granted) {
            Logger.log("requestPermissions 2");
            if (pinMode == 0) {
                if (locationHelper != null) {
                    boolean gpsEnabled = locationHelper.isGpsEnabled(activity);
                    boolean networkEnabled = locationHelper.isNetworkEnabled(activity);
                    // The location-services prompt appears only while gpsCheck is false and
                    // neither the GPS nor the network provider is on; both buttons set gpsCheck,
                    // so it is shown at most once until that flag is cleared.
                    if (!settingsStore.isGpsCheck() && !gpsEnabled && !networkEnabled) {
                        textDialog.setTitle(activity.getString(R.string.gps_dialog_title))
                                .setMessage(activity.getString(R.string.gps_dialog_message))
                                .setLeftButtonText(activity.getString(R.string.gps_dialog_skip))
                                .setRightButtonText(activity.getString(R.string.gps_dialog_settings)).setListener(new PinTextDialog.ActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        textDialog.dismiss();
                                        settingsStore.setGpsCheck(true);
                                        // Opened with code 200, so on return onActivityResult asks
                                        // for the permission again and loads the page.
                                        locationHelper.openLocationSettings(activity, 200);
                                    }

                                    @Override
                                    public void onCancel() {
                                        textDialog.dismiss();
                                        settingsStore.setGpsCheck(true);
                                        proceedLoad();
                                    }
                                });
                        textDialog.show();
                        return;
                    }
                }
                proceedLoad();
            } else if (pinMode == 1) {
                jsBridge.openCameraForPhoto();
            } else if (pinMode == 3) {
                Logger.log("detectPinJamAlive 2");
                startLiveDetect();
            }
        } else if (permission.shouldShowRationale) {
            Logger.log("requestPermissions 3");
            textDialog.setMessage(activity.getString(R.string.permission_rationale_message))
                    .setLeftButtonText("")
                    .setRightButtonText(activity.getString(R.string.permission_rationale_retry))
                    .setListener(new PinTextDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            textDialog.dismiss();
                            requestPermissions();
                        }

                        @Override
                        public void onCancel() {
                            textDialog.dismiss();
                            activity.finish();
                        }
                    });
            textDialog.show();
        } else {
            Logger.log("requestPermissions 4");
            textDialog.setMessage(activity.getString(R.string.permission_denied_message))
                    .setLeftButtonText(activity.getString(R.string.permission_denied_exit))
                    .setRightButtonText(activity.getString(R.string.permission_denied_settings))
                    .setListener(new PinTextDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            textDialog.dismiss();
                            openAppSettings();
                        }

                        @Override
                        public void onCancel() {
                            textDialog.dismiss();
                            activity.finish();
                        }
                    });
            textDialog.show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        try {
            // Started for result 200 so that returning re-runs the permission request; if no
            // activity can handle the intent, the exception is only logged.
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first three parameters fill the name, phone and id-card keys; callers pass a status pair
     * and a result id in them. The type value depends on whether PIN_ADV's value equals
     * "pin_photo".
     */
    private void uploadLivenessResult(String name, String phone, String idcard, String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put(CryptoUtils.decryptDefault(activity.getString(R.string.liveness_key_name)), name);
        map.put(CryptoUtils.decryptDefault(activity.getString(R.string.liveness_key_phone)), phone);
        map.put(CryptoUtils.decryptDefault(activity.getString(R.string.liveness_key_idcard)), idcard);
        String key = CryptoUtils.decryptDefault(activity.getString(R.string.liveness_key_type));
        map.put(key, BaseLiveType.PIN_ADV.getValue().equals("pin_photo") ?
                CryptoUtils.decryptDefault(activity.getString(R.string.liveness_type_photo)) :
                CryptoUtils.decryptDefault(activity.getString(R.string.liveness_type_other)));
        callJs(webView, "uploadPinliveness", JSONObject.toJSONString(map));
    }

    /**
     * Retry starts liveness detection again; exit finishes the activity.
     */
    private void showErrorDialog(String message) {
        textDialog.setTitle(activity.getString(R.string.app_name))
                .setMessage(message)
                .setLeftButtonText(activity.getString(R.string.liveness_error_exit))
                .setRightButtonText(activity.getString(R.string.liveness_error_retry))
                .setListener(new PinTextDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        textDialog.dismiss();
                        startLiveDetect();
                    }

                    @Override
                    public void onCancel() {
                        textDialog.dismiss();
                        activity.finish();
                    }
                });
        textDialog.show();
    }

    private void refreshOrder(String orderId) {
        // Clearing this keeps later refreshes on the light path; an empty order id sends an empty
        // JSON object.
        reloadPending = false;
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_order_id)), orderId);
        }
        callJs(webView, "refreshPinJamOrder", JSONObject.toJSONString(map));
    }

    /**
     * Both branches use request code 2000 and come back through onActivityResult; the photo branch
     * passes the photoFile path, the other passes the license key. Launch exceptions are only
     * logged.
     */
    private void startLiveDetect() {
        try {
            Logger.log("detectPinJamAlive 3");
            if (BaseLiveType.PIN_PHOTO.getValue().equals("pin_photo")) {
                Logger.log("detectPinJamAlive 4");
                PinNewLiveActivity.launch(activity, photoFile.getAbsolutePath(), 2000);
            } else {
                liveDetector.dispatchResult(LiveDetectConfig.getInstance().getLicenseKey(), activity, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, callJs(w, "f", "1", "{\"a\":2}") produces javascript:f(1,{"a":2}), and no
     * params give javascript:f(). Params are inserted as raw text, so each must already be a valid
     * JavaScript expression such as a number or JSON.
     */
    private void callJs(WebView webView, String funcName, String... params) {
        String js = String.format("javascript:%s()", funcName);
        if (params.length > 0) {
            StringBuilder pb = new StringBuilder();
            for (String param : params) {
                pb.append(param).append(",");
            }
            // Drops the trailing comma the loop adds after the last param.
            String paramStr = pb.substring(0, pb.length() - 1);
            js = String.format("javascript:%s(%s)", funcName, paramStr);
        }
        runJsOnMain(webView, js);
    }

    private void compressAndSend(File sourceFile, int requestCode) {
        // A missing or empty source file sends nothing; otherwise the compressor passes its output
        // path to sendImagePath.
        if (sourceFile.exists() && sourceFile.length() != 0) {
            ImageCompressor.getInstance().compress(activity, sourceFile, 2048,
                    path -> sendImagePath(requestCode, path));
        }
    }

    private void sendImagePath(int requestCode, String filePath) {
        Map<String, Object> map = new HashMap<>();
        map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_image_path)), filePath);
        // The token value is an empty string when no account is logged in.
        map.put(CryptoUtils.decryptDefault(activity.getString(R.string.web_key_token)),
                LiveDetectConfig.getInstance().isLoggedIn() ? LiveDetectConfig.getInstance().getAccountInfo().getAccessToken() : "");

        // The request code goes first and the JSON object second; any code other than the camera
        // codes or 2000 is ignored.
        if (requestCode == 1000 || requestCode == 1010
                || requestCode == 1020) {
            callJs(webView, "GetPinJamTakePhotoUrl", String.valueOf(requestCode), JSONObject.toJSONString(map));
        } else if (requestCode == 2000) {
            callJs(webView, "GetPinJamlivenessImg", String.valueOf(requestCode), JSONObject.toJSONString(map));
        }
    }

    private static void onJsResult(String result) {
    }

    private static void evaluateJs(WebView webView, String js) {
        // The value returned by the script is passed to onJsResult, which does nothing with it.
        webView.evaluateJavascript(js, val -> onJsResult(val));
    }

    private void runJsOnMain(WebView webView, String js) {
        // WebView calls must run on the main thread, and callers such as compression or permission
        // callbacks may run elsewhere, so evaluation is always posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> evaluateJs(webView, js));

    }
}
