/*
 * A status overlay with a loading spinner, empty and error icons, a message and one action button,
 * placed on top of content. Each show method sets the visibility of every child and of the overlay
 * itself, so it fully replaces the previous state. hide collapses everything. The action button
 * always calls the same RetryListener, whatever label the current state gives it.
 */
package id.mania.pinja.widget.view.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;

import app.util.CryptoUtils;

public class PinStateView extends FrameLayout {

    private LinearLayout loadingLayout;
    private NewImage2View emptyIcon;
    private NewImage2View errorIcon;
    private NewText2View messageText;
    private NewText2View actionText;

    /**
     * Set through setOnRetryClickListener; while it is null, tapping the action does nothing.
     */
    private PinStateView.RetryListener retryListener;

    public PinStateView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public PinStateView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PinStateView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the children exist as soon as the view is built. The layout
     * is attached directly to this FrameLayout.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_pin_error_state, this);
        loadingLayout = view.findViewById(R.id.loading_layout);
        emptyIcon = view.findViewById(R.id.empty_icon);
        errorIcon = view.findViewById(R.id.error_icon);
        messageText = view.findViewById(R.id.message_text);
        actionText = view.findViewById(R.id.action_text);
        actionText.setOnClickListener(v -> onActionClicked(v));
    }

    private void onActionClicked(View v) {
        if (retryListener != null)
            retryListener.onRetry();
    }

    @SuppressLint("SetTextI18n")
    public void showState(boolean hasData, boolean networkFailed) {
        if (!hasData) {
            loadingLayout.setVisibility(GONE);
            emptyIcon.setVisibility(VISIBLE);
            errorIcon.setVisibility(GONE);

            messageText.setVisibility(VISIBLE);

            setVisibility(VISIBLE);
            actionText.setVisibility(VISIBLE);
            actionText.setText(networkFailed ? R.string.action_enable_network : R.string.action_retry);
            // On network failure the text is a format string produced by passing a string resource
            // through CryptoUtils.decryptDefault, then filled with txt_empty_cucu. Otherwise the
            // plain txt_empty resource is used.
            messageText.setText(networkFailed ?
                    String.format(CryptoUtils.decryptDefault(getContext().getString(R.string.txt_empty_retry)),
                            getContext().getString(R.string.txt_empty_cucu)) :
                    getContext().getString(R.string.txt_empty));
        } else {
            hide();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showLoadError() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyIcon.setVisibility(VISIBLE);
        errorIcon.setVisibility(GONE);

        messageText.setVisibility(VISIBLE);
        messageText.setText(getContext().getString(R.string.txt_default_error_message));

        actionText.setVisibility(VISIBLE);
        actionText.setText(R.string.action_try_again);
    }

    /**
     * Hides the overlay and also each child, so a later show call starts from a known state.
     */
    public void hide() {
        setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        emptyIcon.setVisibility(GONE);
        errorIcon.setVisibility(GONE);

        messageText.setVisibility(GONE);
        actionText.setVisibility(GONE);
    }

    @SuppressLint("SetTextI18n")
    public void showLoading() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        emptyIcon.setVisibility(GONE);
        errorIcon.setVisibility(GONE);

        messageText.setVisibility(GONE);

        actionText.setVisibility(GONE);
    }

    @SuppressLint("SetTextI18n")
    public void showMessage(String messageError) {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyIcon.setVisibility(GONE);
        errorIcon.setVisibility(VISIBLE);

        messageText.setVisibility(VISIBLE);
        messageText.setText(messageError);

        actionText.setVisibility(VISIBLE);
        actionText.setText(R.string.action_try_again);
    }

    @SuppressLint("SetTextI18n")
    public void showEmptyError() {
        setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyIcon.setVisibility(VISIBLE);
        errorIcon.setVisibility(GONE);

        messageText.setVisibility(VISIBLE);
        messageText.setText(getContext().getString(R.string.txt_default_error_message));

        actionText.setVisibility(VISIBLE);
        actionText.setText(R.string.action_try_again);
    }

    public void setOnRetryClickListener(RetryListener retry) {
        this.retryListener = retry;
    }

    public interface RetryListener {

        public void onRetry();
    }

}
