/*
 * Shows an app-update dialog built from a PinVersionBean, where update method 2 means a forced
 * update. The caller calls build(), then setVersion(), then show(). For a forced version, show()
 * always displays the dialog and the update button calls the listener. Otherwise show() displays
 * it at most once per 1440 minutes, using a timestamp saved in AppConfig, and the button just
 * dismisses. The link button opens the download URL, turning Play Store web links into a market
 * link first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.prefs.AppConfig;

import app.util.AppUtils;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_version.PinVersionBean;
import id.mania.pinja.widget.view.NewImageView;
import id.mania.pinja.widget.view.NewText2View;

public class VersionDialog implements View.OnClickListener{

    public interface VersionListener{
        void onUpdate();
    }

    private Activity activity;
    private VersionListener listener;
    private Dialog dialog;
    private Display display;
    private AppConfig prefs;

    private PinVersionBean version;
    private NewText2View titleView;
    private NewText2View messageView;
    private NewText2View badgeView;
    private NewText2View subtitleView;
    private NewText2View linkButton;
    private NewText2View updateButton;
    private NewImageView iconView;

    public VersionDialog(Activity context, VersionListener listener){
        this.activity = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        prefs = AppConfig.getInstance(activity);
    }

    private void bindViews(View view){
        titleView = view.findViewById(R.id.txtTitleCover);
        messageView = view.findViewById(R.id.txtSubtitleCover);
        badgeView = view.findViewById(R.id.txtBadgeCover);
        subtitleView = view.findViewById(R.id.txtDescriptionCover);
        updateButton = view.findViewById(R.id.btnUpdate);
        linkButton = view.findViewById(R.id.btnLink);
        iconView = view.findViewById(R.id.ivIconCover);

        iconView.setImageResource(R.drawable.mask_version_newest);
        updateButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
    }

    public VersionDialog build(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_version_cover, null);
        layout.setMinimumWidth(display.getWidth());

        dialog = new Dialog(activity, R.style.popGeasture);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);

        bindViews(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Needs build() first. Method 2 shows the badge; method 1 labels the button as a link, and any
     * other method labels it as an update.
     */
    public void setVersion(PinVersionBean info){
        this.version = info;
        messageView.setText(info.getPinVersionName());
        badgeView.setVisibility(info.getPinVersionMethod() == 2? View.VISIBLE : View.GONE);
        subtitleView.setText(info.getPinDetail());
        updateButton.setText(info.getPinVersionMethod() == 1? activity.getString(R.string.ss_vs_latest_btn_link) : activity.getString(R.string.ss_vs_latest_btn_update));
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    /**
     * Requires setVersion() before this call, because version is read without a check.
     */
    public void show(){
        if(activity == null || activity.isFinishing()) return;
        if(isShowing()) return;

        if(version.getPinVersionMethod() == 2){//force update
            dialog.show();
            return;
        }

        String startTime = prefs.getUpgradeTime();
        String endTime = AppUtils.currentTimestamp();
        // Minutes from the saved time to now; 4 * 6 * 60 is 1440 minutes, or 24 hours. For
        // example, a save 25 hours ago gives 1500, so the dialog shows and the saved time resets
        // to now. At 10 hours it gives 600 and nothing happens.
        long delta = AppUtils.minutesBetween(Long.parseLong(endTime), Long.parseLong(startTime));
        if(delta >= 4 * 6 * 60){
            dialog.show();
            prefs.setUpgradeTime(endTime);
        }
    }

    /**
     * Nulls dialog, so a new build() and setVersion() are needed before another show.
     */
    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnLink:
                String url = version.getPinDownUrl();
                if(!TextUtils.isEmpty(url)){
                    // Play Store web URLs are reduced to their query part and turned into a market
                    // link by AppUtils. Any other non-empty URL is opened with a plain ACTION_VIEW
                    // intent.
                    if(url.contains("https://play.google.com/store/apps/details")){
                        String id = AppUtils.getQueryPart(url);
                        String lurl = AppUtils.buildMarketUrl(activity, id);
                        AppUtils.openLink(activity, lurl);
                    }else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                }
                break;
            case R.id.btnUpdate:
                // A forced update keeps the dialog open and hands control to the listener; any
                // other method just closes it.
                if(version.getPinVersionMethod() == 2){
                    if(listener != null)
                        listener.onUpdate();
                }else {
                    dismiss();
                }
                break;
        }
    }

}
