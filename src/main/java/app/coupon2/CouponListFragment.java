/*
 * Shows a user's coupons in a paged list with pull-to-refresh and load-more. Every load goes from
 * reloadData to fetchCoupons, which turns pageIndex into an offset with a page size of 20, and
 * then to requestCoupons, whose callback either replaces the list on a refresh or appends to it
 * for a later page. The isRefresh field is set by fetchCoupons and read in the callback, and it
 * picks between those two branches. The hasMore field is set from the response's page data and
 * decides whether loadNextPage sends a request.
 */
package app.coupon2;

import app.coupon.CouponAdapter;

import pinja.net.PinResponseCallback;

import app.pin.PinBaseFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.request.RequestBuilder;

import api.ApiClient;

import id.mania.pinja.R;
import id.mania.pinja.bean.new_bean.pin_coupon.list.PinCouponListBean;
import id.mania.pinja.widget.view.state.PinStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListFragment extends PinBaseFragment {
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private PinStateView stateView;
    /**
     * Starts true so that the first load-more request can go out before any response has set it.
     */
    private boolean hasMore = true;
    private int userId = 0;
    /**
     * One-based count of pages requested so far, reset to 1 on every refresh.
     */
    private int pageIndex = 1;
    /**
     * Records the last fetchCoupons call, so the response callback knows whether to replace the
     * list or append to it.
     */
    private boolean isRefresh = false;

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page with the loading overlay, so coming back to the
        // fragment refreshes the list.
        reloadData(true, true);
    }

    private void loadNextPage (){
        if(hasMore){
            reloadData(false, false);
        }else{
            // With no more pages, the adapter is told to stop offering load-more.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    private void onRefresh(RefreshLayout event){
        try{
            // Load-more stays off while the pull refresh runs, and finishRefresh turns it back on
            // when the response or error arrives.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            // No loading overlay here, because the refresh header already shows progress.
            reloadData(false, true);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.coupon_list_2_act, null);
        initViews(view);
        return view;
    }

    private void initViews(View rootView){
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_coupon_item);
        stateView = rootView.findViewById(R.id.id_state_view);

        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance, and the id falls back to 0 when the key is
        // absent.
        userId = bundle.getInt("fwbystisp", 0);

        adapter = new CouponAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Automatic load-more is off, and so is load-more on a list that doesn't fill the screen;
        // page requests then go through loadNextPage.
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        stateView.setOnRetryClickListener(this::retry);

    }

    private void reloadData(boolean isAnimating, boolean isRefresh){
        // Only resume and retry ask for the full-screen loading state; pull refresh and load-more
        // pass false.
        if(isAnimating){
            stateView.showLoading();
        }
        fetchCoupons(isRefresh, userId);
    }

    private void retry(){
        reloadData(true, true);
    }

    private void finishRefresh(){
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    public static CouponListFragment newInstance(int userID){
        Bundle bundle = new Bundle();
        bundle.putInt("fwbystisp", userID);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void fetchCoupons(boolean isRefresh, int userId){
        // Stored for the response callback, which reads this field rather than the argument.
        this.isRefresh = isRefresh;
        int offset = 0;
        if(isRefresh){
            pageIndex = 1;
        }else{
            // The offset is computed from the index before it is incremented. After a refresh
            // (index 1), the next call sends offset 20 and sets index 2, and the one after sends
            // offset 40 and sets index 3.
            offset = pageIndex * 20;
            pageIndex += 1;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("ufrlw", userId);
        param.put("brnkt", offset);
        param.put("wlfrw", 20);

        requestCoupons(param);
    }

    public void requestCoupons(Map<String, Object> param){
        try {
            ApiClient.getInstance().getService().fetchCouponList(RequestBuilder.buildRequestBody(param))
                    .enqueue(new PinResponseCallback<PinCouponListBean>() {
                @Override
                protected void onError(int errCode, String errMsg) {
                    // A failed request shows the error state, closes the refresh header and marks
                    // the load-more attempt as failed.
                    stateView.showLoadError();
                    finishRefresh();
                    adapter.getLoadMoreModule().loadMoreFail();
                }

                @Override
                protected void onSuccess(PinCouponListBean bean) {
                    // The overlay is hidden and the refresh header closed before the body is
                    // examined, even when it holds no items.
                    stateView.hide();
                    finishRefresh();
                    if(bean != null){
                        try {
                            List<PinCouponListBean.Item> coupons = bean.getItems();
                            PinCouponListBean.Page page = bean.getPage();
                            if(coupons != null && coupons.size() > 0){
                                // More pages are assumed while page size times page number is at
                                // most the total count. With size 20 and page 2, a count of 45
                                // gives 40 <= 45, so true, and a count of 30 gives false.
                                hasMore = page.getPageSize() * page.getPageNum() <= page.getMeta().getCount();
                                // Load-more is switched off while the items change and back on
                                // afterwards, and then the current load-more is marked complete.
                                adapter.getLoadMoreModule().setEnableLoadMore(false);
                                if(isRefresh){
                                    adapter.setList(coupons);
                                }else{
                                    adapter.addData(coupons);
                                }
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }else{
                                // An empty first page shows the message state with the server
                                // message. An empty later page only marks the list as finished.
                                if(isRefresh){
                                    stateView.showMessage(bean.getMessage());
                                }else{
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        }catch (Exception e) {
                            // Any exception while reading the bean, for example from a null page
                            // object, is printed and dropped, and the list stays as it was.
                            e.printStackTrace();
                        }

                    }
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while building or enqueueing the call land here, and they
            // show the empty-error state rather than the load error.
            stateView.showEmptyError();
            e.printStackTrace();
        }
    }
}
