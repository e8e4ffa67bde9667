package listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新监听接口
 */
public interface OnRefreshListener {
    /**
     * 刷新监听
     * @param event 事件
     */
    void onRefresh(@NonNull RefreshLayout event);
}
