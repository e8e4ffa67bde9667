/*
 * A five-star rating control: each star reports a zero-based index to a registered callback and
 * repaints itself and the stars before it as selected. The layout is inflated in the constructor,
 * and the star fields are bound and given listeners only in onFinishInflate. For this reason,
 * resetStars and clicks rely on that step having run. The current rating is not stored in the
 * view; it exists only in the icons shown and in what the callback has received.
 */
package id.mania.pinja.widget.view.star;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewImage2View;

public class NewStarView extends FrameLayout implements View.OnClickListener {

    /**
     * Bound by id in bindViews; each star is both a click target and the image that shows the
     * rating.
     */
    private NewImage2View star1;
    private NewImage2View star2;
    private NewImage2View star3;
    private NewImage2View star4;
    private NewImage2View star5;
    /**
     * Unselected icon per star position; the star at position i always shows normalStarIcons[i]
     * when it is not selected.
     */
    private int[] normalStarIcons = new int[]{R.mipmap.ic_star_normal_1, R.mipmap.ic_star_normal_2, R.mipmap.ic_star_normal_3,
            R.mipmap.ic_star_normal_4, R.mipmap.ic_star_normal_5};
    /**
     * Selected icons are chosen by the clicked index, not by the star's own position, so every lit
     * star shows the same icon.
     */
    private int[] selectedStarIcons = new int[]{R.mipmap.ic_star_selected_1, R.mipmap.ic_star_selected_2, R.mipmap.ic_star_selected_3,
            R.mipmap.ic_star_selected_4, R.mipmap.ic_star_selected_5};

    public NewStarView(Context context) {
        this(context, null);
    }

    public NewStarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.item_star, this, true);
    }

    @SuppressLint("WrongViewCast")
    private void bindViews() {
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
    }

    /**
     * Runs right after bindViews, so the fields are non-null here; the shared listener is this
     * view's onClick.
     */
    private void initViews() {
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        star1.setImageResource(normalStarIcons[0]);
        star2.setImageResource(normalStarIcons[1]);
        star3.setImageResource(normalStarIcons[2]);
        star4.setImageResource(normalStarIcons[3]);
        star5.setImageResource(normalStarIcons[4]);
    }

    /**
     * Returns every star to its unselected icon and reports -1 to the callback, meaning no star is
     * selected.
     */
    public void resetStars() {
        star1.setImageResource(normalStarIcons[0]);
        star2.setImageResource(normalStarIcons[1]);
        star3.setImageResource(normalStarIcons[2]);
        star4.setImageResource(normalStarIcons[3]);
        star5.setImageResource(normalStarIcons[4]);
        if (starCallback != null) {
            starCallback.onStarSelected(this, -1);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case lights the stars up to and including the clicked one and unlights the rest.
        // For example, clicking star3 gives stars 1 to 3 selectedStarIcons[2] and stars 4 and 5
        // their normal icons, then reports index 2.
        switch (view.getId()) {
            case R.id.star1:
                star1.setImageResource(selectedStarIcons[0]);
                star2.setImageResource(normalStarIcons[1]);
                star3.setImageResource(normalStarIcons[2]);
                star4.setImageResource(normalStarIcons[3]);
                star5.setImageResource(normalStarIcons[4]);
                if (starCallback != null) {
                    starCallback.onStarSelected(this, 0);
                }
                break;

            case R.id.star2:
                // Star 1 takes the clicked star's icon, selectedStarIcons[1], rather than its own.
                star1.setImageResource(selectedStarIcons[1]);
                star2.setImageResource(selectedStarIcons[1]);
                star3.setImageResource(normalStarIcons[2]);
                star4.setImageResource(normalStarIcons[3]);
                star5.setImageResource(normalStarIcons[4]);
                if (starCallback != null) {
                    starCallback.onStarSelected(this, 1);
                }
                break;

            case R.id.star3:
                star1.setImageResource(selectedStarIcons[2]);
                star2.setImageResource(selectedStarIcons[2]);
                star3.setImageResource(selectedStarIcons[2]);
                star4.setImageResource(normalStarIcons[3]);
                star5.setImageResource(normalStarIcons[4]);
                if (starCallback != null) {
                    starCallback.onStarSelected(this, 2);
                }
                break;

            case R.id.star4:
                star1.setImageResource(selectedStarIcons[3]);
                star2.setImageResource(selectedStarIcons[3]);
                star3.setImageResource(selectedStarIcons[3]);
                star4.setImageResource(selectedStarIcons[3]);
                star5.setImageResource(normalStarIcons[4]);
                if (starCallback != null) {
                    starCallback.onStarSelected(this, 3);
                }
                break;

            case R.id.star5:
                star1.setImageResource(selectedStarIcons[4]);
                star2.setImageResource(selectedStarIcons[4]);
                star3.setImageResource(selectedStarIcons[4]);
                star4.setImageResource(selectedStarIcons[4]);
                star5.setImageResource(selectedStarIcons[4]);
                if (starCallback != null) {
                    starCallback.onStarSelected(this, 4);
                }
                break;
        }
    }

    /**
     * Binding happens here and not in the constructor, because the inflated children are only
     * looked up once inflation from XML has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        initViews();
    }

    /**
     * Optional; each notification is skipped while it is null.
     */
    public StarCallback starCallback;

    public void setStarCallback(StarCallback starCallback) {
        this.starCallback = starCallback;
    }

    public interface StarCallback {
        /**
         * selectedIndex ranges from 0 for the first star to 4 for the fifth, or is -1 after
         * resetStars.
         */
        public void onStarSelected(View view, int selectedIndex);
    }


}
