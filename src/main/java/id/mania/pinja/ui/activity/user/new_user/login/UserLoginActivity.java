/*
 * Lets a user enter a phone number and start the inherited account check. The input view reports
 * whether the number is usable, which enables the login button; a click clears the input error,
 * stops if offline, stores the number in the inherited phone field and calls checkUser. Request
 * errors come back through onRequestError and appear on the input, while safety tips fetched in
 * onCreate are shown in the bottom view.
 */
package id.mania.pinja.ui.activity.user.new_user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import id.mania.pinja.R;

import app.util.CryptoUtils;

import id.mania.pinja.ui.activity.user.new_user.UserBaseActivity;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;
import id.mania.pinja.widget.view.input.NewInputView;

public class UserLoginActivity extends UserBaseActivity {
    private void initOptionalViews() {

    }

    private NewText2View titleText;


    private NewInputView phoneInput;


    private NewText2View loginButton;


    private TextView errorText;
    private NewBottomView bottomView;

    private  final int  requestCode = 1300;

    /**
     * Plain startActivity, so no result comes back to the caller.
     */
    public static void startLogin(Activity context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        context.startActivity(intent);
    }

    // =================================================================
    // Internal behavior
    // =================================================================

    private void onLoginClick(View v) {
        // Clearing first means an old message never stays beside a new attempt.
        phoneInput.setErrorState(false, "");
        // When the offline check returns true, login stops here and the phone number is not
        // read.
        if (showNetworkTipIfOffline()) {
            return;
        }
        // Read at click time so the account check uses the number currently entered.
        phone = phoneInput.getEditText();
        checkUser();
    }

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
    }

    // =================================================================
    // Request callbacks
    // =================================================================

    @Override
    public void onRequestError(int type, String message) {
        super.onRequestError(type, message);
        // The base class handles every error first; only types other than 2 also mark the input
        // with the message.
        if (type != 2) {
            phoneInput.setErrorState(true, message);
        }
    }

    @Override
    public void onPinSafeTips(String tips) {
        // Any exception while updating the bottom view is printed and dropped, so a tip failure
        // never reaches the caller.
        try {
            bottomView.setWhite();
            bottomView.setTip(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    // =================================================================
    // Activity lifecycle and layout
    // =================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = layoutInflater.inflate(R.layout.pinja_user_login_activity, null);
        addContent(contentView);
        applyTitleBarMode(0);
        setPageTitle(R.string.pinja_user_grant_title);

        titleText = findViewById(R.id.pinja_user_login_title_text);
        phoneInput = findViewById(R.id.pinja_user_login_phone_input);
        loginButton = findViewById(R.id.pinja_user_login_btn);
        errorText = findViewById(R.id.pinja_user_login_err_text);
        bottomView = findViewById(R.id.pinja_user_login_bottom_view);


        // The decrypted resource is used as a format string, filled with the app name.
        titleText.setText(String.format(CryptoUtils.decryptDefault(getString(R.string.pinja_grant_access_info)), getString(R.string.app_name)));


        // Stays hidden; errors are shown on phoneInput instead.
        errorText.setVisibility(View.GONE);
        phoneInput.setOnPhoneEnabledListener(enabled -> setLoginEnabled(enabled));
        loginButton.setOnClickListener(v -> onLoginClick(v));

        // bottomView is bound above, since onPinSafeTips writes into it.
        fetchPinSafeTips();
        initOptionalViews();
    }
}
