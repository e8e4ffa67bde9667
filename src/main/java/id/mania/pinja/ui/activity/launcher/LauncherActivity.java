/*
 * Launch screen that shows a logo, a start button and a countdown text, then runs the launch flow
 * inherited from LauncherBaseActivity. onCreate sets up the immersive bar, logs the screen,
 * inflates the layout and binds the views before it calls startLaunchFlow. As a result, the
 * countdown view exists before any countdown text is pushed to it.
 */
package id.mania.pinja.ui.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import id.mania.pinja.R;
import id.mania.pinja.widget.view.NewText2View;

import analytics.Analytics;

/**
 * 主入口
 *
 */
public class LauncherActivity extends LauncherBaseActivity implements View.OnClickListener {

    private ImageView logoImage;
    private LinearLayout startButton;
    private NewText2View countdownView;

    @Override
    public void setCountdownText(String text) {
        super.setCountdownText(text);
        // countdownView is bound in onCreate; a call that came before that would find it null.
        countdownView.setText(text);
    }

    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    @Override
    protected void initContent() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(LauncherActivity.this)
                .titleBar(R.id.mainLayout)
                .navigationBarColor(R.color.app_color_white)
                .addTag("ewc")
                .keyboardEnable(true)
                .init();

        Analytics.getInstance(this).logScreen("activity_launcher");

        setContentView(getLayoutInflater().inflate(R.layout.activity_launcher, null));

        logoImage = findViewById(R.id.logoImage);
        startButton = findViewById(R.id.startButton);
        countdownView = findViewById(R.id.textViewPercentage2);

        logoImage.setOnClickListener(this);
        startButton.setOnClickListener(this);

        onPageSelected(8);

        startLaunchFlow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.startButton) {
            // Action "3" does not match the "2" branch in handleAction, so only the network check
            // runs there. goToMain(true) then stops the countdown and opens the main screen.
            handleAction("3");
            goToMain(true);
        }
    }

}
