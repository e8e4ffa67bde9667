/*
 * A footer strip that inflates its layout into itself and shows an icon beside a tip line. Child
 * views are looked up once inflation from XML finishes. setTip fills the text and hides the strip
 * when the text is empty, and setWhite swaps in a white icon and text colour.
 */
package id.mania.pinja.widget.view.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewImage2View;

public class NewBottomView extends FrameLayout {

    //底部布局
    private LinearLayout tipLayout;
    private NewImage2View iconView;
    private TextView tipText;

    public NewBottomView(Context context) {

        this(context, null);
    }

    public NewBottomView(Context context, AttributeSet attrs) {

        this(context, attrs, -1);
    }

    public NewBottomView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_new_bottom, this, true);
    }

    @SuppressLint("WrongViewCast")
    private void bindViews() {

        // Lookups search this view's own children, which the constructor attached by inflating
        // with this as the root.
        tipLayout = findViewById(R.id.layout_tips);
        iconView = findViewById(R.id.pin_ic_safe_tips);
        tipText = findViewById(R.id.tv_safe_tips);
    }

    public void setTip(String text) {
        try {
            // INVISIBLE rather than GONE keeps the strip's space, so nearby views do not move when
            // the tip is cleared, for example with null or "".
            tipLayout.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            tipText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The three child fields are assigned here, after the framework finishes inflating this
        // view from XML, and not in the constructors.
        bindViews();
    }

    public void setWhite() {
        try {
            iconView.setImageResource(R.mipmap.ic_safe_tips_white);
            tipText.setTextColor(ContextCompat.getColor(getContext(), R.color.bottom_tip_white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
