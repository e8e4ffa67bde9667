/*
 * A search bar that cycles text messages in a ViewFlipper next to an icon. setData keeps the list
 * and calls scheduleUpdate, which inflates the layout on first use and sends code 1 to the
 * handler. The handler then rebuilds the flipper with one single-line, HTML-rendered TextView per
 * message. Text color and size are read at each rebuild, but the icon is read only at inflation,
 * so setRes must come before the view is inflated for the icon to apply.
 */
package id.mania.pinja.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import id.mania.pinja.R;
import app.util.DimensionUtils;

public class SearchBarView extends LinearLayout {

    private String textColor   = "#FFFFFFFF";
    private int    iconResId   = R.drawable.ic_menu_search;
    private int    textSize    = 14;
    private Context context;

    private View       container;
    private ViewFlipper flipper;
    /**
     * Only scheduleUpdate checks this flag; inflateView itself adds another container on each
     * call.
     */
    private boolean    inflated = false;

    private List<String> messages = null;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * created the view; codes other than 1 are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateFlipper();
            }

        }
    };

    public SearchBarView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void scheduleUpdate() {
        if (!inflated) {
            inflateView();
        }
        Message m = new Message();
        m.what = 1;
        handler.sendMessage(m);
    }

    public void inflateView() {
        // Inflated without a root, so the layout's own root params are dropped and replaced by the
        // match-parent params given to addView.
        container = LayoutInflater.from(context).inflate(R.layout.widget_search_bar_view, null);
        LinearLayout.LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, lps);
        flipper = container.findViewById(R.id.id_search_bar_flipper);
        ImageView imageView = container.findViewById(R.id.id_search_bar_icon);
        imageView.setImageResource(iconResId);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.widget_slide_in_right));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.widget_slide_out_left));
        flipper.startFlipping();
        flipper.getCurrentView();
        inflated = true;
    }

    /**
     * Requires inflateView to have run, since flipper is used first. Old views are removed before
     * the empty check, so an empty list leaves the flipper blank.
     */
    protected void updateFlipper() {
        flipper.removeAllViews();
        if (messages == null || messages.size() <= 0) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            String s = messages.get(i);
            TextView view = new TextView(context);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            // textColor is parsed for each view, so a malformed color string throws here rather
            // than in setRes.
            view.setTextColor(Color.parseColor(textColor));
            view.setTextSize(textSize);
            // Messages may carry HTML markup, which is rendered as styled text.
            view.setText(Html.fromHtml(s));
            LinearLayout.LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lps.setMargins(0, 0, DimensionUtils.dpToPx(context, 15.0F), 0);
            flipper.addView(view, lps);
        }
    }

    public void setData(Context context, List<String> list) {
        this.context = context;
        // This clears the caller's previous list, since messages holds that reference, unless the
        // caller hands the same list again. A null or empty new list leaves the flipper's old views
        // in place.
        if (messages != null && messages != list && messages.size() > 0) {
            messages.clear();
        }
        if (list != null && list.size() > 0) {
            messages = list;
            scheduleUpdate();
        }
    }

    /**
     * Stores the values without rebuilding; the new color and size show at the next setData.
     */
    public void setRes(String textColor, int textSize, int searchIcon) {
        this.textColor = textColor;
        this.textSize = textSize;
        iconResId = searchIcon;
    }
}
