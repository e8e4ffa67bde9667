/*
 * Shows one of two consent screens chosen by an int extra: type 0 for the privacy policy, any
 * other value for the personal-data terms, each with its text loaded into a WebView from a
 * decrypted asset. A checkbox sets the agreed flag, and that flag gates the continue button.
 * Continuing on type 0 records privacy consent and opens this same activity again as type 1, whose
 * result onActivityResult hands back to the first caller. Continuing on type 1 records
 * personal-data consent and finishes with RESULT_OK, so the chain ends OK only after both screens
 * were accepted.
 */
package id.mania.pinja.ui.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import navigation.ActivityNavigator;
import app.span.LinkSpan;
import app.util.AppConfig;
import app.util.PageKeys;
import app.util.AppUtils;
import app.util.CryptoUtils;
import app.util.ToastUtils;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.widget.view.NewText2View;

public class LauncherPrivacyPolicyActivity extends LauncherBaseActivity {
    /**
     * Starts false, so continue only shows a toast until the checkbox is ticked; onAgreeChanged is
     * its only writer.
     */
    private boolean agreed = false;


    /**
     * 0 selects the privacy screen; readIntentExtras overwrites it in onCreate before any view is
     * filled.
     */
    private int policyType = 0;


    /**
     * One bundle reused on every openPrivacyPage call, so repeated link taps overwrite the same
     * three keys.
     */
    private Bundle extras = new Bundle();

    /**
     * The type goes under the same key readIntentExtras reads; the privacy screen also uses this
     * to start its own type-1 follow-up.
     */
    public static void startForResult(Activity activity, int type) {
        Intent it = new Intent(activity, LauncherPrivacyPolicyActivity.class);
        it.putExtra("jdgasuj", type);
        activity.startActivityForResult(it, REQUEST_CODE_POLICY);
    }

    private void openPrivacyPage() {
        extras.putString("qoiebrp", getString(R.string.jump_privacy_policy));
        extras.putString("pobpnze", PageKeys.privacyUrl);
        extras.putInt("knwiehn", 0);
        ActivityNavigator.start(this, JumpPageActivity.class, extras);
    }

    private void onContinueClick(View v) {
        if (agreed) {
            if (policyType == 0) {
                // Consent is stored before the terms screen opens, so privacy acceptance persists
                // even if the terms are later cancelled.
                dataStore.setAgreePrivacyPolicy(1);
                startForResult(this, 1);
            } else {
                dataStore.setAgreePersonalData(1);
                finishWithOk();
            }
        } else {
            ToastUtils.showToastRes(this, policyType == 0 ? R.string.pinja_launcher_policy_privacy_need_agree_tips : R.string.pinja_launcher_policy_terms_need_agree_tips, 0);
        }
    }

    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onAgreeChanged(NewText2View view, CompoundButton btn, boolean isChecked) {
        agreed = isChecked;
        // Colour and background both follow the flag, so the continue button looks active only
        // while agreed is true.
        view.setTextColor(getResources().getColor(agreed ? R.color.bfe : R.color.base_anim));
        view.setBackgroundResource(agreed ? R.drawable.shape_me_success : R.drawable.shape_me_btn_alpha);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt gives 0 when the key is missing, so an intent without the extra opens
            // the privacy screen.
            policyType = getIntent().getExtras().getInt("jdgasuj");
        }
    }

    @Override
    protected void initContent() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the terms screen's result code up unchanged, so the first caller sees OK (-1)
        // only if the terms were accepted too. The launcher's own handling is left to the first
        // caller, which then goes home once.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishCancelled();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutInflater().inflate(R.layout.activity_pinja_launcher_privacy_policy, null));
        NewText2View titleText = findViewById(R.id.pinja_launcher_privacy_policy_title);


        WebView webView = findViewById(R.id.pinja_new_launcher_policy_webView);
        CompoundButton agreeCheckbox = findViewById(R.id.pinja_launcher_privacy_policy_agree_checkbox);
        NewText2View continueBtn = findViewById(R.id.pinja_launcher_privacy_policy_continue_btn);
        TextView readText = findViewById(R.id.pinja_launcher_privacy_policy_read_text);
        readIntentExtras();
        if (policyType == 0) {
            titleText.setText("VyNVpeJWlp6DUPjNbUKJ25kj3nLMUzCSegBGBoTeVWFSn+K/7a+nLprY36twOJ1o");
            String linkText = CryptoUtils.decryptDefault(getString(R.string.pinja_launcher_privacy_tips_link));
            String readtext = CryptoUtils.decryptDefault(getString(R.string.pinja_launcher_policy_privacy_txt_ic));
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(readtext);
            // The link text must occur inside the read text, or indexOf returns -1 and setSpan
            // gets a negative start; e.g. a 14-character link found at index 20 spans 20 to 34.
            int indexOf = readtext.indexOf(linkText);
            spanBuilder.setSpan(new LinkSpan(this, false, () -> openPrivacyPage()), indexOf, linkText.length() + indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            readText.setText(spanBuilder);
            // Highlight colour 0 is transparent, so tapping the link leaves no coloured box.
            readText.setHighlightColor(0);
            // Without LinkMovementMethod the TextView would not pass taps to the LinkSpan.
            readText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            titleText.setText(R.string.pinja_launcher_policy_terms_title);
            // Joins two decrypted resource parts, the second wrapped in a font tag coloured with
            // AppConfig.accentColor, and passes the HTML with the checkbox to setHtmlText.
            setHtmlText(CryptoUtils.decryptDefault(getString(R.string.pinja_launcher_terms_tips_ic_pre)) + "<font color=" + AppConfig.accentColor + ">" + CryptoUtils.decryptDefault(getString(R.string.pinja_launcher_terms_tips_ic_sufx)), agreeCheckbox);
        }
        // The asset name follows the type; its contents are decrypted, then loaded as UTF-8 HTML
        // under an about:blank base URL.
        webView.loadDataWithBaseURL("about:blank", CryptoUtils.decryptDefault(AppUtils.readAssetText(this, policyType == 0 ? "formulirpersetujuanpengguna" : "penggunaandatapribadipengguna")), "text/html", "utf-8", null);
        // The continue button, not the checkbox, is restyled, since onAgreeChanged receives
        // continueBtn as its view.
        agreeCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreeChanged(continueBtn, compoundButton, isChecked));
        continueBtn.setOnClickListener(v -> onContinueClick(v));
    }
}
