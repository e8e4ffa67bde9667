/*
 * Base fragment for a pin feature. It checks the network, fetches a pin index from the API
 * service, stores the label and key from the response, and opens a web activity on the base URL
 * plus that key. Subclasses react through empty hook methods for list results, safe tips and view
 * refreshes. needsLoad decides whether openPin fetches the index or opens the page. pinEnabled,
 * pinToken and pinPath are filled by applyPinIndex and cleared by resetPinState. In review mode
 * the index response is ignored, and pinEnabled follows the login state instead.
 */
package app.pin;

import base.BaseFragment;

import app.request.RequestBuilder;

import id.mania.pinja.bean.new_bean.pin_index.PinIndexBean;
import id.mania.pinja.bean.new_bean.pin_list.PinListBean;
import id.mania.pinja.bean.new_bean.pin_safe.PinSafeBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;

import java.util.HashMap;
import java.util.Map;

import account.LiveDetectConfig;
import app.util.Logger;
import api.ApiClient;
import pinja.net.PinResponseCallback;
import app.prefs.AppConfig;

public abstract class PinBaseFragment extends BaseFragment {

    /**
     * Label from the index response, sent with the URL to the web activity; empty after
     * resetPinState.
     */
    private String pinToken;
    /**
     * Key from the index info, appended to the base URL in openPinPage; with an empty key the page
     * is the base URL alone.
     */
    private String pinPath;

    /**
     * Stays true until a non-review index response is applied, and refreshPin sets it back so the
     * next openPin refetches.
     */
    protected boolean needsLoad = true;
    /**
     * Set either from a count of exactly 1 in applyPinIndex or from review mode plus login in
     * resetPinState.
     */
    protected boolean pinEnabled = false;

    /**
     * Receives the service error code, or 1 when the network check fails.
     */
    public void onPinListError(int errorCode) {

    }

    public void onPinListLoaded(PinListBean bean) {

    }

    /**
     * Exceptions from requestWithNetworkCheck are only printed, so a failure here may produce neither the
     * loaded nor the error callback.
     */
    public void fetchPinList(final Map<String, Object> params) {
        try {
            requestWithNetworkCheck(true, result -> loadPinList(params, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Params become the request body through RequestBuilder, and the result arrives later through
     * one of the two hooks.
     */
    private void loadPinList(final Map<String, Object> params, boolean isNetworkOk) {
        if (isNetworkOk) {
            ApiClient.getInstance().getService()
                    .fetchPinList(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinListBean>() {
                        @Override
                        protected void onSuccess(PinListBean responseModel) {
                            onPinListLoaded(responseModel);
                        }

                        @Override
                        protected void onError(int errCode, String desc) {
                            onPinListError(errCode);
                        }
                    });
        } else {
            // Code 1 is reported locally when requestWithNetworkCheck passes false, without a request
            // being made.
            onPinListError(1);
        }
    }

    protected void refreshPinView() {

    }

    protected void openPin() {
        // Login is checked first; a logged-out user is sent to login and no state changes.
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(getHostActivity());
        } else {
            // Fetching the index only updates state and the view and does not open the page, so a
            // later openPin call is what opens it.
            if (needsLoad) {
                requestPinIndex();
            } else {
                openPinWeb();
            }
        }
    }

    private void loadPinIndex(boolean isNetworkOk) {
        // When the check reports no network nothing happens: no loading indicator, no request and
        // no hook.
        if (isNetworkOk) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            ApiClient.getInstance().getService()
                    .fetchIndex(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinIndexBean>() {
                        @Override
                        protected void onSuccess(PinIndexBean responseModel) {
                            hideLoading();
                            // A null body is handled like an error: loading is hidden and
                            // refreshPin clears the state and marks the index for reloading.
                            if (responseModel != null) {
                                applyPinIndex(responseModel);
                            } else {
                                refreshPin();
                            }
                        }

                        @Override
                        protected void onError(int errCode, String desc) {
                            hideLoading();
                            refreshPin();
                        }
                    });
        }
    }

    private void openPinWeb() {
        openPinPage(pinPath);
    }

    public void resetPinState() {
        // In review mode the pin page only depends on the login state
        pinEnabled = AppMode.isReviewMode() && LiveDetectConfig.getInstance().isLoggedIn();
        // Cleared so openPinPage has no stale token or path until the next index is applied.
        pinToken = "";
        pinPath = "";
        refreshPinView();
    }

    protected void refreshPin() {
        needsLoad = true;
        resetPinState();
    }

    /**
     * Runs without a network check; errors are only logged, so onPinSafeTips is called only on
     * success, with "" for a null body.
     */
    public void loadPinSafeTips() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.getInstance().getService()
                .fetchSafe(RequestBuilder.buildRequestBody(params))
                .enqueue(new PinResponseCallback<PinSafeBean>() {
                    @Override
                    protected void onSuccess(PinSafeBean responseModel) {
                        Logger.log("getPinSafeTips onSuccess");
                        if (responseModel != null) {
                            onPinSafeTips(responseModel.getTips());
                        } else {
                            onPinSafeTips("");
                        }
                    }

                    @Override
                    protected void onError(int errCode, String desc) {
                        Logger.log("getPinSafeTips onError");
                    }
                });
    }

    protected void onPinSafeTips(String tips) {

    }

    public void requestPinIndex() {
        try {
            requestWithNetworkCheck(true, result -> loadPinIndex(result));
        } catch (Exception e) {
            // If requestWithNetworkCheck throws, hideLoading is called so the indicator is not left on
            // screen.
            hideLoading();
            e.printStackTrace();
        }
    }

    protected void applyPinIndex(PinIndexBean bean) {
        // In review mode the response is dropped: needsLoad stays true and the view is not redrawn
        // here.
        if (!AppMode.isReviewMode()) {
            needsLoad = false;
            // Only a count of exactly 1 enables the pin; 0 or 2 both disable it.
            pinEnabled = bean.getCount() == 1;
            pinToken = bean.getLabel();
            PinIndexBean.IndexDetail detail = bean.getInfo();
            // A null info block leaves pinPath unchanged, which is "" after a reset or the key
            // from an earlier response.
            if (detail != null) {
                pinPath = detail.getKey();
            }
            refreshPinView();
        }
    }

    protected void openPinPage(String path) {
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(getHostActivity());
        } else {
            // The URL is a plain concatenation with no separator added, and it is paired with the
            // current pinToken.
            PinNewWebActivity.startWithDefaultTitle(getHostActivity(), new PinWebBean(AppConfig.getInstance().getBaseUrl() + path, pinToken));
        }
    }
}
