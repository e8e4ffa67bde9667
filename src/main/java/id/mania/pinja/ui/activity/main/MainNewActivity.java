/*
 * Hosts the main screen, a pager of three pages (home list, discover web page, profile) with a tab
 * bar. It routes launch and new intents to a tab or a deep-link target. On each resume it asks the
 * server, for logged-in users, for rating, red-dot, sign-tip, version and coupon state, each
 * through requestWithNetworkCheck. Tab clicks, intent extras and deep links all end in selectTab,
 * which moves the pager and swaps the icons; pager scrolling records currentPage and refreshes
 * that page's fragment. The notice, user-change and restart dialogs share one textDialog field,
 * and the coupon and version responses skip their dialogs while it shows.
 */
package id.mania.pinja.ui.activity.main;

import app.dialog.PinCouponDialog;
import app.dialog.PinSignTipsDialog;
import app.dialog.PinTextDialog;
import app.dialog.RatingDialog;
import app.dialog.VersionDialog;

import app.pin.AppMode;
import app.pin.PinListFragment;
import app.pin.PinWebFragment;
import app.pin.UserCenterFragment;

import app.request.RequestBuilder;

import app.util.CryptoUtils;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import pinja.net.PinResponseCallback;

import account.LiveDetectConfig;
import api.ApiClient;
import app.prefs.AppConfig;
import navigation.ActivityNavigator;
import push.PushInitializer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.bus.PinHttpCheckBean;
import id.mania.pinja.bean.new_bean.bus.PinUserBean;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;
import id.mania.pinja.bean.new_bean.pin_red.PinRedBean;
import id.mania.pinja.bean.new_bean.pin_sign.PinSignTipsBean;
import id.mania.pinja.bean.new_bean.pin_star.PinStarBean;
import id.mania.pinja.bean.new_bean.pin_tab.PinTabBean;
import id.mania.pinja.bean.new_bean.pin_version.PinVersionBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.launcher.LauncherActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.PinViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides BaseActivity's useImmersiveBar and initContent hooks below, turning the immersive bar
 * off and leaving initContent empty, so all setup runs in onCreate.
 */
public class MainNewActivity extends BaseActivity  {

    /**
     * Built anew with fresh submit and close listeners each time the rating response allows a
     * remark and the dialog is not already showing; dismissed and cleared in onDestroy.
     */
    private RatingDialog remarkDialog;
    /**
     * Rebuilt when null or not showing, then given the latest version data; while it shows, coupon
     * responses are dropped.
     */
    private VersionDialog updateDialog;
    /**
     * Built once on first use and reused; each coupon response with a count of 1 replaces its data
     * and shows it again.
     */
    private PinCouponDialog couponDialog;

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always only shows the toast.
     */
    private long lastBackPressTime = 0;

    private LinearLayout homeTab;
    private LinearLayout discoverTab;
    private LinearLayout profileTab;
    /**
     * Badge on the discover tab, visible for a positive count and hidden for zero or less.
     */
    private View redDotView;

    private NewImage2View homeTabIcon;
    private NewImage2View discoverTabIcon;
    private NewImage2View profileTabIcon;
    /**
     * Built once and reused; shown only when it is not already showing.
     */
    private PinSignTipsDialog signTipsDialog;

    private PinViewPager mainPager;

