/*
 * Runs the phone-number account flows shared by the login, registration and password screens: an
 * existence check, password, SMS and OTP logins, code requests, registration and password changes.
 * Each protected do* method records a step number in currentStep and hands a worker to
 * requestWithNetworkCheck. The worker sends phone and the other fields as a map through
 * RequestBuilder and ApiClient. Login-type successes save the returned account through
 * LiveDetectConfig, post on the LiveEventBus key PinUserBean and finish; the other requests call
 * an overridable hook. onResume closes the screen once a login is recorded, and onContinueOnMobile
 * replays only the existence check.
 */
package id.mania.pinja.ui.activity.user.new_user;

import account.LiveDetectConfig;
import api.ApiClient;
import pinja.net.PinResponseCallback;
import app.dialog.PinTextDialog;
import navigation.ActivityNavigator;
import app.request.RequestBuilder;
import app.span.LinkSpan;
import app.util.PageKeys;
import app.util.AppUtils;
import app.util.CryptoUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import id.mania.pinja.R;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.bean.new_bean.bus.PinUserBean;
import id.mania.pinja.bean.new_bean.pin_exit.PinUserExitBean;
import id.mania.pinja.bean.new_bean.pin_login.PinUserLoginBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCheckSuccessBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpCreditFinishBean;
import id.mania.pinja.bean.new_bean.pin_otp.PinOtpSuccessBean;
import id.mania.pinja.bean.new_bean.pin_reset.PinResetPasswordBean;
import id.mania.pinja.bean.new_bean.pin_signup.PinUserSignupBean;
import id.mania.pinja.bean.new_bean.pin_sms.PinLoginBySmsBean;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.activity.user.new_user.psw.UserLoginByPswActivity;
import id.mania.pinja.ui.activity.user.new_user.psw.UserLoginResetPswActivity;
import id.mania.pinja.ui.activity.user.new_user.reg.UserLoginRegActivity;
import id.mania.pinja.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared base for the login, registration and password screens. Subclasses fill phone, password
 * and smsCode before calling a do* method. Results come back through the overridable hooks
 * onCodeSent, onPswChanged, onCreditFinished, onAccountChecked, onOtpVerified and sendSmsCode, all of
 * which are empty here.
 */
public class UserBaseActivity extends BaseActivity {
    /**
     * Phone number sent in every request body here. onCreate fills it from the launch intent, so
     * it is null when that extra is absent. Subclasses may replace it before calling a do* method.
     */
    protected String phone;

    /**
     * Read from the launch intent with default 3. getPageTitle treats 0 as registration and any
     * other value, the default included, as the other title.
     */
    protected int pageType;

    /**
     * Taken from the launch intent in onCreate, and 0 when that extra is absent.
     */
    protected int entryMode;
    /**
     * Sent by password login, reset, registration and the new-password submit. This class never
     * assigns it, so a subclass must set it before those calls.
     */
    protected String password;
    /**
     * While true, onResume finishes the screen as soon as LiveDetectConfig reports a logged-in
     * user. A subclass can clear it to keep the screen open in that state.
     */
    protected boolean closeWhenLoggedIn = true;
    /**
     * Read only after an SMS login. When true and the response reports passwordStatus 0, the
     * reset-password screen opens before this one finishes.
     */
    protected boolean needResetPsw = false;
    /**
     * Default 4, overwritten in onCreate by the intent extra, whose own fallback is also 4.
     */
    protected int sceneType = 4;

    /**
     * SMS login and registration always send this value. resetPassword sends it only when it is
     * neither null nor empty.
     */
    protected String smsCode;
    /**
     * Launch-intent flag, false when the extra is absent.
     */
    protected boolean fromLink;
    public final int requestCode = 102;
    /**
     * Last step started by a do* method: 0 existence check, 1 password login, 2 reset, 3 login
     * code, 4 SMS login, 5 registration code, 7 forgot code, 8 registration, 9 new password, 10
     * credit finish, 11 account check and OTP login, 12 OTP code check. It starts at 0, so
     * onContinueOnMobile reruns checkUser until some other step begins.
     */
    private int currentStep;
    protected boolean guideDone;

