package listener;

/**
 * 状态变化监听
 */
public interface OnStatusChangedListener {
    /**
     * 状态切换
     * @param enableRefresh 是否允许下拉刷新
     * @param enableLoadMore 是否允许上拉加载
     */
    void onStatusChanged(boolean enableRefresh, boolean enableLoadMore);
}
