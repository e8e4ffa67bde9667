/*
 * A text view that adds nothing to AppCompatTextView: both constructors pass straight through, so
 * it behaves as the base class.
 */
package id.mania.pinja.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class NewText2View extends AppCompatTextView {

    public NewText2View(Context context) {
        super(context);
    }

    public NewText2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
