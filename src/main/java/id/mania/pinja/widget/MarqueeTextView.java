/*
 * Reports itself as focused at all times, so TextView marquee scrolling, which runs only for
 * focused or selected views, keeps going without real focus.
 */
package id.mania.pinja.widget;

import android.content.Context;
import android.util.AttributeSet;

import id.mania.pinja.widget.view.NewText2View;

/**
 * 标题跑马灯
 */
public class MarqueeTextView extends NewText2View {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
