/*
 * Shows the three parts joined with colons exactly as given; any zero padding, such as "05", must
 * already be in the strings.
 */
package id.mania.pinja.widget.time;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A countdown shown as hh:mm:ss.
 */
public class PinTimeView extends AppCompatTextView {

    public PinTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String hours, String minutes, String seconds) {
        setText(hours + ":" + minutes + ":" + seconds);
    }
}
