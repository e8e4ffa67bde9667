/*
 * Shows a centered status dialog in one of two preset forms, a single-button normal message or a
 * two-button error message with its own icon and texts. The caller calls build(), picks a form
 * with showNormal() or showError(), optionally sets a StatusListener, and calls show(). Button
 * clicks dismiss the dialog first and then tell the listener which button was pressed. A tap on
 * the root area only dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;

public class StatusDialog implements View.OnClickListener {
    private Activity activity;
    private StatusListener listener;
    private Dialog dialog;
    private Display display;

    private LinearLayout rootLayout;
    private NewText2View messageView;
    private NewText2View confirmView;
    private NewText2View cancelView;
    private NewImage2View iconView;

    private Bundle extras = new Bundle();

    public StatusDialog(Activity context){
        this.activity = context;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Unlike the other dialogs here, this one stays cancelable, so back press and outside touch
     * can close it without a listener call.
     */
    public StatusDialog build(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_status_cover, null);

        layout.setMinimumWidth(display.getWidth());
        layout.setOnClickListener(this);

        dialog = new Dialog(activity, R.style.popGeasture);
        dialog.setContentView(layout);

        bindViews(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //center by default
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    private void bindViews(View layout){
        rootLayout = layout.findViewById(R.id.layoutRoot);
        iconView = layout.findViewById(R.id.ivIcon);
        messageView = layout.findViewById(R.id.txtSubtitle);
        confirmView = layout.findViewById(R.id.txtConfirm);
        cancelView = layout.findViewById(R.id.txtCancel);

        rootLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Needs build() first. It hides the cancel button, so only onConfirm can reach the listener.
     */
    public void showNormal(){
        iconView.setImageResource(R.drawable.mask_resident_normal_cover);
        messageView.setText(R.string.ss_error_normal);
        confirmView.setText(R.string.ss_status_hnb);
        cancelView.setVisibility(View.GONE);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the cancel button visible again, which a previous showNormal() hides, and gives it its
     * own label.
     */
    public void showError(){
        iconView.setImageResource(R.drawable.mask_resident_deposit_cover);
        messageView.setText(R.string.ss_status_deposit_msg);
        confirmView.setText(R.string.ss_status_deposit_btn);
        cancelView.setText(R.string.ss_bqs_next_btn);
        cancelView.setVisibility(View.VISIBLE);
    }

    public void show(){
        // Skips a finishing activity, and will not show before build() or while already visible.
        if(activity == null || activity.isFinishing()) return;
        if(dialog != null && !isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        // Keeps the dialog object, so it can be shown again without rebuilding.
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.layoutRoot){
            dismiss();
        }else if(id == R.id.txtConfirm){
            // Dismissal comes before the callback, so the listener runs with the dialog already
            // closed.
            dismiss();
            if(listener != null)
                listener.onConfirm();
        }else if(id == R.id.txtCancel){
            dismiss();
            if(listener != null)
                listener.onCancel();
        }
    }

    public interface StatusListener{
        void onConfirm();
        void onCancel();
    }
}
