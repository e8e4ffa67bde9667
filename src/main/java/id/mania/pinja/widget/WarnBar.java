/*
 * Notice bar on a FrameLayout with a left icon, message text, description text and close button;
 * each setter acts only when its view reference is set and otherwise does nothing.
 */
package id.mania.pinja.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import id.mania.pinja.widget.view.NewText2View;

public class WarnBar extends FrameLayout {

    private ImageButton closeButton;
    private ImageView leftIcon;
    private NewText2View messageView;
    private View leftIconContainer;
    private Context context;
    private boolean barEnabled = false;
    private TextView descView;
    /**
     * Returns null when no description view is set.
     */
    public TextView getDescTextView() {
    	return descView;
    }
	public WarnBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        
		
	}

	
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        
	}

	/**
	 * 设置左边图标背景
	 */
	public void setBarIconImageLeft(int resId) {
		if (leftIcon != null) {
			leftIcon.setBackgroundResource(resId);
		}
	}

	/**
	 * 设置右边关闭按钮图标
	 */
	public void setBarIconImageRight(int resId) {
		if (closeButton!= null) {
			closeButton.setImageResource(resId);
		}
	}

	/**
	 * Null or empty text hides the message view rather than setting empty text; non-empty text is
	 * set and the view is shown.
	 */
	public void setBarIconImageText(String text) {
		if (messageView != null && !TextUtils.isEmpty(text)) {
			messageView.setText(text);
			messageView.setVisibility(View.VISIBLE);
		} else if (messageView != null) {
			messageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置warnbar左边图标是否可见
	 */
	public void setBarIconShow(boolean showCustomIcon) {
		// Only hides: passing true leaves the container as it is and never shows it again.
		if (!showCustomIcon && leftIconContainer != null) {
			leftIconContainer.setVisibility(View.GONE);
		}
	}
    
    public void setDescText(int resId) {
    	if (descView != null) {
    		descView.setText(resId);
    	}
    }
	/**
	 * 设置warnbar点击监听
	 */
	public void setWarnBarClickListener(View.OnClickListener listener) {
		// A null listener keeps any existing one; a non-null one also makes the bar clickable, as
		// setOnClickListener does.
		if (listener != null) {
			setOnClickListener(listener);
		}

	}

	/**
	 * 设置warnbar 关闭按钮监听
	 */
	public void setWarnBarCloseBtnClickListener(
			View.OnClickListener listener) {
		// Same null rule for the close button, which must also already be set.
		if (listener != null && closeButton != null) {
			closeButton.setOnClickListener(listener);
		}
	}

}
