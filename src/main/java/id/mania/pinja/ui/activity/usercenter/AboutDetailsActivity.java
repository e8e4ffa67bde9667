/*
 * Shows contact details for the About page and chooses what to show from AppConfig.isStatusActive.
 * When that is true, only the phone row is shown, using phoneAddressTurkey. Otherwise the address
 * and email rows are filled too, each as HTML with a bold dark label and a grey value. All values
 * come from string resources passed through CryptoUtils.decryptDefault. The phone number is kept
 * in a field so onClick can dial it.
 */
package id.mania.pinja.ui.activity.usercenter;

import android.os.Bundle;
import android.view.View;

import id.mania.pinja.R;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewText2View;

import app.prefs.AppConfig;
import app.util.AppUtils;
import app.util.CryptoUtils;

public class AboutDetailsActivity extends BaseActivity implements View.OnClickListener {

    private NewText2View emailView;
    private NewText2View phoneView;
    private NewText2View addressView;
    private NewText2View websiteView;
    private NewText2View headerView;
    /**
     * Set in initViews before any click is possible, and read by onClick to dial.
     */
    private String phoneNumber;

    private void initViews() {
        headerView = findViewById(R.id.view_details_header);
        addressView = findViewById(R.id.view_details_address);
        phoneView = findViewById(R.id.view_details_phone);
        emailView = findViewById(R.id.view_details_email);
        websiteView = findViewById(R.id.view_details_website);

        // In the active state the address and email rows are hidden and get no listener, so only
        // the phone row can be tapped.
        if (AppConfig.getInstance(this).isStatusActive()) {
            phoneNumber = CryptoUtils.decryptDefault(getString(R.string.phoneAddressTurkey));
            addressView.setVisibility(View.GONE);
            emailView.setVisibility(View.GONE);
        } else {

            phoneNumber = CryptoUtils.decryptDefault(getString(R.string.phoneAddress));

            StringBuilder builder = new StringBuilder();
            // Each row is built as a bold label in #333333 followed by the value in #666666, then
            // rendered by AppUtils.setHtmlText.
            builder.append("<strong><font color=\"#333333\">");
            builder.append("Address : ");
            builder.append("</font></strong>");
            builder.append("<font color=\"#666666\">");
            builder.append(CryptoUtils.decryptDefault(getString(R.string.address)));
            builder.append("</font>");
            AppUtils.setHtmlText(builder.toString(), addressView);

            // setLength(0) empties the builder, so the email row reuses it without the address
            // text.
            builder.setLength(0);
            builder.append("<strong><font color=\"#333333\">");
            builder.append("Email : ");
            builder.append("</font></strong>");
            builder.append("<font color=\"#666666\">");
            builder.append(CryptoUtils.decryptDefault(getString(R.string.email)));
            builder.append("</font>");
            AppUtils.setHtmlText(builder.toString(), emailView);

            emailView.setOnClickListener(this);
            phoneView.setOnClickListener(this);
        }

        // The phone row gets a listener in both states, so dialing works whichever branch ran.
        phoneView.setOnClickListener(this);
        StringBuilder builder = new StringBuilder();
        builder.append("<strong><font color=\"#333333\">");
        builder.append("Tlp : ");
        builder.append("</font></strong>");
        builder.append("<font color=\"#666666\">");
        builder.append(phoneNumber);
        builder.append("</font>");
        AppUtils.setHtmlText(builder.toString(), phoneView);
    }

    @Override
    protected void initContent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_details_email:
                // The email address is decoded again at click time rather than kept in a field.
                AppUtils.sendEmail(this, CryptoUtils.decryptDefault(getString(R.string.email)));
                break;
            case R.id.view_details_phone:
                AppUtils.dialPhone(this, phoneNumber);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_about_us_details, null);
        addContent(view);
        applyTitleBarMode(3);
        setPageTitle(R.string.ac_aboutus);
        initViews();
    }
}
