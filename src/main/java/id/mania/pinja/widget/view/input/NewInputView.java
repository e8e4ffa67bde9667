/*
 * A single-line input that works as a phone, password or SMS-code box, chosen by the inputKind
 * attribute read at construction. Every text change goes through a watcher that reports validity
 * to the listener for that kind and shows or hides the clear and eye icons. The optional SMS
 * button asks its listener for a code. startCountDown then blocks further requests for 60 seconds,
 * until the timer finishes or cancelCountDown runs. setErrorState swaps the background, text
 * colour and message, and is reset by clearing or deleting.
 */
package id.mania.pinja.widget.view.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewText2View;

import app.util.CryptoUtils;

public class NewInputView extends FrameLayout {

    private ImageView clearButton;
    private ImageView passwordToggle;
    private EditText editText;
    private NewText2View smsButton;
    private View underline;
    private TextView errorText;
    private LinearLayout inputLayout;
    // 0 = phone, 1 = password, 2 = sms code
    private int inputType = 0;
    /**
     * Upper bound used both by the length filter and by the validity checks in setInputStatus.
     */
    private int maxLength = 0;

    private PhoneEnabledListener phoneEnabledListener;
    private PasswordEnabledListener passwordListener;
    private CodeEnabledListener codeEnabledListener;
    private GetSmsCodeListener smsListener;

    private boolean passwordVisible = false;
    /**
     * False while the 60-second countdown runs, which makes getSMSCode and setGetSmsCodeEnabled
     * ignore calls.
     */
    private boolean smsReady = true;

    public NewInputView(@NonNull Context context) {

        super(context);
        initView(context, null);
    }

