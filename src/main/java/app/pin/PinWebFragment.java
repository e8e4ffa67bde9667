/*
 * Pin fragment that shows the pin page in a WebView under a toolbar, with a state view for
 * placeholders and load errors. bindViews draws the initial state and wires retry. refreshPinView,
 * which the base class calls after index and reset updates, redraws the state. When the pin is
 * enabled, it creates one PinWebController on first use and asks it to reload pinUrl if the device
 * is online and the user is logged in. When the pin is disabled, it resets a ready controller. Tab
 * switches requested by the page are forwarded to the main activity on the UI thread.
 */
package app.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import androidx.appcompat.widget.Toolbar;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.widget.view.state.PinStateView;

import web.PinWebController;
import listener.PinWebListener;
import app.prefs.AppConfig;
import account.LiveDetectConfig;
import app.util.AppUtils;

public class PinWebFragment extends PinBaseFragment {
    private Toolbar toolbar;
    private WebView webView;

    /**
     * Handed to the controller once through buildUrl when it is created and passed raw to later
     * refresh calls; stays empty until setPinUrl is called.
     */
    private String pinUrl = "";
    private PinStateView stateView;
    /**
     * Null until the first enabled refresh, then reused, so every use checks for null.
     */
    private PinWebController webController;

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        webView = rootView.findViewById(R.id.web_view);
        stateView = rootView.findViewById(R.id.pin_web_state_view);
        ImmersionBar.setTitleBar(this, toolbar);
        updateStateView();
        setRetryListener();
    }

    private void updateStateView(){
        // In review mode, offline shows a load error and otherwise the state follows login;
        // outside review mode it follows pinEnabled.
        if (AppMode.isReviewMode()) {
            if (!AppUtils.isNetworkConnected(getHostActivity())) {
                stateView.showLoadError();
            } else {
                stateView.showState(LiveDetectConfig.getInstance().isLoggedIn(), false);
            }
        } else {
            stateView.showState(pinEnabled, false);
        }
    }

    private void notifyWebController(){
        // Both online and logged in are required; otherwise the controller keeps whatever page it
        // already has.
        if (AppUtils.isNetworkConnected(getHostActivity()) && LiveDetectConfig.getInstance().isLoggedIn()) {
            if (webController != null) {
                webController.refresh(pinUrl);
            }
        }
    }

    private void setRetryListener() {
        stateView.setOnRetryClickListener(() -> onRetryClick());
    }

    private void onRetryClick(){
        // In review mode, or once the index is loaded, openPin checks login and opens the page;
        // otherwise the index is fetched again.
        if (AppMode.isReviewMode() || !needsLoad) {
            openPin();
        } else {
            requestPinIndex();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Called on every resume, but refreshPinWeb acts only in review mode.
        refreshPinWeb();
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        super.onActivityResultReceived(requestCode, resultCode, data);
        // Results reach the web page only after a controller exists; earlier results are dropped.
        if (webController != null) {
            webController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateContentView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_web, null);
        bindViews(rootView);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    public void setPinUrl(String url) {
        pinUrl = url;
    }

    public void refreshPinWeb() {
        if (AppMode.isReviewMode()) {
            if (LiveDetectConfig.getInstance().isLoggedIn()) {
                // Logging in during review mode enables the pin and redraws, while a logged-out
                // user only gets the state view redrawn.
                pinEnabled = true;
                refreshPinView();
            } else {
                updateStateView();
            }
        }
    }

    @Override
    protected void refreshPinView() {
        // Any exception is printed and swallowed, so a failure can leave the view partly updated.
        try {
            updateStateView();

            if (pinEnabled) {
                webView.setVisibility(View.VISIBLE);
                if (webController == null) {
                    webController = new PinWebController(getHostActivity(), webView, stateView, new PinWebBean(AppConfig.getInstance().buildUrl(pinUrl)),
                            new PinWebListener() {
                                @Override
                                public void onTitleChanged(String title) {

                                }

                                @Override
                                public void onClose() {

                                }

                                @Override
                                public void onTabSwitch(final int selectedTab) {
                                    // The callback is posted to the UI thread before the tab is
                                    // changed.
                                    getHostActivity().runOnUiThread(() -> {
                                        selectTab(selectedTab);
                                    });
                                }

                                private void selectTab(int selectedTab) {
                                    ((MainNewActivity) getHostActivity()).selectTab(selectedTab);
                                }
                            });
                    setRetryListener();
                }

                notifyWebController();
            } else {
                // pinEnabled is false on this branch, so the reset always receives false.
                if (webController != null && webController.isPageReady()) {
                    webController.reset(pinEnabled);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
