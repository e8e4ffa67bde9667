/*
 * Shows a centered tips dialog that back and outside taps cannot cancel. build() creates the
 * dialog and wires the confirm and right buttons, setData loads an image and three text lines from
 * the bean and keeps the bean for later clicks, and show() displays the dialog. The right button
 * only dismisses the dialog. Confirm dismisses it and opens a web page: the default URL when the
 * bean's link is empty, otherwise the base URL plus the link. build() must run before setData,
 * show and isShowing.
 */
package app.dialog;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.AppConfig;
import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_sign.PinSignTipsBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.widget.view.NewText2View;
import image.ImageLoader;

public class PinSignTipsDialog implements View.OnClickListener {

    private Activity activity;
    private Display display;
    private Dialog dialog;

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView footerView;
    private NewText2View cancelButton;
    private NewText2View rightButton;
    private NewText2View confirmButton;

    /**
     * Read by the confirm handler. It is null until setData runs or after setData(null), and then
     * confirm only dismisses.
     */
    private PinSignTipsBean bean;

    /**
     * The display is kept so build() can stretch the content to the display width.
     */
    public PinSignTipsDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void bindViews(View view) {
        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        footerView = view.findViewById(R.id.tv_footer);
        cancelButton = view.findViewById(R.id.btn_top);
        confirmButton = view.findViewById(R.id.btn_confirm);
        rightButton = view.findViewById(R.id.btn_right);

        confirmButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public PinSignTipsDialog build() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_tips, null);
        view.setMinimumWidth(display.getWidth());
        // Root taps reach onClick but match neither button id, so they change nothing.
        view.setOnClickListener(this);

        dialog = new Dialog(activity, R.style.Style_PinTextDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        bindViews(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        return this;
    }

    @SuppressLint("SetTextI18n")
    public void setData(PinSignTipsBean bean) {
        // Assigned before the null check, so passing null also clears the bean from an earlier
        // call.
        this.bean = bean;
        if (bean == null) {
            return;
        }

        try {
            ImageLoader.loadIfNotEmpty(activity, bean.getContent(), imageView);
            titleView.setText(bean.getButton());
            // Each line joins two values with a space. By Java string concatenation, a null value
            // appears as the text "null".
            subtitleView.setText(bean.getHint() + " " + bean.getLink());
            footerView.setText(bean.getSubtitle() + " " + bean.getFooter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && !isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both branches dismiss first, so the dialog is closed before any web page opens.
        if (viewId == R.id.btn_right) {
            dismiss();

        } else if (viewId == R.id.btn_confirm) {
            dismiss();
            if (bean != null) {
                String link = bean.getLink();

                // Without a path the default page opens, otherwise the path is appended to the base URL
                if (TextUtils.isEmpty(link)) {
                    PinWebBean webBean = new PinWebBean(AppConfig.getInstance().getDefaultUrl());
                    PinNewWebActivity.startWithDefaultTitle(activity, webBean);
                } else {
                    PinWebBean webBean = new PinWebBean(AppConfig.getInstance().getBaseUrl() + link);
                    PinNewWebActivity.startWithDefaultTitle(activity, webBean);
                }
            }
        }
    }
}
