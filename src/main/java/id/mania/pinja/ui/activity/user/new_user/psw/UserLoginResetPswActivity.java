/*
 * Lets the user set a new password for the phone number passed to launch. The next button follows
 * the field's own enabled signal. A click clears the previous error, copies the field into
 * password and calls doSubmitNewPassword. Success arrives in onPswChanged, which closes the
 * screen, and any error type other than 2 is shown on the field.
 */
package id.mania.pinja.ui.activity.user.new_user.psw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.user.new_user.UserBaseActivity;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;
import id.mania.pinja.widget.view.input.NewInputView;

public class UserLoginResetPswActivity extends UserBaseActivity {
    private NewInputView passwordInput;
    private NewText2View nextButton;
    private TextView hintView;
    private NewBottomView bottomView;

    private void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public static void launch(Activity context, String phoneNum) {
        Intent i = new Intent(context, UserLoginResetPswActivity.class);
        i.putExtra("lcjyhky", phoneNum);
        context.startActivity(i);
    }

    private void onNextClick(View view) {
        // The old error is cleared before each submit, and password is read from this screen's
        // field.
        passwordInput.setErrorState(false, "");
        password = passwordInput.getEditText();
        doSubmitNewPassword();
    }

    @Override
    public void onRequestError(int errorType, String message) {
        super.onRequestError(errorType, message);
        // Type 2 errors get only the base handling and never mark the field.
        if (errorType != 2) {
            passwordInput.setErrorState(true, message);
        }
    }

    @Override
    public void onPswChanged() {
        // Nothing beyond closing happens on success; no result is passed back to the opening
        // screen.
        finish();
    }

    @Override
    public void onPinSafeTips(String tips) {
        // A failure while showing the tip is caught and printed instead of crashing the screen.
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
        // Opened right after a code login, so it must stay open while logged in.
        closeWhenLoggedIn = false;
        addContent(layoutInflater.inflate(R.layout.activity_login_reset_psw, null));
        applyTitleBarMode(0);
        setPageTitle(R.string.reset_password_title);
        passwordInput = findViewById(R.id.psw_v);
        nextButton = findViewById(R.id.submit_tv);
        hintView = findViewById(R.id.resend_tv);
        bottomView = findViewById(R.id.bottom_v);

        // The hint view starts disabled, and no code here enables it.
        hintView.setEnabled(false);
        passwordInput.setOnPasswordEnabledListener(this::setNextEnabled);
        nextButton.setOnClickListener(this::onNextClick);
        fetchPinSafeTips();
    }
}
