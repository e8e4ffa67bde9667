/*
 * A clickable text span drawn in the link color, optionally underlined, that passes taps to an
 * optional callback.
 */
package app.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import id.mania.pinja.R;

/**
 *Span多连接文字的样式类，实现ClickableSpan并重写相关方法
 */
public class LinkSpan extends ClickableSpan {

    public LinkSpan(Context context, boolean underlined, OnLinkClick listener) {
        // The private constructor runs after the field initializers, so the resource color
        // replaces the black default. Underline and listener are set after it returns.
        this(context);
        this.underlined = underlined;
        this.listener = listener;
    }

    private LinkSpan(Context context) {
        this.textColor = context.getResources().getColor(R.color.link_span_text);
    }

    // 添加颜色属性(不添加的话默认是黑色)
    private int textColor = 0XFF000000;
    // 下划线
    private boolean underlined = false;
    // click listener
    private OnLinkClick listener;

    public interface OnLinkClick{
        void onLinkClick();
    }

    @Override
    public void onClick(@NonNull View v)
    {
        // With a null listener a tap does nothing.
        if (listener != null) {
            listener.onLinkClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds)
    {
        // Color and underline are overwritten without calling super, so the span ignores the
        // paint's default link color.
        ds.setColor(this.textColor);
        ds.setUnderlineText(this.underlined);
    }
}
