/*
 * Drives PinNewWebActivity under Robolectric by playing the part of the page's JavaScript. Each
 * test first calls open. open starts the shared backend, grants the listed permissions, builds the
 * screen from a throwaway host and fills the page, web and bridge fields that every helper reads.
 * Tests then call bridge methods as a page script would. They check the result through the last
 * javascript: URL the WebView evaluated, the intents the screen starts for a result, and the
 * dialogs it shows. Camera screens are driven through shutter, and permission prompts through
 * answerPermission, which answers the RxPermissions fragment directly.
 */
package id.mania.pinja;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import account.LiveDetectConfig;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewCamActivity;
import id.mania.pinja.ui.activity.details.pin.view.PinNewLiveActivity;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import image.ImageFileManager;
import pinja.web.PinJamBridge;

/**
 * In-app web pages. Robolectric's WebView runs no JavaScript, so each test plays the page: it calls
 * the bridge as a page would and reads the javascript: calls the controller makes back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The URL every test opens; the load checks compare against it, and mainFrame reports it as
     * the failing request's URL.
     */
    private static final String URL = "https://pages.example/h5/apply";
    /**
     * These three fields are set only by open, so any helper called before open reads null.
     */
    private PinNewWebActivity page;
    private WebView web;
    private PinJamBridge bridge;

    /**
     * Permissions are granted before the screen is built, so any check made while it starts
     * already sees them. Tests that pass none leave the request open for answerPermission to
     * answer.
     */
    private void open(PinWebBean bean, String... granted) throws Exception {
        // The backend must be running and host_url set before the screen starts, because
        // StubBackend notes that the client keeps the first base URL it reads.
        StubBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PinNewWebActivity.startWithDefaultTitle(host, bean);
        // startWithDefaultTitle starts the screen for a result from the host. Its recorded intent
        // is then replayed into a real built activity.
        page = Robolectric.buildActivity(PinNewWebActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        // Runs what creation posted to the main looper before the views and the bridge are read.
        idle();
        web = page.findViewById(R.id.mainWebView);
        // The bridge is looked up under the name held in the js_interface_name string. If nothing
        // is registered under that name, the result is null and the first test's assertNotNull
        // fails.
        bridge = (PinJamBridge) shadowOf(web).getJavascriptInterface(page.getString(R.string.js_interface_name));
    }

    /**
     * Covers the default "Pinja" title until the page sets one, the error state with its retry
     * action, and back, which walks WebView history while it can and otherwise finishes the
     * screen.
     */
    @Test
    public void pageLoadsWithBridgeTitleRetryAndBack() throws Exception {
        open(new PinWebBean(URL, "p1", "s1"), ACCESS_COARSE_LOCATION);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertNotNull(bridge);
        TextView title = page.findViewById(R.id.tv_bar_title);
        assertEquals("Pinja", title.getText().toString());
        bridge.setPinJamTitle("Apply");
        idle();
        assertEquals("Apply", title.getText().toString());

        // An error on the main-frame request followed by progress 100 is what brings up the state
        // view and its retry action checked below.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "offline"; }
        });
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        View retry = page.findViewById(R.id.action_text);
        assertEquals(View.VISIBLE, page.findViewById(R.id.state_view).getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Loading about:blank first means the next check proves that retry reloaded URL, rather
        // than reading the URL left over from opening.
        web.loadUrl("about:blank");
        retry.performClick();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        // The shadow's canGoBack flag picks the branch. With true, back calls goBack once and the
        // screen stays. With false, the same key finishes it.
        shadowOf(web).setCanGoBack(true);
        pressBack();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        pressBack();
        assertTrue(page.isFinishing());
    }

    /**
     * Once the page claims back with setPinJamBack(true), the key is passed to the page as a
     * PinJamBack call. With a back confirmation set, both the bar button and the key raise a
     * dialog showing the page's message.
     */
    @Test
    public void backGoesToThePageOrThroughTheExitConfirmation() throws Exception {
        open(new PinWebBean(URL), ACCESS_COARSE_LOCATION);
        bridge.setPinJamBack(true);
        pressBack();
        assertEquals("javascript:PinJamBack({\"h015d\":true})", js());

        bridge.setPinJamBack(false);
        bridge.setPinJamBackConfirm(true, "Leave the form?");
        // The title bar's back button takes the same path as the back key, so it raises the
        // confirmation too.
        page.findViewById(R.id.ll_bar_back).performClick();
        Dialog dialog = textDialog();
        assertEquals("Leave the form?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());
        pressBack();
        // textDialog returns the newest dialog with a message view, so this is the second
        // confirmation and not the one dismissed above.
        textDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Opens with no permissions granted, so the location request must go through the RxPermissions
     * prompt. Granting it reloads URL, which the about:blank load before the request makes
     * visible.
     */
    @Test
    public void locationModeAsksThePermissionAndReportsThePosition() throws Exception {
        open(new PinWebBean(false, URL));
        LocationManager locations = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled so that simulateLocation below has an enabled provider
        // to report on.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        web.loadUrl("about:blank");
        bridge.requestPinJamLocation();
        idle();
        answerPermission(ACCESS_COARSE_LOCATION, true);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-6.2);
        here.setLongitude(106.8);
        shadowOf(locations).simulateLocation(here);
        idle();
        // The position goes back to the page as JSON with latitude and longitude, here -6.2 and
        // 106.8 exactly as simulated, hence the zero tolerance.
        JsonObject position = JsonParser.parseString(bridge.getPinJamLocation()).getAsJsonObject();
        assertEquals(-6.2, position.get("latitude").getAsDouble(), 0.0);
        assertEquals(106.8, position.get("longitude").getAsDouble(), 0.0);
    }

    /**
     * A refused camera leads to a dialog whose confirm button opens the app's details settings
     * with request code 200. On return the screen asks again and starts the selfie screen with
     * 2000, the same code the selfie test sees.
     */
    @Test
    public void refusedCameraLeadsToTheSettingsAndAsksAgainOnReturn() throws Exception {
        open(new PinWebBean(false, URL));
        bridge.detectPinJamAlive();
        idle();
        answerPermission(CAMERA, false);
        Dialog dialog = textDialog();
        assertEquals(page.getString(R.string.permission_denied_message),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(200, settings.requestCode);

        // The permission is granted before the result arrives, and the result is RESULT_CANCELED.
        // This shows that returning from settings, not the result code, triggers the second
        // attempt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(2000, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Request code 1010 takes the photo through the in-app camera screen, and 1000 takes it
     * through the system camera. The bridge call returns only once a result comes back, so it runs
     * on its own thread as a FutureTask while waitFor keeps idling the main looper.
     */
    @Test
    @Config(qualifiers = "land")
    public void photoIsCroppedToTheFrameSavedAndSentWithTheToken() throws Exception {
        open(new PinWebBean(URL), ACCESS_COARSE_LOCATION, CAMERA);
        logIn("tok-photo");
        FutureTask<Boolean> pageCall = new FutureTask<>(() -> bridge.takePinJamPhoto(1010));
        new Thread(pageCall).start();
        StubBackend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1010, started.requestCode);

        PinNewCamActivity cam = Robolectric.buildActivity(PinNewCamActivity.class, started.intent).setup().get();
        idle();
        // The camera screen names its output file in the "pisyyd" extra, inside the image
        // directory. Writing a 940x640 JPEG there takes the place of what a capture would write.
        File photo = new File(ImageFileManager.getInstance().getImageDir(cam), started.intent.getStringExtra("pisyyd"));
        writeJpeg(photo, 940, 640);
        shutter(cam, photo);
        idle();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.result_image).getVisibility());
        cam.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        // The frame (382x240 on a 470x320 preview) of a 940x640 photo.
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // Both axes scale by the same factor, 940/470 = 640/320 = 2. The 382x240 frame therefore
        // becomes 764x480 in the saved file.
        assertEquals(764, saved.getWidth());
        assertEquals(480, saved.getHeight());

        // The OK result releases the blocked bridge call, which returns true. It then evaluates
        // GetPinJamTakePhotoUrl with code 1010, the token under h00ed and the saved file's path
        // under h015e.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(pageCall.get(5, TimeUnit.SECONDS));
        JsonObject sent = jsArgument("javascript:GetPinJamTakePhotoUrl(1010,");
        assertEquals("tok-photo", sent.get("h00ed").getAsString());
        assertTrue(new File(sent.get("h015e").getAsString()).length() > 0);

        FutureTask<Boolean> systemCamera = new FutureTask<>(() -> bridge.takePinJamPhoto(1000));
        new Thread(systemCamera).start();
        StubBackend.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The system camera is given a content URI from the app's own provider authority as its
        // "output" extra, so it writes where the app can read.
        assertEquals("id.mania.pinja.provider", ((Uri) capture.intent.getParcelableExtra("output")).getAuthority());
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled system capture makes the bridge call return false.
        assertFalse(systemCamera.get(5, TimeUnit.SECONDS));
    }

    /**
     * With the camera granted, detectPinJamAlive starts the selfie screen for 2000. An accepted
     * selfie returns to the page through GetPinJamlivenessImg carrying the token. A selfie screen
     * closed through its toolbar returns RESULT_CANCELED, and that cancel finishes the web page.
     */
    @Test
    public void selfieGoesBackToThePageAndClosingItLeavesThePage() throws Exception {
        open(new PinWebBean(URL), ACCESS_COARSE_LOCATION, CAMERA);
        logIn("tok-live");
        bridge.detectPinJamAlive();
        idle();
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);

        PinNewLiveActivity selfie = Robolectric.buildActivity(PinNewLiveActivity.class, started.intent).setup().get();
        // The selfie screen reads its image from the path in EXTRA_FILE_PATH, so the JPEG written
        // there is what it treats as captured.
        writeJpeg(new File(started.intent.getStringExtra(PinNewLiveActivity.EXTRA_FILE_PATH)), 600, 600);
        // shutter is passed no captured values, so the callback's constructor is given only the
        // screen.
        shutter(selfie);
        assertEquals(Activity.RESULT_OK, shadowOf(selfie).getResultCode());
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("tok-live", jsArgument("javascript:GetPinJamlivenessImg(2000,").get("h00ed").getAsString());

        PinNewLiveActivity again = Robolectric.buildActivity(PinNewLiveActivity.class, started.intent).setup().get();
        again.findViewById(R.id.toolbar).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pickedContactGoesBackAndMissingWhatsAppIsReported() throws Exception {
        open(new PinWebBean(URL), ACCESS_COARSE_LOCATION);
        // Registering the provider under the contacts authority sends the controller's query for
        // the picked Phone URI to the Contacts class below.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        bridge.pickPinJamContact();
        idle();
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Phone.CONTENT_URI, pick.intent.getData());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")));
        JsonObject contact = jsArgument("javascript:GetPinJamDefaultPhone(");
        // The picked person returns under h0160 for the name and h0161 for the number, as the row
        // holds them.
        assertEquals("Sari", contact.get("h0160").getAsString());
        assertEquals("0812345678", contact.get("h0161").getAsString());

        bridge.openPinJamWhatsApp("62812345678");
        idle();
        // The sandbox has no WhatsApp installed, so opening it reports notInstalledPinJamWhatsApp
        // to the page instead of starting an activity.
        assertEquals("javascript:notInstalledPinJamWhatsApp()", js());
    }

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Must stay public static with a no-argument constructor, because setupContentProvider
         * creates it by reflection.
         */
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order, and always returns the one row. Writes
         * change nothing.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            cursor.addRow(new Object[]{"0812345678", "Sari"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Runs the main looper's tasks that are due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both events are sent because the down event starts tracking the key and the up event is what
     * delivers the back press.
     */
    private void pressBack() {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Idles first so that any evaluation posted to the main looper has run before the last script
     * is read.
     */
    private String js() {
        idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The JSON the controller hands to the page function, once it has been called. */
    private JsonObject jsArgument(String call) throws Exception {
        StubBackend.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith(call));
        String js = js();
        return JsonParser.parseString(js.substring(call.length(), js.length() - 1)).getAsJsonObject();
    }

    /**
     * Searches from the newest shown dialog back. With none holding a message view, the index
     * drops below zero and the lookup throws, failing the test.
     */
    private static Dialog textDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; ; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.findViewById(R.id.tv_message) != null) return dialog;
        }
    }

    /** Answers the permission request the page's mode started. */
    private void answerPermission(String permission, boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        RxPermissions.RequestFragment asking = (RxPermissions.RequestFragment) page.getFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /**
     * Stores an account directly, with no network, using "u-" plus the token as the user id. The
     * token is what later page calls carry under h00ed.
     */
    private static void logIn(String token) {
        AccountInfoBean account = new AccountInfoBean();
        account.setUserId("u-" + token);
        account.setAccessToken(token);
        LiveDetectConfig.getInstance().saveAccount(account);
    }

    /**
     * Creates missing parent directories, then writes a single-colour bitmap as a quality-90 JPEG
     * so the screens have a real image file to decode.
     */
    private static void writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Plays the camera, which cannot run here: the screen's own after-shutter callback, built as its
     * takePicture call builds it (with the file the capture wrote), is told the image was saved.
     */
    private static void shutter(Activity screen, Object... captured) throws Exception {
        // Tries Screen$1, Screen$2 and so on, and uses the first that is an OnImageSavedCallback.
        // If none exists, Class.forName throws once the numbers run past the last nested class.
        for (int n = 1; ; n++) {
            Class<?> type = Class.forName(screen.getClass().getName() + "$" + n);
            if (!ImageCapture.OnImageSavedCallback.class.isAssignableFrom(type)) continue;
            // A nested class's constructor takes the enclosing screen first, then what the
            // callback captured, such as the photo file for the camera screen.
            Constructor<?> make = type.getDeclaredConstructors()[0];
            make.setAccessible(true);
            Object[] args = new Object[captured.length + 1];
            args[0] = screen;
            System.arraycopy(captured, 0, args, 1, captured.length);
            ((ImageCapture.OnImageSavedCallback) make.newInstance(args)).onImageSaved(new ImageCapture.OutputFileResults(null));
            return;
        }
    }

    /**
     * A GET for URL marked as the main frame; the error test passes it to onReceivedError.
     */
    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
