/*
 * Can only be inflated from XML, because its one constructor takes an AttributeSet and adds
 * nothing to ViewPager.
 */
package id.mania.pinja.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager.
 */
public class PinViewPager extends ViewPager {

    public PinViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
