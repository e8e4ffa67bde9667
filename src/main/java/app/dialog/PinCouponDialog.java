/*
 * Builds and runs a centered modal coupon dialog. build() inflates the layout, creates a Dialog
 * that back and outside taps cannot cancel, and binds views and listeners. setData then fills the
 * summary, the coupon list and the first coupon's store name, and starts a once-per-second
 * countdown; show() displays the dialog. The countdown keeps an absolute end time in epoch
 * seconds, and a Handler recomputes the remaining time on each tick until zero or until dismiss()
 * drops pending ticks. Tapping a coupon row or the first coupon's title dismisses the dialog and
 * opens the base URL plus that store's address in a web page; build() must run before the other
 * public calls because they use what it creates.
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.CouponAdapter;

import app.prefs.AppConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.widget.time.PinTimeView;
import id.mania.pinja.widget.view.NewImage2View;

import java.util.List;
import java.util.Map;

import util.TimeFormatUtil;

public class PinCouponDialog implements View.OnClickListener {

    private Activity activity;
    private Display display;
    private Dialog dialog;
    private RelativeLayout rootLayout;

    private LinearLayout headerLayout;
    private TextView titleView;

    private LinearLayout bodyLayout;
    private RecyclerView recyclerView;


    private LinearLayout footerLayout;

    private PinTimeView countdownView;
    private TextView couponTitleView;

    private NewImage2View closeButton;

    private CouponAdapter couponAdapter;

    /**
     * The no-argument Handler delivers ticks on the Looper of the thread that creates this object.
     * Each tick derives the remaining time from endTime instead of decrementing a counter, so late
     * deliveries do not add up to drift.
     */
    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Remaining seconds until the end time
            Long countdown = endTime - System.currentTimeMillis() / 1000;
            updateCountdown(countdown);
        }
    };
    /**
     * startCountdown replaces this with an epoch-second value before any tick is scheduled,
     * because ticks are only queued from updateCountdown.
     */
    private Long endTime = System.currentTimeMillis();

    /**
     * The cached display's width later becomes the content view's minimum width in build().
     */
    public PinCouponDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Converts a relative duration to an absolute end. For example, if it is 1000 s now and
     * countdown is 90, endTime becomes 1090, and a tick at 1030 s shows 60.
     */
    private void startCountdown(Long countdown) {
        endTime = System.currentTimeMillis() / 1000 + countdown;
        updateCountdown(countdown);
    }

    /**
     * Dismisses first so the countdown stops before navigating. A bad cast or a null store is
     * printed and swallowed, which leaves the dialog closed.
     */
    private void onCouponItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        try {
            dismiss();
            PinCouponDialogBean.Coupon coupon = (PinCouponDialogBean.Coupon) adapter.getItem(position);
            openCouponUrl(coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null coupon does nothing. The store address is appended to the base URL as it is, with no
     * separator added.
     */
    private void openCouponUrl(PinCouponDialogBean.Coupon coupon) {
        if (coupon != null) {
            PinWebBean webBean;
            String url = AppConfig.getInstance().getBaseUrl() + coupon.getStore().getStoreAddress();
            webBean = new PinWebBean(url);
            PinNewWebActivity.startWithDefaultTitle(activity, webBean);
        }
    }

    /**
     * Runs from the post in setData, after the list has a real width. It measures the list at that
     * exact width with unbounded height to get the full content height.
     */
    private void resizeLayout() {
        try {
            headerLayout.measure(0, 0);

            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The list height is capped at the display width
            int displayWidthPx = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            // Adds 50 px, then caps the result at the display width. Content of 900 px on a 1080
            // px-wide display gives 950, while content of 1200 px gives 1250, which is capped to
            // 1080.
            int relativeHeight = recyclerView.getMeasuredHeight() + 50;
            if (relativeHeight > displayWidthPx) {
                relativeHeight = displayWidthPx;
            }

            // Replaces the body's layout params so that it spans the full width, takes the
            // computed height and sits directly below the header.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, relativeHeight);
            lp.addRule(RelativeLayout.BELOW, headerLayout.getId());

            // 10 dp is rounded down to whole pixels, for example 30 px at density 3.
            int padding = dpToPx(activity, 10f);
            bodyLayout.setPadding(padding, padding, padding, dpToPx(activity, 10f));
            bodyLayout.setLayoutParams(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The adapter is created here, so setData depends on build() having run first.
     */
    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root);
        headerLayout = view.findViewById(R.id.ll_header);
        titleView = view.findViewById(R.id.tv_summary);
        bodyLayout = view.findViewById(R.id.ll_body);
        recyclerView = view.findViewById(R.id.rv_coupon);
        footerLayout = view.findViewById(R.id.ll_footer);
        countdownView = view.findViewById(R.id.ptv);
        couponTitleView = view.findViewById(R.id.tv_coupon_title);
        closeButton = view.findViewById(R.id.iv_close);

        couponAdapter = new CouponAdapter();
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onCouponItemClick(adapter, view1, position);
        });

        // Only the close button and the root view send taps to onClick; all other taps go through
        // the adapter or title listeners.
        closeButton.setOnClickListener(this);
    }

    private void onCouponTitleClick(PinCouponDialogBean.Coupon coupon, View view) {
        dismiss();
        openCouponUrl(coupon);
    }

    /**
     * The cast to int truncates, so 10 dp at density 1.5 gives 15 px and 3 dp at density 1.5 gives
     * 4 px, not 4.5.
     */
    private int dpToPx(Context context, Float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Splits the seconds into hour, minute and second strings by key and shows them. A value of
     * zero or less is still shown, but no further tick is queued.
     */
    void updateCountdown(Long countdown) {
        Map<String, String> timeMap = TimeFormatUtil.formatDuration(countdown);

        String hours = timeMap.get("p_h");
        String minutes = timeMap.get("p_m");
        String seconds = timeMap.get("p_s");
        countdownView.setTime(hours, minutes, seconds);

        if (countdown <= 0) {
            return;
        }

        // Each tick schedules the next, so one message per second runs until the countdown reaches
        // zero or dismiss() clears it.
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Returns this for chaining. Because the dialog cannot be cancelled, from within the dialog
     * only the close button and coupon taps dismiss it.
     */
    public PinCouponDialog build() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon, null);
        // Forces the content to at least the full display width, so the window style decides the
        // visible margins.
        view.setMinimumWidth(display.getWidth());
        view.setOnClickListener(this);

        dialog = new Dialog(activity, R.style.Style_PinTextDialog);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Called after setContentView so the bound views belong to the dialog's content.
        bindViews(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets keep the window exactly at the center set by the gravity above.
        lp.x = 0;
        lp.y = 0;

        window.setAttributes(lp);

        return this;
    }

    /**
     * A null bean returns early and leaves the previous content and countdown in place. An
     * exception part way through skips the remaining steps, but the countdown has already started.
     */
    public void setData(PinCouponDialogBean bean) {
        if (bean == null) {
            return;
        }

        try {
            // The expiry value is used as seconds remaining from now, not as an absolute time.
            startCountdown(bean.getExpireTime());

            PinCouponDialogBean.Summary summary = bean.getSummary();
            if (summary != null) {
                titleView.setText(summary.getTotal());
            }

            List<PinCouponDialogBean.Coupon> couponList = bean.getCoupons();
            couponAdapter.setList(couponList);

            // Only the first coupon's store name is shown as the title. An empty or null list
            // leaves the title text and its click listener as they were.
            if (couponList != null && couponList.size() > 0) {
                PinCouponDialogBean.Coupon coupon = couponList.get(0);
                couponTitleView.setText(coupon.getStore().getStoreName());
                couponTitleView.setOnClickListener(view -> onCouponTitleClick(coupon, view));
            }

            // Measured once the list is laid out, since its width is 0 before that.
            recyclerView.post(this::resizeLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        // Showing is skipped once the activity is finishing, and also when the dialog is already
        // visible.
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && !isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        // setData starts the countdown again before each show.
        countdownHandler.removeCallbacksAndMessages(null);
        // The null check lets dismiss() be called before build() without failing; pending ticks
        // are still cleared.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The root view's taps also arrive here but match no id and are ignored.
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        }
    }
}
