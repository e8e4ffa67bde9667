/*
 * Callbacks that decide, from a content view, whether refresh or load-more may start.
 */
package listener;

import android.view.View;

/**
 * 内容检查
 */
public interface ContentChecker {
    boolean canRefresh(View content);
    boolean canLoadMore(View content);
}
