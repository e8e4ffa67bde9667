/*
 * A grid with header and footer support that registers itself as its own scroll listener. Each
 * onScroll records the last visible position and the total count, and each scroll-state change
 * clears the loadable flag once the grid is near or at the end. Scroll callbacks are then passed
 * on to one user listener, which the setter methods store instead of replacing the internal
 * listener. A DropLoadingView footer is added at construction, and several methods reset its
 * bottom padding. The loadable flag is set by setLoadable or setOnLoadListener and cleared by
 * finishLoading.
 */
package id.mania.pinja.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import id.mania.pinja.R;

public class ScrollLoadMoreGridView extends GridViewWithHeaderAndFooter implements AbsListView.OnScrollListener {

    private String endText;
    private String loadingText;
    private String emptyText;

    private int totalItemCount;
    private int lastVisiblePosition;
    /**
     * Counted in items from the end. With 40 items and the default of 5, any last visible position
     * of 35 or more falls inside the range.
     */
    private int preLoadDistanceToEnd = 5;

    private DropLoadingView footerView;

    private AbsListView.OnScrollListener userScrollListener;

    // control
    private boolean loadable;
    private boolean preLoadEnable = true;

    private int footerBottomPadding = 0;
    
    public interface OnLoadListener {

    }

    public ScrollLoadMoreGridView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScrollLoadMoreGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        footerView = DropLoadingView.inflate(context);
        loadingText = context.getString(R.string.ga_prefix_load_more_loading_text);
        emptyText = context.getString(R.string.ga_prefix_load_more_empty_text);
        endText = context.getString(R.string.ga_prefix_load_more_end_text);

        addFooterView(footerView, null, true);
        // Uses super because this class's setOnScrollListener override only stores the user
        // listener; without this call the position tracking would never run.
        super.setOnScrollListener(this);

        // Loading stays off until setLoadable or setOnLoadListener turns it on.
        loadable = false;
    }

    private void notifyAdapterChanged(ListAdapter requiredAdapter) {
        if (requiredAdapter != null && requiredAdapter instanceof BaseAdapter) {
            BaseAdapter baseAdapter = (BaseAdapter) requiredAdapter;
            baseAdapter.notifyDataSetChanged();
        }
    }

    public boolean isPreLoadEnabled() {
        return preLoadEnable;
    }

    public void finishLoading() {
        loadable = false;
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            ListAdapter adapter = getAdapter();
            if (adapter != null && getCount() != adapter.getCount()) {
                if (adapter instanceof HeaderViewListAdapter) {
                    // The grid wraps the caller's adapter in a HeaderViewListAdapter to add header
                    // and footer. notifyAdapterChanged only acts on a BaseAdapter.
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                notifyAdapterChanged(adapter);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // One past the last visible index: a first item of 10 with 6 visible gives 16.
        this.lastVisiblePosition = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isPreLoadEnabled() && totalItemCount > 0) {
            // In pre-load mode this check ignores the scroll state. For example, with a total of
            // 40 and a distance of 5, loadable clears once lastVisiblePosition is 35 or more.
            if (loadable && (lastVisiblePosition >= totalItemCount - preLoadDistanceToEnd)) {
                finishLoading();
            }
        } else {
            // This branch needs the exact end plus the idle state. It also runs when
            // totalItemCount is 0; then the check 0 >= 0 is true, so any idle state clears
            // loadable.
            if (loadable
                    && (lastVisiblePosition >= totalItemCount)
                    && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                finishLoading();
            }
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setBottomPadding() {
        if (footerView != null) {
            // Replaces the left, top and right padding with zero.
            int bottomPadding = getResources().getDimensionPixelSize(R.dimen.tabpage_bottom_padding);
            footerView.setPadding(0, 0, 0, bottomPadding);
        }
    }

    public void setCleanAdsFragmentOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.userScrollListener = onScrollListener;
    }

    public void setFooterBottomPadding(int padding) {
        this.footerBottomPadding = padding;
        if (footerView != null) {
            // Only the bottom padding changes; the other sides keep their current values.
            footerView.setPadding(footerView.getPaddingLeft(),
                footerView.getPaddingTop(), footerView.getPaddingRight(), padding);
        }
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    public void setNodataTvHide() {
        footerView.setLoadingTextVisibility(View.GONE);
    }

    public void setOnLoadListener(AbsListView.OnScrollListener userScrollListener, OnLoadListener onLoadListener, boolean showFooterText) {
        // Sets loadable and applies the footer padding first, then stores the user scroll
        // listener.
        setOnLoadListener(onLoadListener, showFooterText);
        this.userScrollListener = userScrollListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        // A null listener turns loading off.
        this.loadable = onLoadListener != null;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener, boolean showFooterText) {
        // Unlike the single-argument form, this sets loadable to true even for a null listener.
        this.loadable = true;

        if (footerView != null) {
            int defaultBottomPadding = getResources().getDimensionPixelSize(R.dimen.tabpage_default_bottom_padding);
            // Hiding footer text here only means zero bottom padding; the text view itself is left
            // as it is.
            if (!showFooterText) {
                footerView.setPadding(0, 0, 0, 0);
            } else {
                footerView.setPadding(0, 0, 0, defaultBottomPadding);
            }
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener userScrollListener) {
        // Does not call super, so the listener registered with the grid remains this instance.
        this.userScrollListener = userScrollListener;
    }

    public void setPreLoadDistanceToEnd(int preLoadDistanceToEnd) {
        this.preLoadDistanceToEnd = preLoadDistanceToEnd;
    }

    public void setPreLoadEnable(boolean enable) {
        preLoadEnable = enable;
    }
}
