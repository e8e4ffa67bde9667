/*
 * Shows a non-cancelable dialog for entering a verification code of a set length, with a resend
 * button gated by a countdown. The caller calls build(), then showMessage() with the phone number
 * and code length, then show(), and optionally startCountdown(). The input widget's callbacks keep
 * enteredCode up to date and turn the confirm button on only when the length matches. Resend and
 * confirm clicks go to SerialCodeListener, but the dialog never closes itself; the caller must
 * call dismiss() and cancelCountdown().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.CryptoUtils;

import id.mania.pinja.R;
import id.mania.pinja.widget.ser.PinSerialnumberLayout;
import id.mania.pinja.widget.view.NewText2View;

public class SerialCodeDialog implements View.OnClickListener{

    public interface SerialCodeListener{
        void onResend();
        void onSubmit(String code);
    }

    private Activity activity;
    private SerialCodeListener listener;
    private Dialog dialog;
    private Display display;
    private CountDownTimer countDownTimer;

    /**
     * Latest code from the input widget; confirm submits it only when its length equals
     * codeLength.
     */
    private String enteredCode;
    /**
     * Stays 0 until showMessage() sets it, and both the confirm button state and submission
     * compare against it.
     */
    private int codeLength;

    private NewText2View messageView;
    private PinSerialnumberLayout codeInput;
    private NewText2View resendButton;
    private NewText2View confirmButton;

    public SerialCodeDialog(Activity context){
        this.activity = context;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void bindViews(View view){
        messageView = view.findViewById(R.id.txtSubtitle);

        codeInput = view.findViewById(R.id.nvInput);
        codeInput.setOnInputListener(new PinSerialnumberLayout.OnInputListener() {
            @Override
            public void onCodeInput(String code) {
                SerialCodeDialog.this.enteredCode = code;
            }

            @Override
            public void onCodeChanged() {
                // An empty input leaves the confirm button's enabled state as it was; otherwise
                // the button is enabled only when the length matches exactly.
                if(!TextUtils.isEmpty(SerialCodeDialog.this.codeInput.getText()))
                    SerialCodeDialog.this.confirmButton.setEnabled(SerialCodeDialog.this.codeInput.getText().length() == SerialCodeDialog.this.codeLength);
            }
        });

        resendButton = view.findViewById(R.id.txtResend);
        confirmButton = view.findViewById(R.id.txtCodeConfirm);

        resendButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Needs build() first, because it uses the bound views. The phone number is wrapped in a
     * colored font tag, substituted into the decrypted template and rendered as HTML.
     */
    public void showMessage(String phone, int codeLength){
        this.codeLength = codeLength;
        messageView.setText(Html.fromHtml(String.format(CryptoUtils.decryptDefault(activity.getString(R.string.ss_otp_subtitle)), "<font color='#eea631'>"+phone+"</font>")));
        codeInput.setCodeNumber(codeLength);
    }

    public void setListener(SerialCodeListener listener) {
        this.listener = listener;
    }

    public SerialCodeDialog build(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_serialcode_cover, null);

        layout.setMinimumWidth(display.getWidth());

        dialog = new Dialog(activity, R.style.popGeasture);
        dialog.setContentView(layout);

        // Neither back press nor outside touch closes this dialog, so it ends only through
        // dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        bindViews(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //center by default
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * time is in seconds; 60 gives a 60000 ms timer ticking every 1000 ms. Each tick disables
     * resend and shows whole seconds left, rounded down by integer division. When the timer
     * finishes, resend is enabled again with the link color.
     */
    public void startCountdown(long time){
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished/1000;
                resendButton.setEnabled(false);
                resendButton.setText(sec + "s");
                resendButton.setTextColor(resendButton.getResources().getColor(R.color.color_c0c4cc));
            }

            @Override
            public void onFinish() {
                resendButton.setEnabled(true);
                resendButton.setText(R.string.ss_otp_resend);
                resendButton.setTextColor(resendButton.getResources().getColor(R.color.text_color_link));
            }
        }.start();
    }

    /**
     * Needs build() first, because dialog is dereferenced without a check.
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void show(){
        dialog.show();
    }

    public void cancelCountdown(){
        if(countDownTimer != null)
            countDownTimer.cancel();
    }

    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtResend:
                if(listener != null) listener.onResend();
                break;
            case R.id.txtCodeConfirm:
                // Without a listener, or with a code of the wrong length, the click does nothing.
                if(listener != null && !TextUtils.isEmpty(enteredCode) && enteredCode.length() == codeLength){
                    listener.onSubmit(enteredCode);
                }
                break;
        }
    }
}
