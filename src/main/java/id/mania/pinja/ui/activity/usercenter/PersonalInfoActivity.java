/*
 * Shows the signed-in user's nickname and mobile number. onCreate binds the two views in initViews
 * before initContent fills them, since initContent writes to those views.
 */
package id.mania.pinja.ui.activity.usercenter;

import android.os.Bundle;
import android.view.View;

import id.mania.pinja.R;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewText2View;

import account.LiveDetectConfig;

public class PersonalInfoActivity extends BaseActivity {

    private NewText2View nameView;
    private NewText2View phoneView;

    private void initViews() {
        nameView = findViewById(R.id.view_header_title);
        phoneView = findViewById(R.id.view_personal_phone);
    }

    @Override
    protected void initContent() {
        // When no user is logged in, or the account info is null, both views keep their layout
        // text.
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            AccountInfoBean bean = LiveDetectConfig.getInstance().getAccountInfo();
            if (bean != null) {
                nameView.setText(bean.getNickName());
                phoneView.setText(bean.getMobile());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = layoutInflater.inflate(R.layout.activity_personal_info, null);
        addContent(view);
        applyTitleBarMode(3);
        setPageTitle(R.string.ac_user_information);
        initViews();
        initContent();
    }

}
