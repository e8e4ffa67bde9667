package pinja.web;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.ConditionVariable;
import android.provider.ContactsContract;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

import app.util.AppUtils;
import app.util.Logger;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewCamActivity;
import image.ImageFileManager;
import listener.PinJamJsCallback;
import listener.PinWebListener;
import location.LocationHelper;

/**
 * The object a web page reaches through its JavaScript interface. Page calls arrive on the
 * WebView's bridge thread; whatever touches the screen is moved to the UI thread. Results go back
 * to the page through the controller's javascript: calls.
 */
public class PinJamBridge {
    private final Activity activity;
    private final PinWebBean bean;
    private final PinJamJsCallback jsCallback;
    private final PinWebListener listener;
    private final File imageFile;
    private final ConditionVariable photoCondition = new ConditionVariable();
    private volatile boolean backPressHandled, pinJamBackVisible, webAllowed;
    private volatile String pinJamBackText;
    private volatile int photoCode;

    public PinJamBridge(Activity activity, PinWebBean bean, PinJamJsCallback jsCallback, PinWebListener listener) {
        this.activity = activity;
        this.bean = bean;
        this.jsCallback = jsCallback;
        this.listener = listener;
        this.imageFile = new File(ImageFileManager.getInstance().getImageDir(activity), "pin_photo.jpg");
    }

    public boolean isBackPressHandled() {
        return backPressHandled;
    }

    public boolean isPinJamBackVisible() {
        return pinJamBackVisible;
    }

    public String getPinJamBackText() {
        return pinJamBackText;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setWebAllowed(boolean webAllowed) {
        this.webAllowed = webAllowed;
    }

    public ConditionVariable getPhotoCondition() {
        return photoCondition;
    }

    /**
     * Runs once the camera permission is granted, with the code the page asked for.
     */
    public void openCameraForPhoto() {
        PinNewCamActivity.launchCamera(activity, imageFile, photoCode);
    }

    @JavascriptInterface
    public void setPinJamTitle(String title) {
        if (listener != null) listener.onTitleChanged(title);
    }

    @JavascriptInterface
    public void closePinJam() {
        if (listener != null) listener.onClose();
    }

    @JavascriptInterface
    public void switchPinJamTab(int tab) {
        if (listener != null) listener.onTabSwitch(tab);
    }

    /**
     * While set, back is passed to the page (PinJamBack) instead of leaving it.
     */
    @JavascriptInterface
    public void setPinJamBack(boolean handled) {
        backPressHandled = handled;
    }

    /**
     * While set, leaving the page asks first, with the text given or a default one.
     */
    @JavascriptInterface
    public void setPinJamBackConfirm(boolean visible, String text) {
        pinJamBackVisible = visible;
        pinJamBackText = text;
    }

    @JavascriptInterface
    public String getPinJamProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", bean.getPinWebProductId());
        map.put("systemId", bean.getPinWebSystemId());
        map.put("orderPosition", bean.getPinWebOrderPosition());
        return JSONObject.toJSONString(map);
    }

    /**
     * Asks the location permission; once granted the page loads again with the position kept.
     */
    @JavascriptInterface
    public void requestPinJamLocation() {
        activity.runOnUiThread(() -> jsCallback.onPinModeSet(0));
    }

    /**
     * The latest position as {"latitude":..,"longitude":..}, or {} while none is known.
     */
    @JavascriptInterface
    public String getPinJamLocation() {
        Map<String, Object> map = new HashMap<>();
        Location location = LocationHelper.getLastLocation();
        if (location != null) {
            map.put("latitude", location.getLatitude());
            map.put("longitude", location.getLongitude());
        }
        return JSONObject.toJSONString(map);
    }

    /**
     * Takes a photo (1000 system camera, 1010 card frame, 1020 selfie frame) and waits for the
     * camera screen's answer: true when a photo was saved; its path follows in
     * GetPinJamTakePhotoUrl.
     */
    @JavascriptInterface
    public boolean takePinJamPhoto(int requestCode) {
        photoCode = requestCode;
        photoCondition.close();
        activity.runOnUiThread(() -> jsCallback.onPinModeSet(1));
        photoCondition.block();
        return webAllowed;
    }

    /**
     * Takes the selfie; its path follows in GetPinJamlivenessImg.
     */
    @JavascriptInterface
    public void detectPinJamAlive() {
        Logger.log("detectPinJamAlive 1");
        activity.runOnUiThread(() -> jsCallback.onPinModeSet(3));
    }

    /**
     * Opens the contact picker; the picked name and number follow in GetPinJamDefaultPhone.
     */
    @JavascriptInterface
    public void pickPinJamContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, 300));
    }

    /**
     * Opens a WhatsApp chat with the number; without WhatsApp the page hears notInstalledPinJamWhatsApp.
     */
    @JavascriptInterface
    public void openPinJamWhatsApp(String phone) {
        activity.runOnUiThread(() -> {
            if (!AppUtils.isAppInstalled(activity, "com.whatsapp")) {
                jsCallback.onWhatsAppMissing();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone));
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
        });
    }
}
