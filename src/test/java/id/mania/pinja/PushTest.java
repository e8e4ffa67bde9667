/*
 * Tests push handling and the background services against StubBackend. backend() starts the stub,
 * clears the tourist id and has DeviceIdFetcher fetch a fresh guest id. It keeps that id in guest
 * so the tests can read that guest's record in server.store, then logs out. push hands a built
 * data message to MessageReceivedNewService and returns the notification posted with id 1. tap
 * fires that notification's content intent and returns the activities it started, in start order.
 * The services are started through PushInitializer, and service() pulls their intents from the
 * application's started-service queue so the test can build them directly.
 */
package id.mania.pinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.LiveDetectConfig;
import app.prefs.AppConfig;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.service.InstallResultService;
import id.mania.pinja.service.NetConnReceiver;
import id.mania.pinja.service.push.new_p.MessageReceivedNewService;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.obj.s.PinJamDEService;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.launcher.LauncherActivity;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;
import id.mania.pinja.ui.base.DeviceIdFetcher;
import push.PushInitializer;
import stub.server.PinStubServer;

/**
 * Push notifications and the background services against the backend stand-in. Firebase and
 * AppsFlyer can't run here, so a test plays their part: it hands the messaging service a data
 * message as Firebase would, puts the token where Firebase keeps it, and tells AppsFlyer's
 * registered listener a conversion arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private PinStubServer server;
    /**
     * The guest id fetched in backend(), used to find this test's records on the server.
     */
    private String guest;

    @Before
    public void backend() throws Exception {
        server = StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        AppConfig config = AppConfig.getInstance(app);
        // Clearing the id makes the fetch below obtain a new guest id from the stub, not reuse a
        // stored one.
        config.setTouristId("");
        List<Boolean> done = new ArrayList<>();
        new DeviceIdFetcher(Robolectric.buildActivity(Activity.class).setup().get()).fetchGuid(new DeviceIdFetcher.Callback() {
            // Only onResult matters: the wait below ends once it has been called, whatever the
            // result.
            public void onResult(boolean successful) { done.add(successful); }
            public void showLoading() { }
            public void hideLoading() { }
            public void onComplete() { }
        }, false);
        StubBackend.waitFor(() -> !done.isEmpty());
        guest = config.getTouristId();
        LiveDetectConfig.getInstance().logout();
    }

    @Test
    public void dataMessageIsNotifiedAndTheOpenedPageReportsTheClick() throws Exception {
        Notification notification = push("4", "Bill due", "Pay before Friday", "https://pages.example/bill", "c-41");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must post to the app's named channel, and that channel must have high
        // importance.
        assertEquals(app.getString(R.string.notification_channel_name), notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.getChannelId()).getImportance());
        assertEquals("Bill due", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pay before Friday", notification.extras.getString(Notification.EXTRA_TEXT));

        // Tapping opens MainNewActivity with JumpPageActivity above it, and the jump page URL
        // travels in the "pobpnze" extra.
        List<Intent> opened = tap(notification);
        assertEquals(MainNewActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(JumpPageActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("https://pages.example/bill", opened.get(1).getStringExtra("pobpnze"));
        // Starting the jump page is what reports the click id to the server for the current guest.
        Robolectric.buildActivity(JumpPageActivity.class, opened.get(1)).setup();
        StubBackend.waitFor(() -> server.store.guest(guest).pushClicks.contains("c-41"));
        // The click is recorded exactly once.
        assertEquals(Collections.singletonList("c-41"), server.store.guest(guest).pushClicks);
    }

    @Test
    public void pushTypeAndLoginChooseTheScreen() throws Exception {
        // Type "0" opens the launcher. Types "1" and "10" send a logged-out user to login.
        assertEquals(LauncherActivity.class.getName(), screen(tap(push("0", "t", "c", null, "c-0"))));
        assertEquals(UserLoginActivity.class.getName(), screen(tap(push("1", "t", "c", null, null))));
        assertEquals(UserLoginActivity.class.getName(), screen(tap(push("10", "t", "c", null, null))));
        // Type "11" opens the main screen with "mgjida" 1 and the query value "loan" that push()
        // always adds.
        Intent main = tap(push("11", "t", "c", null, "c-11")).get(0);
        assertEquals(1, main.getIntExtra("mgjida", -1));
        assertEquals("loan", main.getStringExtra("tcpbip"));
        logIn();
        // Once logged in, type "10" opens the coupon screen instead of login.
        assertEquals(CoupActivity.class.getName(), screen(tap(push("10", "t", "c", null, null))));
        List<Intent> web = tap(push("2", "t", "c", null, null));
        assertEquals(PinNewWebActivity.class.getName(), screen(web));
        // Type "2" opens the web page at the base URL plus the web path "/h5/offer" that push()
        // always adds.
        assertEquals(AppConfig.getInstance().getBaseUrl() + "/h5/offer", ((PinWebBean) web.get(1).getSerializableExtra("qnywsf")).getPinWebUrl());
        // A type the service doesn't handle posts no notification, so getNotification(1) returns
        // null.
        assertNull("an unknown type is dropped", push("7", "t", "c", null, null));
    }

    @Test
    public void mainScreenUploadsTheTokenAndStartsTheServices() throws Exception {
        firebaseHasToken("fcm-1");
        Robolectric.buildActivity(MainNewActivity.class).setup();
        // The main screen reads the cached token and uploads it to the current guest's record.
        StubBackend.waitFor(() -> "fcm-1".equals(server.store.guest(guest).pushToken));
        assertEquals("fcm-1", server.store.guest(guest).pushToken);
        List<String> started = new ArrayList<>();
        // Drains the started-service queue to find what the main screen started.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(InstallResultService.class.getName()));
        assertTrue(started.contains(PinJamDEService.class.getName()));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName());
        // The connectivity-change broadcast must resolve to NetConnReceiver within the app's own
        // package.
        assertEquals(NetConnReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(change, 0).get(0).activityInfo.name);
    }

    @Test
    public void deviceInformationIsUploadedAndRetriedFourTimesOnErrors() throws Exception {
        logIn();
        startServices();
        // The service is built with the intent PushInitializer actually started.
        Robolectric.buildService(PinJamDEService.class, service(PinJamDEService.class)).create().startCommand(0, 1);
        StubBackend.waitFor(() -> !server.store.guest(guest).deviceInfo.isEmpty());
        // The first upload holds device details as JSON text with a "model" key.
        assertTrue(server.store.guest(guest).deviceInfo.get(0).contains("\"model\""));

        // With an unknown guest id the server answers each upload with an error, which errors()
        // counts from the log.
        AppConfig.getInstance(app).setTouristId("no-such-guest");
        int before = errors();
        Robolectric.buildService(PinJamDEService.class).create().startCommand(0, 1);
        StubBackend.waitFor(() -> errors() - before == 5);
        // Waits up to 300 more for a sixth error, which should never come. The two-argument
        // waitFor returns without failing when its condition stays false.
        StubBackend.waitFor(() -> errors() - before > 5, 300);
        // The real guest id is put back before asserting.
        AppConfig.getInstance(app).setTouristId(guest);
        assertEquals("first try and four retries", 5, errors() - before);
    }

    @Test
    public void installResultsAreCountedUpToFour() throws Exception {
        startServices();
        AppConfig config = AppConfig.getInstance(app);
        // Starting from 2, the counter may take only two more steps before reaching its cap.
        config.setInstallResultIndex(2);
        // Removing any earlier listener makes sure the one found below is the listener the service
        // registers.
        AppsFlyerLib.getInstance().unregisterConversionListener();
        Robolectric.buildService(InstallResultService.class, service(InstallResultService.class)).create().startCommand(0, 1);
        StubBackend.waitFor(() -> conversionListener() != null);
        AppsFlyerConversionListener listener = conversionListener();
        listener.onConversionDataSuccess(Collections.singletonMap("af_status", "Organic"));
        // An organic conversion raises the counter from 2 to 3.
        assertEquals(3, config.getInstallResultIndex());
        listener.onConversionDataSuccess(null);
        // Null conversion data leaves the counter unchanged.
        assertEquals(3, config.getInstallResultIndex());
        listener.onConversionDataSuccess(Collections.singletonMap("af_status", "Organic"));
        listener.onConversionDataSuccess(Collections.singletonMap("af_status", "Organic"));
        // Two more organic conversions raise it only to 4, the cap.
        assertEquals(4, config.getInstallResultIndex());
    }

    /** Puts the token in the cache Firebase's getToken reads, as Firebase does once it has one. */
    private void firebaseHasToken(String token) throws Exception {
        // Firebase keeps its token cache in a static field named "store", reached here by
        // reflection.
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(null);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        // The token is saved under the installed versionCode, together with the sender id from the
        // app's resources.
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        save.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), token, String.valueOf(version));
    }

    /** Firebase's delivery of a data message; the posted notification, or null when none is. */
    private Notification push(String type, String title, String content, String jumpPage, String clickId) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first ensures that getNotification(1) sees only what this message posts.
        manager.cancelAll();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData(app.getString(R.string.push_key_type), type)
                .addData(app.getString(R.string.push_key_title), title)
                .addData(app.getString(R.string.push_key_content), content)
                .addData(app.getString(R.string.push_key_web_path), "/h5/offer")
                .addData(app.getString(R.string.push_key_query), "loan");
        if (jumpPage != null) message.addData(app.getString(R.string.push_key_jump_page), jumpPage);
        if (clickId != null) message.addData(app.getString(R.string.push_key_click_id), clickId);
        // The service is created and called directly, as Firebase would call it for a data
        // message.
        Robolectric.buildService(MessageReceivedNewService.class).create().get().onMessageReceived(message.build());
        return shadowOf(manager).getNotification(1);
    }

    /** Taps the notification: the activities its PendingIntent starts. */
    private List<Intent> tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity returns the most recent intent first, so inserting each at the
        // front puts the list in start order. screen() then reads the last entry, the activity on
        // top.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        return started;
    }

    private static String screen(List<Intent> opened) {
        return opened.get(opened.size() - 1).getComponent().getClassName();
    }

    private void startServices() {
        new PushInitializer(Robolectric.buildActivity(Activity.class).setup().get()).init();
    }

    private Intent service(Class<?> type) {
        // Every service intent read before the one wanted is consumed and lost; if the wanted
        // service never started, the loop ends in an AssertionError.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type + " not started");
    }

    private int errors() {
        int n = 0;
        // Counts the log lines for the device-info endpoint that the server answered with 1002.
        for (String line : server.store.log()) if (line.startsWith("dlxirr/cpvdkdkz -> 1002")) n++;
        return n;
    }

    /** The listener AppsFlyer keeps: a public field of its implementation class. */
    private static AppsFlyerConversionListener conversionListener() {
        try {
            // The listener is found by type among the public fields, because the field's name
            // isn't relied on; null means none is set.
            for (Field field : AppsFlyerLib.getInstance().getClass().getFields()) {
                if (field.getType() == AppsFlyerConversionListener.class) {
                    return (AppsFlyerConversionListener) field.get(AppsFlyerLib.getInstance());
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static void logIn() {
        // An account with just a user id and an access token is enough for the app to count as
        // logged in.
        AccountInfoBean account = new AccountInfoBean();
        account.setUserId("u-push");
        account.setAccessToken("tok-push");
        LiveDetectConfig.getInstance().saveAccount(account);
    }
}
