/*
 * A footer layout with a loading indicator and a status text. The static inflate builds it from a
 * layout resource, and once inflated it finds its two children and hides itself. The text setters
 * do nothing until those children have been found.
 */
package id.mania.pinja.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import id.mania.pinja.R;

public class DropLoadingView extends LinearLayout {

    private AVLoadingIndicatorView loadingIndicator;
    private TextView loadingText;

    public DropLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates with a null parent, so the cast only holds if the layout's root element is this
     * class. Layout params are left to whoever adds the view later.
     */
    public static DropLoadingView inflate(Context context) {
        return (DropLoadingView) LayoutInflater.from(context).inflate(
            R.layout.pull_footer_vertical, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingIndicator = findViewById(R.id.drop_xml_foot_anim_iv);
        loadingText = findViewById(R.id.drop_xml_foot_idle_tv);
        // Starts as GONE, so the footer takes no space until a caller makes it visible.
        setVisibility(View.GONE);
    }

    public void setLoadingText(String text) {
        // This guard covers calls made before onFinishInflate has looked up the child, and layouts
        // that lack that id.
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }

    public void setLoadingTextVisibility(int visibility) {
        if (loadingText != null) {
            loadingText.setVisibility(visibility);
        }
    }
}