    /**
     * One Bundle reused for every link click. Each click writes the same three keys again before
     * starting JumpPageActivity.
     */
    private final Bundle jumpExtras = new Bundle();

    /**
     * Returns false, and onCreate configures the status and navigation bars itself with
     * ImmersionBar.
     */
    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    @Override
    protected void initContent() {

    }

    /**
     * Picks the resource by pageType, 0 for registration and anything else for the other title. It
     * passes the stored string through CryptoUtils.decryptDefault before returning it. With the
     * intent fallback of 3, the other title is used.
     */
    protected String getPageTitle() {
        return CryptoUtils.decryptDefault(getString(pageType == 0 ? R.string.login_page_title_register : R.string.login_page_title_other));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar font and fixed colours for both bars. keyboardEnable(true) asks
        // ImmersionBar to adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).statusBarColor(R.color.login_status_bar).statusBarDarkFont(true).navigationBarColor(R.color.login_navigation_bar).keyboardEnable(true).init();

        showNetworkTipIfOffline();

        // Each extra has a fallback: pageType 3, phone null, entryMode 0, sceneType 4, fromLink
        // false. They are read only here, at creation.
        pageType = getIntent().getIntExtra("vhhoova", 3);
        phone = getIntent().getStringExtra("lcjyhky");

        entryMode = getIntent().getIntExtra("ebldwye", 0);

        sceneType = getIntent().getIntExtra("hysicta", 4);
        fromLink = getIntent().getBooleanExtra("pclqldg", false);

        // Read once at creation. Later changes made through guidHelper are not reflected in
        // guideDone.
        guideDone = guidHelper.isGuideDone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. Screens that opened the next step without
        // finishing close this way, as long as LiveDetectConfig reports a login and
        // closeWhenLoggedIn is still true.
        if (closeWhenLoggedIn && LiveDetectConfig.getInstance().isLoggedIn()) {
            finish();
        }
    }

