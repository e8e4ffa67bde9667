/*
 * Shows a paged list of pin items when pinEnabled is true, or a balance summary from the index
 * call when it is false, and refreshPinView switches between the two. onResume starts the flow
 * through checkLoginState. List requests go through requestPage, which pages forward, or
 * reloadLoadedPages, which refetches everything loaded so far in one call. Both share the canLoad
 * guard, which onPinListLoaded and onPinListError reopen. Loaded items still marked selected each
 * get a partner query; a failed query starts a five-second countdown on a main-looper handler,
 * after which all selected items are queried again, and onPause and onDestroyView cancel that
 * countdown.
 */
package app.pin;

import pinja.net.PinResponseCallback;

import adapter.PinListAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import api.ApiClient;
import app.request.RequestBuilder;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.StringUtils;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_coupon.dialog.PinCouponDialogBean;
import id.mania.pinja.bean.new_bean.pin_index.PinIndexBean;
import id.mania.pinja.bean.new_bean.pin_list.PinListBean;
import id.mania.pinja.bean.new_bean.pin_partner.PinPartnerBean;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;
import id.mania.pinja.widget.view.bottom.NewBottomView;
import id.mania.pinja.widget.view.state.PinStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinListFragment extends PinBaseFragment {

    private NestedScrollView scrollView;
    private NewText2View balanceText;
    private NewText2View indexText;
    private NewText2View titleText;
    private TextView noticeText;
    private FrameLayout contentContainer;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private Toolbar toolbar;
    private NewImage2View emptyImage;
    /**
     * Set from outside through setPendingRefresh and used once by applyPinIndex, which then clicks
     * indexText and clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Last requested page, starting at 1; reset to 1 on refresh and raised by one on each
     * load-more request.
     */
    private int pageNo = 1;
    private PinListAdapter listAdapter;
    /**
     * Read only when isPaging is true; reloadLoadedPages sets it to pageNo * 20 so one request
     * covers every page loaded so far.
     */
    private int pageSize = 1;
    /**
     * Decides in onPinListLoaded whether new items replace the list (true) or are appended to it
     * (false).
     */
    private boolean isRefresh = false;
    /**
     * Selects the values loadPageData sends: true sends 1 and pageSize, false sends pageNo and 20.
     */
    private boolean isPaging = false;
    /**
     * Lets only one list request be pending: cleared when a request starts and set again by the
     * load and error callbacks.
     */
    private boolean canLoad = true;
    /**
     * Computed from the last page info; when false, onLoadMore marks load-more ended without
     * sending a request.
     */
    private boolean hasMore = true;
    private PinStateView stateView;
    private RelativeLayout couponLayout;
    private TextView couponValueText;
    private TextView couponDescText;
    private NewBottomView bottomView;
    private NewImage2View closeBannerView;
    /**
     * Bound to the main looper, so countdown ticks and the re-query they trigger run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the retry countdown; set to 5 on each partner-query error and lowered by one
     * per tick.
     */
    private int secondsToRetry = 5;
    /**
     * Counts partner-query errors; an error restarts the countdown while the count is at most 10,
     * so at most 11 errors in a row do so before a non-empty list load resets it to 0.
     */
    private int failCount = 0;
    /**
     * Kept as a single Runnable instance so that removeCallbacks in stopPolling matches what
     * postPoll posted; a new method reference would be a different object and would not match.
     */
    private final Runnable pollTask = this::countdownTick;

    @Override
    protected void onPrepare() {

    }

    @Override
    public void onDestroyView() {
        // Pending ticks are removed before the view goes away, so a late tick cannot start partner
        // queries against the adapter after teardown.
        try {
            stopPolling();
            if (listAdapter != null) {
                listAdapter.releaseImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pin state and list are checked again each time the fragment
        // returns.
        checkLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending countdown ticks are dropped while paused; the countdown restarts only on a later
        // partner-query error.
        stopPolling();
    }

    /**
     * Finds every view, wires the listeners and sets up the adapter. onCreateView runs it before
     * any other method here touches a view. Refresh and load-more on the refresh layout both start
     * off: refreshPinView later turns on pull-to-refresh, while paging uses the adapter's own
     * load-more module with auto-load off.
     */
    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.pin_account_toolbar);
        emptyImage = view.findViewById(R.id.empty_image);
        scrollView = view.findViewById(R.id.pin_scroll_view);
        balanceText = view.findViewById(R.id.pin_balance_tv);
        titleText = view.findViewById(R.id.pin_account_tv);
        noticeText = view.findViewById(R.id.pin_title_tv);
        indexText = view.findViewById(R.id.pin_index_btn);
        contentContainer = view.findViewById(R.id.pin_content_layout);
        refreshLayout = view.findViewById(R.id.pin_refresh_layout);
        listView = view.findViewById(R.id.pin_recycler_view);
        stateView = view.findViewById(R.id.pin_state_layout);
        bottomView = view.findViewById(R.id.pin_bottom_view);

        couponLayout = view.findViewById(R.id.pin_coupon_layout);
        couponValueText = view.findViewById(R.id.pin_ml);
        couponDescText = view.findViewById(R.id.pin_ml2);
        closeBannerView = view.findViewById(R.id.pin_coupon_close);
        closeBannerView.setOnClickListener(this::onCloseBannerClick);

        ImmersionBar.setTitleBar(this, toolbar);

        String sBalance = StringUtils.escapeHtml(getString(R.string.pin_your_balance));
        String sFrozen = StringUtils.escapeHtml(getString(R.string.pin_frozen_balance));
        setNoticeText(sBalance, sFrozen);

        indexText.setOnClickListener(this::onIndexClick);

        listAdapter = new PinListAdapter(getHostActivity());
        listView.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        listAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        listAdapter.getLoadMoreModule().setEnableLoadMore(true);
        listAdapter.getLoadMoreModule().setAutoLoadMore(false);
        listAdapter.setClickListener(new PinListAdapter.LinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                // An empty or null link sends no request.
                if (!TextUtils.isEmpty(link)) {
                    Map<String, Object> params = new HashMap<>();
                    // The link goes under the key abvn to submitPinRequest, which checks the
                    // network first and ignores the reply.
                    params.put("abvn", link);
                    submitPinRequest(params);
                }
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The state view starts from the inherited pinEnabled value at bind time; tapping retry
        // runs showContent again.
        stateView.showState(pinEnabled, true);
        stateView.setOnRetryClickListener(this::showContent);
    }

    private void setNoticeText(String label, String value) {
        // Both strings are put into HTML as is, so any tags inside them are rendered. Only value gets
        // the colour. For example, "Balance" and "10" give "Balance<font color=\"#eea631\">
        // 10</font>".
        String html = label + "<font color=\"#eea631\"> " + value + "</font>";
        PinListAdapter.setHtmlText(html, noticeText);
    }

    /**
     * Hook with no body; refreshPinView passes pinEnabled to it.
     */
    public void onLoadingChanged(boolean loading) {
    }

    /**
     * Chooses the layout by pinEnabled. When it is true, the list container is shown,
     * pull-to-refresh turns on and showContent starts loading. When it is false, the scroll view
     * and empty image are shown and any loaded items are dropped. loadPinSafeTips is called in
     * both cases.
     */
    @Override
    protected void refreshPinView() {
        try {
            onLoadingChanged(pinEnabled);
            loadPinSafeTips();
            if (pinEnabled) {
                scrollView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(true);
                showContent();
            } else {
                scrollView.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
                clearAdapterList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPendingRefresh(boolean value) {
        pendingRefresh = value;
    }

    /**
     * Does nothing while the list is hidden, that is while pinEnabled is false.
     */
    public void scrollToTop() {
        try {
            if (pinEnabled) {
                listView.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the adapter only while the list is hidden and only when it holds items, so an
     * already empty adapter is not reset again.
     */
    private void clearAdapterList() {
        if (!pinEnabled) {
            if (listAdapter != null && listAdapter.getData().size() > 0) {
                listAdapter.setList(null);
            }
        }
    }

    @Override
    public void onPinListError(int errorCode) {
        Logger.log("showWhiteListError " + errorCode);
        hideLoading();
        // canLoad is reopened on both error and success. Without that, requestPage and
        // reloadLoadedPages would stay blocked after one failure.
        canLoad = true;
        // An errorCode of 0 only clears loading and the guard. Any other value also shows the
        // error state and stops the refresh and load-more indicators.
        if (errorCode != 0) {
            stateView.showLoadError();
            finishRefresh();
            listAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Makes the bottom view visible and puts the message into it.
     */
    @Override
    public void onPinSafeTips(String message) {
        try {
            bottomView.setVisibility(View.VISIBLE);
            bottomView.setTip(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the partner for one item by its remark. On success it writes the partner name into
     * the item's detail note and clears the selected flag, so later markPinItems passes skip that
     * item. index must still be the item's adapter position when the reply comes back, because it
     * is used for notifyItemChanged. On error the five-second countdown restarts while failCount
     * allows it.
     */
    public void checkPinStatus(int index, PinListBean.PinItem item) {
        try {
            // The partner query is sent only when the guest-id check passes.
            requestWithNetworkCheck(false, isNetworkOk -> {
                if (isNetworkOk) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("hko", item.getRemark());
                    ApiClient.getInstance().getService().fetchPartner(RequestBuilder.buildRequestBody(params))
                            .enqueue(new PinResponseCallback<PinPartnerBean>() {
                        @Override
                        protected void onSuccess(PinPartnerBean bean) {
                            item.getDetail().setNote(bean.getPartnerName());
                            item.setSelected(false);
                            listAdapter.notifyItemChanged(index);
                        }

                        @Override
                        protected void onError(int code, String message) {
                            if (failCount <= 10) {
                                failCount++;
                                secondsToRetry = 5;
                                pollOrStop();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns adapter load-more back on and ends the pull-to-refresh animation; the null checks let
     * it run even when the adapter or layout is not set.
     */
    private void finishRefresh() {
        if (listAdapter != null) {
            listAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
    }

    /**
     * Also triggered from code by applyPinIndex when pendingRefresh is set.
     */
    private void onIndexClick(View v) {
        openPin();
    }

    /**
     * Fills the summary header only while the list is hidden; a missing summary or info part
     * leaves its views as they were.
     */
    @Override
    public void applyPinIndex(PinIndexBean bean) {
        super.applyPinIndex(bean);
        try {
            if (!pinEnabled) {
                PinIndexBean.IndexName summary = bean.getSummary();
                if (summary != null) {
                    balanceText.setText(summary.getName());
                    titleText.setText(DisplayUtils.formatThousands(summary.getValue()));
                }
                PinIndexBean.IndexDetail info = bean.getInfo();
                if (info != null) {
                    indexText.setText(info.getDescription());
                }
                // The index title becomes the plain label and the url becomes the coloured part of
                // the notice line.
                setNoticeText(bean.getTitle(), bean.getUrl());
                // A pending refresh is acted on only after the index data has arrived, by clicking
                // indexText (which calls openPin), and is then cleared.
                if (pendingRefresh) {
                    indexText.performClick();
                    pendingRefresh = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens canLoad, hides the state view and refresh indicator, and marks load-more ended
     * before looking at the data. A null bean stops there.
     */
    @Override
    public void onPinListLoaded(PinListBean bean) {
        try {
            hideLoading();
            canLoad = true;
            stateView.hide();
            finishRefresh();
            listAdapter.getLoadMoreModule().loadMoreEnd();
            if (bean != null) {
                PinListBean.PageInfo pageInfo = bean.getPageInfo();
                List<PinListBean.PinItem> items = bean.getItems();
                if (pageInfo != null) {
                    // Example: size 20, page 2 and total 50 give 40 <= 50, so hasMore is true;
                    // page 3 gives 60 > 50, so the next onLoadMore ends load-more.
                    hasMore = pageInfo.getSize() * pageInfo.getPage() <= pageInfo.getTotal();
                }
                if (items != null && items.size() > 0) {
                    // Load more stays off during the bulk insert and is turned back on right
                    // after, before finishing load-more.
                    listAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    // isRefresh is true after pull-to-refresh and after reloadLoadedPages, so
                    // those results replace the list; load-more results are appended.
                    if (isRefresh) {
                        listAdapter.setList(items);
                    } else {
                        listAdapter.addData(items);
                    }
                    listAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    listAdapter.getLoadMoreModule().loadMoreComplete();
                    // A non-empty load resets the partner-query error count, and then every
                    // selected item is queried again.
                    failCount = 0;
                    markPinItems();
                } else {
                    // An empty refresh shows the empty state; an empty load-more page only
                    // completes load-more.
                    if (isRefresh) {
                        stateView.showEmptyError();
                    } else {
                        listAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the whole adapter list and starts one partner query for each item whose selected flag
     * is set, passing its current position.
     */
    private void markPinItems() {
        if (listAdapter != null) {
            List<PinListBean.PinItem> items = listAdapter.getData();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    PinListBean.PinItem item = items.get(i);
                    if (item.getSelected()) {
                        checkPinStatus(i, item);
                    }
                }
            }
        }
    }

    /**
     * Returns at once while another request is pending. Example: pageNo 2 with isRefresh false
     * requests page 3 with 20 items.
     */
    private void requestPage() {
        if (!canLoad) return;
        canLoad = false;
        // When isRefresh is true, as set by pull-to-refresh, the request restarts at page 1.
        // Otherwise it moves on by one page.
        pageNo = isRefresh ? 1 : (pageNo + 1);
        // With isPaging false, loadPageData sends pageNo and a fixed 20.
        isPaging = false;
        loadPageData();
    }

    /**
     * In reload mode nrt is 1 and fplpooxd is pageSize; otherwise nrt is pageNo and fplpooxd is
     * 20.
     */
    private void loadPageData() {
        Map<String, Object> params = new HashMap<>();
        params.put("nrt", isPaging ? 1 : pageNo);
        params.put("fplpooxd", isPaging ? pageSize : 20);
        fetchPinList(params);
    }

    /**
     * Acts only while pinEnabled. When items are present, requestPage takes canLoad, so the
     * reloadLoadedPages call that follows returns at once. When the list is empty,
     * reloadLoadedPages makes the request itself. Example on first show: pageNo 1 gives pageSize
     * 20, so nrt 1 and fplpooxd 20 are sent.
     */
    private void showContent() {
        if (pinEnabled) {
            // An empty list shows the loading state instead of calling requestPage.
            // reloadLoadedPages is still tried, subject to the canLoad guard.
            if (listAdapter != null && listAdapter.getData().size() == 0) {
                stateView.showLoading();
            } else {
                requestPage();
            }
            reloadLoadedPages();
        }
    }

    /**
     * Called by the adapter's load-more module; a further page is requested only while hasMore is
     * true.
     */
    private void onLoadMore() {
        if (hasMore) {
            isRefresh = false;
            requestPage();
        } else {
            listAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Pull-to-refresh sets isRefresh, so onPinListLoaded replaces the list with the result.
     */
    private void onRefreshListener(RefreshLayout event) {
        try {
            isRefresh = true;
            requestPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once a second from the handler. Starting from 5, the fifth tick brings the count to 0
     * and triggers the re-query.
     */
    private void countdownTick() {
        secondsToRetry--;
        pollOrStop();
    }

    /**
     * Either schedules the next tick or, once the count reaches zero, removes pending ticks and
     * queries all selected items again.
     */
    private void pollOrStop() {
        if (secondsToRetry <= 0) {
            stopPolling();
            markPinItems();
        } else {
            postPoll();
        }
    }

    private void postPoll() {
        handler.postDelayed(pollTask, 1000);
    }

    /**
     * Refetches every page loaded so far in one request and replaces the list with the result.
     * Example: pageNo 3 gives pageSize 60, sent with nrt 1. pageNo itself stays 3, so the next
     * load-more asks for page 4.
     */
    private void reloadLoadedPages() {
        if (!canLoad) return;
        canLoad = false;
        pageSize = pageNo * 20;
        isPaging = true;
        isRefresh = true;
        loadPageData();
    }

    /**
     * Only hides the banner; a later showCouponDialog call with a notice shows it again.
     */
    private void onCloseBannerClick(View view) {
        couponLayout.setVisibility(View.GONE);
    }

    private void onCouponTextClick(PinCouponDialogBean.Notice.Link link, View v) {
        openPinPage(link.getTitle());
    }

    /**
     * A null notice hides the banner. With a null link, the description text and its click
     * listener keep whatever they held before.
     */
    public void showCouponDialog(PinCouponDialogBean.Notice notice) {
        try {
            if (notice == null) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                PinCouponDialogBean.Notice.Link link = notice.getLink();
                couponValueText.setText(notice.getText());
                if (link != null) {
                    couponDescText.setText(link.getUrl());
                    // The tap passes the link title to openPinPage; the url is only shown as text.
                    couponDescText.setOnClickListener(v -> onCouponTextClick(link, v));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the network check with true as its first argument and hands the outcome to
     * submitPinAction.
     */
    public void submitPinRequest(Map<String, Object> params) {
        try {
            requestWithNetworkCheck(true, isNetworkOk -> submitPinAction(params, isNetworkOk));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the action only when the check passed; success and error are both ignored, so the
     * screen does not change.
     */
    private void submitPinAction(Map params, boolean isNetworkOk) {
        if (isNetworkOk) {
            ApiClient.getInstance().getService().submitAction(RequestBuilder.buildRequestBody(params))
                    .enqueue(new PinResponseCallback<Object>() {
                @Override
                protected void onSuccess(Object o) {

                }

                @Override
                protected void onError(int code, String message) {

                }
            });
        }
    }

    /**
     * Removes only pending pollTask posts; failCount and secondsToRetry keep their values.
     */
    public void stopPolling() {
        handler.removeCallbacks(pollTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the layout params of the XML root are not applied;
        // bindViews wires everything before the view is returned.
        View view = inflater.inflate(R.layout.fragment_pin_list, null);
        bindViews(view);
        return view;
    }

    public void checkLoginState() {
        try {
            // In review mode the list view is refreshed. Otherwise, only the index summary is
            // requested.
            if (AppMode.isReviewMode()) {
                // pinEnabled is forced on so that refreshPinView takes the list branch.
                pinEnabled = true;
                refreshPinView();
            } else {
                requestPinIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
