/*
 * Shows a general text dialog with a title, a message and up to two buttons. build() must run
 * first; the chained setters fill or hide parts only after it has created the dialog. Outside taps
 * close the dialog. The buttons only report to an ActionListener and never dismiss the dialog
 * themselves, so the caller decides when to call dismiss().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewText2View;

public class PinTextDialog implements View.OnClickListener {

    private Activity activity;
    private Display display;
    private Dialog dialog;
    private NestedScrollView scrollView;
    private NewText2View leftButton;
    private NewText2View rightButton;
    private NewText2View titleView;
    private NewText2View messageView;

    /**
     * When no listener is set, button taps do nothing, and the dialog stays open.
     */
    private ActionListener listener;

    /**
     * onCancel fires for the left button and onConfirm for the confirm button. Neither callback is
     * invoked on a back press or an outside tap.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public PinTextDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_message);
        scrollView = view.findViewById(R.id.sv);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_confirm);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public PinTextDialog build() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_text, null);
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(activity, R.style.Style_PinTextDialog);
        dialog.setContentView(view);
        // Outside taps cancel the dialog, and back presses do too unless setCancelable(false) is
        // called later, because a Dialog is cancelable by default.
        dialog.setCanceledOnTouchOutside(true);

        bindViews(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Before build() this does nothing and still returns this, so the chained setters only take
     * effect after build().
     */
    public PinTextDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        return this;
    }

    public void show() {
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && !isShowing()) {
                dialog.show();
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * A null or empty message keeps the text that was already in the layout.
     */
    public PinTextDialog setMessage(String message) {
        if (dialog != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        return this;
    }

    public PinTextDialog setTitle(String title) {
        if (dialog != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        return this;
    }

    /**
     * Empty or null text hides the button with GONE so it takes no space. Any other text shows the
     * button again, for example after it was hidden.
     */
    public PinTextDialog setLeftButtonText(String text) {
        if (dialog != null) {
            if (!TextUtils.isEmpty(text)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(text);
            } else {
                leftButton.setVisibility(View.GONE);
            }
        }

        return this;
    }

    /**
     * The confirm button follows the same rule: empty text removes it and non-empty text shows it
     * with that label.
     */
    public PinTextDialog setRightButtonText(String text) {
        if (dialog != null) {
            if (!TextUtils.isEmpty(text)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(text);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the dialog stays open after either callback.
        int viewId = v.getId();
        if (viewId == R.id.btn_left) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (viewId == R.id.btn_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        }

    }
}
