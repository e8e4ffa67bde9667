package listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新状态改变监听
 */
public interface OnRefreshStateChangedListener {
    /**
     * 状态改变
     * @param event 刷新事件
     * @param oldState 旧状态
     * @param newState 新状态
     */
    void onStateChanged(@NonNull RefreshLayout event, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
