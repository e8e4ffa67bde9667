/*
 * Adds nothing to AppCompatImageView beyond the constructor used when inflating from XML.
 */
package id.mania.pinja.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view.
 */
public class NewImageView extends AppCompatImageView {

    public NewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
