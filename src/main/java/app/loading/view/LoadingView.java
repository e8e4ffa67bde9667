/*
 * Drives a loading overlay through four states (hidden, loading, connection failed, network error)
 * by switching the visibility, text, click handling and icon animation of the views found by
 * bindView. Until bindView runs, every show and hide method does nothing because rootView is null.
 * Each of those methods also returns early when its state is already current, so repeated calls
 * don't restart work. updateState and retryLoading choose a state from
 * AppUtils.isNetworkConnected. In both failure states, taps on the root or the message go to
 * retryClickListener, which either notifies the RetryListener or opens network settings.
 */
package app.loading.view;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import id.mania.pinja.R;
import id.mania.pinja.ui.loading.ILoadingViewController;
import id.mania.pinja.widget.view.NewText2View;

import navigation.ActivityNavigator;
import app.util.AppUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

public class LoadingView {

    private View rootView;

    private NewText2View messageView;

    private NewText2View detailView;

    /**
     * Starts as HIDDEN, so calling hide before any show does nothing.
     */
    private ILoadingViewController.ViewState state = ILoadingViewController.ViewState.HIDDEN;

    /**
     * Built lazily in showLoading; the failure states replace it with the icon's background, which
     * may be null.
     */
    private AnimationDrawable loadingAnimation;

    private Handler handler;

    private ImageView iconView;

    private final RetryListener retryListener;

    /**
     * Does not change state itself: a connection failure swaps the icon back to the current
     * animation and notifies the listener, a network error opens settings, and taps in other
     * states are ignored.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (state) {
                case CONNECTION_FAILED:
                    if (iconView != null) {
                        iconView.setImageDrawable(loadingAnimation);
                    }
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                    break;
                case NETWORK_ERROR:
                    ActivityNavigator.openNetworkSettings(rootView.getContext());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The listener may be null; a retry tap then only swaps the icon.
     */
    public LoadingView(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Reads the field when it runs, not when it is posted, so it starts whichever animation is
     * current at that moment.
     */
    private final Runnable animationStarter = new Runnable() {
        @Override
        public void run() {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        }
    };

    /**
     * When AppUtils.isMainThread() is false, the start is posted rather than run directly.
     */
    private void startAnimation() {
        if (AppUtils.isMainThread()) {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            // Defer the start to the handler or the icon's message queue
            if (handler != null) {
                handler.post(animationStarter);
            } else {
                // Every caller checks iconView for null before reaching this method.
                iconView.post(animationStarter);
            }
        }
    }

    /**
     * Each step is skipped when its target is null, so this can run before anything has been
     * shown.
     */
    private void stopAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (iconView != null) {
            iconView.clearAnimation();
            iconView.destroyDrawingCache();
        }
    }

    public void showConnectionFailed() {
        if (rootView != null && state != ILoadingViewController.ViewState.CONNECTION_FAILED) {
            state = ILoadingViewController.ViewState.CONNECTION_FAILED;
            rootView.setVisibility(View.VISIBLE);
            // Both the root and the message take the same listener, so a tap on either one
            // retries.
            rootView.setOnClickListener(retryClickListener);
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(R.string.message_connection_failed);
                messageView.setOnClickListener(retryClickListener);
            }
            // Stops the current animation before the icon and the animation field are replaced.
            stopAnimation();
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(ResourceUtils.loadDrawableDefault(iconView.getResources(), R.drawable.reloading_icon));
                // The animation now comes from the icon's background, not from the image just set.
                loadingAnimation = (AnimationDrawable) iconView.getBackground();
                startAnimation();
            }
            if (detailView != null) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(R.string.description_reloading_icon);
            }
        }
    }

    public void showLoading() {
        if (rootView != null && state != ILoadingViewController.ViewState.LOADING) {
            state = ILoadingViewController.ViewState.LOADING;
            rootView.setVisibility(View.VISIBLE);
            // Clearing the listeners makes taps do nothing while loading.
            rootView.setOnClickListener(null);
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
                messageView.setOnClickListener(null);
            }
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                // The frames are built only while the field is null; if a failure state has
                // already assigned a background drawable, that drawable is reused here.
                if (loadingAnimation == null) {
                    loadingAnimation = new AnimationDrawable();
                    loadingAnimation.setOneShot(false);
                    Resources resources = rootView.getContext().getResources();
                    // Three frames of 250 ms each give a 750 ms cycle that repeats because
                    // one-shot is off.
                    loadingAnimation.addFrame(ResourceUtils.loadDrawableDefault(resources, R.drawable.loading_icon_0), 250);
                    loadingAnimation.addFrame(ResourceUtils.loadDrawableDefault(resources, R.drawable.loading_icon_1), 250);
                    loadingAnimation.addFrame(ResourceUtils.loadDrawableDefault(resources, R.drawable.loading_icon_2), 250);
                }
                iconView.setImageDrawable(loadingAnimation);
                // The restart flag sends the animation back to its first frame every time loading
                // is shown.
                loadingAnimation.setVisible(true, true);
                startAnimation();
            }
            if (detailView != null) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(R.string.description_loading_icon);
            }
        }
    }

    /**
     * True hides the overlay. False chooses a connection failure when the device still reports a
     * network and a network error when it does not; nothing happens while no view is bound.
     */
    public void updateState(boolean networkAvailable) {
        if (networkAvailable) {
            hide();
        } else {
            if (rootView != null) {
                if (AppUtils.isNetworkConnected(rootView.getContext())) {
                    showConnectionFailed();
                } else {
                    showNetworkError();
                }
            }
        }
    }

    public void retryLoading() {
        showLoading();
        // Re-check connectivity shortly after switching to the loading state
        ToastUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state check keeps a state reached within those 200 ms from being
                // overwritten.
                if (state == ILoadingViewController.ViewState.LOADING) {
                    if (rootView != null) {
                        if (!AppUtils.isNetworkConnected(rootView.getContext())) {
                            showNetworkError();
                        }
                    }
                }
            }
        }, 200L);
    }

    public void showNetworkError() {
        if (rootView != null && state != ILoadingViewController.ViewState.NETWORK_ERROR) {
            state = ILoadingViewController.ViewState.NETWORK_ERROR;
            rootView.setVisibility(View.VISIBLE);
            rootView.setOnClickListener(retryClickListener);
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                // Only this state sets the red message background.
                messageView.setBackgroundResource(R.drawable.red_solid_rectangle);
                messageView.setText(R.string.message_no_internet_connection);
                messageView.setOnClickListener(retryClickListener);
            }
            stopAnimation();
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(ResourceUtils.loadDrawableDefault(iconView.getResources(), R.drawable.no_internet_connection_icon));
                loadingAnimation = (AnimationDrawable) iconView.getBackground();
                startAnimation();
            }
            if (detailView != null) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(R.string.description_no_internet_connection);
            }
        }
    }

    public void hide() {
        if (rootView != null && state != ILoadingViewController.ViewState.HIDDEN) {
            state = ILoadingViewController.ViewState.HIDDEN;
            rootView.setVisibility(View.GONE);
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
            stopAnimation();
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
            if (detailView != null) {
                detailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be called before any show or hide method; a missing id leaves that view null and it is
     * skipped. Rebinding keeps the current state, so a show call for that same state will not
     * refresh the new views.
     */
    public void bindView(View view) {
        rootView = view;
        messageView = view.findViewById(R.id.loading_message_view);
        detailView = view.findViewById(R.id.loading_detail_view);
        iconView = view.findViewById(R.id.loading_icon);
    }

    /**
     * Called from retryClickListener only while a connection failure is shown.
     */
    public interface RetryListener {

        void onRetry();
    }
}
