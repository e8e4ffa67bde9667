/*
 * Centres the text and its right compound drawable as one block by padding the right side and
 * shifting the canvas before each draw.
 */
package id.mania.pinja.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableRightCenterTextView extends TextView {
    public DrawableRightCenterTextView(Context context) {
        super(context);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] dr = getCompoundDrawables();
        if (null != dr) {
            // Index 2 is the right drawable; views without one draw unchanged.
            Drawable drawableRight = dr[2];
            if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableRight.getIntrinsicWidth();
                float contentWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - contentWidth), 0);
                // Example: width 300, text 100, drawable 20 and padding 10 give content 130, right
                // padding 170 and a shift of 85.
                canvas.translate((getWidth() - contentWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
