/*
 * A ListView with a loading footer that tracks scrolling to decide when the user has reached, or
 * nearly reached, the end of the list. The view registers itself as its own scroll listener.
 * onScroll records the edge just past the last visible row and the row count. onScrollStateChanged
 * compares them with the loadable flag and the pre-load distance, clears loadable on a match, then
 * forwards to the single external listener. layoutChildren recovers from adapter count mismatches
 * by asking the wrapped adapter to refresh.
 */
package id.mania.pinja.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import id.mania.pinja.R;

public class ScrollLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private DropLoadingView footerView;
    /**
     * Gate for the end-of-list check. It is set by setLoadable or either setOnLoadListener and
     * cleared by finishLoading, which onScrollStateChanged calls on a match, so each arming
     * matches at most once.
     */
    private boolean loadable;
    private OnScrollListener externalScrollListener;
    private String loadingText;
    private String emptyText;
    private String errorText;
    private boolean preLoadEnable = true;
    /**
     * Rows before the end at which the pre-load check matches: with 40 rows and the default 5, any
     * edge of 35 or more matches.
     */
    private int preLoadDistanceToEnd = 5;
    private int lastVisibleEdge;
    /**
     * Row count last passed to onScroll, which includes the footer row added in initView.
     */
    private int totalItemCount;
    private int footerBottomPadding = 0;// 底部padding

    public ScrollLoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScrollLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * notify adapter data changed
     *
     * @param adapter target adapter
     */
    private void notifyAdapterDataChanged(ListAdapter adapter) {
        if (adapter != null && adapter instanceof BaseAdapter) {
            ((BaseAdapter)adapter).notifyDataSetChanged();
        }
    }

    private void initView(Context context) {
        footerView = DropLoadingView.inflate(context);
        loadingText = context.getString(R.string.list_loading);
        errorText = context.getString(R.string.base_reload);
        emptyText = context.getString(R.string.list_empty);
        addFooterView(footerView, null, true);
        // Uses super because this class's setOnScrollListener only stores the external listener;
        // registering this view is what makes onScroll and onScrollStateChanged run at all.
        super.setOnScrollListener(this);
        loadable = false;
    }

    public void finishLoading() {
        loadable = false;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * 是否支持预加载机制
     *
     * @return true when support, false not
     */
    public boolean isPreLoadEnable() {
        return preLoadEnable;
    }

    /**
     * 布局时适配器数据与列表数量不一致会抛异常，此时通知适配器刷新
     */
    @Override
    protected void layoutChildren() {
        // ListView throws IllegalStateException when the adapter's count changed without a
        // notification. If the view's count differs from the adapter's, the wrapped adapter is
        // notified so the next layout sees matching data; otherwise the exception is dropped.
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            ListAdapter adapter = getAdapter();
            if (adapter != null && getCount() != adapter.getCount()) {
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter)adapter).getWrappedAdapter();
                }
                notifyAdapterDataChanged(adapter);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index just past the last visible row: first 30 with 6 visible gives 36.
        lastVisibleEdge = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean loadNow = false;
        // With pre-load on and rows present, a match needs only an edge within the distance, in
        // any scroll state. Otherwise the edge must reach the count and scrolling must be idle, so
        // with a count of 0 every idle state matches once armed.
        if (isPreLoadEnable() && totalItemCount > 0) {
            if (loadable && lastVisibleEdge >= totalItemCount - preLoadDistanceToEnd) {
                loadNow = true;
            }
        } else if (loadable && lastVisibleEdge >= totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            loadNow = true;
        }

        // A match only disarms loadable; no load callback runs here.
        if (loadNow) {
            finishLoading();
        }

        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Replaces all footer padding, zeroing left, top and right, and leaves footerBottomPadding
     * unchanged.
     */
    public void setBottomPadding() {
        if (footerView != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.huabao_index_list_view_has_weekend);
            footerView.setPadding(0, 0, 0, padding);
        }
    }

    public void setCleanAdsFragmentOnScrollListener(OnScrollListener listener) {
        this.externalScrollListener = listener;
    }

    public void setFooterBottomPadding(int footerBottomPadding) {
        this.footerBottomPadding = footerBottomPadding;
        if (footerView != null) {
            footerView.setPadding(footerView.getPaddingLeft(), footerView.getPaddingTop(),
                    footerView.getPaddingRight(), footerBottomPadding);
        }
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    public void setNodataTvHide() {
        footerView.setLoadingTextVisibility(GONE);
    }

    /**
     * The listener is not stored; only whether it is null decides loadable.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.loadable = null != onLoadListener;
    }

    /**
     * Arms loading even for a null listener; isHasPage picks between zero padding and a bottom
     * padding from a dimension resource.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener, boolean isHasPage) {
        this.loadable = true;
        if (footerView != null) {
            int bottomPadding = getResources().getDimensionPixelSize(R.dimen.huabao_index_list_view_disable_weekend);
            if (!isHasPage) {
                footerView.setPadding(0, 0, 0, 0);
            } else {
                footerView.setPadding(0, 0, 0, bottomPadding);
            }
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.externalScrollListener = onScrollListener;
    }

    /**
     * 预加载距离,默认为5
     */
    public void setPreLoadDistanceToEnd(int preLoadDistanceToEnd) {
        this.preLoadDistanceToEnd = preLoadDistanceToEnd;
    }

    /**
     * 设置是否支持预加载,默认支持
     *
     * @param preLoadEnable is support
     */
    public void setPreLoadEnable(boolean preLoadEnable) {
        this.preLoadEnable = preLoadEnable;
    }

    /**
     * 此接口没有任何方法
     */
    public interface OnLoadListener {

    }
}
