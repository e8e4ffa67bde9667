/*
 * Drives CoupActivity's three tabs through Robolectric against a stub server. Tab 0 is usable, 1
 * used and 2 expired. The tests cover pages of 20 rows, load-more stopping at the end, refresh
 * resetting to the first page, error and empty messages with retry, and each row's button or
 * stamp. The helpers select a tab and idle the main looper before finding its fragment by tag,
 * because a tab's fragment and list exist only once its page is built. Network results are awaited
 * with waitFor.
 */
package id.mania.pinja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import account.LiveDetectConfig;
import app.coupon.CouponAdapter;
import app.prefs.AppConfig;
import id.mania.pinja.bean.AccountInfoBean;
import id.mania.pinja.ui.activity.details.pin.bean.PinWebBean;
import id.mania.pinja.ui.activity.details.pin.view.PinNewWebActivity;
import id.mania.pinja.ui.activity.usercenter.cou.CoupActivity;
import stub.server.PinStubServer;

/**
 * The coupon screen as the user centre opens it, with a user logged in through the password
 * screen and the backend stand-in. Seeded: 081200000001 has 21 usable, 3 used and no expired
 * coupons; 081200000002 one of each.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    /**
     * Kept for couponRequests, which reads the server's request log.
     */
    private PinStubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
    }

    @Test
    public void tabsListTheirCouponsLoadMoreStopsAtTheEndAndRefreshReloadsFirstPage() throws Exception {
        StubBackend.logIn("081200000001", "seedpass01");
        CoupActivity screen = Robolectric.buildActivity(CoupActivity.class).setup().get();
        assertEquals("Kopi Senja", ((TextView) row(screen, 0).findViewById(R.id.tv_name)).getText().toString());
        CouponAdapter usable = list(screen, 0);
        // The first page holds 20 of the 21 usable coupons, so exactly one is left for load-more.
        assertEquals(20, usable.getData().size());

        loadMore(screen);
        StubBackend.waitFor(() -> usable.getData().size() == 21);
        assertEquals(21, usable.getData().size());
        // Counts the coupon-list requests once the last row is in, so the next load-more can be
        // shown to send none.
        long asked = couponRequests();
        loadMore(screen);
        StubBackend.waitFor(() -> usable.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(LoadMoreStatus.End, usable.getLoadMoreModule().getLoadMoreStatus());
        // Equal counts mean reaching the end was settled without another request to the server.
        assertEquals("no request past the last page", asked, couponRequests());

        ((SmartRefreshLayout) page(screen, 0).findViewById(R.id.refresh_layout)).autoRefresh();
        // Refresh replaces the list with page one again, so 21 rows drop back to 20 instead of
        // growing.
        StubBackend.waitFor(() -> usable.getData().size() == 20);
        assertEquals(20, usable.getData().size());

        CouponAdapter used = list(screen, 1);
        // The used tab loads when first selected, so its 3 rows arrive asynchronously.
        StubBackend.waitFor(() -> used.getData().size() == 3);
        assertEquals(3, used.getData().size());
    }

    @Test
    public void emptyTabShowsServerMessageAndFailedLoadRetries() throws Exception {
        // an account whose token the stand-in never gave: it knows no session for the request
        AccountInfoBean stale = new AccountInfoBean();
        stale.setUserId("u1000");
        stale.setAccessToken("stale");
        LiveDetectConfig.getInstance().saveAccount(stale);
        CoupActivity screen = Robolectric.buildActivity(CoupActivity.class).setup().get();
        TextView message = page(screen, 0).findViewById(R.id.message_text);
        StubBackend.waitFor(message::isShown);
        // A failed load shows the app's default error text here, not a message from the server.
        assertEquals(screen.getString(R.string.txt_default_error_message), message.getText().toString());

        // The screen is not rebuilt, so the retry below must pick up the newly logged-in session.
        LiveDetectConfig.getInstance().logout();
        StubBackend.logIn("081200000001", "seedpass01");
        CouponAdapter usable = list(screen, 0);
        page(screen, 0).findViewById(R.id.action_text).performClick();
        StubBackend.waitFor(() -> usable.getData().size() == 20);
        // After a successful retry the message view is hidden again.
        assertFalse(message.isShown());

        list(screen, 2);
        TextView empty = page(screen, 2).findViewById(R.id.message_text);
        StubBackend.waitFor(empty::isShown);
        // This account has no expired coupons, so tab 2 shows the empty-list text instead of rows.
        assertEquals("No coupons here yet", empty.getText().toString());
    }

    @Test
    public void usableCouponOpensItsPageAndUsedAndExpiredShowTheirStamps() throws Exception {
        StubBackend.logIn("081200000002", "seedpass02");
        CoupActivity screen = Robolectric.buildActivity(CoupActivity.class).setup().get();
        View usable = row(screen, 0);
        ImageView logo = usable.findViewById(R.id.iv_logo);
        StubBackend.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
        assertTrue("logo/pharmacy.png served", logo.getDrawable() instanceof BitmapDrawable);
        // A usable row hides the stamp image; its tv_coupon_do button is what gets tapped next.
        assertEquals(View.GONE, usable.findViewById(R.id.iv_coupon_do).getVisibility());
        usable.findViewById(R.id.tv_coupon_do).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(PinNewWebActivity.class.getName(), web.getComponent().getClassName());
        // The page URL is the base URL plus man-h5/coupon/ and the coupon's id, carried in a
        // PinWebBean under the extra key qnywsf.
        assertEquals(AppConfig.getInstance().getBaseUrl() + "man-h5/coupon/C125",
                ((PinWebBean) web.getSerializableExtra("qnywsf")).getPinWebUrl());

        // Used and expired rows hide the button and show a stamp built from the matching mipmap.
        assertStamp(row(screen, 1), R.mipmap.ic_coupon_used);
        assertStamp(row(screen, 2), R.mipmap.ic_coupon_expired);
    }

    private long couponRequests() {
        // One log line per request received, so counting lines with the coupon-list path prefix
        // counts list requests.
        return server.store.log().stream().filter(line -> line.startsWith("qxzdo/ljyolbs")).count();
    }

    private static void assertStamp(View row, int image) {
        assertEquals(View.GONE, row.findViewById(R.id.tv_coupon_do).getVisibility());
        ImageView stamp = row.findViewById(R.id.iv_coupon_do);
        assertEquals(View.VISIBLE, stamp.getVisibility());
        // Compares by the resource id the drawable was created from, which Robolectric's shadow
        // records.
        assertEquals(image, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }

    /** Selects the tab and returns its page's list adapter. */
    private static CouponAdapter list(CoupActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabs_coupon)).getTabAt(tab).select();
        // Idling runs the tab switch and the pager's fragment creation before the page is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return (CouponAdapter) ((RecyclerView) page(screen, tab).findViewById(R.id.rv_coupon_item)).getAdapter();
    }

    private static View page(CoupActivity screen, int tab) {
        // Uses the tag format FragmentPagerAdapter gives its fragments, "android:switcher:" plus
        // the pager id and position. The lookup yields null until that page has been built.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_coupon + ":" + tab).getView();
    }

    /** The tab's first row, once its list has loaded. */
    private static View row(CoupActivity screen, int tab) throws Exception {
        CouponAdapter adapter = list(screen, tab);
        RecyclerView rv = page(screen, tab).findViewById(R.id.rv_coupon_item);
        // Waits for both data and a bound view holder, since the row is laid out only after the
        // adapter has its data.
        StubBackend.waitFor(() -> !adapter.getData().isEmpty() && rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the list's load-more footer of the first tab, as the user does at the list's end. */
    private static void loadMore(CoupActivity screen) throws Exception {
        RecyclerView rv = page(screen, 0).findViewById(R.id.rv_coupon_item);
        // The last adapter position is the load-more footer, one past the data rows.
        int footer = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(footer);
        // Scrolling needs a layout pass; 100 ms of looper time lets it run before the footer's
        // holder is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(footer).itemView.performClick();
        // Runs the click's posted work, so the request is already sent when the caller starts
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
