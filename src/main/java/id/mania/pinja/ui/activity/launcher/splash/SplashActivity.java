/*
 * Runs a two-page tutorial in a ViewPager with a circle indicator, swapping a skip button for a
 * start button once the last page is reached. Both buttons end the same way: the tutorial flag is
 * stored in dataStore and the activity finishes with RESULT_OK for the caller that used
 * startForResult. Page changes are observed through the indicator's listener, which re-reads the
 * pager's current item to update the buttons.
 */
package id.mania.pinja.ui.activity.launcher.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.launcher.LauncherBaseActivity;
import id.mania.pinja.widget.indicator.PinCirclePageIndicator;
import id.mania.pinja.widget.indicator.item.PinTutorialItem;
import id.mania.pinja.widget.view.NewText2View;

import java.util.ArrayList;
import java.util.List;

import tutorial.TutorialPageItem;
import tutorial.TutorialPagerAdapter;

public class SplashActivity extends LauncherBaseActivity implements View.OnClickListener {
    private FrameLayout root;


    private ViewPager viewPager;


    private PinCirclePageIndicator pageIndicator;


    private NewText2View skipButton;


    private NewText2View startButton;
    /**
     * Built in setupPages, one entry per tutorial item with its index; its size drives the
     * last-page test in updateButtons.
     */
    private List<TutorialPageItem> pageAdapterItems;


    private List<PinTutorialItem> pageItems;


    /**
     * 根据当前点改变底部按钮的选择状态
     */
    private void updateButtons(int selectPage) {
        // With two pages, page 0 shows skip and page 1 shows start; an empty list also shows
        // start, since 0 >= -1.
        if (selectPage >= pageAdapterItems.size() - 1) {
            showStartButton();
        } else {
            showSkipButton();
        }
    }

    private void finishWithOk() {
        // The flag is saved before finishing, so the caller sees the tutorial as done whichever
        // button was used.
        dataStore.setTutorial(true);
        setResult(RESULT_OK);
        finish();
    }


    @SuppressLint("ResourceType")
    private ArrayList<PinTutorialItem> createTutorialItems() {
        int bg1 = R.drawable.pinja_tutorial_bg_1;
        int bg2 = R.drawable.pinja_tutorial_bg_2;
        // The pages differ only in background drawable; the three -1 arguments are passed as they
        // stand.
        PinTutorialItem pageItem1 = new PinTutorialItem(-1, -1, -1, bg1);
        PinTutorialItem pageItem2 = new PinTutorialItem(-1, -1, -1, bg2);
        ArrayList<PinTutorialItem> createTutorialItems = new ArrayList<>();
        createTutorialItems.add(pageItem1);
        createTutorialItems.add(pageItem2);
        return createTutorialItems;
    }


    private void onStartClick(View view) {
        finishWithOk();
    }

    private void showStartButton() {
        // Skip is only INVISIBLE, so it keeps its layout space while Start appears.
        skipButton.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    // Every page must carry an Integer tag; the cast fails otherwise.
    private void transformPage(View view, float position) {
        ((Integer) view.getTag()).intValue();
    }

    private void showSkipButton() {
        skipButton.setVisibility(View.VISIBLE);
        // Start is GONE, so the hidden button takes no space.
        startButton.setVisibility(View.GONE);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SplashActivity.class), requestCode);
    }

    private void onSkipClick(View view) {
        finishWithOk();
    }

    private void setupPages(List<PinTutorialItem> items) {
        this.pageAdapterItems = new ArrayList();
        this.pageItems = items;
        for (int i = 0; i < items.size(); i++) {
            TutorialPageItem tutorialPageItem = TutorialPageItem.create(items.get(i), i);
            this.pageAdapterItems.add(tutorialPageItem);
        }
        setupPager(this.pageAdapterItems);
        // A single page is already the last one, so start shows at once; onCreate then repeats
        // this choice via updateButtons(0).
        if (items.size() == 1) {
            showStartButton();
        } else {
            showSkipButton();
        }
    }

    @Override
    protected boolean isDarkStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // This path calls goToMain instead of finishWithOk, so it stores no tutorial flag and sets
        // no result.
        if (v.getId() == R.id.layout_skip) {
            handleAction("3");
            goToMain(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_pinja_guide_splash, null));
        this.root = findViewById(R.id.pinja_new_launcher_activity_root_panel);
        this.viewPager = findViewById(R.id.pinja_new_launcher_view_pager);
        this.pageIndicator = findViewById(R.id.pinja_new_launcher_view_pager_indicator);
        this.skipButton = findViewById(R.id.pinja_new_launcher_skip_text);
        this.startButton = findViewById(R.id.pinja_new_launcher_start_text);
        setupPages(createTutorialItems());
        updateButtons(0);
        skipButton.setOnClickListener(v -> onSkipClick(v));
        startButton.setOnClickListener(v -> onStartClick(v));
    }

    public void setupPager(List<TutorialPageItem> adapterItems) {
        this.viewPager.setAdapter(new TutorialPagerAdapter(this, adapterItems));
        this.pageIndicator.setViewPager(this.viewPager);
        // The listener is set on the indicator after setViewPager; its handler ignores selectPage
        // and asks the pager for its current item.
        this.pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int selectPage) {
                updateButtons(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The transformer only reads the tag and changes no view properties, so pages scroll
        // plainly; true sets reverse drawing order.
        this.viewPager.setPageTransformer(true, (v, d) -> transformPage(v, d));
    }

    @Override
    protected void initContent() {
    }
}
