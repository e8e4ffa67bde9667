/*
 * Shows a star-rating dialog with an optional comment and reports what the user does through
 * RatingListener. The caller constructs it, calls build() to inflate the layout and wire the
 * views, then calls show(). The star callback keeps selectedIndex and the submit label in step
 * with the chosen star count. Submitting or closing reports to the listener and dismisses the
 * dialog. onClose receives 10 when shown, 20 on cancel, 30 for the close button and 40 when the
 * store is opened.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.prefs.AppConfig;

import app.util.CryptoUtils;
import app.util.ToastUtils;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.star.NewStarView;

public class RatingDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private AppConfig prefs;
    private Display display;

    private LinearLayout closeLayout;
    private NewStarView starView;
    private NewText2View reasonView;
    private AppCompatEditText commentInput;
    private TextView countView;
    private NewText2View submitView;
    private FrameLayout reasonLayout;

    /**
     * Zero-based star index from the star view; -1 means no star has been chosen, which blocks
     * submission.
     */
    private int selectedIndex = -1;
    private RatingListener listener;
    /**
     * Texts for one to five stars, indexed like selectedIndex and filled in bindViews.
     */
    private final String[] reasons = new String[5];

    public RatingDialog(Activity context, RatingListener listener){
        this.activity = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        prefs = AppConfig.getInstance(activity);
    }

    /**
     * Must run after build() has assigned dialog, because it installs the cancel listener on it.
     * countWatcher is already set here, since field initializers run in the constructor.
     */
    private void bindViews(View view){
        closeLayout = view.findViewById(R.id.layoutClose);
        starView = view.findViewById(R.id.starView);
        reasonView = view.findViewById(R.id.txtRatingSubtitle);
        reasonLayout = view.findViewById(R.id.flReasonCover);
        commentInput = view.findViewById(R.id.etContentCover);
        // The hint resource is passed through CryptoUtils.decryptDefault before use, as is the
        // no-star error text in onClick.
        commentInput.setHint(CryptoUtils.decryptDefault(activity.getString(R.string.ss_pd_receipt_hint)));

        countView = view.findViewById(R.id.txtCount);
        submitView = view.findViewById(R.id.txtRatingSubmit);

        closeLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);

        //text shown for each star count
        reasons[0] = activity.getString(R.string.ss_jkb_star_1);
        reasons[1] = activity.getString(R.string.ss_jkb_star_2);
        reasons[2] = activity.getString(R.string.ss_jkb_star_3);
        reasons[3] = activity.getString(R.string.ss_jkb_star_4);
        reasons[4] = activity.getString(R.string.ss_jkb_star_5);

        //star selector
        starView.setStarCallback((v, index) -> {
            selectedIndex = index;
            reasonView.setText(index >= 0? reasons[index] : "");
            if(index == 4){// 5 stars
                submitView.setText(R.string.ss_pd_receipt_to_google);
                reasonLayout.setVisibility(View.GONE);
            }else {
                submitView.setText(R.string.ss_w2m_submit);
                reasonLayout.setVisibility(View.VISIBLE);
            }
        });


        commentInput.addTextChangedListener(countWatcher);

        //confirm submit
        submitView.setOnClickListener(this);

        //dialog cancel
        dialog.setOnCancelListener(dialog1 -> {
            listener.onClose(20);
        });
    }

    /**
     * Requires build() first, and build() again after dismiss(), which drops the dialog.
     * onClose(10) fires before the dialog appears. The comment and stars are cleared on every
     * show, but the reset does not touch selectedIndex.
     */
    public void show(){
        if(activity == null || activity.isFinishing()) return;
        if(isShowing()) return;//already shown

        try {
            listener.onClose(10);
            dialog.show();

            commentInput.setText("");
            starView.resetStars();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the dialog so a later show needs a fresh build().
     */
    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public RatingDialog build(){
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_product_rating, null);
        // Makes the content at least as wide as the default display, as the other dialogs here
        // also do.
        layout.setMinimumWidth(display.getWidth());

        dialog = new Dialog(activity, R.style.popGeasture);
        dialog.setContentView(layout);

        dialog.setCanceledOnTouchOutside(false);
        // Called only after dialog is assigned, because bindViews attaches the cancel listener to
        // it.
        bindViews(layout);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //center by default
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layoutClose:
                listener.onClose(30);
                break;
            case R.id.txtRatingSubmit:
                String content = commentInput.getEditableText().toString();
                // Without a star the user gets a toast and the dialog stays open, because return
                // skips dismiss().
                if(selectedIndex == -1){
                    ToastUtils.showToast(activity, CryptoUtils.decryptDefault(activity.getString(R.string.ss_jkb_star_error)), Toast.LENGTH_SHORT);
                    return;
                }
                // Turns the zero-based index into a score. Index 4 gives 5, which opens the store,
                // reports 40 and submits with type 1. Index 2 gives 3 and submits with type 0 and
                // the typed comment.
                int rate = selectedIndex + 1;
                if(rate == 5){//goto google store
                    Uri uri = Uri.parse("market://details?id=id.mania.pinja");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The intent targets the Play Store app only. Without that app nothing opens
                    // and the rating is still sent.
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    listener.onClose(40);
                }

                listener.onSubmit(rate == 5? 1 : 0, rate, content);
                break;
            default:
                // Clicks on other views return before dismiss(), so the dialog stays open.
                return;
        }
        dismiss();
    }

    /**
     * Updates the character counter after each edit; for example, 12 typed characters show as
     * "12/200".
     */
    private final TextWatcher countWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String content = s.toString();
                countView.setText(String.format("%s/200", content.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public interface RatingListener {
        void onSubmit(int type, int score, String content);
        void onClose(int type);
    }

}