    /**
     * List order fixes the page index: 0 home, 1 discover, 2 profile. selectTab, refreshCurrentTab
     * and the tab intent extra all rely on it. Filled once by initTabs.
     */
    private final List<PinTabBean> tabs = new ArrayList<>();
    private PinListFragment homeFragment;
    private PinWebFragment discoverFragment;
    private UserCenterFragment profileFragment;
    /**
     * Last page index reported by the pager's scroll callback. refreshCurrentTab switches on it,
     * so before any scroll event it stays 0 and resumes refresh the home tab.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        onPageSelected(1);
        showNetworkTipIfOffline();
        onPageSelected(2);
        // Views must be bound before initTabs, which stores the icon views in the tab beans, and
        // before handleIntentTab, which calls selectTab on them.
        bindViews();
        onPageSelected(3);
        initTabs();
        onPageSelected(7);
        new PushInitializer(this).init();
        onPageSelected(4);
        fetchFcmToken();
        onPageSelected(6);
        // As in onNewIntent, the tab extra goes first, so a deep link that opens discover decides
        // the final tab.
        handleIntentTab(getIntent());
        handleDeepLink(getIntent());
        requestNotificationPermission();
        // Both bus observers are tied to this activity's lifecycle.
        observeLiveEvents();
    }

    /**
     * Looks up the pager, the three tab containers, their icons and the red dot, and wires each
     * tab click to its handler.
     */
    private void bindViews() {
        mainPager = findViewById(R.id.main_pager);
        homeTab = findViewById(R.id.tab_home);
        homeTabIcon = findViewById(R.id.tab_home_icon);
        discoverTab = findViewById(R.id.tab_discover);
        redDotView = findViewById(R.id.tab_discover_red_dot);
        discoverTabIcon = findViewById(R.id.tab_discover_icon);
        profileTab = findViewById(R.id.tab_profile);
        profileTabIcon = findViewById(R.id.tab_profile_icon);

        homeTab.setOnClickListener(v -> onHomeTabClick(v));
        discoverTab.setOnClickListener(v -> onDiscoverTabClickDefault(v));
        profileTab.setOnClickListener(v -> onProfileTabClick(v));
    }

