/*
 * Shows a settings page with a cache row and a logout row. initViews shows the current cache size.
 * Only for a logged-in user, it also makes the logout row visible and builds a confirm dialog. A
 * tap on the cache row clears the cache and refreshes the size. appConfig is set in onCreate
 * before initViews, since the dialog's confirm handler uses it.
 */
package id.mania.pinja.ui.activity.usercenter;

import app.dialog.PinTextDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.bus.PinUserBean;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewText2View;

import account.LiveDetectConfig;
import app.prefs.AppConfig;
import app.util.CacheUtils;
import app.util.ResourceUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout cacheLayout;
    private NewText2View logoutView;
    private NewText2View cacheSizeView;
    /**
     * Stays null when no user was logged in when the page opened. onClick and onDestroy check for
     * that before using it.
     */
    private PinTextDialog logoutDialog;
    private AppConfig appConfig;

    private void initViews() {
        cacheLayout = findViewById(R.id.layout_cache);
        cacheSizeView = findViewById(R.id.text_cache);
        logoutView = findViewById(R.id.view_settings_logout);
        cacheLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            logoutView.setVisibility(View.VISIBLE);
            logoutDialog = new PinTextDialog(this);
            logoutDialog.build();
            logoutDialog.setMessage(ResourceUtils.getFormattedString(this, R.string.ac_logout_hint, getString(R.string.app_name)));
            logoutDialog.setLeftButtonText(ResourceUtils.getString(this, R.string.ac_logout_cancel));
            logoutDialog.setRightButtonText(ResourceUtils.getString(this, R.string.btn_confirm));
            logoutDialog.setListener(new PinTextDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    // Confirm logs out, sets the new-user register value to 0, posts an empty
                    // PinUserBean on the "PinUserBean" channel, and then closes the page.
                    logoutDialog.dismiss();
                    LiveDetectConfig.getInstance().logout();
                    appConfig.setNewUserRegister(0);
                    LiveEventBus.get("PinUserBean").post(new PinUserBean());
                    finish();
                }

                @Override
                public void onCancel() {
                    logoutDialog.dismiss();
                }
            });
        } else {
            logoutView.setVisibility(View.GONE);
        }
        showCacheSize();
    }

    private void showCacheSize() {
        // If measuring fails, the error is printed and the view keeps its previous text.
        try {
            cacheSizeView.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initContent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cache:
                // The size is read again after clearing so the row shows the new value. If
                // clearing throws, the refresh is skipped and the error is printed.
                try {
                    CacheUtils.clearCache(this);
                    showCacheSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view_settings_logout:
                if (logoutDialog != null) {
                    logoutDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_settings, null);
        addContent(view);
        applyTitleBarMode(3);
        setPageTitle(R.string.ac_settings);

        // Must run before initViews, because the logout confirm handler reads appConfig.
        appConfig =  AppConfig.getInstance(this);

        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and drops the reference once the page is being destroyed.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }
}
