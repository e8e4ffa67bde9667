/*
 * A pull-to-refresh header for the SmartRefreshLayout library that only centres a loading
 * indicator inflated from its own layout. It returns itself as the header view and moves with the
 * content in Translate style. The drag, state, release, colour, animation and retry callbacks have
 * empty bodies, so nothing here reacts to refresh progress. Any motion of the indicator depends on
 * the layout and the indicator widget.
 */
package id.mania.pinja.widget.view.header;

import app.loading.view.LoadingView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import id.mania.pinja.R;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.wang.avi.AVLoadingIndicatorView;

public class PinClassicsHeader extends LinearLayout implements RefreshHeader, LoadingView.RetryListener {

    private AVLoadingIndicatorView loadingView;

    public PinClassicsHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PinClassicsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PinClassicsHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Centre gravity applies to the inflated child, so the indicator sits in the middle of the
        // header's height.
        setGravity(Gravity.CENTER);
        // Inflating with this as the root attaches the layout to the header and returns the
        // header, so the lookup below searches this header's children.
        View view = inflate(context, R.layout.view_pin_classics_header, this);
        loadingView = view.findViewById(R.id.loading);
    }

    @Override
    public boolean    isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content as the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds before the layout closes the header
        // after a refresh ends, so 0 closes it at once.
        return 0;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Returning false leaves any automatic opening to the layout itself.
        return false;
    }

}
