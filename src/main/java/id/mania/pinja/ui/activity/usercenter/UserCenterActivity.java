/*
 * Builds the user-center screen inside BaseActivity's content container, routes taps on its rows
 * to one click handler, and redraws the account header on every resume. onCreate inflates the
 * layout, sets title-bar mode 3 and the title, and then calls initViews, which finds the views and
 * registers this activity as their listener. onResume calls refreshAccountInfo, which reads the
 * current account from LiveDetectConfig. onClick chooses a destination for each view id. Some
 * branches start a page at once, some only open login, and the rest set a target class that is
 * started at the end.
 */
package id.mania.pinja.ui.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import account.LiveDetectConfig;
import navigation.ActivityNavigator;
import app.prefs.AppConfig;
import id.mania.pinja.R;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.user.new_user.login.UserLoginActivity;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewImageView;
import id.mania.pinja.widget.view.NewText2View;
import image.ImageLoader;

/**
 * 个人中心页面
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 账号信息
     */
    private ImageView avatarView;
    /**
     * Filled only by initViews and never null-checked in the logged-out branch of
     * refreshAccountInfo, so that method must run after initViews.
     */
    private NewText2View nameView;

    /**
     * 当前的账号信息
     */
    private AccountInfoBean accountInfo;

    /**
     * 账号状态
     */
    private NewText2View accountStatusView;

    /**
     * 个人信息
     */
    private NewText2View infoView;

    private NewImageView bannerImage;
    private NewImageView iconImage;

    private NewImageView badgeImage;

    private LinearLayout loginLayout;
    private LinearLayout avatarLayout;
    private LinearLayout securityLayout;
    private LinearLayout personalInfoLayout;
    private LinearLayout settingsLayout;

    private LinearLayout aboutLayout;

    // 添加Pin
    private LinearLayout pinSafeLayout;
    private NewText2View pinStatusView;

    /**
     * One Bundle reused for every PIN tap; each tap overwrites the same two keys before starting
     * JumpPageActivity.
     */
    private Bundle jumpExtras = new Bundle();

    @Override
    protected void initContent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initCustomViews() {

    }

    /**
     * Must run after addContent in onCreate, because findViewById searches the layout that was
     * just added to the base container.
     */
    private void initViews() {
        bannerImage = findViewById(R.id.image_recharge);
        iconImage = findViewById(R.id.image_recharge_icon);
        badgeImage = findViewById(R.id.image_record_icon);
        bannerImage.setImageResource(R.drawable.q5v12s3);
        iconImage.setImageResource(R.drawable.q5v12s1);
        badgeImage.setImageResource(R.drawable.q5v11s3);

        avatarView = findViewById(R.id.img_user_center_header);
        nameView = findViewById(R.id.tv_user_center_username);

        avatarLayout = findViewById(R.id.wl_header);
        accountStatusView = findViewById(R.id.ufo_security);
        infoView = findViewById(R.id.ufo_personal);
        securityLayout = findViewById(R.id.aw_security);
        personalInfoLayout = findViewById(R.id.aw_personal);
        loginLayout =findViewById(R.id.wl_logout);
        aboutLayout = findViewById(R.id.wl_about);
        settingsLayout = findViewById(R.id.wl_settings);
        pinSafeLayout = findViewById(R.id.wl_pin_safe);
        pinStatusView = findViewById(R.id.tv_pin_status);

        // These rows are only clicked, never updated, so no field keeps them.
        findViewById(R.id.wl_ticket).setOnClickListener(this);
        findViewById(R.id.wl_recharge).setOnClickListener(this);
        findViewById(R.id.wl_recharge_icon).setOnClickListener(this);
        findViewById(R.id.wl_record).setOnClickListener(this);
        findViewById(R.id.wl_record_icon).setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        securityLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        pinSafeLayout.setOnClickListener(this);

        // 隐藏Pin
        if (AppConfig.getInstance(this).isStatusActive()) {
            // When AppConfig's status is active, the PIN row gets the already-set text and is then
            // hidden, so its text is not on screen.
            pinStatusView.setText(R.string.already_set_pin);
            pinSafeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With an account, the nickname is written only when it is non-empty and the avatar is loaded
     * only when the head-image URL is non-empty. An empty value leaves what was shown before. With
     * no account, the status row is hidden and the default avatar and name are restored.
     */
    private void refreshAccountInfo() {
        accountInfo = LiveDetectConfig.getInstance().getAccountInfo();

        if (accountInfo != null) {
            accountStatusView.setVisibility(View.VISIBLE);
            String nickName = accountInfo.getNickName();
            String mobile = accountInfo.getMobile();
            if (!TextUtils.isEmpty(nickName)) {

                if (nameView != null) {
                    nameView.setText(nickName);
                }
            }

            if (avatarView != null && !TextUtils.isEmpty(accountInfo.getHeadImage())) {
                ImageLoader.load(this, accountInfo.getHeadImage(), avatarView);
            }
            // Empty hook, reached only when an account was found.
            onAccountLoaded();

        } else {
            accountStatusView.setVisibility(View.GONE);
            // 显示默认状态
            avatarView.setImageResource(R.drawable.v6a);
            nameView.setText(R.string.vcv10s2);
        }

    }

    private void onAccountLoaded() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; addContent gives it MATCH_PARENT size in the container.
        View root = layoutInflater.inflate(R.layout.activity_user_center, null);
        addContent(root);
        applyTitleBarMode(3);
        setPageTitle(R.string.Zeeplicationbar_user);

        initCustomViews();
        // initCustomViews is empty, so initViews does all the binding.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the front, so a login or profile change made on another screen
        // shows up without recreating the page.
        refreshAccountInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        Class<?> target = null;

        switch (v.getId()) {
            case R.id.wl_header: {
                requireLoginForAvatar();
            }
            break;

            case R.id.wl_about:
            case R.id.wl_recharge_icon: {
                // When the status is active, both rows open AboutDetailsActivity directly;
                // otherwise AboutActivity is left to the final start.
                if (AppConfig.getInstance(this).isStatusActive()) {
                    ActivityNavigator.start(this, AboutDetailsActivity.class);
                } else {
                    target = AboutActivity.class;
                }

            }
            break;

            case R.id.wl_record_icon: {
                ActivityNavigator.start(this, AboutDetailsActivity.class);

            }
            break;

            case R.id.wl_pin_safe:
            case R.id.wl_record: {
                // 判断是否添加了Pin
                if (!AppConfig.getInstance(this).isStatusActive()) {

                    // Reached only when the status is not active. When it is active, a tap on
                    // either row does nothing.
                    jumpExtras.putString("qoiebrp", getString(R.string.update_pin));
                    jumpExtras.putInt("knwiehn", 0);
                    ActivityNavigator.start(this, JumpPageActivity.class, jumpExtras);
                }

            }
            break;

            // 个人信息
            case R.id.aw_personal: {
                // When logged out, the method returns and the tap has no effect; unlike the
                // header, it does not open login.
                if (LiveDetectConfig.getInstance().isLoggedIn()) {
                    target = PersonalInfoActivity.class;

                } else {
                    return;
                }

            }
            break;

            case R.id.wl_settings:
            case R.id.wl_recharge: {
                //设置
                target = SettingsActivity.class;
            }
            break;

            case R.id.wl_logout: {
                // Opens login only when logged out; when logged in, this tap does nothing.
                requireLogin();
            }
            break;

            default:
                break;
        }

        if (target != null) {
            ActivityNavigator.start(this, target);
        }
    }

    /**
     * Starts the login screen when no user is logged in; otherwise the header tap has no effect.
     */
    private void requireLoginForAvatar() {
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(this);
        }
    }

    private void requireLogin(){
        if (!LiveDetectConfig.getInstance().isLoggedIn()) {
            UserLoginActivity.startLogin(this);
        }
    }

}