    /**
     * Marks step 0 before the request so onContinueOnMobile can repeat it. An exception thrown
     * while requestWithNetworkCheck sets up the call is printed and dropped, and the step number
     * stays changed.
     */
    protected void checkUser() {
        // 1. 判断是否存在
        currentStep = 0;
        try {
            requestWithNetworkCheck(true, this::checkUserState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worker handed to requestWithNetworkCheck. When the flag is false it returns without showing
     * progress or sending anything. Otherwise it posts the phone with the fixed value 1 and routes
     * on the response.
     */
    private void checkUserState(boolean isNetworkOk) {
        if (isNetworkOk) {
            // Every error and success path below hides this progress again.
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("tzr", phone);
            params.put("manijnvn", 1);

            ApiClient.getInstance().getService().checkUserExists(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinUserExitBean>(this) {

                        @Override
                        protected void onError(int code, String message) {
                            // The error handling runs first and hideProgress after it, so an
                            // override of onRequestError sees the progress still visible.
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinUserExitBean data) {
                            hideProgress();
                            // A null body hides progress and does nothing else: no guide flag, no
                            // navigation, and the screen stays open.
                            if (data != null) {
                                // Stored before the branch, so both existing and new accounts
                                // update it. guideStatus 1 maps to true and any other value to
                                // false.
                                guidHelper.setNeedGuide(data.getGuideStatus() == 1);

                                // An existing account is signed in directly from this response.
                                // Otherwise the flow branches on passwordStatus: 1 opens password
                                // login, and any other value opens registration with mode 0. If
                                // getExitCount() is 1 but getData() is null, nothing is saved and
                                // the screen stays open.
                                if (data.getExitCount() == 1) {
                                    //已有账号
                                    fetchFcmToken();
                                    // fetchFcmToken has already run at this point, even when the
                                    // nested account data below turns out to be null.
                                    PinUserExitBean.Data accountData = data.getData();
                                    if (accountData != null) {
                                        AccountInfoBean infoBean = new AccountInfoBean();
                                        infoBean.setAccessToken(accountData.getToken());
                                        infoBean.setUserId(accountData.getUserId());
                                        infoBean.setMobile(accountData.getPhone());
                                        // Token, user id and phone from the nested data are saved
                                        // first. The PinUserBean event is then posted, and only
                                        // after that does the screen finish.
                                        LiveDetectConfig.getInstance().saveAccount(infoBean);
                                        LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                        finish();
                                    }
                                } else {
                                    //若无
                                    int retryCount = data.getRetryCount();
                                    // retryCount, avgSuccessRate and the loan flag go to whichever
                                    // screen opens next. hasLoan is true only for loanStatus 1, so
                                    // a status of 0 or 2 gives false.
                                    int avgSuccessRate = data.getAvgSuccessRate();
                                    boolean hasLoan = data.getLoanStatus() == 1;
                                    // Example: exitCount 0 with passwordStatus 1 opens password
                                    // login, while passwordStatus 0 or 2 opens registration with
                                    // mode 0. In both cases this screen is not finished here.
                                    if (data.getPasswordStatus() == 1) {
                                        //有密码-登录
                                        UserLoginByPswActivity.launch(UserBaseActivity.this, phone, retryCount, avgSuccessRate, hasLoan);
                                    } else {
                                        //注册
                                        UserLoginRegActivity.start(UserBaseActivity.this, 0, phone, retryCount, avgSuccessRate, hasLoan);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Step 1. phone and password must be set first, because the worker sends them exactly as they
     * are.
     */
    protected void doLoginByPassword() {
        currentStep = 1;
        try {
            requestWithNetworkCheck(true, this::loginByPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginByPassword(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("yqxx", phone);
            params.put("olg", password);

            ApiClient.getInstance().getService().loginUser(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinUserLoginBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinUserLoginBean data) {
                            hideProgress();
                            // fetchFcmToken runs on every success before the null check, so it
                            // also runs for a null body. A null body leaves the screen open.
                            fetchFcmToken();
                            if (data != null) {
                                AccountInfoBean infoBean = new AccountInfoBean();
                                infoBean.setAccessToken(data.getToken());
                                infoBean.setUserId(data.getUserId());
                                infoBean.setMobile(data.getPhone());
                                // The stored mobile comes from the response's getPhone, not from
                                // the phone field that was sent.
                                LiveDetectConfig.getInstance().saveAccount(infoBean);
                                LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Shared success hook for the forgot-password, login and registration code requests. It is
     * always called after hideProgress, so an override runs with progress already hidden.
     */
    public void onCodeSent() {

    }

    /**
     * Step 7. The lambda captures agree and forwards it, with the network flag, to sendForgotCode.
     */
    protected void doSendForgotCode(boolean agree) {
        currentStep = 7;
        try {
            requestWithNetworkCheck(true, isNetworkOk -> sendForgotCode(agree, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendForgotCode(boolean agree, boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("pbndedys", phone);
            // agree only chooses which of two resource strings is sent. On success the onCodeSent
            // hook runs, and it is empty unless a subclass overrides it.
            params.put("iawsih", CryptoUtils.decryptDefault(getString(agree ? R.string.sms_channel_forced : R.string.sms_channel_default)));
            ApiClient.getInstance().getService().sendForgotPasswordCode(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            hideProgress();
                            onCodeSent();
                        }
                    });
        }
    }

    /**
     * Step 2. Sends phone and password, plus smsCode when one is present.
     */
    protected void doResetPassword() {
        currentStep = 2;
        try {
            requestWithNetworkCheck(true, this::resetPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetPassword(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("amlwtv", phone);
            params.put("zjelkehk", password);
            // A null or empty smsCode drops the code key from the body entirely, rather than
            // sending an empty value.
            if (!TextUtils.isEmpty(smsCode)) {
                params.put("vxmtsdq", smsCode);
            }
            ApiClient.getInstance().getService().resetPassword(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinResetPasswordBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();

                        }

                        @Override
                        protected void onSuccess(PinResetPasswordBean data) {
                            hideProgress();
                            // A successful reset also logs the user in. The response token is
                            // saved in the same order as password login, and the screen finishes.
                            fetchFcmToken();
                            if (data != null) {
                                AccountInfoBean infoBean = new AccountInfoBean();
                                infoBean.setAccessToken(data.getToken());
                                infoBean.setUserId(data.getUserId());
                                infoBean.setMobile(data.getPhone());
                                LiveDetectConfig.getInstance().saveAccount(infoBean);
                                LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Step 3. Success only reaches onCodeSent. The login itself happens later through
     * doLoginBySms.
     */
    protected void doSendCodeForLogin(boolean agree) {
        currentStep = 3;
        try {
            requestWithNetworkCheck(true, isNetworkOk -> sendCodeForLogin(agree, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendCodeForLogin(boolean agree, boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("ohg", phone);
            // Same agree-based value as the forgot-password code. Success is reported through
            // onCodeSent as well, so one override serves both code requests.
            params.put("gsazusyo", CryptoUtils.decryptDefault(getString(agree ? R.string.sms_channel_forced : R.string.sms_channel_default)));
            ApiClient.getInstance().getService().sendLoginCode(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            hideProgress();
                            onCodeSent();
                        }
                    });

        }
    }

    /**
     * Step 4. phone and smsCode must be set. The code is sent even when it is empty.
     */
    protected void doLoginBySms() {
        currentStep = 4;
        try {
            requestWithNetworkCheck(true, this::loginBySms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginBySms(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("dyifp", phone);
            params.put("scry", smsCode);
            ApiClient.getInstance().getService().loginBySms(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinLoginBySmsBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();

                        }

                        @Override
                        protected void onSuccess(PinLoginBySmsBean data) {
                            hideProgress();
                            fetchFcmToken();
                            if (data != null) {
                                AccountInfoBean infoBean = new AccountInfoBean();
                                infoBean.setAccessToken(data.getToken());
                                infoBean.setUserId(data.getUserId());
                                // The stored mobile comes from getPhoneNumber here, while the
                                // other login responses use getPhone.
                                infoBean.setMobile(data.getPhoneNumber());
                                LiveDetectConfig.getInstance().saveAccount(infoBean);
                                LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                // Example: needResetPsw true and passwordStatus 0 opens the reset
                                // screen with the current phone, then finishes this one.
                                // passwordStatus 1, or needResetPsw false, only finishes. The
                                // account is already saved either way.
                                if (needResetPsw && data.getPasswordStatus() == 0) {
                                    UserLoginResetPswActivity.launch(UserBaseActivity.this, phone);
                                }
                                finish();
                            }
                        }
                    });

        }
    }

    /**
     * Step 8. phone, smsCode and password are sent together, so all three must be filled first.
     */
    protected void doRegister() {
        currentStep = 8;
        try {
            requestWithNetworkCheck(true, this::registerUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerUser(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("hcislsb", phone);
            params.put("dvxugmt", smsCode);
            params.put("msbty", password);

            ApiClient.getInstance().getService().signup(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinUserSignupBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinUserSignupBean data) {
                            hideProgress();
                            fetchFcmToken();
                            if (data != null) {
                                AccountInfoBean infoBean = new AccountInfoBean();
                                infoBean.setAccessToken(data.getToken());
                                infoBean.setUserId(data.getUserId());
                                infoBean.setMobile(data.getPhone());
                                LiveDetectConfig.getInstance().saveAccount(infoBean);
                                LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                finish();
                            }
                        }
                    });

        }
    }

    /**
     * Step 9. Unlike resetPassword, no code is sent and the response does not log the user in.
     */
    protected void doSubmitNewPassword() {
        currentStep = 9;
        try {
            requestWithNetworkCheck(true, this::submitNewPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitNewPassword(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("lstw", phone);
            params.put("hhtfvkya", password);

            // Posted through the generic postToUrl call with a fixed relative path. The response
            // body is ignored, and success only reaches onPswChanged.
            ApiClient.getInstance().getService().postToUrl("kjyuz/qrtyixf", RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            hideProgress();
                            onPswChanged();
                        }
                    });

        }
    }

    /**
     * Empty hook run after a successful new-password submit. The screen stays open unless an
     * override finishes it.
     */
    public void onPswChanged() {

    }

    /**
     * Step 10. Only the phone is sent.
     */
    protected void doFinishCredit() {
        currentStep = 10;
        try {
            requestWithNetworkCheck(true, this::finishCredit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishCredit(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("nnegzruk", phone);

            ApiClient.getInstance().getService().finishCreditOtp(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinOtpCreditFinishBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinOtpCreditFinishBean data) {
                            hideProgress();
                            // The response is handed over without a null check, so an override of
                            // onCreditFinished must accept null.
                            onCreditFinished(data);
                        }
                    });
        }
    }

    /**
     * Receives the credit-finish response, which may be null. It is empty here.
     */
    public void onCreditFinished(PinOtpCreditFinishBean data) {

    }

    /**
     * Step 11, the same number that doVerifyOtpLogin sets, so currentStep holds 11 after either
     * call.
     */
    protected void doCheckAccount() {
        currentStep = 11;
        try {
            requestWithNetworkCheck(true, this::checkAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAccount(boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("jrl", phone);
            ApiClient.getInstance().getService().checkAccount(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            hideProgress();
                            // No response data reaches the hook; it only learns that the call
                            // succeeded.
                            onAccountChecked();
                        }
                    });

        }
    }

    public void onAccountChecked() {

    }

    /**
     * Step 11. authCode comes from the caller rather than from smsCode, and the lambda holds it
     * until the network check answers.
     */
    protected void doVerifyOtpLogin(String authCode) {
        currentStep = 11;
        try {
            requestWithNetworkCheck(true, isNetworkOk -> verifyOtpLogin(authCode, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifyOtpLogin(String authCode, boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("oazsnrrr", phone);
            params.put("ojr", authCode);
            ApiClient.getInstance().getService().verifyOtpSuccess(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinOtpSuccessBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinOtpSuccessBean data) {
                            hideProgress();
                            fetchFcmToken();
                            // A verified OTP logs the user in with the returned token, in the same
                            // save, post and finish order as the other logins.
                            if (data != null) {
                                AccountInfoBean infoBean = new AccountInfoBean();
                                infoBean.setAccessToken(data.getToken());
                                infoBean.setUserId(data.getUserId());
                                infoBean.setMobile(data.getPhone());
                                LiveDetectConfig.getInstance().saveAccount(infoBean);
                                LiveEventBus.get("PinUserBean").post(new PinUserBean());
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Step 12. The request has the same shape as OTP login, phone plus authCode, but the result
     * only goes to onOtpVerified and nothing is saved.
     */
    protected void doVerifyOtpCode(String authCode) {
        currentStep = 12;
        try {
            requestWithNetworkCheck(true, isNetworkOk -> verifyOtpCode(authCode, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifyOtpCode(String authCode, boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("eij", phone);
            params.put("tydl", authCode);
            ApiClient.getInstance().getService().checkOtpSuccess(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<PinOtpCheckSuccessBean>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(PinOtpCheckSuccessBean data) {
                            hideProgress();
                            // data may be null and is passed as received.
                            onOtpVerified(data);
                        }
                    });
        }
    }

    public void onOtpVerified(PinOtpCheckSuccessBean data) {

    }

    /**
     * Shared by every onError callback in this class. With no connection it shows the network tip
     * with true. When connected, only error code 2 shows it, with false. Example: code 500 on a
     * working connection makes this method show nothing.
     */
    public void onRequestError(int code, String msg) {
        if (!AppUtils.isNetworkConnected(this)) {
            showNetworkTip(true);
        } else if (code == 2) {
            showNetworkTip(false);
        }
    }

    /**
     * Makes the tip visible and formats the link text into one of two templates; single picks the
     * single template. Only the first occurrence of the link text gets the clickable span, running
     * from its index to index plus length. For example, 12 characters found at index 20 span 20 to
     * 32. The template must put the link text into the result, because an indexOf of -1 would give
     * setSpan an invalid range.
     */
    protected void setupLinkTip(TextView textView, boolean single) {
        textView.setVisibility(View.VISIBLE);
        String str = CryptoUtils.decryptDefault(getString(R.string.login_tip_link));
        String preStr = CryptoUtils.decryptDefault(getString(!single ? R.string.login_tip_format : R.string.login_tip_format_single));
        String text = String.format(preStr, str);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int startIndex = text.indexOf(str);
        int endIndex = startIndex + str.length();
        ssb.setSpan(new LinkSpan(this, true,
                        new LinkSpan.OnLinkClick() {


                            @Override
                            public void onLinkClick() {
                                // Opens JumpPageActivity with the agreement title, the privacy URL
                                // from PageKeys and the value 0. These overwrite whatever an
                                // earlier click left in the shared Bundle.
                                jumpExtras.putString("qoiebrp", getString(R.string.login_agreement_title));
                                jumpExtras.putString("pobpnze", PageKeys.privacyUrl);
                                jumpExtras.putInt("knwiehn", 0);
                                ActivityNavigator.start(UserBaseActivity.this, JumpPageActivity.class, jumpExtras);
                            }
                        }),
                startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        // A transparent highlight hides the tap colour. LinkMovementMethod is what routes touches
        // on the text to the span's click handler.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Step 5. The lambda captures agree and forwards it, with the network flag, to sendRegCode.
     */
    protected void doSendRegCode(boolean agree) {
        currentStep = 5;
        try {
            requestWithNetworkCheck(true, isNetworkOk -> sendRegCode(agree, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRegCode(boolean agree, boolean isNetworkOk) {
        if (isNetworkOk) {
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("lulyepgf", phone);
            // Registration code request. Like the other two code sends, it ends in onCodeSent on
            // success.
            params.put("yzfkmhp", CryptoUtils.decryptDefault(getString(agree ? R.string.sms_channel_forced : R.string.sms_channel_default)));
            ApiClient.getInstance().getService().sendRegisterCode(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>(this) {
                        @Override
                        protected void onError(int code, String message) {
                            onRequestError(code, message);
                            hideProgress();
                        }

                        @Override
                        protected void onSuccess(Object data) {
                            hideProgress();
                            onCodeSent();
                        }
                    });

        }
    }

    public void onSkip() {
    }

    protected void showConfirmDialog() {
        // The dialog is built once and kept in textDialog. Later calls reuse it and set the
        // message again, so it names the phone number present now.
        if (textDialog == null) {
            textDialog = new PinTextDialog(this).build();
            textDialog.setTitle(getString(R.string.confirm_phone_title))
                    .setLeftButtonText(getString(R.string.confirm_phone_cancel))
                    .setRightButtonText(getString(R.string.confirm_phone_send))
                    .setListener(new PinTextDialog.ActionListener() {
                        @Override
                        public void onConfirm() {
                            textDialog.dismiss();
                            // Confirming always calls sendSmsCode with agree false, after the
                            // dialog is dismissed. sendSmsCode is empty here, so nothing is sent
                            // unless a subclass overrides it.
                            sendSmsCode(false);
                        }

                        @Override
                        public void onCancel() {
                            textDialog.dismiss();
                        }
                    });
        }
        textDialog.setMessage(String.format(CryptoUtils.decryptDefault(getString(R.string.confirm_phone_message)), phone));
        if (textDialog != null && !textDialog.isShowing()) {
            textDialog.show();
        }
    }

    /**
     * Empty hook run by the confirm button of the phone dialog. An override decides which request,
     * if any, it starts.
     */
    protected void sendSmsCode(boolean agree) {

    }

    @Override
    protected void onContinueOnMobile() {
        // Repeats only the existence check. checkUser runs again if the last step started was 0,
        // or if no step has started yet; any other step is left alone.
        if (currentStep == 0) {
            checkUser();
        }
    }
}
