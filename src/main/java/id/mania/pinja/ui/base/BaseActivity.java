/*
 * Base for the app's screens: onCreate sets the status-bar style, loads the shared activity_base
 * layout, finds the title bar and content container, creates the loading dialog, reports a push
 * click, and creates DeviceIdFetcher last. Subclasses call super.onCreate, then addContent with
 * their own view, then applyTitleBarMode and setPageTitle. requestWithNetworkCheck goes through
 * DeviceIdFetcher, whose loading callbacks show and hide the progress dialog and whose result is
 * passed on to the caller; onResume and the FCM upload both use it. Dialogs that are still showing
 * are dismissed in onDestroy.
 */
package id.mania.pinja.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gyf.immersionbar.ImmersionBar;

import api.ApiClient;
import app.dialog.LoadingDialog;
import app.dialog.PinTextDialog;
import app.dialog.StatusDialog;
import app.loading.view.LoadingView;
import app.request.RequestBuilder;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;
import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_safe.PinSafeBean;
import id.mania.pinja.widget.NavigationBar;
import pinja.net.PinResponseCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有页面应继承BaseActivity
 */
public abstract class BaseActivity extends SuperActivity implements LoadingView.RetryListener, NavigationBar.ActionListener {
    /**
     * Looked up in activity_base; every helper checks it for null before use.
     */
    protected NavigationBar navigationBar;
    private FrameLayout contentContainer;
    protected LoadingView loadingController;

    /**
     * Null until the last step of onCreate.
     */
    protected DeviceIdFetcher deviceIdFetcher;

    protected LoadingDialog progressDialog;
    protected PinTextDialog textDialog;

    //网络弹窗
    protected StatusDialog networkTipHelper;

    private final String[] stringEntries = {"mzrv/gbsauzr", "wpdtwsjo/lyntto", "kiatkzu/roibecq", "eotbmkd/cozvkme",
            "ilijdgm/qmqrf", "qffani/qeslp", "xcwtm/ploblqekkz", "zotmjk/onusuaos", "trr/dsjbkbf", "tnavd/xbmzzm",
            "plfymfmpf/oajup"};

    /**
     * Also called by onRetry when the loading view asks to retry, so subclasses should put
     * reloadable loading here.
     */
    protected abstract void initContent();

    /**
     * 上传FCM Token
     */
    private void uploadFcmToken(String fcmToken, boolean isUpload) {
        // Sends only when the network check passed. The tourist id and token go in one request
        // body, and both outcomes are only logged.
        if (isUpload) {
            Map<String, Object> params = new HashMap<>();
            params.put("zhxl", guidHelper.getTouristId());
            params.put("snnd", fcmToken);

            ApiClient.getInstance().getService()
                    .uploadToken(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>() {

                        @Override
                        protected void onError(int errCode, String errMsg) {
                            Logger.log("uploadFcmToken onError" + errCode + "+++" + errMsg);
                        }

                        @Override
                        protected void onSuccess(Object object) {
                            Logger.log("uploadFcmToken onSuccess");

                        }
                    });
        }
    }


    /**
     * Target for the check in onResume; the network result is ignored.
     */
    private static void onNetworkRefresh(boolean isNetworkOk) {
    }

    /**
     * 处理获取到的FCM Token
     */
    private void onFcmTokenReceived(Task<String> result) {
        // getResult throws when the token task failed, and the empty catch ends the flow silently.
        // An empty token stops here; otherwise a check without an indicator decides whether the
        // upload runs.
        try {
            String fcmToken = result.getResult();
            if (TextUtils.isEmpty(fcmToken)) {
                return;
            }

            requestWithNetworkCheck(false, isNetworkOk -> uploadFcmToken(fcmToken, isNetworkOk));


        } catch (Exception e) {

        }
    }

