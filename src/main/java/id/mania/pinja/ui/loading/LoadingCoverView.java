package id.mania.pinja.ui.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.util.ToastUtils;
import id.mania.pinja.R;

/**
 * A half-transparent white overlay with a centred square progress bar. It starts hidden; while
 * visible it takes every touch and blocks focus from its children.
 */
public class LoadingCoverView extends LinearLayout {
    public LoadingCoverView(Context c) {
        super(c);
        initViews(c);
    }

    public LoadingCoverView(Context c, AttributeSet attrs) {
        super(c, attrs);
        initViews(c);
    }

    @SuppressLint("NewApi")
    public LoadingCoverView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        initViews(c);
    }

    private void initViews(Context c) {
        // The ids are set in code because this view is built without XML.
        setId(R.id.loading_cover_view);
        setVisibility(GONE);

        // Make it a vertical centered linear layout.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Make it semi transparent.
        setBackgroundColor(0x80FFFFFF);

        // Add a progress bar to it.
        ProgressBar progress = new ProgressBar(getContext());
        progress.setId(R.id.loading_progress);

        int area = ToastUtils.toPixels(56.0F, getResources());
        LayoutParams params = new LayoutParams(area, area);
        addView(progress, params);

        // Make sure the children don't steal focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always return true so our children don't get touches.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consume touches we get directly so the underlying content doesn't get them.
        return true;
    }
}
