/*
 * Top bar whose layout is chosen by setMode after inflation. onFinishInflate finds three
 * ViewStubs; setMode then looks up the bar's child views and, by mode, shows or hides the back
 * area and inflates one stub. Mode 1 or 3 gives a title, 2 a home title with a profile button, 4 a
 * search box, and 6 a title with a narrower back area, while 0 hides the bar. Clicks on the back
 * area or title go to ActionListener, and the profile area opens the user center. The setters
 * change nothing until setMode has found their views.
 */
package id.mania.pinja.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import id.mania.pinja.R;

import id.mania.pinja.ui.activity.usercenter.UserCenterActivity;

import analytics.Analytics;
import navigation.ActivityNavigator;
import app.util.ToastUtils;

/**
 * 默认后退
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener, MainThreadNotifier.Listener {
	private final Context context;
	private MainThreadNotifier notifier;

	
	private String searchHint;
	/**
	 * Stays 3 until setMode; only mode 2 changes what a back or title click does.
	 */
	private int barMode = 3;
	private boolean inflated = false;
	private boolean searchEnabled = false;

	private MarqueeTextView titleView;
	private EditText searchBox;

	private View backIconView;
	private View contentView;
	private LinearLayout searchBar;
	private LinearLayout backLayout;

	private FrameLayout actionContainer;
    private FrameLayout profileContainer;
	private ImageButton backButton;
    
	private ViewStub searchStub;
	private ViewStub searchBoxStub;
	private ViewStub marqueeStub;

	
	private ActionListener actionListener;
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler();



	public NavigationBar(Context context) {
		super(context);
		this.context = context;
		if (isInEditMode()) {
			return;
		}
		initialize();
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (isInEditMode()) {
			return;
		}
		initialize();

		
	}

	private void initialize() {
		
	}

	/**
	 * Takes effect only once mode 4 has found the search box; a null hint is shown as empty.
	 */
	private void setSearchBoxHint(String str) {
		if (searchBox != null) {
			if (str == null) {
				str = "";
			}
			searchHint = str;
			searchBox.setHint(str);
		}
	}

	public void setMode(int mode, String appendText) {
		// Mode 0 only hides the bar and keeps the previous barMode.
		if (mode == 0) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		barMode = mode;
		
		// Looked up on each call, so the inflated layout must contain these ids; ll_bar_back is
		// used right away.
		contentView = findViewById(R.id.ll_navigation_bar);
        profileContainer = findViewById(R.id.layout_personal);
		backLayout = findViewById(R.id.ll_bar_back);
		backButton = findViewById(R.id.ib_back);
		backLayout.setOnClickListener(this);
		backIconView = findViewById(R.id.bar_btn_back_image);
		actionContainer = findViewById(R.id.center_container);
		// Each branch needs its stub found by onFinishInflate. An inflated ViewStub has no parent
		// left, so calling setMode twice with modes that inflate the same stub throws.
		if ((marqueeStub != null && mode == 1) || (marqueeStub != null && mode == 3)) {
			
			backLayout.setVisibility(View.VISIBLE);
			marqueeStub.inflate();
			titleView = findViewById(R.id.tv_bar_title);
			titleView.setOnClickListener(this);
        }
        else if (searchStub != null && mode == 2) {
            // Mode 2 needs searchStub to be present but inflates the title stub, hides the back
            // area and shows the profile area instead.
            profileContainer.setVisibility(View.VISIBLE);
            profileContainer.setOnClickListener(this);
			backIconView.setBackgroundResource(R.drawable.ic_navigation_back_home);
            backLayout.setVisibility(View.GONE);
			notifier = new MainThreadNotifier(context, this);
			marqueeStub.inflate();
        	LinearLayout normalBar = findViewById(R.id.ll_normal_bar);
        	normalBar.setGravity(Gravity.CENTER);
        	// 50dp left padding, converted to pixels.
        	normalBar.setPadding(ToastUtils.toPixels(50.0F, getResources()), 0, 0, 0);
            titleView = findViewById(R.id.tv_bar_title);
            titleView.setTextColor(getResources().getColor(R.color.navigation_title_home));
            titleView.setText(R.string.app_name);

        } else if (searchStub != null && mode == 4) {
            backLayout.setVisibility(View.VISIBLE);
            searchBoxStub.inflate();
            searchBox = findViewById(R.id.et_content_search);
            if (appendText != null) {
                setSearchBoxHint(appendText);
            }

            searchBar = findViewById(R.id.layout_clear_content);
            searchBar.setOnClickListener(this);
            // This cast needs backLayout's parent to be a LinearLayout, and the one below needs
            // backIconView's parent to be a FrameLayout.
            LayoutParams lp = (LayoutParams) backLayout.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.navigation_back_margin_end);
			backLayout.setLayoutParams(lp);
            android.widget.FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) backIconView.getLayoutParams();
			l.width = getResources().getDimensionPixelSize(R.dimen.navigation_back_icon_width);
			backIconView.setLayoutParams(l);
        } else if (marqueeStub != null && mode == 6) {
            marqueeStub.inflate();
            titleView = findViewById(R.id.tv_bar_title);
            titleView.setOnClickListener(this);
            LayoutParams lp = (LayoutParams) backLayout.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.navigation_back_margin_end);
			backLayout.setLayoutParams(lp);
            android.widget.FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) backIconView.getLayoutParams();
			l.width = getResources().getDimensionPixelSize(R.dimen.navigation_back_icon_width);
			backIconView.setLayoutParams(l);

        }
    }

    @Override
	public void onClick(View v) {
		/* 退出与返回 使用同一个 back */
		switch (v.getId()) {
			case R.id.ll_bar_back:
			case R.id.tv_bar_title:
				// In mode 2 both views report action 5, and the activity is never finished here.
				if (2 == barMode) {
					if (null != actionListener) {
						actionListener
								.onActionClick(5, v);
					}
				} 
				else {
					// Action 1: a listener returning true keeps the activity open. No listener, or
					// a false result, finishes it, which needs context to be an Activity.
					if (null != actionListener
							&& actionListener.onActionClick(
									1, v)) {

					} else {
						((Activity) context).finish();
					}
				}
				break;
            case R.id.layout_personal:
                // The analytics event is logged before the user center opens.
                Analytics.getInstance(context).logEvent("home_profile_click");
                ActivityNavigator.start(context, UserCenterActivity.class);
                break;
			default:
                
                break;
		}
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();
        // Stubs are found only here, after XML inflation, so a bar built in code has none and
        // setMode then inflates nothing.
        marqueeStub = findViewById(R.id.viewstub_normal);
        searchStub = findViewById(R.id.viewstub_search);
        searchBoxStub = findViewById(R.id.viewstub_search_box);


	}

	
	public void setActionListener(ActionListener listener) {
		actionListener = listener;

	}

	
	public void setBackButtonBackground(int resourceId) {
		if (backLayout != null) {
			backLayout.setBackgroundResource(resourceId);
		}
	}

	
	/**
	 * Targets ib_back, while setBackButtonResource targets the back icon view.
	 */
	public void setBackButtonImage(int resourceId) {
		if (backButton != null) {
			backButton.setBackgroundResource(resourceId);
		}
	}

	
	
	public void setBackButtonImagePadding(int padding) {
		if (backIconView != null) {
			backIconView.setPadding(padding, padding, padding, padding);
		}
	}

	public void setBackButtonResource(int resourceId) {
		if (backIconView != null) {
			backIconView.setBackgroundResource(resourceId);
		}
	}

	public void setTitle(String content) {
		if (titleView != null) {
			titleView.setText(content);
		}
	}

	public void setTitleColor(int color) {
		if (titleView != null) {
			titleView.setTextColor(color);
		}
	}


	/**
	 * onClick passes action 1 or 5 with the clicked view as params; the return value only matters
	 * for action 1.
	 */
	public interface ActionListener {
		/**
		 * @return true if you want this action to be consumed. False otherwise.
		 */
		boolean onActionClick(int actionId, Object params);
	}
}
