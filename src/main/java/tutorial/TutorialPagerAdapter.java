/*
 * Feeds a ViewPager one ImageView per TutorialPageItem, built when the pager asks for it and
 * removed when the pager destroys it. The view itself is the page's key, so isViewFromObject
 * compares by identity.
 */
package tutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The tutorial's pages, each a full picture tagged with its position.
 */
public class TutorialPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<TutorialPageItem> items;

    public TutorialPagerAdapter(Context context, List<TutorialPageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // background must be a valid drawable resource id, or setImageResource fails for this
        // page.
        page.setImageResource(items.get(position).background);
        // The tag is the item's own position field, which need not equal the adapter index passed
        // in.
        page.setTag(items.get(position).position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem, so the container never holds pages the pager has
        // dropped.
        container.removeView((View) object);
    }
}
