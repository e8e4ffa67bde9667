package id.mania.pinja.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view for list rows and controls.
 */
public class NewImage2View extends AppCompatImageView {

    public NewImage2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the image, so a recycled row holds no bitmap.
     */
    public void release() {
        setImageDrawable(null);
    }
}