    /**
     * Creates the three fragments once and keeps them in fields, so later calls reach the same
     * instances the adapter hands to the pager.
     */
    private void initTabs() {
        homeFragment = new PinListFragment();
        discoverFragment = new PinWebFragment();
        profileFragment = new UserCenterFragment();
        // Each bean pairs a fragment with its icon view and the normal and selected image
        // resources that selectTab switches between.
        tabs.add(new PinTabBean(homeFragment, homeTabIcon, R.mipmap.ic_tab_home, R.mipmap.ic_tab_home_selected));
        tabs.add(new PinTabBean(discoverFragment, discoverTabIcon, R.mipmap.ic_tab_discover, R.mipmap.ic_tab_discover_selected));
        tabs.add(new PinTabBean(profileFragment, profileTabIcon, R.mipmap.ic_tab_profile, R.mipmap.ic_tab_profile_selected));
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the stored fragment at that index, so the pager never builds a new
                // instance.
                return tabs.get(position).getPinFragment();
            }
        };
        mainPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page retained when it is scrolled away,
        // rather than torn down and rebuilt.
        mainPager.setOffscreenPageLimit(tabs.size());
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll callback, including each frame of a drag, records the position and
                // refreshes that tab. While on page 0 it also scrolls the home list to its top.
                currentPage = position;
                refreshCurrentTab();
                if (position == 0 && homeFragment != null) {
                    homeFragment.scrollToTop();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Asks the fragment at currentPage to reload: home rechecks login state, discover reloads its
     * web view or index, profile loads its tips. Any exception from a fragment is caught and
     * printed, so a refresh cannot crash scrolling or resume.
     */
    private void refreshCurrentTab() {
        try {
            switch (currentPage) {
                case 0:
                    if (homeFragment != null) {
                        homeFragment.checkLoginState();
                    }
                    break;
                case 1:
                    if (discoverFragment != null) {
                        // In review mode the web page is refreshed in place. Otherwise the
                        // index is requested again.
                        if (AppMode.isReviewMode()) {
                            discoverFragment.refreshPinWeb();
                        } else {
                            discoverFragment.requestPinIndex();
                        }
                    }
                    break;
                case 2:
                    if (profileFragment != null) {
                        profileFragment.loadPinSafeTips();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pager and marks only the matching container selected. It then resets every icon to
     * its normal image and sets the chosen one to its selected image. position must be 0 to 2;
     * tabs.get throws for any other value, such as an out-of-range tab extra.
     */
    public void selectTab(int position) {
        mainPager.setCurrentItem(position);
        homeTab.setSelected(position == 0);
        discoverTab.setSelected(position == 1);
        profileTab.setSelected(position == 2);
        for (PinTabBean tab : tabs) {
            tab.getPinImageView().setImageResource(tab.getPinNormalRaw());
        }
        PinTabBean tabBean = tabs.get(position);
        tabBean.getPinImageView().setImageResource(tabBean.getPinClickRaw());
    }

    /**
     * A logged-out user is sent to login and the tab stays as it is. Otherwise the discover
     * fragment gets the query as its URL before the tab is shown.
     */
    public void openDiscoverWithQuery(String query) {
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(this);
            return;
        }
        setDiscoverSearch(query);
        selectTab(1);
    }

    /**
     * The query goes straight to setPinUrl; the discover tab click passes an empty string here.
     */
    private void setDiscoverSearch(String query) {
        if (discoverFragment != null) {
            discoverFragment.setPinUrl(query);
        }
    }

    /**
     * Only visibility follows the count: for example 3 shows the dot, while 0 or a negative value
     * hides it.
     */
    public void setRedDotCount(int count) {
        redDotView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * On Android 13 and above, a denied notification permission leads to one of two paths. When
     * the system says a rationale should be shown, the settings dialog appears; otherwise the
     * permission is requested with code 543, handled in onRequestPermissionsResult. Below 13 there
     * is no runtime permission, so only disabled notifications bring up the dialog.
     */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // 用户之前拒绝过，提示并跳转设置
                    showNotificationDialog();
                } else {
                    // 直接请求权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 543);
                }
            }
        } else {
            // Android 12 或更低，只能检查是否打开
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            if (!manager.areNotificationsEnabled()) {
                showNotificationDialog();
            }
        }
    }

    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    @Override
    protected void initContent() {

    }

    /**
     * Confirm opens this app's notification settings through openNotificationSettings; cancel
     * dismisses. If a dialog is already showing, it is shown again unchanged.
     */
    private void showNotificationDialog() {
        // textDialog is shared with onUserChanged and showRestartDialog. Each builds it anew for
        // its own message, buttons and listener unless a dialog is showing; showRestartDialog
        // first closes whichever is showing.
        if (textDialog == null || !textDialog.isShowing()) {
            textDialog = new PinTextDialog(this);
            textDialog.build();
            // 设置弹窗内容
            textDialog.setMessage(getString(R.string.notification_reminder_desc));
            textDialog.setLeftButtonText(getString(R.string.notification_reminder_cancel));
            textDialog.setRightButtonText(getString(R.string.notification_reminder_confirm));
            textDialog.setListener(new PinTextDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    openNotificationSettings(MainNewActivity.this);
                }

                @Override
                public void onCancel() {
                    textDialog.dismiss();
                }
            });
        }

        textDialog.show();
    }

    /**
     * Tries this app's notification settings screen first, adding the package and uid under the
     * platform extras and under plain app_package and app_uid keys. If starting it throws, for
     * example when no activity handles the action, it falls back to the app details screen.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 异常时降级到应用详情页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The discover tab's page starts its camera, selfie and contact screens from here.
        discoverFragment.onActivityResultReceived(requestCode, resultCode, data);
    }

    /**
     * Only code 543, the notification request, is handled, and a denial shows the settings dialog
     * again. grantResults[0] throws on an empty array; the catch keeps that from escaping.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (543 == requestCode) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showNotificationDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like the other request methods, this passes false and a callback to requestWithNetworkCheck;
     * the callback's isNetworkOk decides whether the fetch is sent at all.
     */
    private void requestRedPacket() {
        requestWithNetworkCheck(false, this::fetchRedPacket);
    }

    /**
     * Posts an empty body. The response handler below is the only place the coupon dialog is
     * opened.
     */
    private void fetchCoupon(boolean isNetworkOk) {
        if (isNetworkOk) {
            HashMap<String, Object> map = new HashMap<>();
            ApiClient.getInstance().getService().fetchCouponDialog(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<PinCouponDialogBean>() {
                        @Override
                        protected void onSuccess(PinCouponDialogBean resp) {
                            try {
                                // A coupon response is dropped while the notice or restart dialog
                                // (textDialog) or the update dialog is showing, so the dialogs do
                                // not stack.
                                if (textDialog != null && textDialog.isShowing()) {
                                    return;
                                }
                                if (updateDialog != null && updateDialog.isShowing()) {
                                    return;
                                }
                                if (resp == null) {
                                    return;
                                }
                                // Only a count of exactly 1 opens the coupon dialog. The notice
                                // still goes to the home tab whenever review mode is on, whatever
                                // the count.
                                if (resp.getCount() == 1) {
                                    showCouponDialog(resp);
                                }
                                if (AppMode.isReviewMode()) {
                                    if (homeFragment != null) {
                                        homeFragment.showCouponDialog(resp.getNotice());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Posts showRestartDialog to the UI thread, so it can be called from any thread.
     */
    public void showRestartDialogOnUiThread() {
        runOnUiThread(this::showRestartDialog);
    }

    /**
     * Runs for each PinUserBean bus event. It resets every fragment, passes null to the home
     * coupon notice in review mode and hides the red dot. The bean's user id becomes the dialog
     * message; a null or empty id skips the dialog.
     */
    private void onUserChanged(PinUserBean pinUserBean) {
        if (homeFragment != null) {
            homeFragment.resetPinState();
            if (AppMode.isReviewMode()) {
                homeFragment.showCouponDialog(null);
            }
        }
        if (discoverFragment != null) {
            discoverFragment.resetPinState();
        }
        if (profileFragment != null) {
            profileFragment.resetPinState();
        }
        String msg = pinUserBean.getUserId();
        if (!TextUtils.isEmpty(msg)) {
            if (textDialog == null || !textDialog.isShowing()) {
                textDialog = new PinTextDialog(this);
                textDialog.build();
                // The left button text is set empty, and both confirm and cancel only dismiss.
                textDialog.setLeftButtonText("");
                textDialog.setMessage(msg);
                // The label resource goes through CryptoUtils.decryptDefault before it is shown.
                textDialog.setRightButtonText(CryptoUtils.decryptDefault(getString(R.string.user_change_button)));
                textDialog.setListener(new PinTextDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        textDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        textDialog.dismiss();
                    }
                });
            }
            textDialog.show();
        }
        setRedDotCount(0);
    }

    /**
     * A response is ignored while textDialog shows, and a method of 0 shows nothing. Otherwise a
     * version number above 113 shows the update dialog: 114 does and 113 does not. Choosing update
     * finishes this activity.
     */
    private void fetchVersion(boolean isNetworkOk) {
        if (isNetworkOk) {
            HashMap<String, Object> map = new HashMap<>();
            ApiClient.getInstance().getService().fetchVersion(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<PinVersionBean>(this) {
                        @Override
                        protected void onSuccess(PinVersionBean resp) {
                            Logger.log("getPinVersion onSuccess");
                            try {
                                if (textDialog != null && textDialog.isShowing()) {
                                    return;
                                }
                                if (resp != null) {
                                    if (resp.getPinVersionMethod() == 0) {

                                    } else {
                                        // 服务端版本号大于 113 时提示更新
                                        if (113 < resp.getPinVersionNum()) {
                                            // An update dialog that is already showing is reused
                                            // and only given the new data.
                                            if (updateDialog == null || !updateDialog.isShowing()) {
                                                updateDialog = new VersionDialog(MainNewActivity.this, new VersionDialog.VersionListener() {
                                                    @Override
                                                    public void onUpdate() {
                                                        finish();
                                                    }
                                                });
                                                updateDialog.build();
                                            }
                                            updateDialog.setVersion(resp);
                                            updateDialog.show();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            Logger.log("getPinVersion onError");
                        }
                    });
        }
    }

    /**
     * Not called while review mode is on; see onResume.
     */
    private void requestVersionCheck() {
        requestWithNetworkCheck(false, this::fetchVersion);
    }

    private void requestRemarkStatus() {
        requestWithNetworkCheck(false, this::loadRemarkStatus);
    }

    /**
     * Sends the key dbjj with 20. Only canRemark equal to 1 opens the rating dialog. Submitting
     * posts the stars, reason and text, and closing posts the score, each as its own
     * network-checked request.
     */
    private void loadRemarkStatus(boolean isNetworkOk) {
        if (isNetworkOk) {
            Map<String, Object> map = new HashMap<>();
            map.put("dbjj", 20);
            ApiClient.getInstance().getService().fetchStars(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<PinStarBean>(this) {
                        @Override
                        protected void onSuccess(PinStarBean resp) {
                            if (resp != null) {
                                if (resp.getCanRemark() == 1) {
                                    try {
                                        // Rebuilt only when not showing, so a second response
                                        // while the dialog is open just calls show again.
                                        if (remarkDialog == null || !remarkDialog.isShowing()) {
                                            remarkDialog = new RatingDialog(MainNewActivity.this, new RatingDialog.RatingListener() {
                                                @Override
                                                public void onSubmit(int star, int reason, String content) {
                                                    postRemark(star, reason, content);
                                                }

                                                @Override
                                                public void onClose(int score) {
                                                    onRemarkPopupSelected(score);
                                                }
                                            });
                                            remarkDialog.build();
                                        }
                                        remarkDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Wraps the popup report in a network check; any exception while scheduling it is printed, not
     * thrown.
     */
    private void onRemarkPopupSelected(int score) {
        try {
            requestWithNetworkCheck(false, isNetworkOk -> sendRemarkPopup(score, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the rating post in a network check; any exception while scheduling it is printed, not
     * thrown.
     */
    private void postRemark(int star, int reason, String content) {
        try {
            requestWithNetworkCheck(false, isNetworkOk -> sendRemarkPost(star, reason, content, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fixed value 20 under wbhvltvm along with the star count, reason and text. The
     * result is only logged.
     */
    private void sendRemarkPost(int star, int reason, String content, boolean isNetworkOk) {
        if (isNetworkOk) {
            Map<String, Object> map = new HashMap<>();
            map.put("wbhvltvm", 20);
            map.put("snozo", star);
            map.put("ljkw", reason);
            map.put("wjyj", content);
            ApiClient.getInstance().getService().postRemark(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<Object>() {
                        @Override
                        protected void onSuccess(Object resp) {
                            Logger.log("remarkPost onSuccess");
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            Logger.log("remarkPost onError");
                        }
                    });
        }
    }

    /**
     * Reports the score given when the rating dialog closed, with the fixed 20 under uoda. The
     * outcome is only logged.
     */
    private void sendRemarkPopup(int score, boolean isNetworkOk) {
        if (isNetworkOk) {
            Map<String, Object> map = new HashMap<>();
            map.put("uoda", 20);
            map.put("somgovuc", score);
            ApiClient.getInstance().getService().postRemarkPopup(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<Object>() {
                        @Override
                        protected void onSuccess(Object resp) {
                            Logger.log("remarkPopup onSuccess");
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            Logger.log("remarkPopup onError");
                        }
                    });
        }
    }

    /**
     * Logged-in users are asked for coarse location on every start while the permission is not
     * granted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            requestLocationPermission();
        }
    }

    /**
     * Request code 7565 is not matched in onRequestPermissionsResult, so its result only reaches
     * the superclass.
     */
    private void requestLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 7565);
        }
    }

    /**
     * Called from onResume only in review mode.
     */
    private void requestCoupon() {
        requestWithNetworkCheck(false, this::fetchCoupon);
    }

    private void requestSignTips() {
        requestWithNetworkCheck(false, this::fetchSignTips);
    }

    /**
     * Sign tips show only when duration equals 1. Any other value, or a null response, shows
     * nothing.
     */
    private void fetchSignTips(boolean isNetworkOk) {
        if (isNetworkOk) {
            HashMap<String, Object> map = new HashMap<>();
            ApiClient.getInstance().getService().fetchSignTips(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<PinSignTipsBean>(this) {
                        @Override
                        protected void onSuccess(PinSignTipsBean resp) {
                            Logger.log("getSignTips onSuccess");
                            if (resp != null) {
                                try {
                                    if (resp.getDuration() == 1) {
                                        showSignTips(resp);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            Logger.log("getSignTips onError");
                        }
                    });
        }
    }

    /**
     * Uses the first item's stats score as the red-dot count, so a score of 2 shows the dot and 0
     * hides it. A null or empty item list leaves the dot as it was.
     */
    private void fetchRedPacket(boolean isNetworkOk) {
        if (isNetworkOk) {
            HashMap<String, Object> map = new HashMap<>();
            ApiClient.getInstance().getService().fetchRed(RequestBuilder.buildRequestBody(map))
                    .enqueue(new PinResponseCallback<PinRedBean>() {
                        @Override
                        protected void onSuccess(PinRedBean resp) {
                            if (resp != null) {
                                List<PinRedBean.RedItem> redItems = resp.getItems();
                                if (redItems != null && redItems.size() > 0) {
                                    PinRedBean.RedItem redItem = redItems.get(0);
                                    PinRedBean.RedStats stats = redItem.getStats();
                                    setRedDotCount(stats.getScore());
                                }
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Events on the PinUserBean key reset the tabs and may show a message. Events on the
     * PinHttpCheckBean key bring up the restart dialog.
     */
    private void observeLiveEvents() {
        LiveEventBus.get("PinUserBean", PinUserBean.class).observe(this, this::onUserChanged);
        LiveEventBus.get("PinHttpCheckBean", PinHttpCheckBean.class).observe(this, this::onHttpCheckResult);
    }

    /**
     * The bean's contents are not read; any event triggers the restart prompt.
     */
    private void onHttpCheckResult(PinHttpCheckBean bean) {
        showRestartDialogOnUiThread();
    }

    /**
     * Dismisses any textDialog first, so the check below rebuilds it with the restart text. The
     * dialog cannot be cancelled. Confirm starts the launcher as a new, cleared task and then ends
     * the process.
     */
    private void showRestartDialog() {
        if (textDialog != null) textDialog.dismiss();
        if (textDialog == null || !textDialog.isShowing()) {
            textDialog = new PinTextDialog(this);
            textDialog.build();
            textDialog.setLeftButtonText("");
            textDialog.setCancelable(false);
            textDialog.setMessage(ResourceUtils.getString(this, R.string.restart_dialog_message));
            textDialog.setRightButtonText(ResourceUtils.getString(this, R.string.restart_dialog_confirm));
            textDialog.setListener(new PinTextDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // 重新启动 LauncherActivity 后退出进程
                    Intent intent = new Intent();
                    // Custom restart action, sent with new-task and clear-top flags so the
                    // launcher begins a fresh task.
                    intent.setAction("id.mania.pinja.ACTION_RESTART_ACTIVITY");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityNavigator.start(MainNewActivity.this, LauncherActivity.class,intent);
                    // The launcher intent is handed off before the process is killed.
                    System.exit(1);
                }

                @Override
                public void onCancel() {
                    textDialog.dismiss();
                }
            });
        }
        textDialog.show();
    }

    /**
     * Built once. If the dialog is already showing, it keeps its current data and the new bean is
     * dropped.
     */
    private void showSignTips(PinSignTipsBean bean) {
        if (signTipsDialog == null) {
            signTipsDialog = new PinSignTipsDialog(this);
            signTipsDialog.build();
        }
        if (!signTipsDialog.isShowing()) {
            signTipsDialog.setData(bean);
            signTipsDialog.show();
        }
    }

    /**
     * Unlike showSignTips, new data replaces the old and show is called even when the dialog is
     * already open.
     */
    private void showCouponDialog(PinCouponDialogBean bean) {
        if (couponDialog == null) {
            couponDialog = new PinCouponDialog(MainNewActivity.this);
            couponDialog.build();
        }
        couponDialog.setData(bean);
        couponDialog.show();
    }

    /**
     * Logged-in resumes send the rating, red-dot and sign-tip requests every time. They then send
     * the version check outside review mode or the coupon request in review mode, so exactly one
     * of those two runs. Logged-out users get the red dot cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            requestRemarkStatus();
            requestRedPacket();
            requestSignTips();
            Logger.log("getPinVersion onError");
            if (!AppMode.isReviewMode()) {
                requestVersionCheck();
            }
            if (AppMode.isReviewMode()) {
                requestCoupon();
            }
        } else {
            setRedDotCount(0);
        }
        // Outside review mode, the current tab is refreshed on every resume.
        if (!AppMode.isReviewMode()) {
            refreshCurrentTab();
        }
    }

    /**
     * A first press, or one more than 2000 ms after the last toast, shows the toast and restarts
     * the window; a second press within 2000 ms exits. For example, presses at 10000 and 11500 ms
     * exit, while presses at 10000 and 12500 ms only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToastRes(this, R.string.double_click_exit, 0);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitApp(false);
        }
    }

    /**
     * With toHome true, the home screen is started first; in both cases this activity finishes.
     * Only false is passed here.
     */
    private void exitApp(boolean toHome) {
        try {
            if (toHome) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            finish();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the four held dialogs is dismissed and dropped before the base teardown, so none
     * outlives the window.
     */
    @Override
    protected void onDestroy() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        if (remarkDialog != null) {
            remarkDialog.dismiss();
            remarkDialog = null;
        }
        if (signTipsDialog != null) {
            signTipsDialog.dismiss();
            signTipsDialog = null;
        }
        if (couponDialog != null) {
            couponDialog.dismiss();
            couponDialog = null;
        }
        super.onDestroy();
    }


    /**
     * A new launch of the existing instance is handled like onCreate: the tab extra first, then
     * the deep link. getIntent is not replaced here, so it still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentTab(intent);
        handleDeepLink(intent);
    }

    /**
     * Reads the tab index under mgjida, a refresh flag under wgjydv and a query under tcpbip. The
     * tab is always selected first. Home with the flag set rechecks login and marks a pending
     * refresh. Discover with a non-empty query goes through openDiscoverWithQuery, which may send
     * a logged-out user to login.
     */
    private void handleIntentTab(Intent intent) {
        boolean needRefreshHome = intent.getBooleanExtra("wgjydv", false);
        int tabIndex = intent.getIntExtra("mgjida", 0); // 默认首页
        String query = intent.getStringExtra("tcpbip");
        selectTab(tabIndex);
        if (tabIndex == 0) {
            if (needRefreshHome) {
                if (homeFragment != null) {
                    homeFragment.checkLoginState();
                    homeFragment.setPendingRefresh(needRefreshHome);
                }
            }
        }
        // A query sent with the discover tab (1) opens that tab with the query.
        if (tabIndex == 1) {
            if (!TextUtils.isEmpty(query)) {
                openDiscoverWithQuery(query);
            }
        }
    }

    /**
     * Reads a URI string from the wgjydv extra and takes its type, param, title and query
     * parameters, whose key names pass through CryptoUtils.decryptDefault. Type 0 searches
     * discover, 1 and 2 open a configured page URL with the param appended, 3 opens the mall URL
     * and 5 opens coupons or login; any other type does nothing. Parse or lookup errors are caught
     * and printed.
     */
    private void handleDeepLink(Intent intent) {
        try {
            String deeplink = intent.getStringExtra("wgjydv");
            if (TextUtils.isEmpty(deeplink)) return;
            Uri uri = Uri.parse(deeplink);
            String linkType = uri.getQueryParameter(CryptoUtils.decryptDefault(getString(R.string.deep_link_key_type)));
            String linkParam = uri.getQueryParameter(CryptoUtils.decryptDefault(getString(R.string.deep_link_key_param)));
            String linkTitle = uri.getQueryParameter(CryptoUtils.decryptDefault(getString(R.string.deep_link_key_title)));
            String linkQuery = uri.getQueryParameter(CryptoUtils.decryptDefault(getString(R.string.deep_link_key_query)));
            // A missing param becomes empty, so the concatenation below never appends the text
            // null.
            if (linkParam == null) linkParam = "";
            if (linkType == null || TextUtils.isEmpty(linkType)) {
                return;
            }
            switch (linkType) {
                case "0": {
                    openDiscoverWithQuery(linkQuery);
                    break;
                }
                case "1": {
                    // A link with no param opens the page's own URL.
                    openWebPage(AppConfig.getInstance().getPageUrl("1") + linkParam, linkTitle);
                    break;
                }
                case "2": {
                    // Same as type 1, but with the page key 2.
                    openWebPage(AppConfig.getInstance().getPageUrl("2") + linkParam, linkTitle);
                    break;
                }
                case "3": {
                    openWebPage(AppConfig.getInstance().getMallUrl(), linkTitle);
                    break;
                }
                case "5": { // 优惠券页面
                    if (!LiveDetectConfig.getInstance().isLoggedIn()) {
                        // 用户未登录，跳转到登录页
                        UserLoginActivity.startLogin(this);
                    } else {
                        ActivityNavigator.start(this, CoupActivity.class);
                    }
                    break;
                }
                default: {
                    // 不跳转
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-out users go to login before the URL is checked. A URL starting with http, https
     * included, is used as is; any other gets the base URL prepended, so a relative path such as
     * a/b becomes the base URL followed by a/b.
     */
    private void openWebPage(String url, String title) {
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            // 用户未登录，跳转到登录页
            UserLoginActivity.startLogin(this);
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        String realUrl = url.startsWith("http") ? url : (AppConfig.getInstance().getBaseUrl() + url);
        PinNewWebActivity.startWithDefaultTitle(MainNewActivity.this, new PinWebBean(realUrl,title));
    }

    private void onHomeTabClick(View view) {
        selectTab(0);
    }

    /**
     * Passes an empty query before switching, replacing any search set by an earlier deep link or
     * intent.
     */
    private void onDiscoverTabClickDefault(View view) {
        setDiscoverSearch("");
        selectTab(1);
    }

    private void onProfileTabClick(View view) {
        selectTab(2);
    }
}
