/*
 * Runs a screen where the user types an SMS code and a password, then sends them to the register
 * flow when pageType is 0 or to the reset-password flow otherwise. onCreate wires the inputs and
 * registers an SMS receiver that fills the code field. It then requests a code at once, and the
 * inherited request methods report back through onCodeSent, onRequestError and onPinSafeTips.
 * Submit is enabled only while both inputs report themselves enabled, tracked in two flags.
 * onDestroy undoes the countdown and the receiver registration made in onCreate.
 */
package id.mania.pinja.ui.activity.user.new_user.reg;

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
 * Code-plus-password screen that either registers or resets the password. pageType, entryMode,
 * sceneType (the code length) and the code/password values live in UserBaseActivity.
 */
public class UserLoginRegActivity extends UserBaseActivity {

    private TextView titleView;
    private NewInputView codeInput;
    private NewInputView passwordInput;
    private NewText2View submitButton;
    private TextView tipView;
    private NewBottomView bottomView;
    /**
     * Last state reported by the password input's listener. It starts false, so submit stays
     * disabled until the input first reports true.
     */
    private boolean passwordEnabled;
    /**
     * Last state reported by the code input's listener, also false until the first report.
     */
    private boolean codeEnabled;
    private NewText2View secondaryButton;
    private SmsReceiver smsReceiver;

    /**
     * Both flags must be true. For example, a complete code with passwordEnabled still false
     * leaves the button disabled.
     */
    private void updateSubmitEnabled() {
        submitButton.setEnabled(codeEnabled && passwordEnabled);
    }

    /**
     * Clears any earlier error, then copies both typed values into the inherited smsCode and
     * password before the chosen inherited request method is called.
     */
    private void onSubmitClick(View view) {
        codeInput.setErrorState(false, "");
        smsCode = codeInput.getEditText();
        password = passwordInput.getEditText();
        // pageType 0 means register; every other value takes the reset-password path.
        if (pageType == 0) {
            doRegister();
        } else {
            doResetPassword();
        }
    }

    private void onSecondaryClick(View view) {
        showConfirmDialog();
    }

    private void onPasswordEnabledChanged(boolean enabled) {
        this.passwordEnabled = enabled;
        updateSubmitEnabled();
    }

    private void onCodeEnabledChanged(boolean enabled) {
        this.codeEnabled = enabled;
        updateSubmitEnabled();
    }

    /**
     * These extra keys must match the keys the receiving side reads. UserLoginBySsActivity.start
     * uses the same keys for the phone number and both modes.
     */
    public static void start(Activity activity, int pageType, String phoneNum, int loginMode, int titleMode, boolean canSendCode) {
        Intent intent = new Intent(activity, UserLoginRegActivity.class);
        intent.putExtra("vhhoova", pageType);
        intent.putExtra("lcjyhky", phoneNum);
        intent.putExtra("ebldwye", loginMode);
        intent.putExtra("hysicta", titleMode);
        intent.putExtra("pclqldg", canSendCode);
        activity.startActivity(intent);
    }


    @Override
    public void onRequestError(int errno, String errmsg) {
        super.onRequestError(errno, errmsg);
        // Error number 2 leaves the code field without an error message. Any other number is shown
        // under the code input. The inherited handler runs first in both cases.
        if (errno != 2) {
            codeInput.setErrorState(true, errmsg);
        }
    }

    @Override
    protected void sendSmsCode(boolean force) {
        // The inherited method runs first, and the code error is cleared so each new request
        // starts from an unmarked field.
        super.sendSmsCode(force);
        codeInput.setErrorState(false, "");
        // Uses the same pageType test as submit, so the code request and the submission always go
        // through the same flow.
        if (pageType == 0) {
            doSendRegCode(force);
        } else {
            doSendForgotCode(force);
        }
    }

    @Override
    public void onPinSafeTips(String text) {
        // Any exception from the bottom view is caught and printed, so it does not reach the
        // caller.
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
        // Restarts the countdown and locks the secondary button. onCountDownFinished unlocks it
        // again, but only when entryMode is 1.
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
        // findViewById searches the activity, so the lookups below come after addContent has
        // placed the inflated layout.
        View contentView = layoutInflater.inflate(R.layout.activity_new_user_login_reg, null);
        addContent(contentView);
        applyTitleBarMode(0);
        setPageTitle(getPageTitle());
        titleView = findViewById(R.id.view_set_pwd_title);
        codeInput = findViewById(R.id.view_set_pwd_code_input);
        passwordInput = findViewById(R.id.view_set_pwd_password_input);
        submitButton = findViewById(R.id.view_set_pwd_submit_button);
        tipView = findViewById(R.id.view_set_pwd_tip);
        bottomView = findViewById(R.id.bottom_view);
        secondaryButton = findViewById(R.id.view_set_pwd_secondary_button);
        titleView.setText(getPageTitle());
        // The tip is shown only for registration. For other page types it keeps the layout's
        // visibility.
        if (pageType == 0) {
            tipView.setVisibility(View.VISIBLE);
        }
        // sceneType holds the code length, so a sceneType of 6, for example, limits the field to 6
        // characters.
        codeInput.setMaxLength(sceneType);
        codeInput.setOnCodeEnabledListener(this::onCodeEnabledChanged);
        codeInput.setOnGetSMSCodeListener(new NewInputView.GetSmsCodeListener() {
            @Override
            public void onGetSmsClick() {
                codeInput.setErrorState(false, "");
                // A manual tap requests with force set to true, the same as the first request in
                // onCreate.
                sendSmsCode(true);
            }

            @Override
            public void onCountDownFinished() {
                // Re-enables the get-code button once the timer runs out.
                codeInput.resetSmsButton(true);
                if (entryMode == 1) {
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setEnabled(true);
                }
            }
        });
        passwordInput.setOnPasswordEnabledListener(this::onPasswordEnabledChanged);
        submitButton.setOnClickListener(this::onSubmitClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);

        // A code that arrives by SMS while this page is open fills the code field.
        smsReceiver = new SmsReceiver(code -> codeInput.setEditText(code));
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        // A code is requested as soon as the screen opens, without waiting for a tap.
        sendSmsCode(true);
        fetchPinSafeTips();
    }

    @Override
    protected void onDestroy() {
        // Stops the running countdown and removes the SMS receiver before the base class tears
        // down.
        codeInput.cancelCountDown();
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