    /**
     * 初始化基础UI和事件监听器
     */
    private void initBaseViews() {
        // Needs activity_base to be set first, because both views are looked up in it.
        navigationBar = findViewById(R.id.custom_title_bar);
        contentContainer = findViewById(R.id.activity_content);
        setNavigationListener(this);
        loadingController = new LoadingView(this);

        //请求框
        progressDialog = LoadingDialog.create(this);
        //点击外部不消失
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the intent is null or lacks the extra. Otherwise it posts the click id
     * with a fixed value of 1 and only logs the outcome.
     */
    private void reportClickedPush(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String clickId = intent.getStringExtra("bszgcs");
            if (clickId != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("abbn", clickId);
                map.put("ywnrj", 1);
                ApiClient.getInstance().getService().reportPush(RequestBuilder.buildRequestBody(map)).enqueue(new PinResponseCallback<Object>(this) {
                    @Override
                    protected void onError(int errCode, String msg) {
                        Logger.log("clickPushData onError");
                    }

                    @Override
                    protected void onSuccess(Object result) {
                        Logger.log("clickPushData onSuccess");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题栏显示模式，同时根据模式调整内容区域边距
     */
    protected void applyTitleBarMode(int type) {
        // Type 0 removes the top padding. Any other type pads the content by the Statusbar_height
        // dimension; for example, mode 3 from the user-center and coupon pages gives padded
        // content.
        if (navigationBar != null) {
            navigationBar.setMode(type, null);
        }
        if (contentContainer != null) {
            if (type == 0) {
                contentContainer.setPadding(0, 0, 0, 0);
            } else {
                int h = getResources().getDimensionPixelSize(R.dimen.Statusbar_height);
                contentContainer.setPadding(0, h, 0, 0);
            }
        }
    }

    /**
     * 将子类视图添加到内容容器中
     */
    protected void addContent(View childView) {
        // A null container or child is ignored with no error; the child fills the container.
        if (contentContainer != null && childView != null) {
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            contentContainer.addView(childView, param);
        }
    }

    /**
     * 子类可重写，是否使用沉浸式状态栏效果
     *
     * @return true：启用沉浸式状态栏
     */
    protected boolean useImmersiveBar() {
        return true;
    }

    /**
     * 子类可重写，切换沉浸式状态栏使用的颜色
     */
    protected boolean isDarkStatusBar() {
        return false;
    }

    /**
     * 显示加载对话框
     */
    public void showProgress() {
        // Skipped while the activity is finishing; a dialog that is already showing is left as is,
        // so repeated calls do not stack.
        try {
            if (!isFinishing()) {
                if (null != progressDialog && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideProgress() {
        // Same guards as showProgress; a dialog that is not showing is left alone.
        try {
            if (!isFinishing()) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制加载状态显示/隐藏
     */
    public void setLoadingState(boolean isError) {
        if (loadingController != null) {
            loadingController.updateState(isError);
        }
    }

    /**
     * 重试加载回调
     */
    @Override
    public void onRetry() {
        // Retry simply reruns the subclass's initContent.
        initContent();
    }

    /**
     * 设置标题栏交互监听器
     */
    protected void setNavigationListener(NavigationBar.ActionListener listener) {
        if (navigationBar != null) {
            navigationBar.setActionListener(listener);
        }
    }

    /**
     * 默认处理所有标题栏动作，子类可重写特定动作处理
     */
    @Override
    public boolean onActionClick(int actionType, Object data) {
        // Returning false leaves every title-bar action unhandled unless a subclass overrides
        // this.
        return false;
    }


    public void onPageSelected(int position) {

    }

    /**
     * 获取FCM Token
     */
    public void fetchFcmToken() {
        // Needs a non-empty tourist id, because the upload sends it. The listener is called when
        // the task completes, whether it succeeded or failed.
        try {
            if (TextUtils.isEmpty(guidHelper.getTouristId())) {
                return;
            }
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenReceived);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 带网络检测的数据请求
     */
    public void requestWithNetworkCheck(boolean showIndicator, ResultListener listener) {
        // deviceIdFetcher is created at the end of onCreate. Any call before that returns without
        // ever calling the listener.
        if (deviceIdFetcher == null) return;
        // showIndicator is passed on to fetchGuid, and the loading callbacks map to the progress
        // dialog. onComplete is ignored; only onResult reaches the caller's listener, which must
        // be non-null.
        deviceIdFetcher.fetchGuid(new DeviceIdFetcher.Callback() {
            @Override
            public void showLoading() {
                showProgress();
            }

            @Override
            public void hideLoading() {
                hideProgress();
            }

            @Override
            public void onResult(boolean isNetworkOk) {
                listener.onResult(isNetworkOk);
            }

            @Override
            public void onComplete() {

            }

        }, showIndicator);
    }

    /**
     * 安全设置页面标题，接受字符串资源ID或文本内容
     */
    public void setPageTitle(Object titleSource) {
        // An Integer is treated as a string resource id, and anything else uses toString. For
        // example, R.string.coup resolves to its text, while a String is shown as given. Nothing
        // happens when either the bar or the source is null.
        if (navigationBar == null || titleSource == null) {
            return;
        }
        String titleText;
        if (titleSource instanceof Integer) {
            titleText = getResources().getString((Integer) titleSource);
        } else {
            titleText = titleSource.toString();
        }
        navigationBar.setTitle(titleText);
    }

    /**
     * 在Resume时重新检查网络状态
     */
    @Override
    public void onResume() {
        // Runs a network check without an indicator on every resume unless a subclass turns it
        // off; the result is discarded.
        super.onResume();

        if (shouldCheckNetwork()) {
            requestWithNetworkCheck(false, BaseActivity::onNetworkRefresh);
        }
    }

    /**
     * 查询是否激活PinTips
     * 子类依需求调用
     */
    public void fetchPinSafeTips() {
        // Sends an empty parameter map. A null result passes an empty string to onPinSafeTips, and
        // an error only logs without calling the hook.
        HashMap<String, Object> map = new HashMap<>();
        ApiClient.getInstance().getService().fetchSafe(RequestBuilder.buildRequestBody(map)).enqueue(new PinResponseCallback<PinSafeBean>() {

            @Override
            protected void onError(int errCode, String msg) {
                Logger.log("getPinSafeTips onError");
            }

            @Override
            protected void onSuccess(PinSafeBean result) {
                Logger.log("getPinTest onSuccess");

                if (result != null) {
                    onPinSafeTips(result.getTips());
                } else {
                    onPinSafeTips("");
                }
            }
        });
    }

    /**
     * 网络提示确认后的回调，子类可重写
     */
    protected void onContinueOnMobile() {

    }

    /**
     * 绑定通用加载视图
     */
    public void initLoading(View loadingView) {
        // Both the controller and the view must be non-null, or binding is skipped.
        if (loadingController != null && loadingView != null) {
            loadingController.bindView(loadingView);
        }
    }

    /**
     * PinSafe提示的回调
     * 子类依需求实现
     */
    protected void onPinSafeTips(String content) {

    }

    /**
     * 是否需要在onResume中检测网络，如有特殊页面，可以重写该方法关闭网络检测
     */
    protected boolean shouldCheckNetwork() {
        // Read on every onResume; a subclass returns false to skip the check.
        return true;
    }



    /**
     * 隐藏通用加载视图
     */
    public void hideLoading() {
        // Delegates to the controller's retryLoading.
        if (loadingController != null) {
            loadingController.retryLoading();
        }
    }

    /**
     * 检查网络连接，未连接时显示网络提示
     */
    protected boolean showNetworkTipIfOffline() {
        // Returns true when offline after asking for the error-style tip, so the caller can stop
        // its request.
        if (!AppUtils.isNetworkConnected(this)) {
            showNetworkTip(true);
            return true;
        }
        return false;
    }

    /**
     * 网络连接提示
     */
    protected void showNetworkTip(boolean isError) {
        // The dialog is built once and reused. Its listener is replaced on each show so it uses
        // the current isError. Confirm opens Wi-Fi settings in error mode and calls
        // onContinueOnMobile otherwise; cancel always opens data-roaming settings. Nothing is
        // shown while the activity is finishing.
        try {
            if (isFinishing()) {
                return;
            }
            // No tip is shown while textDialog is visible.
            if (null != textDialog && textDialog.isShowing()) {
                return;
            }
            if (null == networkTipHelper) {
                networkTipHelper = new StatusDialog(this);
                networkTipHelper.build();
            }
            // A tip that is already on screen is neither re-shown nor given a new listener.
            if (!networkTipHelper.isShowing()) {
                if (isError) {
                    networkTipHelper.showError();
                } else {
                    networkTipHelper.showNormal();
                }
                networkTipHelper.setListener(new StatusDialog.StatusListener() {

                    @Override
                    public void onConfirm() {
                        if (isError) {
                            //进入设置页面
                            Intent toSetting = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(toSetting);
                        } else {
                            onContinueOnMobile();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Intent toSetting = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        startActivity(toSetting);
                    }
                });
                networkTipHelper.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (extraInt != 1002) {

        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dark status bar selects white, otherwise j9l; the font is always dark.
        if(useImmersiveBar()){
            ImmersionBar.with(this)
                    .statusBarColor(isDarkStatusBar() ? R.color.white : R.color.j9l)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardMode(0)
                    .navigationBarColor(R.color.j2)
                    .keyboardEnable(true)
                    .init();
        }
        // Lets the content extend into the display cutout on the short screen edges.
        ToastUtils.applyCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

        // Must come before initBaseViews, and subclasses depend on the bar and container existing
        // once super.onCreate returns.
        setContentView(R.layout.activity_base);
        initBaseViews();
        // A recreated activity holds the same intent, so its push click is not reported again.
        if (savedInstanceState == null) reportClickedPush(getIntent());
        deviceIdFetcher = new DeviceIdFetcher(this);
    }

    /**
     * Only dialogs still showing are dismissed and their fields cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (null != textDialog && textDialog.isShowing()) {
            textDialog.dismiss();
            textDialog = null;
        }
        if (null != networkTipHelper && networkTipHelper.isShowing()) {
            networkTipHelper.dismiss();
            networkTipHelper = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to a running activity is reported, since onCreate sees only the
        // first intent.
        super.onNewIntent(intent);
        reportClickedPush(intent);
    }
}
