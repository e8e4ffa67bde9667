/*
 * Robolectric tests that drive the user-centre screens, the web page screen and several app
 * dialogs by building real activities, clicking their views and then reading the started intents,
 * toasts, dialog state and web view loads. Login state is shared through the LiveDetectConfig
 * singleton: logIn stores an account, and a test that needs the logged-out state calls logout
 * itself. Dialog contents are reached through ShadowDialogs.latest, which gives the most recently
 * shown dialog, so each lookup must follow the show or click that produced that dialog. Pages
 * opened in the app are checked through StubBackend.started or Robolectric's queue of started
 * intents.
 */
package id.mania.pinja.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import account.LiveDetectConfig;
import app.dialog.PinCouponDialog;
import app.dialog.PinSignTipsDialog;
import app.dialog.RatingDialog;
import app.dialog.VersionDialog;
import app.prefs.AppConfig;
import id.mania.pinja.R;
import id.mania.pinja.StubBackend;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.bean.new_bean.bus.PinUserBean;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;
import id.mania.pinja.bean.new_bean.pin_sign.PinSignTipsBean;
import id.mania.pinja.bean.new_bean.pin_version.PinVersionBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.usercenter.AboutActivity;
import id.mania.pinja.ui.activity.usercenter.AboutDetailsActivity;
import id.mania.pinja.ui.activity.usercenter.PersonalInfoActivity;
import id.mania.pinja.ui.activity.usercenter.SettingsActivity;
import id.mania.pinja.ui.activity.usercenter.UserCenterActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.widget.NavigationBar;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void backend() throws Exception {
        // JUnit runs this before every test, so each test starts with the stub backend in place.
        StubBackend.start();
    }

    /**
     * Stores the account the user-centre pages read; the phone number set here is the exact text
     * personalInfoShowsTheSavedPhone expects.
     */
    private static void logIn() {
        AccountInfoBean account = new AccountInfoBean();
        account.setUserId("u1");
        account.setMobile("081234567890");
        LiveDetectConfig.getInstance().saveAccount(account);
    }

    @Test
    public void theTitleBarOpensTheUserCentreAndItsRowsTheirPages() throws Exception {
        // The centre is built while logged out, and logIn comes only just before the personal row
        // is clicked, so the logout, settings and about rows are exercised in the logged-out
        // state.
        LiveDetectConfig.getInstance().logout();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The bar is inflated on its own with no parent, using the About screen as its context, so
        // the page its click starts is recorded against that screen.
        NavigationBar bar = LayoutInflater.from(screen).inflate(R.layout.activity_base, null)
                .findViewById(R.id.custom_title_bar);
        bar.setMode(2, null);
        bar.findViewById(R.id.layout_personal).performClick();
        // The intent that StubBackend.started returns is reused to build the centre, so the centre
        // starts from exactly what the title bar sent.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class,
                StubBackend.started(screen, UserCenterActivity.class)).setup().get();
        centre.findViewById(R.id.wl_logout).performClick();
        StubBackend.started(centre, UserLoginActivity.class);
        centre.findViewById(R.id.wl_settings).performClick();
        StubBackend.started(centre, SettingsActivity.class);
        centre.findViewById(R.id.wl_about).performClick();
        StubBackend.started(centre, AboutActivity.class);
        logIn();
        centre.findViewById(R.id.aw_personal).performClick();
        StubBackend.started(centre, PersonalInfoActivity.class);
    }

    @Test
    public void personalInfoShowsTheSavedPhone() {
        logIn();
        Activity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The phone must appear exactly as saved by logIn, with no added formatting.
        assertEquals("081234567890", ((TextView) page.findViewById(R.id.view_personal_phone)).getText().toString());
    }

    @Test
    public void settingsClearsTheCacheAndLogsOutBehindTheConfirmButton() throws Exception {
        logIn();
        List<PinUserBean> events = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every PinUserBean event posted during the
        // test lands in the list; the check at 143 needs exactly one from the logout.
        LiveEventBus.get("PinUserBean", PinUserBean.class).observeForever(events::add);
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A 4096-byte file in the cache directory makes the cache non-empty, so the clear at 132
        // has something to delete and the label has to change to "0 B".
        File cached = new File(page.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        TextView size = page.findViewById(R.id.text_cache);

        page.findViewById(R.id.layout_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("0 B", size.getText().toString());

        // Logout sits behind a dialog: btn_left must leave the user logged in, and only
        // btn_confirm logs out.
        page.findViewById(R.id.view_settings_logout).performClick();
        View dialog = ShadowDialogs.latest();
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(LiveDetectConfig.getInstance().isLoggedIn());
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Work posted to the main looper by the confirm click runs here, before the logout, the
        // event count and the finishing page are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LiveDetectConfig.getInstance().isLoggedIn());
        assertEquals(1, events.size());
        assertTrue(page.isFinishing());

        // A fresh settings page built after logout must hide its logout row.
        SettingsActivity loggedOut = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.view_settings_logout).getVisibility());
    }

    @Test
    public void aboutOpensTheStoreAndThePolicyPages() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        page.findViewById(R.id.layout_about_us_rate).performClick();
        // getNextStartedActivity takes intents off the queue in order, so each click's intent is
        // read right after that click.
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=id.mania.pinja", store.getDataString());

        page.findViewById(R.id.layout_about_us_terms).performClick();
        Intent terms = shadowOf(page).getNextStartedActivity();
        assertEquals(JumpPageActivity.class.getName(), terms.getComponent().getClassName());
        // A missing extra would read as the default 0, so this check fails if knwiehn is not set
        // to 1.
        assertEquals(1, terms.getIntExtra("knwiehn", 0));

        page.findViewById(R.id.layout_about_us_aboutUs).performClick();
        assertEquals(AboutDetailsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutDetailsStartsTheMailAndDialIntents() {
        AboutDetailsActivity page = Robolectric.buildActivity(AboutDetailsActivity.class).setup().get();
        page.findViewById(R.id.view_details_email).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.view_details_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial target is built from the phoneAddress string resource, so changing that
        // resource cannot break this test.
        assertEquals("tel:" + page.getString(R.string.phoneAddress), dial.getDataString());
    }

    @Test
    public void aFailedPageLoadsAgainOnRetry() {
        Intent intent = new Intent().putExtra("qoiebrp", "Terms").putExtra("pobpnze", "penggunaandatapribadipengguna")
                .putExtra("knwiehn", 1);
        intent.setClassName("id.mania.pinja", JumpPageActivity.class.getName());
        JumpPageActivity page = Robolectric.buildActivity(JumpPageActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.system_web_view));
        // The first load record is kept so that assertNotSame at 192 proves the retry made a new
        // loadDataWithBaseURL call, not just left the old one in place.
        Object firstLoad = web.getLastLoadDataWithBaseURL();
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("hs_terms_of_use"));

        // setLoadingState(false) puts the page into its failed state, where the rl_webview_layout
        // panel must be visible and a click on it loads the page again.
        page.setLoadingState(false);
        View panel = page.findViewById(R.id.rl_webview_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.performClick();
        assertNotSame(firstLoad, web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void aPageLoadsNoPlainContentAndOpensAStoreLinkOnTheMainThread() throws Exception {
        // With no knwiehn extra the page is given a URL, and the check at 201 requires that it
        // never allows mixed content.
        Intent intent = new Intent().putExtra("qoiebrp", "Offer").putExtra("pobpnze", "https://pages.example/offer");
        intent.setClassName("id.mania.pinja", JumpPageActivity.class.getName());
        JumpPageActivity page = Robolectric.buildActivity(JumpPageActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.system_web_view);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // shouldInterceptRequest is called on a separate thread that is joined before the checks,
        // so the store link arrives off the main thread.
        Thread loader = new Thread(() -> client.shouldInterceptRequest(view, "https://play.google.com/store/apps/details?id=id.partner02.app"));
        loader.start();
        loader.join();
        // Nothing may be started from that thread; the start has to be posted, and it appears only
        // after the main looper is idled at 208.
        assertNull("not from the loading thread", shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void signTipsAndCouponDialogsOpenTheirPagesAndClose() throws Exception {
        // A plain AppCompatActivity hosts the dialogs, so the pages they open are recorded against
        // it.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PinSignTipsDialog tips = new PinSignTipsDialog(activity).build();
        // The bean is filled from JSON in its own keys; the path "pin/sign" must come back
        // appended to AppConfig's base URL once confirm is clicked.
        tips.setData(gson.fromJson("{\"yxb\":1,\"pntsqfl\":\"pin/sign\"}", PinSignTipsBean.class));
        tips.show();
        ShadowDialogs.latest().findViewById(R.id.btn_confirm).performClick();
        assertFalse(tips.isShowing());
        assertEquals(AppConfig.getInstance().getBaseUrl() + "pin/sign", pageOpened(activity));

        PinCouponDialog coupons = new PinCouponDialog(activity).build();
        coupons.setData(gson.fromJson("{\"qsikpcky\":1,\"rkbifvqo\":90,\"fkng\":[{\"foicnfu\":\"Rate cut\","
                + "\"idrb\":{\"ooxmjawd\":\"Mitra\",\"zwcgxll\":\"pin/coupon/1\"}}]}", PinCouponDialogBean.class));
        coupons.show();
        // The title shows the value nested under idrb, and clicking that title opens that coupon's
        // path under the base URL.
        TextView store = ShadowDialogs.latest().findViewById(R.id.tv_coupon_title);
        assertEquals("Mitra", store.getText().toString());
        store.performClick();
        assertEquals(AppConfig.getInstance().getBaseUrl() + "pin/coupon/1", pageOpened(activity));
        // The dialog is shown again so that closing it with iv_close can be checked separately
        // from the click that opened a page.
        coupons.show();
        ShadowDialogs.latest().findViewById(R.id.iv_close).performClick();
        assertFalse(coupons.isShowing());
        // Reflection reads the private countdownHandler; once the dialog is closed it must have no
        // pending messages with what 0.
        java.lang.reflect.Field countdown = PinCouponDialog.class.getDeclaredField("countdownHandler");
        countdown.setAccessible(true);
        assertFalse("the countdown stops with the dialog", ((android.os.Handler) countdown.get(coupons)).hasMessages(0));
    }

    private static String pageOpened(Activity from) throws Exception {
        // The started PinNewWebActivity carries a PinWebBean under the extra qnywsf, and its URL
        // is what the dialog tests compare.
        return ((PinWebBean) StubBackend.started(from, PinNewWebActivity.class).getSerializableExtra("qnywsf")).getPinWebUrl();
    }

    @Test
    public void ratingNeedsAStarAndTheVersionPromptShowsOnceADayUnlessForced() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> submitted = new ArrayList<>();
        RatingDialog rating = new RatingDialog(activity, new RatingDialog.RatingListener() {
            public void onSubmit(int type, int score, String content) { submitted.add(score); }
            public void onClose(int type) { }
        }).build();
        rating.show();
        // Submitting with no star selected must not reach the listener, must keep the dialog open
        // and must show the star error toast.
        ShadowDialogs.latest().findViewById(R.id.txtRatingSubmit).performClick();
        assertTrue(submitted.isEmpty());
        assertTrue(rating.isShowing());
        assertEquals(activity.getString(R.string.ss_jkb_star_error), ShadowToast.getTextOfLatestToast());
        ShadowDialogs.latest().findViewById(R.id.star4).performClick();
        ShadowDialogs.latest().findViewById(R.id.txtRatingSubmit).performClick();
        assertEquals(4, (int) submitted.get(0));
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves a started intent, so the second rating checks that submitting still
        // reaches the listener when no store app can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        rating.build().show();
        ShadowDialogs.latest().findViewById(R.id.star5).performClick();
        ShadowDialogs.latest().findViewById(R.id.txtRatingSubmit).performClick();
        assertEquals("sent without a store app", 5, (int) submitted.get(1));

        // Resetting the stored upgrade time to "0" makes the first prompt of the day show; showing
        // it records a new time, which 269 checks.
        AppConfig.getInstance(activity).setUpgradeTime("0");
        assertTrue(versionDialogShows(activity, 1));
        assertFalse(versionDialogShows(activity, 1));
        // The same day, qrm 1 no longer shows, but qrm 2 still does.
        assertTrue(versionDialogShows(activity, 2));
        assertNotEquals("0", AppConfig.getInstance(activity).getUpgradeTime());
    }

    /**
     * A new dialog is built each time with a version bean whose qrm is the given method; isShowing
     * after show() tells whether the dialog chose to appear.
     */
    private static boolean versionDialogShows(Activity activity, int method) {
        PinVersionBean version = new com.google.gson.Gson().fromJson(
                "{\"kfpxlz\":200,\"qrm\":" + method + "}", PinVersionBean.class);
        VersionDialog dialog = new VersionDialog(activity, () -> { }).build();
        dialog.setVersion(version);
        dialog.show();
        return dialog.isShowing();
    }
}
