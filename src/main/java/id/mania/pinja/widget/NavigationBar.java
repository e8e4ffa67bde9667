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
	 * Mode 2 turns back and title clicks into action 5 instead of finishing the activity. setMode
	 * overwrites this value.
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
    
	private ViewStub pageStub;
	private ViewStub searchStub;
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
	 * null becomes empty text. Nothing happens until the search stub is inflated in mode 4.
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

	/**
	 * Mode 0 hides the bar. Modes 1 and 3 inflate the title with back visible. Mode 2 hides back
	 * and shows the profile entry with the app name centred. Mode 4 inflates the search box. Mode
	 * 6 inflates the title with a tighter back area. A ViewStub inflates only once, so call this
	 * once per bar.
	 */
	public void setMode(int mode, String appendText) {
		if (mode == 0) {
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		barMode = mode;
		
		contentView = findViewById(2131231171);
        profileContainer = (FrameLayout) findViewById(2131231122);
		backLayout = (LinearLayout) findViewById(2131231147);
		backButton = (ImageButton) findViewById(2131231019);
		backLayout.setOnClickListener(this);
		backIconView = findViewById(2131230826);
		actionContainer = (FrameLayout) findViewById(2131230864);
		// The stubs are captured in onFinishInflate. A null stub skips its branch, leaving only
		// the visibility change and the view lookups.
		if ((marqueeStub != null && mode == 1) || (marqueeStub != null && mode == 3)) {
			
			backLayout.setVisibility(View.VISIBLE);
			marqueeStub.inflate();
			titleView = (MarqueeTextView) findViewById(2131231523);
			titleView.setOnClickListener(this);
        }
        else if (pageStub != null && mode == 2) {
            profileContainer.setVisibility(View.VISIBLE);
            profileContainer.setOnClickListener(this);
			backIconView.setBackgroundResource(2131165514);
            backLayout.setVisibility(View.GONE);
			notifier = new MainThreadNotifier(context, this);
			marqueeStub.inflate();
        	LinearLayout gp = (LinearLayout)  findViewById(2131231172);
        	gp.setGravity(Gravity.CENTER);
        	gp.setPadding(ToastUtils.toPixels(50.0F, getResources()), 0, 0, 0);
            titleView = (MarqueeTextView) findViewById(2131231523);
            titleView.setTextColor(getResources().getColor(2131034191));
            titleView.setText(R.string.app_name);

        } else if (pageStub != null && mode == 4) {
            backLayout.setVisibility(View.VISIBLE);
            searchStub.inflate();
            searchBox = (EditText) findViewById(2131230956);
            // The hint is set only when text is given.
            if (appendText != null) {
                setSearchBoxHint(appendText);
            }

            searchBar = (LinearLayout) findViewById(2131231108);
            searchBar.setOnClickListener(this);
            // The back area loses its left margin and takes a fixed right margin and icon width
            // from dimension resources. Mode 6 does the same.
            LayoutParams lp = (LayoutParams) backLayout.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = getResources().getDimensionPixelSize(
					2131100260);
			backLayout.setLayoutParams(lp);
            android.widget.FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) backIconView.getLayoutParams();
			l.width = getResources().getDimensionPixelSize(2131100259);
			backIconView.setLayoutParams(l);
        } else if (marqueeStub != null && mode == 6) {
            marqueeStub.inflate();
            titleView = (MarqueeTextView) findViewById(2131231523);
            titleView.setOnClickListener(this);
            LayoutParams lp = (LayoutParams) backLayout.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = getResources().getDimensionPixelSize(
					2131100260);
			backLayout.setLayoutParams(lp);
            android.widget.FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) backIconView.getLayoutParams();
			l.width = getResources().getDimensionPixelSize(2131100259);
			backIconView.setLayoutParams(l);

        }
    }

    @Override
	public void onClick(View v) {
		/* 退出与返回 使用同一个 back */
		switch (v.getId()) {
			case 2131231147:
			case 2131231523:
				// Back and title share this branch. In mode 2 the listener gets action 5 and
				// nothing finishes. Otherwise it gets action 1, and the activity finishes unless
				// the listener returns true. The cast requires the bar to be built with an
				// Activity context.
				if (2 == barMode) {
					if (null != actionListener) {
						actionListener
								.onActionClick(5, v);
					}
				} 
				else {
					if (null != actionListener
							&& actionListener.onActionClick(
									1, v)) {

					} else {
						((Activity) context).finish();
					}
				}
				break;
            case 2131231122:
                // The profile click is logged before the user center opens.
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
        // The stubs must be captured here, before setMode inflates them. Once inflated, a stub is
        // no longer in the view tree.
        marqueeStub = (ViewStub) findViewById(2131231689);
        pageStub = (ViewStub) findViewById(2131231690);
        searchStub = (ViewStub) findViewById(2131231691);


	}

	
	public void setActionListener(ActionListener listener) {
		actionListener = listener;

	}

	
	/**
	 * This and the setters below do nothing until setMode has looked up their views.
	 */
	public void setBackButtonBackground(int resourceId) {
		if (backLayout != null) {
			backLayout.setBackgroundResource(resourceId);
		}
	}

	
	public void setBackButtonImage(int resourceId) {
		if (backButton != null) {
			backButton.setBackgroundResource(resourceId);
		}
	}

	
	
	public void setBackButtonImagePadding(int pading) {
		if (backIconView != null) {
			backIconView.setPadding(pading, pading, pading, pading);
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


	public interface ActionListener {
		/**
		 * @return true if you want this action to be consumed. False otherwise.
		 */
		boolean onActionClick(int actionId, Object params);
	}
}
