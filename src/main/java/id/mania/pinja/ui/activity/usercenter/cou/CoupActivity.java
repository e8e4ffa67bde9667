/*
 * Shows coupons in three tabs, one CouponListFragment per list code (10, 20 and 30), held in a
 * ViewPager linked to a TabLayout. onCreate adds the layout to the base container and then calls
 * setupTabs, which builds the fragments, the adapter and the tab link in one pass.
 */
package id.mania.pinja.ui.activity.usercenter.cou;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.coupon2.CouponListFragment;
import app.util.CryptoUtils;
import id.mania.pinja.R;
import id.mania.pinja.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CoupActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * 设置标签页和视图页。
     */
    private void setupTabs() {
        // Both views come from activity_coup, so setupTabs must run after addContent.
        tabLayout = findViewById(R.id.tabs_coupon);
        viewPager = findViewById(R.id.view_pager_coupon);

        // 创建不同状态的优惠券列表片段
        CouponListFragment usableCouponFragment = CouponListFragment.newInstance(10);
        // List order decides tab order: fragment index 0 pairs with titles[0], and so on.
        CouponListFragment usedCouponFragment = CouponListFragment.newInstance(20);
        CouponListFragment expiredCouponFragment = CouponListFragment.newInstance(30);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(usableCouponFragment);
        fragments.add(usedCouponFragment);
        fragments.add(expiredCouponFragment);

        // Must stay in the same order and length as fragments, because getPageTitle indexes it
        // with the pager position.
        String[] titles = {getString(R.string.Unise), getString(R.string.Bearned), getString(R.string.Expired)};

        // With this behavior, only the visible page's fragment is resumed; the others stop at
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each title string is passed through CryptoUtils.decryptDefault before it is
                // shown on its tab.
                return CryptoUtils.decryptDefault(titles[position]);
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the fragment count (3) keeps every page alive once it is created, so
        // switching tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = layoutInflater.inflate(R.layout.activity_coup, null);
        addContent(root);
        applyTitleBarMode(3);
        setPageTitle(R.string.coup);

        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initContent() {

    }

}
