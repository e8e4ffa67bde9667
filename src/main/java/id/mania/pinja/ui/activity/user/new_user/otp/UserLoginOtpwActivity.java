/*
 * Shows the code-entry step of login. launch packs a credit result, the phone number, two ints and
 * the account flag into the intent, and onCreate reads the credit result back to fill the title,
 * the description and the expected code length. The input listener keeps the latest code in
 * enteredCode and enables submit only at full length. Submit wraps the code between the result's
 * two texts and sends it for checking, and onOtpVerified then opens registration or shows a
 * failure toast. onPinSafeTips fills the bottom tip once fetchPinSafeTips answers.
 */
package id.mania.pinja.ui.activity.user.new_user.otp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCheckSuccessBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCreditFinishBean;
import id.mania.pinja.ui.activity.user.new_user.UserBaseActivity;
import id.mania.pinja.ui.activity.user.new_user.reg.UserLoginRegActivity;
import id.mania.pinja.widget.ser.PinSerialnumberLayout;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;

import app.util.ToastUtils;

public class UserLoginOtpwActivity extends UserBaseActivity {
    private TextView titleView;
    private TextView subtitleView;
    private PinSerialnumberLayout otpInput;
    private NewText2View submitButton;
    private TextView resendView;
    private NewBottomView bottomButton;

    /**
     * Read from the intent in onCreate; it supplies the title, the description and the required
     * code length, and its two texts are reused around the code on submit.
     */
    private PinOtpCreditFinishBean.CreditResult creditInfo;
    /**
     * Holds the last value reported by the input listener; submitOtp sends this value and does not
     * read the input view again.
     */
    private String enteredCode;

    private void submitOtp(View view) {
        // The entered code is sent between the two texts of the credit result
        String code = creditInfo.getMessage() + enteredCode + creditInfo.getTitle();
        doVerifyOtpCode(code);
    }

    public static void launch(
            Activity context,
            PinOtpCreditFinishBean.CreditResult bean,
            String phoneNum,
            int type,
            int scene,
            boolean hasAccount
    ) {
        Intent i = new Intent(context, UserLoginOtpwActivity.class);
        i.putExtra("wsjqvnhtz", bean);
        i.putExtra("lcjyhky", phoneNum);
        i.putExtra("ebldwye", type);
        i.putExtra("hysicta", scene);
        i.putExtra("pclqldg", hasAccount);
        context.startActivity(i);
    }

    @Override
    public void onRequestError(int errorType, String message) {
        super.onRequestError(errorType, message);
    }

    @Override
    public void onOtpVerified(PinOtpCheckSuccessBean bean) {
        // A null answer is handled like a flag other than 1: both show the failure toast and keep
        // the user on this screen.
        if (bean == null || bean.getFlag() != 1) {
            ToastUtils.showToastRes(this, R.string.otp_check_failed, 0);
        } else {
            UserLoginRegActivity.start(this,
                    1,
                    phone, entryMode, sceneType, fromLink);
        }
    }

    @Override
    public void onPinSafeTips(String tips) {
        // Errors from the bottom view are caught and printed, so a failed tip update cannot crash
        // the screen.
        try {
            bottomButton.setWhite();
            bottomButton.setTip(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContent(layoutInflater.inflate(R.layout.activity_login_otp, null));
        applyTitleBarMode(0);
        setPageTitle(R.string.login_title);
        creditInfo = (PinOtpCreditFinishBean.CreditResult) getIntent().getSerializableExtra("wsjqvnhtz");
        titleView = findViewById(R.id.title_tv);
        subtitleView = findViewById(R.id.desc_tv);
        otpInput = findViewById(R.id.otp_lock);
        submitButton = findViewById(R.id.submit_tv);
        resendView = findViewById(R.id.resend_tv);
        bottomButton = findViewById(R.id.bottom_v);

        // The resend text starts disabled, and nothing in this class enables it.
        resendView.setEnabled(false);

        fetchPinSafeTips();

        if (creditInfo != null) {
            titleView.setText(creditInfo.getMessage());
            otpInput.setCodeNumber(creditInfo.getLimit());
            subtitleView.setText(creditInfo.getTitle());
        }
        otpInput.setOnInputListener(new PinSerialnumberLayout.OnInputListener() {
            @Override
            public void onCodeInput(String input) {
                enteredCode = input;
            }

            @Override
            public void onCodeChanged() {
                // While the input is empty the submit state is left unchanged; otherwise submit is
                // enabled only at the exact limit, e.g. with a limit of 6, five digits disable it
                // and six enable it.
                if (!TextUtils.isEmpty(otpInput.getText())) {
                    submitButton.setEnabled(otpInput.getText().length() == creditInfo.getLimit());
                }
            }
        });
        submitButton.setOnClickListener(this::submitOtp);
    }
}
