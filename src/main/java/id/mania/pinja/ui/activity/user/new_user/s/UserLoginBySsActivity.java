/*
 * Runs a login screen where the user signs in with an SMS code alone. onCreate wires the code
 * input and the submit, secondary and back buttons, and registers an SMS receiver that fills the
 * code field. It then requests a code at once, and the inherited request methods report back
 * through onCodeSent, onRequestError and onPinSafeTips. Submit follows the code input's enabled
 * state directly, since there is no password to wait for. onDestroy cancels the countdown and
 * unregisters the receiver set up in onCreate.
 */
package id.mania.pinja.ui.activity.user.new_user.s;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import id.mania.pinja.R;
import id.mania.pinja.service.SmsReceiver;
import id.mania.pinja.ui.activity.user.new_user.UserBaseActivity;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;
import id.mania.pinja.widget.view.input.NewInputView;

/**
 * Code-only login screen with no password field. Submission goes through doLoginBySms, and code
 * requests always go through doSendCodeForLogin.
 */
public class UserLoginBySsActivity extends UserBaseActivity {

    private TextView titleView;
    private NewInputView codeInput;
    private NewText2View submitButton;
    private TextView tipView;
    private NewBottomView bottomView;
    private NewText2View secondaryButton;
    private SmsReceiver smsReceiver;
    private NewText2View backButton;

    /**
     * Copies the code input's enabled signal onto submit with no second condition.
     */
    private void onCodeEnabledChanged(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sets no page type or canSendCode extra, unlike UserLoginRegActivity.start. The three keys it
     * does set match that method's keys.
     */
    public static void start(Activity activity, String phoneNum, int loginMode, int titleMode) {
        Intent intent = new Intent(activity, UserLoginBySsActivity.class);
        intent.putExtra("lcjyhky", phoneNum);
        intent.putExtra("ebldwye", loginMode);
        intent.putExtra("hysicta", titleMode);
        activity.startActivity(intent);
    }

    private void onSecondaryClick(View view) {
        showConfirmDialog();
    }

    private void onSubmitClick(View view) {
        // Clears the old error and stores the typed code in the inherited smsCode before
        // doLoginBySms is called.
        codeInput.setErrorState(false, "");
        smsCode = codeInput.getEditText();
        doLoginBySms();
    }

    @Override
    public void onRequestError(int errno, String errmsg) {
        super.onRequestError(errno, errmsg);
        // Error number 2 is not shown on the code input. Any other number is.
        if (errno != 2) {
            codeInput.setErrorState(true, errmsg);
        }
    }

    @Override
    protected void sendSmsCode(boolean force) {
        super.sendSmsCode(force);
        codeInput.setErrorState(false, "");
        // Unlike the register/login screen, this ignores pageType and always uses the same
        // request.
        doSendCodeForLogin(force);
    }

    @Override
    public void onPinSafeTips(String text) {
        try {
            bottomView.setWhite();
            bottomView.setTip(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeSent() {
        super.onCodeSent();
        // Restarts the countdown and locks the secondary button until onCountDownFinished unlocks
        // it, which happens only when entryMode is 1.
        codeInput.startCountDown();
        secondaryButton.setEnabled(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needResetPsw = true;
        View contentView = layoutInflater.inflate(R.layout.activity_new_user_login_by_ss, null);
        addContent(contentView);
        applyTitleBarMode(0);
        // The title bar uses a fixed string resource here, while the header text below uses
        // getPageTitle().
        setPageTitle(R.string.new_user_reg_title);
        titleView = findViewById(R.id.view_set_pwd_title);
        codeInput = findViewById(R.id.view_set_pwd_code_input);
        submitButton = findViewById(R.id.view_set_pwd_submit_button);
        tipView = findViewById(R.id.view_set_pwd_tip);
        bottomView = findViewById(R.id.bottom_view);
        secondaryButton = findViewById(R.id.view_set_pwd_secondary_button);
        backButton = findViewById(R.id.view_login_ss_back_button);
        titleView.setText(getPageTitle());
        // The tip is always hidden on this screen.
        tipView.setVisibility(View.GONE);

        // sceneType sets the maximum code length, as on the register screen.
        codeInput.setMaxLength(sceneType);
        codeInput.setOnCodeEnabledListener(this::onCodeEnabledChanged);
        codeInput.setOnGetSMSCodeListener(new NewInputView.GetSmsCodeListener() {
            @Override
            public void onGetSmsClick() {
                codeInput.setErrorState(false, "");
                sendSmsCode(true);
            }

            @Override
            public void onCountDownFinished() {
                codeInput.resetSmsButton(true);
                // The secondary option appears after the countdown only when entryMode is 1. In any
                // other mode it stays as the layout left it.
                if (entryMode == 1) {
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setEnabled(true);
                }
            }
        });

        submitButton.setOnClickListener(this::onSubmitClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        // The back button only finishes this activity.
        backButton.setOnClickListener(this::onBackClick);

        // A code that arrives by SMS while this page is open fills the code field.
        smsReceiver = new SmsReceiver(code -> codeInput.setEditText(code));
        // Unregistered in onDestroy. The two calls must stay paired, or unregisterReceiver throws.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        // Requests a code on open with force set to true, then loads the bottom tip.
        sendSmsCode(true);
        fetchPinSafeTips();
    }

    @Override
    protected void onDestroy() {
        codeInput.cancelCountDown();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
