/*
 * Opens the web page described by a PinWebBean on this screen and hands all page work to
 * PinWebController. start puts the bean and a title into the launching intent, and onCreate reads
 * them back, sets the title bar and builds the controller. The controller gets the WebView, the
 * state view and a listener that updates the title. Back from the hardware key, the title bar and
 * the home menu item all go through the controller's handleBack. Results from other activities are
 * forwarded to the controller, and onDestroy releases it.
 */
package id.mania.pinja.ui.activity.details.pin.view;

import web.PinWebController;
import listener.PinWebListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import id.mania.pinja.R;

import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.state.PinStateView;

/**
 * 内嵌网页展示页面
 * 
 * <p>
 * 功能：加载并展示网页内容
 * </p>
 */
public class PinNewWebActivity extends BaseActivity {

    /* ================= View ================= */
    private WebView webView;
    private PinStateView stateView;

    /* ================= State ================= */
    private PinWebController webPresenter;

    /**
     * 启动入口
     * 
     * @param activity 源 Activity
     */
    public static void startWithDefaultTitle(Activity activity, PinWebBean item) {
        // The empty title makes onCreate fall back to the app name, so the page shows
        // R.string.app_name until it reports a title of its own.
        start(activity, item, "");
    }

    public static void start(Activity activity, PinWebBean item, String title) {
        Intent i = new Intent(activity, PinNewWebActivity.class);
        // These two extra keys must match the ones onCreate reads back; the bean travels as a
        // Serializable.
        i.putExtra("qnywsf", item);
        i.putExtra("cbkvsb", title);
        activity.startActivity(i);
    }

    @Override
    protected void initContent() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Both the down and the up event of back are consumed, and only the up event calls
        // handleBack. One press therefore reaches the controller once, and the default back
        // handling of the activity never runs here.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (e.getAction() == KeyEvent.ACTION_UP && webPresenter != null) {
                webPresenter.handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (webPresenter != null) {
            webPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContent(layoutInflater.inflate(id.mania.pinja.R.layout.activity_pin_new_web, null));
        applyTitleBarMode(3);

        PinWebBean pinWebBean = (PinWebBean) getIntent().getSerializableExtra("qnywsf");
        String pinTitle = getIntent().getStringExtra("cbkvsb");
        // A null or empty title extra, such as the "" from startWithDefaultTitle, becomes the app
        // name.
        String title = (pinTitle != null && !TextUtils.isEmpty(pinTitle)) ? pinTitle : getString(R.string.app_name);
        setPageTitle(title);

        webView = findViewById(id.mania.pinja.R.id.mainWebView);
        stateView = findViewById(id.mania.pinja.R.id.state_view);

        // Without a bean no controller is built, so no page loads, the retry button stays unbound
        // and the back paths that need the controller do nothing.
        if (pinWebBean != null) {
            webPresenter = new PinWebController(this, webView, stateView, pinWebBean, new PinWebListener() {
                @Override
                public void onTitleChanged(String title) {
                    // The title is posted through runOnUiThread, so the callback may arrive on any
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty page title falls back to the app name, the same rule as in
                            // onCreate.
                            PinNewWebActivity.this
                                    .setPageTitle(!TextUtils.isEmpty(title) ? title : getString(R.string.app_name));
                        }
                    });
                }

                @Override
                public void onProgressChanged(int newProgress) {
                }

                @Override
                public void onLoadFailed() {
                }
            });

            webPresenter.startPage();
            stateView.setOnRetryClickListener(this::reloadPage);
        }
    }

    @Override
    protected void onDestroy() {
        if (webPresenter != null)
            webPresenter.release();
        super.onDestroy();
    }

    @Override
    public boolean onActionClick(int actionType, Object data) {
        // The title bar's back (action 1) follows the same back path as the hardware key.
        if (actionType == 1 && webPresenter != null) {
            webPresenter.handleBack();
            return true;
        }
        return super.onActionClick(actionType, data);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home arrow is handled as back and is always consumed, even when there is no
        // controller.
        if (item.getItemId() == android.R.id.home) {
            if (webPresenter != null) {
                webPresenter.handleBack();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void reloadPage() {
        if (webPresenter != null) {
            // Shows the loading state first, then asks the controller to refresh with an empty
            // argument.
            stateView.showLoading();
            webPresenter.refresh("");
        }
    }
}
