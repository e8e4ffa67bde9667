/*
 * Shows a WebView page whose title, URL and local flag come from intent extras; with a non-zero
 * flag the URL names an asset whose text is decrypted and loaded as HTML. onCreate runs
 * readParams, then initWebView, which installs the clients and finally calls initContent, so
 * parameters and listeners are in place before the first load. Any observed URL pointing at a Play
 * Store details page goes to openUrl, which opens a market link and sets isOpenUrl so the next
 * onResume finishes the activity.
 */
package id.mania.pinja.ui.activity.details;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.util.AppUtils;
import app.util.CryptoUtils;
import app.util.Logger;

import id.mania.pinja.R;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.NavigationBar;

/**
 * WebView 扩展页面
 *
 */
public class JumpPageActivity extends BaseActivity {

	 /**
	  * Runs at the end of initWebView, after both clients are set, so the first load is already
	  * observed.
	  */
	 @Override
	 protected void initContent() {
		 Logger.log("loadUrl++" + url);
		 if (isLocal == 0) {
             webView.loadUrl(url);
         } else {
             // The asset text is decrypted before loading, with about:blank as the base URL.
             String html = AppUtils.readAssetText(this, url);
             html = CryptoUtils.decryptDefault(html);
             webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
         }
	 }
	 
	private WebView webView;
	private ProgressBar mLoadingView;

	private String url;
	/**
	 * 0 means url is loaded over the network; any other value means url is an asset path.
	 */
	private int isLocal = 0;
	/**
	 * 已经调用跳转外部链接
	 */
	private boolean isOpenUrl = false;

	/**
	 * 获取参数
	 */
	private void readParams() {
		// Without extras, url stays null and isLocal stays 0.
		if (getIntent()==null ||getIntent().getExtras() == null){
			return;
		}
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("qoiebrp");
		setPageTitle(title);
		url = bundle.getString("pobpnze");
		isLocal = bundle.getInt("knwiehn");
	}

	/**
	 * 打开Google商店
	 * 
	 * @param url
	 */
	private void openUrl(String url) {
		// The market link is built from the query part of the store URL; the flag makes the return
		// to this screen close it.
		AppUtils.openLink(this, AppUtils.buildMarketUrl(this, AppUtils.getQueryPart(url)));
		isOpenUrl = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContent(layoutInflater.inflate(R.layout.activity_webview_page, null));
		applyTitleBarMode(3);
		
		readParams();
		initWebView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Finishes once the user comes back from the external app, clearing the flag first.
		if(isOpenUrl){
			isOpenUrl = false;
			finish();
		}
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		mLoadingView = findViewById(R.id.app_preloader);
		webView =findViewById(R.id.system_web_view);
		
		
		setNavigationListener(new NavigationBar.ActionListener() {
			@Override
			public boolean onActionClick(int id, Object obj) {
				// Action id 1 is treated as back: page history first, then the activity.
				if(id == 1){
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						onBackPressed();
					}
				}
				
				
				return true;
			}
		});
		
		
		// The back key walks page history first; returning false lets the activity handle it when
		// history is empty.
		webView.setOnKeyListener((v, keyCode, event)->{
			if(keyCode==KeyEvent.KEYCODE_BACK &&webView.canGoBack()){
				webView.goBack();
				return  true;
			}else{
				return false;
			}
		});
		
		
		initLoading(findViewById(R.id.rl_webview_layout));

		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		try {
			webSettings.setJavaScriptEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		// HTTPS pages load no content over plain HTTP
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);

				if (progress < 100) {
					hideLoading();
				} else if (progress == 100) {
					setLoadingState(true);
				}
			}
		});
		
		
		webView.setWebViewClient(new WebViewClient() {
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Forwards to the string overload so both request callbacks reach onPageUrl.
				return shouldInterceptRequest(view, request.getUrl().toString());
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Requests arrive off the main thread; the view and the store are handled on it.
				runOnUiThread(() -> onPageUrl(url));
				// Returning the default response leaves loading unchanged; requests are only
				// observed.
				return super.shouldInterceptRequest(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView t_view, String t_url) {
				try {
					onPageUrl(t_url);
					// http and https stay in this view, market links are consumed because
					// onPageUrl already opened them, and other schemes go to an external app with
					// isOpenUrl set.
					if (t_url.startsWith("http:") || t_url.startsWith("https:")) {
						t_view.loadUrl(t_url);
					} else if (t_url.contains("market://details")) {
						return true;
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(t_url));
						startActivity(intent);
						isOpenUrl =true;
					}
					return true;
				} catch (Exception e) {
					// If any step throws, such as no app handling the scheme, false lets the
					// WebView handle the URL itself.
					return false;
				}

			}
		});

		initContent();
	}

	/**
	 * 处理相关url
	 * @param url
	 */
	private void onPageUrl(String url){
		// Called for page navigations and every resource request, so each matching store URL
		// triggers openUrl again.
		webView.setVisibility(View.VISIBLE);
		if(url.contains("https://play.google.com/store/apps/details")
				||url.contains("market://details")){
			openUrl(url);
		}
	}

}