    public NewInputView(@NonNull Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context, attrs);
    }

    public NewInputView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {

        // Field initializers such as textWatcher and countDownTimer have already run after
        // super(), so they exist when this method wires them.
        View view = View.inflate(context, R.layout.view_new_input, this);
        clearButton = view.findViewById(R.id.iv_close);
        passwordToggle = view.findViewById(R.id.iv_pwd);
        editText = view.findViewById(R.id.et_user);
        smsButton = view.findViewById(R.id.tv_get_sms);
        underline = view.findViewById(R.id.line);
        errorText = view.findViewById(R.id.tv_error);
        inputLayout = view.findViewById(R.id.pin_layout_login_input_view);

        clearButton.setOnClickListener(this::onClearClick);
        editText.setOnFocusChangeListener(this::onFocusChanged);
        editText.setOnKeyListener(this::onEditKey);
        editText.addTextChangedListener(textWatcher);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NewInputView, 0, 0);
        try{
            setHintText(a.getString(R.styleable.NewInputView_inputHint));
            // Kinds other than 0, 1 and 2 keep the layout's own input type and match no case in
            // setInputStatus.
            inputType = a.getInt(R.styleable.NewInputView_inputKind, 0);
            if(inputType == 1){
                // The text class with the password variation.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else if(inputType == 0 || inputType == 2){
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if(a.getBoolean(R.styleable.NewInputView_showSmsButton, false)){
                smsButton.setVisibility(VISIBLE);
                smsButton.setOnClickListener(this::onSmsClick);
            }
            passwordToggle.setOnClickListener(this::onPasswordToggleClick);
            // With no maxInputLength attribute the limit is 200 characters, so phone and password
            // inputs only need their minimum length to be valid.
            maxLength = a.getInt(R.styleable.NewInputView_maxInputLength, 200);
            setMaxLength(maxLength);
        }finally {
            a.recycle();
        }
    }

    private void onClearClick(View v){
        editText.setText("");
        if(inputType == 1){
            // Setting true and then toggling leaves passwordVisible false, so a cleared password
            // field always returns to masked dots with the hidden icon.
            passwordVisible = true;
            togglePasswordVisibility();
        }
        setErrorState(false, "");
    }

    private void onFocusChanged(View v, boolean hasFocus){
    }

    private void togglePasswordVisibility(){
        passwordVisible = !passwordVisible;
        if(passwordVisible){
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggle.setImageResource(R.drawable.ic_password_visible);
        }else{
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggle.setImageResource(R.drawable.ic_password_hidden);
        }
        // The caret is moved to the end after the transformation is swapped, so typing continues
        // after the last character.
        editText.setSelection(editText.length());
    }

    private boolean onEditKey(View v, int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_DEL){
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                // Any delete key press clears the error look at once, before the text watcher
                // runs.
                setErrorState(false, "");
            }
        }
        // Returning false lets the EditText still handle the key, so the character is deleted.
        return false;
    }

    private void onPasswordToggleClick(View v){
        togglePasswordVisibility();
    }

    private void onSmsClick(View v){
        getSMSCode();
    }

    private void updateSmsButton(boolean enabled, String label){
        smsButton.setEnabled(enabled);
        smsButton.setText(label);
        smsButton.setBackgroundResource(enabled ? R.drawable.sms_button_enabled : R.drawable.sms_button_disabled);
    }

    private void getSMSCode(){
        // Clicks are dropped while the countdown runs or when no listener is set.
        if(smsReady && smsListener != null){
            smsListener.onGetSmsClick();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            setInputStatus(str);
            // The password eye shows only for kind 1 with text present. For example, typing "a" in
            // a phone box shows the clear icon but not the eye.
            clearButton.setVisibility(TextUtils.isEmpty(str) ? GONE : VISIBLE);
            passwordToggle.setVisibility((TextUtils.isEmpty(str) || inputType != 1)  ? GONE : VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setInputStatus(String s){
        switch (inputType){
            case 0:
                if(phoneEnabledListener != null){
                    // For example, with maxLength 13, "0812345" (7 characters) reports true and
                    // "081234" reports false.
                    phoneEnabledListener.onPhoneValidChanged(s.length() >= 7 && s.length() <= maxLength);
                }
                break;
            case 1:
                if(passwordListener != null){
                    passwordListener.onPasswordValidChanged(s.length() >= 8 && s.length() <= maxLength);
                }
                break;
            case 2:
                if(codeEnabledListener != null){
                    // Only an exact length passes, so with maxLength 6, "12345" is invalid and
                    // "123456" is valid.
                    codeEnabledListener.onCodeValidChanged(s.length() == maxLength);
                }
                break;
        }
    }

    /**
     * Runs 60 seconds with a 1-second tick. The same instance is reused by each start and cancel.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000){

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            smsReady = false;
            // The label shows the remaining whole seconds, for example 59999 ms becomes "59s".
            updateSmsButton(false, seconds + "s");
        }

        @Override
        public void onFinish() {
            // The button's label and enabled state are left as the last tick set them, so the
            // listener or resetSmsButton must restore them.
            smsReady = true;
            if(smsListener != null){
                smsListener.onCountDownFinished();
            }
        }
    };

    public void startCountDown(){
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setErrorState(boolean error, String errorMsg){
        inputLayout.setBackgroundResource(error ? R.drawable.input_bg_error : R.drawable.input_bg_normal);
        editText.setTextColor(ContextCompat.getColor(
                getContext(),
                error ? R.color.text_error : R.color.text_normal
        ));
        errorText.setVisibility(error ? VISIBLE : GONE);
        errorText.setText(errorMsg);
    }

    public void resetSmsButton(boolean enabled){
        updateSmsButton(enabled, getContext().getString(R.string.sms_get_code));
    }

    public String getEditText(){
        return editText.getEditableText().toString();
    }

    public void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            // onFinish is called by hand after cancel because a cancelled timer does not call it.
            // This resets smsReady and notifies the listener just as a natural finish does.
            countDownTimer.onFinish();
        }
    }




    public void setEditText(String text){
        editText.setText(text);
        // The caret goes to the end of the new text, so text must not be null.
        editText.setSelection(text.length());
    }

    public void setGetSmsCodeEnabled(boolean enabled){
        // While counting down, the request is ignored so the countdown's disabled button is not
        // turned back on.
        if(smsReady){
            smsButton.setEnabled(enabled);
        }
    }

    public void setHintText(String text){
        if(TextUtils.isEmpty(text)) return;
        // The raw hint is passed to decryptDefault, and the raw text is shown only when that
        // returns an empty result.
        String s = CryptoUtils.decryptDefault(text);
        editText.setHint(TextUtils.isEmpty(s) ? text : s);
    }

    public void setMaxLength(int length){
        this.maxLength = length;
        // This replaces all existing filters with a single length filter, so longer pasted or
        // typed text is cut at the limit.
        editText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(length)}
        );
    }
    public void setOnCodeEnabledListener(CodeEnabledListener listener) {
        this.codeEnabledListener = listener;
    }
    public void setOnGetSMSCodeListener(GetSmsCodeListener listener) {
        this.smsListener = listener;
    }
    /**
     * The listener is not stored, and focus changes reach only the empty onFocusChanged.
     */
    public void setOnInputFocusChangeListener(InputFocusChangeListener listener) {
    }
    public void setOnPasswordEnabledListener(PasswordEnabledListener listener) {
        this.passwordListener = listener;
    }
    public void setOnPhoneEnabledListener(PhoneEnabledListener listener) {
        this.phoneEnabledListener = listener;
    }


    public interface CodeEnabledListener {
        void onCodeValidChanged(boolean isValid);
    }
    /**
     * onGetSmsClick fires on a button press while ready, and onCountDownFinished fires when the
     * timer ends or is cancelled.
     */
    public interface GetSmsCodeListener {
        void onCountDownFinished();
        void onGetSmsClick();
    }

    public interface PasswordEnabledListener {
        void onPasswordValidChanged(boolean isValid);
    }

    public interface PhoneEnabledListener {
        void onPhoneValidChanged(boolean isValid);
    }

    public interface InputFocusChangeListener{

    }

}
