/*
 * Adds visible-range reporting to the load-more list: when enabled, it tells an adapter
 * implementing OnVisibleRangeListener which of its items are on screen. onScroll posts a report
 * the first time the top row shows, and onScrollStateChanged posts one on each idle state. Posting
 * makes reportVisibleRange run after the current scroll callback. reportVisibleRange unwraps the
 * header/footer wrapper, and computeVisibleRange turns list positions into inclusive adapter
 * indices.
 */
package id.mania.pinja.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ScrollLoadMoreStatisListView extends ScrollLoadMoreListView {

    /**
     * Off by default; while false, both scroll overrides return right after calling super.
     */
    private boolean      statEnable         = false;
    private HashMap<String, Integer> statCounts;
    private HashMap<String, String>  statParams;
    private ArrayList<String> pendingStats;
    private boolean          stopScrollReported = false;
    private boolean          topReported        = false;

    public ScrollLoadMoreStatisListView(Context context) {
        super(context);
        initStatData();
    }

    public ScrollLoadMoreStatisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatData();
    }

    public ScrollLoadMoreStatisListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStatData();
    }

    /**
     * Subtracts header rows and clamps. With 2 headers, positions 1 to 13 and 10 items, first
     * becomes 0 because 1 is not above 2, and last becomes 11, then is clamped to 9. Returns null
     * when the adapter is empty or only headers are visible, which leaves last negative.
     */
    private int[] computeVisibleRange(ListAdapter adapter) {
        if (adapter == null) {
            return null;
        }
        final int itemCount = adapter.getCount();
        if (itemCount == 0) {
            return null;
        }
        int firstIdx = getFirstVisiblePosition();
        int lastIdx = getLastVisiblePosition();

        final int headerCount = getHeaderViewsCount();
        if (headerCount > 0) {
            firstIdx = (firstIdx > headerCount) ? (firstIdx - headerCount) : 0;
            lastIdx -= headerCount;
        }

        // Clamping drops the footer row, whose position lies past the adapter's last item.
        lastIdx = (lastIdx >= itemCount) ? (itemCount - 1) : lastIdx;
        if (firstIdx < 0 || lastIdx < 0) {
            return null;
        }
        return new int[] { firstIdx, lastIdx };
    }

    private void initStatData() {
        statCounts = new HashMap<>();
        statParams = new HashMap<>();
        pendingStats = new ArrayList<>();
    }

    private void reportVisibleRange() {
        if (!statEnable) {
            return;
        }
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // getAdapter returns the wrapper that addFooterView installs, so the inner adapter is
        // needed for both its item count and the listener check.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            if (adapter == null) {
                return;
            }
        }
        int[] range = computeVisibleRange(adapter);
        if (range == null) {
            return;
        }
        int firstIdx = range[0];
        int lastIdx = range[1];
        if (adapter instanceof OnVisibleRangeListener) {
            ((OnVisibleRangeListener)adapter).onRangeChanged(firstIdx, lastIdx);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears the disallow-intercept request on every ancestor before each event, so ancestors
        // may intercept the gesture again even after an earlier request to stop.
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(false);
            viewParent = viewParent.getParent();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // super runs first so the load-more check and the external listener see every scroll, even
        // with statistics off.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (!statEnable) {
            return;
        }
        // Fires at most once per instance, the first time the top item is shown, because
        // topReported is never reset.
        if (firstVisibleItem == 0 && visibleItemCount > 0 && !topReported) {
            topReported = true;
            post(new Runnable() {

                @Override
                public void run() {
                    reportVisibleRange();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (!statEnable) {
            return;
        }
        // Every transition to idle posts a report; repeated idle states are not deduplicated.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            stopScrollReported = true;
            post(new Runnable() {

                @Override
                public void run() {
                    reportVisibleRange();
                }
            });
        }
    }

    public void setStatEnable(boolean enabled) {
        statEnable = enabled;
    }

    /**
     * Receives inclusive indices into the wrapped adapter, with header rows removed and last at
     * most the adapter's count minus one.
     */
    public interface OnVisibleRangeListener {

        void onRangeChanged(int first, int last);
    }
}
