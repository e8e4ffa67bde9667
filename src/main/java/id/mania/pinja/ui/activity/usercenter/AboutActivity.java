/*
 * Shows the About page with four tappable rows: rate the app, company details, privacy policy and
 * terms. onCreate inflates the layout and calls initViews, which binds each row to this activity's
 * onClick. onClick then sends each row to a store link, to AboutDetailsActivity, or to
 * JumpPageActivity with a title, a URL and an int flag in a bundle.
 */
package id.mania.pinja.ui.activity.usercenter;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.details.JumpPageActivity;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewText2View;

import analytics.Analytics;
import navigation.ActivityNavigator;
import app.util.AppUtils;
import util.UrlConstants;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rateLayout;
    private NewText2View versionText;
    private LinearLayout detailsLayout;
    private LinearLayout privacyLayout;
    private LinearLayout termsLayout;
    private NewText2View headerView;
    /**
     * Shared across clicks. The privacy and terms branches write the same three keys, so each
     * click overwrites the earlier values before the page starts.
     */
    private Bundle args = new Bundle();

    private void initViews() {
        headerView = findViewById(R.id.view_header);
        rateLayout = findViewById(R.id.layout_about_us_rate);
        versionText = findViewById(R.id.text_version);
        detailsLayout = findViewById(R.id.layout_about_us_aboutUs);
        privacyLayout = findViewById(R.id.layout_about_us_privacy_policy);
        termsLayout = findViewById(R.id.layout_about_us_terms);
        rateLayout.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.layout_about_us_rate:
                Analytics.getInstance(this).logEvent("aboutus_rate_click");
                // The store link passes through AppUtils.getQueryPart and then buildMarketUrl
                // before AppUtils.openLink opens it.
                String linkUrl = "https://play.google.com/store/apps/details?id=id.mania.pinja";
                linkUrl = AppUtils.getQueryPart(linkUrl);
                linkUrl = AppUtils.buildMarketUrl(this, linkUrl);
                AppUtils.openLink(this, linkUrl);
                break;
            case R.id.layout_about_us_aboutUs:
                ActivityNavigator.start(this, AboutDetailsActivity.class);
                break;
            case R.id.layout_about_us_privacy_policy:
                // These keys carry the page title, the page URL and an int set to 1, and must
                // match the keys JumpPageActivity reads.
                args.putString("qoiebrp", getString(R.string.policy_name));
                args.putString("pobpnze", UrlConstants.PRIVACY_URL);
                args.putInt("knwiehn", 1);
                ActivityNavigator.start(AboutActivity.this, JumpPageActivity.class, args);
                break;
            case R.id.layout_about_us_terms:
                args.putString("qoiebrp", getString(R.string.terms_name));
                args.putString("pobpnze", UrlConstants.TERMS_URL);
                args.putInt("knwiehn", 1);
                ActivityNavigator.start(AboutActivity.this, JumpPageActivity.class, args);
                break;
        }
    }

    /**
     * Holds the last three call times of test(), oldest first, starting as zeros.
     */
    long clickTimestamps[] = new long[3];

    public void test(View view) {
        // Shifts each stamp one slot left, dropping the oldest, then writes the newest uptime into
        // the last slot. For example, [10, 20, 30] becomes [20, 30, now].
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length -1] = SystemClock.uptimeMillis();

        // firstStamp is the oldest of the three stored times, and currentStamp is read fresh from
        // the same clock.
        long firstStamp = clickTimestamps[0];
        long currentStamp = SystemClock.uptimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_about_us, null);
        addContent(view);
        applyTitleBarMode(3);
        setPageTitle(R.string.ac_aboutus);
        initViews();
    }

}
