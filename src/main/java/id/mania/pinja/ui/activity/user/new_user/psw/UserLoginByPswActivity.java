/*
 * Handles the password step of login for the phone number shown at the top. Submitting reads the
 * password field and then either logs in or registers. The secondary button either asks for a
 * credit result, which onCreditFinished turns into the code screen or registration, or opens
 * registration directly. A lazily built code dialog asks for an account check on each show and on
 * each resend, and onAccountChecked then starts its countdown; onDestroy tears the dialog down.
 * Request errors other than type 2 appear under the password field.
 */
package id.mania.pinja.ui.activity.user.new_user.psw;

import app.dialog.SerialCodeDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCreditFinishBean;
import id.mania.pinja.ui.activity.user.new_user.UserBaseActivity;
import id.mania.pinja.ui.activity.user.new_user.otp.UserLoginOtpwActivity;
import id.mania.pinja.ui.activity.user.new_user.reg.UserLoginRegActivity;
import id.mania.pinja.ui.activity.user.new_user.s.UserLoginBySsActivity;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;
import id.mania.pinja.widget.view.input.NewInputView;

/**
 * Password step of login. fromLink (the account flag) decides between signing in and
 * registering, both on submit and on the secondary button.
 */
public class UserLoginByPswActivity extends UserBaseActivity {
    private TextView phoneView;
    private NewInputView passwordInput;
    private NewText2View nextButton;
    private TextView hintView;
    private NewBottomView bottomView;
    private NewText2View secondaryButton;
    private NewText2View switchLoginButton;
    /**
     * Created on the first showSmsCodeDialog call and kept until onDestroy, so its listener and
     * message are set only once.
     */
    private SerialCodeDialog codeDialog;

    private void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    private void openSsLogin(View view) {
        UserLoginBySsActivity.start(this, phone, entryMode, sceneType);
    }

    /**
     * Uses the same extra keys as the code screen's launch, minus the credit result.
     */
    public static void launch(
            Activity context, String phoneNum, int type, int scene, boolean hasAccount
    ) {
        Intent i = new Intent(context, UserLoginByPswActivity.class);
        i.putExtra("lcjyhky", phoneNum);
        i.putExtra("ebldwye", type);
        i.putExtra("hysicta", scene);
        i.putExtra("pclqldg", hasAccount);
        context.startActivity(i);
    }

    private void onSecondaryClick(View view) {
        // With the flag set, doFinishCredit is called and its answer arrives in onCreditFinished;
        // without it, registration opens at once.
        if (fromLink) {
            doFinishCredit();
        } else {
            openRegister();
        }
    }

    private void openRegister() {
        UserLoginRegActivity.start(this, 1,
                phone, entryMode, sceneType, fromLink);
    }

    private void onNextClick(View view) {
        // The previous error is cleared first so only this attempt's result shows. password is
        // reassigned on every click so it always holds this screen's field.
        passwordInput.setErrorState(false, "");
        password = passwordInput.getEditText();
        if (fromLink) {
            doLoginByPassword();
        } else {
            doRegister();
        }
    }

    @Override
    public void onRequestError(int errorType, String message) {
        super.onRequestError(errorType, message);
        if (errorType != 2) {
            passwordInput.setErrorState(true, message);
        }
    }

    @Override
    public void onCreditFinished(PinOtpCreditFinishBean bean) {
        // Only a code of 1 with a non-null result leads to the code screen; a null bean, any other
        // code or a missing result falls through to registration.
        if (bean != null && bean.getCode() == 1) {
            PinOtpCreditFinishBean.CreditResult result = bean.getResult();
            if (result != null) {
                UserLoginOtpwActivity.launch(
                        this, result, phone, entryMode, sceneType, fromLink
                );
                return;
            }
        }
        openRegister();
    }

    @Override
    public void onAccountChecked() {
        super.onAccountChecked();
        // Start the resend countdown while the code dialog is open
        if (codeDialog != null && codeDialog.isShowing()) {
            // 60 is passed as the countdown length; onResend triggers another account check, so
            // each resend restarts the countdown from here.
            codeDialog.startCountdown(60L);
        }
    }

    public void showSmsCodeDialog() {
        if (codeDialog == null) {
            codeDialog = new SerialCodeDialog(this);
            codeDialog.setListener(new SerialCodeDialog.SerialCodeListener() {
                @Override
                public void onResend() {
                    doCheckAccount();
                }

                @Override
                public void onSubmit(String code) {
                    doVerifyOtpLogin(code);
                }
            });
            codeDialog.build();
            codeDialog.showMessage(phone, sceneType);
        }
        // Each time a hidden dialog is shown, doCheckAccount runs again, and its answer starts a
        // fresh countdown in onAccountChecked.
        if (codeDialog != null && !codeDialog.isShowing()) {
            codeDialog.show();
            doCheckAccount();
        }
    }

    @Override
    public void onPinSafeTips(String tips) {
        try {
            bottomView.setWhite();
            bottomView.setTip(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContent(layoutInflater.inflate(R.layout.activity_login_by_psw, null));
        applyTitleBarMode(0);
        setPageTitle(R.string.login_title);
        phoneView = findViewById(R.id.phone_tv);
        passwordInput = findViewById(R.id.psw_v);
        nextButton = findViewById(R.id.submit_tv);
        hintView = findViewById(R.id.resend_tv);
        bottomView = findViewById(R.id.bottom_v);
        secondaryButton = findViewById(R.id.other_operator_tv);
        switchLoginButton = findViewById(R.id.psw_login_tv);
        phoneView.setText(phone);

        hintView.setEnabled(false);
        // fromLink selects which of the two labels the switch button carries.
        switchLoginButton.setText(!fromLink ? getString(R.string.login_switch_register) :
                getString(R.string.login_switch_code));
        // The input reports whether its text is acceptable, and the next button follows that state
        // directly.
        passwordInput.setOnPasswordEnabledListener(this::setNextEnabled);
        nextButton.setOnClickListener(this::onNextClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        switchLoginButton.setOnClickListener(this::openSsLogin);
        fetchPinSafeTips();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown and dismissing before super.onDestroy keeps the dialog and its
        // timer from outliving the activity; the field is cleared afterwards.
        if (codeDialog != null) {
            codeDialog.cancelCountdown();
            codeDialog.dismiss();
            codeDialog = null;
        }
        super.onDestroy();
    }
}
