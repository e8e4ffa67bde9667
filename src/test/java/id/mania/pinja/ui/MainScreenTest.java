/*
 * Exercises the launch flow and the main screen under Robolectric against the backend that
 * StubBackend starts. Before each test, setUp starts that backend and clears the home list style
 * flag. Tests build activities directly and follow the intents they start through the shadow
 * queues or StubBackend.started. Results are replayed with receiveResult. Anything that depends on
 * the backend is awaited with StubBackend.waitFor, which idles the main looper. Dialog views are
 * found through shown, and login state is set with the seeded phone and password pairs or cleared
 * with logout.
 */
package id.mania.pinja.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.LiveDetectConfig;
import adapter.PinListAdapter;
import app.prefs.AppConfig;
import id.mania.pinja.R;
import id.mania.pinja.StubBackend;
import id.mania.pinja.ui.activity.launcher.LauncherActivity;
import id.mania.pinja.ui.activity.launcher.LauncherPrivacyPolicyActivity;
import id.mania.pinja.ui.activity.launcher.splash.SplashActivity;
import id.mania.pinja.bean.new_bean.bus.PinHttpCheckBean;
import id.mania.pinja.bean.new_bean.bus.PinUserBean;
import id.mania.pinja.bean.new_bean.pin_list.PinListBean;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.TestActivity;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.usercenter.AboutDetailsActivity;
import id.mania.pinja.ui.activity.usercenter.SettingsActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;
import stub.server.PinStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The app's own settings store, read and written by the same screens the tests start.
     */
    private AppConfig config;

    /**
     * The backend must be running with host_url set before any screen starts. Each test begins
     * with the list style flag false, and tests that need the other style set it themselves.
     */
    @Before
    public void setUp() throws Exception {
        StubBackend.start();
        config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        config.setAppListStyle(false);
    }

    /**
     * Starts from a first launch: tutorial unseen, both consents at 0, no guest id. The launcher
     * opens the tutorial and then the consent screen, each for a result. It starts the main screen
     * with the deep link only after a guest id exists. A second launch goes straight to the main
     * screen.
     */
    @Test
    public void firstLaunchGoesThroughTutorialConsentAndGuestIdToTheMainScreenOnce() throws Exception {
        config.setTutorial(false);
        config.setAgreePrivacyPolicy(0);
        config.setAgreePersonalData(0);
        config.setTouristId("");
        config.setAppListStyle(true);
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("pinja://open/?h010a=3"));
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        ShadowActivity.IntentForResult tutorial = shadowOf(launcher).getNextStartedActivityForResult();
        // A start for a result is also queued as a plain start. Popping it here keeps the later
        // wait on the plain queue from taking the splash intent for the main screen.
        shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tutorial.intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tutorial.intent).setup().get();
        splash.findViewById(R.id.pinja_new_launcher_skip_text).performClick();
        assertTrue(config.isTutorial());
        // The splash screen's own result code is passed back, so the launcher goes on as it would
        // after a real tutorial.
        shadowOf(launcher).receiveResult(tutorial.intent, shadowOf(splash).getResultCode(), null);

        ShadowActivity.IntentForResult privacy = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).getNextStartedActivity();
        // Accepting consent on the first screen makes it start the second consent screen for a
        // result.
        Activity privacyScreen = accept(privacy.intent);
        ShadowActivity.IntentForResult terms = shadowOf(privacyScreen).getNextStartedActivityForResult();
        shadowOf(privacyScreen).getNextStartedActivity();
        Activity termsScreen = accept(terms.intent);
        assertTrue(termsScreen.isFinishing());
        // The first consent screen finishes only after the second one reports RESULT_OK.
        shadowOf(privacyScreen).receiveResult(terms.intent, Activity.RESULT_OK, null);
        assertTrue(privacyScreen.isFinishing());
        assertNull("the consent screen goes home no more", shadowOf(privacyScreen).getNextStartedActivity());
        shadowOf(launcher).receiveResult(privacy.intent, shadowOf(privacyScreen).getResultCode(), null);

        Intent[] main = new Intent[1];
        // The main screen is started only after the guest id comes back from the backend, so the
        // queue is polled instead of read once.
        StubBackend.waitFor(() -> (main[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertEquals(MainNewActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals("pinja://open/?h010a=3", main[0].getStringExtra("wgjydv"));
        assertFalse("guest id first", config.getTouristId().isEmpty());
        // The flag was set true before launch and now reads false, so the launcher wrote a value
        // of its own during the flow.
        assertFalse("home style stored", config.getAppListStyleFlag());
        assertNull("once", shadowOf(launcher).getNextStartedActivity());

        // Tutorial, consents and guest id are now all stored, so a plain launch with no intent
        // leads straight to the main screen.
        Activity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        StubBackend.waitFor(() -> (main[0] = shadowOf(second).getNextStartedActivity()) != null);
        assertEquals(MainNewActivity.class.getName(), main[0].getComponent().getClassName());
    }

    /**
     * The buttons map to pager pages as profile 2 and discover 1, and setCurrentItem stands for a
     * swipe back to page 0. One back press only shows the double_click_exit toast; a second press
     * straight after finishes the screen.
     */
    @Test
    public void tabsSwitchByButtonAndSwipeAndBackTwiceExits() throws Exception {
        LiveDetectConfig.getInstance().logout();
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        main.findViewById(R.id.tab_profile).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_profile).isSelected());
        // The shadow drawable records which resource it was made from, which shows the selected
        // profile icon is in place.
        assertEquals(R.mipmap.ic_tab_profile_selected,
                shadowOf(((ImageView) main.findViewById(R.id.tab_profile_icon)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.tab_discover).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());

        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeepLinkOpensTheTabOrPageItNames() throws Exception {
        // Logs in with the first seeded account before the screen is built.
        StubBackend.logIn("081200000001", "seedpass01");
        Intent discover = new Intent().putExtra("wgjydv", "pinja://open/?h010a=0&h014c=loans");
        discover.setClassName(RuntimeEnvironment.getApplication(), MainNewActivity.class.getName());
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class, discover).setup();
        MainNewActivity main = controller.get();
        // A link carrying h010a=0 opens pager page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        // newIntent is delivered to the running instance, so the same main reference shows the
        // switch to page 2 named by "mgjida".
        controller.newIntent(new Intent().putExtra("mgjida", 2));
        assertEquals("the tab an extra names", 2, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());

        Intent page = new Intent().putExtra("wgjydv", "pinja://open/?h010a=1&h0126=42&h00c8=Offer");
        page.setClassName(RuntimeEnvironment.getApplication(), MainNewActivity.class.getName());
        main = Robolectric.buildActivity(MainNewActivity.class, page).setup().get();
        Intent web = StubBackend.started(main, PinNewWebActivity.class);
        // A link with h010a=1 and h0126=42 opens the web screen. Its URL is config.getPageUrl("1")
        // followed by 42.
        assertEquals(config.getPageUrl("1") + "42", ((PinWebBean) web.getSerializableExtra("qnywsf")).getPinWebUrl());
    }

    /**
     * Logged in, the home list loads 20 items, fills item 2's note by a partner lookup, grows to
     * 25 on load more, and reaches End on the next load more. Pull to refresh brings it back to
     * 20, and a card click opens that item's apply page.
     */
    @Test
    public void homeListLoadsPagesLooksUpPartnersAndOpensAnItem() throws Exception {
        StubBackend.logIn("081200000001", "seedpass01");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.pin_recycler_view);
        StubBackend.waitFor(() -> list.getAdapter() != null && ((PinListAdapter) list.getAdapter()).getData().size() == 20);
        PinListAdapter adapter = (PinListAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        // Item 2's selected flag turning false marks the end of the partner lookup, after which
        // its note holds the partner's name.
        StubBackend.waitFor(() -> !adapter.getData().get(2).getSelected());
        assertEquals("partner looked up", "Mitra Tiga", adapter.getData().get(2).getDetail().getNote());

        // loadMoreToLoading fires the adapter's load-more listener as scrolling to the list's end
        // would.
        adapter.getLoadMoreModule().loadMoreToLoading();
        StubBackend.waitFor(() -> adapter.getData().size() == 25);
        assertEquals(25, adapter.getData().size());
        adapter.getLoadMoreModule().loadMoreToLoading();
        StubBackend.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals("no more after the last page", LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        ((SmartRefreshLayout) main.findViewById(R.id.pin_refresh_layout)).autoRefresh();
        // idleFor moves the clock two seconds, so the refresh's delayed steps run; a plain idle
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubBackend.waitFor(() -> adapter.getData().size() == 20);
        assertEquals("pull to refresh reloads the first page", 20, adapter.getData().size());

        // Without a measure and a layout the RecyclerView creates no view holders. A 720x4000 size
        // is tall enough to hold position 2.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.PanelLayout).performClick();
        assertEquals(config.getBaseUrl() + "pin/apply/3",
                ((PinWebBean) StubBackend.started(main, PinNewWebActivity.class).getSerializableExtra("qnywsf")).getPinWebUrl());
        BaseViewHolder card = (BaseViewHolder) list.findViewHolderForAdapterPosition(2);
        // An item parsed from JSON holding only "bfrik" leaves every other field at its default.
        // Rebinding puts that item behind the card before it is clicked.
        adapter.getData().set(2, new Gson().fromJson("{\"bfrik\": \"Partner 03\"}", PinListBean.PinItem.class));
        adapter.onBindViewHolder(card, 2);
        card.itemView.findViewById(R.id.PanelLayout).performClick();
        // Drains the plain start queue. Any intent found must have no component, and an empty
        // queue also passes.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull("a card without a badge opens nothing", next.getComponent());
        }
    }

    /**
     * A guest sees "Get my limit", and its click opens login. After logging in as the second
     * seeded account, the balance label reads "Your limit" and the same button opens base URL plus
     * "pin/home".
     */
    @Test
    public void homeSummaryShowsTheIndexAndItsButtonOpensLoginThenThePinPage() throws Exception {
        LiveDetectConfig.getInstance().logout();
        MainNewActivity guest = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TextView guestButton = guest.findViewById(R.id.pin_index_btn);
        StubBackend.waitFor(() -> "Get my limit".contentEquals(guestButton.getText()));
        assertEquals("a guest's summary", "Get my limit", guestButton.getText().toString());
        guestButton.performClick();
        StubBackend.started(guest, UserLoginActivity.class);

        StubBackend.logIn("081200000002", "seedpass02");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TextView button = main.findViewById(R.id.pin_index_btn);
        StubBackend.waitFor(() -> "Get my limit".contentEquals(button.getText()));
        assertEquals("Your limit", ((TextView) main.findViewById(R.id.pin_balance_tv)).getText().toString());
        button.performClick();
        assertEquals(config.getBaseUrl() + "pin/home",
                ((PinWebBean) StubBackend.started(main, PinNewWebActivity.class).getSerializableExtra("qnywsf")).getPinWebUrl());
    }

    /**
     * With the list style flag true and no login, the discover tab shows a prompt whose action
     * opens login.
     */
    @Test
    public void discoverShowsThePageWhenLoggedInAndTheLoginPromptWhenNot() throws Exception {
        config.setAppListStyle(true);
        LiveDetectConfig.getInstance().logout();
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity main = controller.get();
        main.findViewById(R.id.tab_discover).performClick();
        View prompt = main.findViewById(R.id.pin_web_state_view);
        assertTrue(prompt.isShown());
        prompt.findViewById(R.id.action_text).performClick();
        StubBackend.started(main, UserLoginActivity.class);

        StubBackend.logIn("081200000001", "seedpass01");
        // The screen is not rebuilt. Cycling pause and resume after login is enough for the tab to
        // load config.getDefaultUrl().
        controller.pause().resume();
        WebView page = main.findViewById(R.id.web_view);
        StubBackend.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(config.getDefaultUrl(), shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Logged out, create_logout opens login just as create_login does. After login the same row
     * opens CoupActivity instead. create_record opens JumpPageActivity with the order_notice text
     * in "qoiebrp".
     */
    @Test
    public void profileRowsOpenWhatTheyName() throws Exception {
        LiveDetectConfig.getInstance().logout();
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.tab_profile).performClick();
        main.findViewById(R.id.create_login).performClick();
        StubBackend.started(main, UserLoginActivity.class);
        main.findViewById(R.id.create_record).performClick();
        assertEquals(main.getString(R.string.order_notice),
                StubBackend.started(main, JumpPageActivity.class).getStringExtra("qoiebrp"));
        main.findViewById(R.id.create_logout).performClick();
        StubBackend.started(main, UserLoginActivity.class);
        main.findViewById(R.id.create_config).performClick();
        StubBackend.started(main, SettingsActivity.class);
        main.findViewById(R.id.create_about).performClick();
        StubBackend.started(main, AboutDetailsActivity.class);
        main.findViewById(R.id.create_help).performClick();
        StubBackend.started(main, PinNewWebActivity.class);

        StubBackend.logIn("081200000001", "seedpass01");
        main.findViewById(R.id.create_logout).performClick();
        StubBackend.started(main, CoupActivity.class);
    }

    /**
     * On resume the backend's answers raise at least three dialogs and the discover red dot.
     * Putting off the update hides its dialog, and a five-star rating is recorded in the server
     * log. After the rating, a later resume shows the coupon dialog and no rating prompt.
     */
    @Test
    public void resumePromptsWhatTheBackendAsksAndASentRatingStopsIt() throws Exception {
        StubBackend.logIn("081200000001", "seedpass01");
        config.setUpgradeTime("0");
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity main = controller.get();
        View redDot = main.findViewById(R.id.tab_discover_red_dot);
        StubBackend.waitFor(() -> ShadowDialog.getShownDialogs().size() >= 3 && redDot.isShown());
        assertEquals(View.VISIBLE, redDot.getVisibility());
        assertNotNull("sign tips", shown(R.id.btn_right));
        shown(R.id.btnUpdate).performClick();
        assertNull("update prompt put off", shown(R.id.btnUpdate));
        View rating = shown(R.id.txtRatingSubmit);
        rating.getRootView().findViewById(R.id.star5).performClick();
        rating.performClick();
        // start returns the server already running, since StubBackend keeps it in a static field.
        // It also rewrites host_url with the same port.
        PinStubServer server = StubBackend.start();
        StubBackend.waitFor(() -> String.join("\n", server.store.log()).contains("rating 5 from"));

        // Clears the recorded dialogs, so shown only sees what the second resume raises.
        ShadowDialog.reset();
        config.setAppListStyle(true);
        controller.pause().resume();
        StubBackend.waitFor(() -> shown(R.id.rv_coupon) != null);
        assertNotNull("coupon dialog", shown(R.id.rv_coupon));
        assertNull("rated: no prompt", shown(R.id.txtRatingSubmit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.pin_coupon_layout).getVisibility());
    }

    /**
     * The screen asks for POST_NOTIFICATIONS on start, and a denial shows the reminder. A
     * PinHttpCheckBean event then puts the restart offer in its place. After login, a PinUserBean
     * event relabels the profile row to logout_now.
     */
    @Test
    public void notificationReminderUserChangeAndRestartOffer() throws Exception {
        LiveDetectConfig.getInstance().logout();
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        main.onRequestPermissionsResult(543, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.notification_reminder_desc),
                ((TextView) shown(R.id.tv_message)).getText().toString());
        LiveEventBus.get("PinHttpCheckBean").post(new PinHttpCheckBean());
        shadowOf(Looper.getMainLooper()).idle();
        // shown returns the first dialog still showing, so this passes only if the reminder is no
        // longer showing.
        assertEquals("the restart offer replaces the reminder", main.getString(R.string.restart_dialog_message),
                ((TextView) shown(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        StubBackend.logIn("081200000001", "seedpass01");
        LiveEventBus.get("PinUserBean").post(new PinUserBean());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.logout_now), ((TextView) main.findViewById(R.id.create_layer_tv)).getText().toString());
    }

    @Test
    public void theDebugScreenStaysClosed() {
        Intent open = new Intent().putExtra("code", "XAh632GmUSbYPWoHGNt/6w==");
        open.setClassName(RuntimeEnvironment.getApplication(), TestActivity.class.getName());
        // Building the screen throws both with a "code" extra and with no extra at all.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(TestActivity.class, open).setup());
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(TestActivity.class).setup());
    }

    /** The view of that id in the shown dialog that has one, or null. */
    private static View shown(int id) {
        // Goes through the dialogs in the order they were recorded. Dismissed dialogs stay in the
        // list and are passed over by the isShowing check.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.getWindow().getDecorView().findViewById(id);
            if (dialog.isShowing() && view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Continue is pressed first with the box unticked, which must leave the screen open and show a
     * toast. Only the second press, after ticking the box, is expected to move on.
     */
    private static Activity accept(Intent consent) {
        Activity screen = Robolectric.buildActivity(LauncherPrivacyPolicyActivity.class, consent).setup().get();
        screen.findViewById(R.id.pinja_launcher_privacy_policy_continue_btn).performClick();
        assertFalse("continue needs the box ticked", screen.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        ((CheckBox) screen.findViewById(R.id.pinja_launcher_privacy_policy_agree_checkbox)).setChecked(true);
        screen.findViewById(R.id.pinja_launcher_privacy_policy_continue_btn).performClick();
        return screen;
    }
}
