/*
 * Gives fragments a fixed start-up order. onCreateView asks subclasses for their view,
 * onViewCreated runs onPrepare and then initData, and the first onResume also calls onFirstVisible
 * unless lazy loading is turned off. Progress display and guest-id requests go to the host
 * activity when it is a BaseActivity.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.ui.base.SuperActivity;

/**
 * Base of the app's fragments: the content view, a first-visible load, the host screen's
 * progress and its guest-id check.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set on the first onResume, so onFirstVisible runs once per fragment instance; the flag is
     * not saved, so a recreated fragment runs it again.
     */
    private boolean firstVisibleDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass that does not override this gets no view, and then onViewCreated is not
        // called.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepare();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoadEnabled() && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
        // onFragmentResume runs on every resume, after the one-time load.
        onFragmentResume();
    }

    protected void onPrepare() {
    }

    protected void initData() {
    }

    protected void onFirstVisible() {
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    public void onFragmentResume() {
    }

    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void showLoading() {
        // A host that is not a BaseActivity shows no progress.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    /**
     * Goes on once the device has its guest id, as the host screen's requests do.
     */
    public void requestWithNetworkCheck(boolean showIndicator, SuperActivity.ResultListener listener) {
        ((BaseActivity) getActivity()).requestWithNetworkCheck(showIndicator, listener);
    }
}
