/*
 * Shows the account screen: a login label and nickname, plus menu rows that open help, about,
 * settings, wallet, coupon and two pages through JumpPageActivity. resetPinState fills the login
 * texts from LiveDetectConfig. It runs both when the views are bound and on each resume, so the
 * labels follow login changes made on other screens. The wallet and coupon rows send a logged-out
 * user to login instead, and the login row does nothing while a user is logged in.
 */
package app.pin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.AppConfig;
import navigation.ActivityNavigator;
import account.LiveDetectConfig;
import app.util.PageKeys;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.activity.usercenter.AboutDetailsActivity;
import id.mania.pinja.ui.activity.usercenter.SettingsActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;

public class UserCenterFragment extends PinBaseFragment {

    private NewText2View nicknameText;
    private NewText2View loginHintText;
    private LinearLayout recordLayout;
    private LinearLayout walletLayout;
    private LinearLayout settingsLayout;
    private LinearLayout aboutLayout;
    private LinearLayout couponLayout;
    private LinearLayout loginLayout;
    private LinearLayout helpLayout;
    private LinearLayout couponPageLayout;
    private NewBottomView bottomView;
    /**
     * One Bundle shared by both JumpPageActivity launches. Each click rewrites the same three
     * keys, qoiebrp, pobpnze and knwiehn, before starting, so the values from the earlier click
     * are overwritten.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected void onPrepare() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown only while AppMode.isReviewMode(). This is checked on every resume, not once at
        // creation.
        couponLayout.setVisibility(AppMode.isReviewMode() ? View.VISIBLE : View.GONE);
        resetPinState();
    }

    private void onLoginClick(View v) {
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(getHostActivity());
        }
    }

    private void onAboutClick(View v) {
        ActivityNavigator.start(getHostActivity(), AboutDetailsActivity.class);
    }

    /**
     * Opens without a login check, unlike the wallet row; the url comes from AppConfig under the
     * key help.
     */
    private void onHelpClick(View v) {
        PinWebBean pinWebBean = new PinWebBean(
                false, AppConfig.getInstance().getPageUrl("help"));
        PinNewWebActivity.start(getHostActivity(), pinWebBean, getString(R.string.pin_help));
    }

    private void onWalletClick(View v) {
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            PinNewWebActivity.start(getHostActivity(),
                    new PinWebBean(false, AppConfig.getInstance().getPageUrl("wallet")),
                    getString(R.string.pin_wallet));
        } else {
            UserLoginActivity.startLogin(getHostActivity());
        }
    }

    /**
     * Puts the coupon cert title, PageKeys.couponCertUrl and 0 under knwiehn into the shared
     * bundle.
     */
    private void onCouponPageClick(View v) {
        bundle.putString("qoiebrp", getString(R.string.coupon_cert));
        bundle.putString("pobpnze", PageKeys.couponCertUrl);
        bundle.putInt("knwiehn", 0);
        ActivityNavigator.start(getHostActivity(), JumpPageActivity.class, bundle);
    }

    private void onCouponClick(View v) {
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.start(getHostActivity(), CoupActivity.class);
        } else {
            UserLoginActivity.startLogin(getHostActivity());
        }
    }

    /**
     * Uses the same three keys as onCouponPageClick, here with the order notice title and
     * PageKeys.privacyUrl.
     */
    private void onRecordClick(View v) {
        bundle.putString("qoiebrp", getString(R.string.order_notice));
        bundle.putString("pobpnze", PageKeys.privacyUrl);
        bundle.putInt("knwiehn", 0);
        ActivityNavigator.start(getHostActivity(), JumpPageActivity.class, bundle);
    }

    private void onSettingsClick(View v) {
        ActivityNavigator.start(getHostActivity(), SettingsActivity.class);
    }

    /**
     * Views are found by these ids as they stand: couponLayout comes from create_logout and
     * walletLayout from create_coupon. The first resetPinState call here fills the labels before
     * the fragment resumes.
     */
    private void bindViews(View view) {
        recordLayout = view.findViewById(R.id.create_record);
        loginHintText = view.findViewById(R.id.create_layer_tv);
        nicknameText = view.findViewById(R.id.create_phone);
        walletLayout = view.findViewById(R.id.create_coupon);
        helpLayout = view.findViewById(R.id.create_help);
        settingsLayout = view.findViewById(R.id.create_config);
        aboutLayout = view.findViewById(R.id.create_about);
        couponLayout = view.findViewById(R.id.create_logout);
        loginLayout = view.findViewById(R.id.create_login);
        couponPageLayout = view.findViewById(R.id.create_coupon_page);
        bottomView = view.findViewById(R.id.pin_bottom_view);

        recordLayout.setOnClickListener(this::onRecordClick);
        walletLayout.setOnClickListener(this::onWalletClick);
        helpLayout.setOnClickListener(this::onHelpClick);
        aboutLayout.setOnClickListener(this::onAboutClick);
        settingsLayout.setOnClickListener(this::onSettingsClick);
        loginLayout.setOnClickListener(this::onLoginClick);
        couponPageLayout.setOnClickListener(this::onCouponPageClick);
        couponLayout.setOnClickListener(this::onCouponClick);

        resetPinState();
    }

    /**
     * Called from bindViews and from onResume, so it depends on loginHintText and nicknameText
     * being bound.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void resetPinState() {
        // Relies on getAccountInfo() returning a user whenever isLoggedIn() is true.
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            loginHintText.setText(R.string.logout_now);
            nicknameText.setText(LiveDetectConfig.getInstance().getAccountInfo().getNickName());
        } else {
            loginHintText.setText(R.string.login);
            nicknameText.setText(R.string.un_login);
        }
    }

    /**
     * Passes the tips to the base class first and then to the bottom view; the bottom view's
     * visibility is not changed here.
     */
    @Override
    protected void onPinSafeTips(String tips) {
        super.onPinSafeTips(tips);
        try {
            bottomView.setTip(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_pin_user_center, null);
        bindViews(view);
        return view;
    }
}
