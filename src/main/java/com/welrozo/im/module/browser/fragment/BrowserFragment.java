/*
 * Shows a web page inside a fragment with a configurable header bar, driven by a NavigateToRequest
 * that arrives as JSON in the fragment arguments. initView reads that request, styles the header,
 * configures the WebView and installs its chrome and page clients. The header can be hidden, solid
 * and coloured, or transparent, in which case it fades to solid as the page scrolls. initData then
 * loads the request URL or hands off to the presenter. The chrome client drives the progress bar,
 * the title and the file choosers, whose pending callbacks wait in fields until onActivityResult
 * answers them; the page client routes special URL schemes to other apps and shows an error
 * overlay when a load fails.
 */
package com.welrozo.im.module.browser.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.ProgressDialogBuilder;
import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.example.networm.patternContent.pattern.PatternArticle;
import com.google.gson.Gson;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDColorUtils;
import com.brameto.base.utils.SDNetworkUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.UCSBridgeWebViewClient;
import com.welrozo.im.module.browser.UCSWebChromeClient;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.bean.request.ShareRequest;
import com.welrozo.im.module.browser.presenter.BrowserFragmentPresenter;
import com.welrozo.im.module.browser.view.IWebview;
import com.welrozo.im.module.browser.widget.BrowserBridgeWebView;
import com.welrozo.im.module.browser.widget.BrowserHeaderView;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.utils.share.ShareActionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class BrowserFragment<T extends BrowserFragmentPresenter> extends BaseFragment<T> implements IWebview {

	public static final String TAG = "com.welrozo.im.module.browser.fragment.BrowserFragment";

	/**
	 * Appended to a right-hand icon name when the header background is not light; see
	 * getHeaderTitleRightIconNameByBackgroundColor.
	 */
	private static final String HEADER_TITLE_RIGHT_ICON_AND_MENU_ICON_LIGHT_SUFFIX = "_light";

	/**
	 * Request codes that tell onActivityResult which pending callback to answer: the single-Uri
	 * one from openFileChooser or the Uri-array one from onShowFileChooser.
	 */
	private static final int REQUEST_SELECT_FILE_OLD = 1;
	private static final int REQUEST_SELECT_FILE = 2;
	/**
	 * Argument key: getStartBrowserBundle writes the request JSON under it and initFromParameter
	 * reads it back.
	 */
	public static final String START_BROWSER_REQUEST = "start_browser_request";

	/**
	 * A barstyle equal to this value selects status bar flags without LIGHT_STATUS_BAR; any other
	 * value, including null, adds that flag.
	 */
	private static final String WINDOW_STATUS_TEXT_COLOR_WHITE = "1";

	@BindView(R.id.mProgressBar)
	ProgressBar mProgressBar;
	@BindView(R.id.mHeaderView)
	BrowserHeaderView mHeaderView;
	@BindView(R.id.mRLWebView)
	RelativeLayout mRLWebView;
	@BindView(R.id.mBridgeWebView)
	BrowserBridgeWebView mBridgeWebView;
	@BindView(R.id.mLLWebError)
	LinearLayout mLLWebError;


	/**
	 * Pending single-Uri file callback; it is set by openFileChooserByOld and cleared once
	 * answered or when the chooser fails to launch.
	 */
	private ValueCallback<Uri> mFilePathCallback;
	/**
	 * Pending Uri-array file callback; at most one is held, because onShowFileChooser answers an
	 * older one with null before replacing it.
	 */
	private ValueCallback<Uri[]> mFilePathsCallback;
	/**
	 * Dialog from showLoadingView; hideLoadingView cancels it and nulls it so a second hide does
	 * nothing.
	 */
	private Dialog mDialog;
	private OnCloseBrowserListener mOnCloseBrowserListener;
	/**
	 * Current page request. initFromParameter sets it before any other init step reads it;
	 * loadUrlByWebView, redirectTo and setHeaderTitleText change it later.
	 */
	private NavigateToRequest mNavigateToRequest;
	/**
	 * When true, back presses run the custom left listener instead of navigating.
	 * setHeaderTitleLeftOnClickListener sets it, and only onPageFinished (outside workbench mode)
	 * clears it.
	 */
	private boolean isSetHeardLeftOnClickListener;
	private boolean hasSetRightBtnByJs;

	/**
	 * Kept even while the header is unbound, so initShareButton can reinstall a listener that was
	 * set before the view existed.
	 */
	private View.OnClickListener mHeaderTitleRight1OnClickListener;


	private boolean mAutoRefreshWhenHttpError = false;                    // 是否应在事发生 http 错误能时自动重载
	/**
	 * onPageStarted clears this flag and onReceivedHttpError sets it, so it reflects only the
	 * latest page; onResume reloads through the presenter when it and mAutoRefreshWhenHttpError
	 * are both true.
	 */
	private boolean isHttpError = false;                                 // 此页面是否发生过 http 错误

	/**
	 * A scroll-derived alpha at or below this value snaps the header to fully transparent.
	 */
	private int mAlphaSlop = 10;
	/**
	 * Header background alpha from the last scroll event, clamped to 0..255.
	 */
	private int alpha = 0;

	/**
	 * In workbench mode onPageFinished leaves the left header button and its listener alone.
	 */
	private boolean isWorkbench = false;

	/**
	 * Kept so onDestroy can tell the chrome client to release its resources.
	 */
	private UCSWebChromeClient mUCSWebChromeClient;

	@Override
	protected int getLayoutId() {
		return R.layout.view_browser;
	}

	@Override
	protected void initView() {
		// Must run first: every later init step dereferences mNavigateToRequest.
		initFromParameter();
		mProgressBar.setVisibility(View.GONE);
		mLLWebError.setVisibility(View.GONE);
		initHeadView();
		initWebView();
		initWebViewSetting();
		mUCSWebChromeClient = getDefaultWebChromeClient();
		mBridgeWebView.setWebChromeClient(mUCSWebChromeClient);
		mBridgeWebView.setWebViewClient(getWebViewClient());
		// The name "java_obj" must match the script built in getWebContent, which calls
		// window.java_obj.showSource.
		mBridgeWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
	}

	/**
	 * 初始化页面标题
	 */
	protected void initHeadView() {
		// showTitle replaces the header title only when it is non-empty; otherwise the title waits
		// for onReceivedTitle.
		if (!UCSTextUtils.isEmpty(mNavigateToRequest.getShowTitle())) {
			mHeaderView.setHeaderTitleText(mNavigateToRequest.getShowTitle());
		}
		initHeaderViewStyle();

		initShareButton();
	}

	private void initShareButton() {
		// The share button starts hidden; onPageFinished shows it unless the presenter says to
		// hide it.
		mHeaderView.showViewRight1Text(false);
		// Reuses a listener set earlier; otherwise the default shares the request URL with
		// showTitle as the title.
		if (mHeaderTitleRight1OnClickListener != null) {
			setHeaderTitleRight1OnClickListener(mHeaderTitleRight1OnClickListener);
		} else {
			setHeaderTitleRight1OnClickListener(v -> {
				ShareRequest shareRequest = new ShareRequest();
				shareRequest.setLinkUrl(mNavigateToRequest.getUrl());
				shareRequest.setTitle(mNavigateToRequest.getShowTitle());
				ShareActionUtil.showShareAction(getActivity(), this, shareRequest);
			});
		}

	}

	protected void setWorkbench(boolean isWorkbench) {
		this.isWorkbench = isWorkbench;
	}

	private void initHeaderViewStyle() {
		// hideNavbar hides the whole header and skips all status bar styling.
		if (mNavigateToRequest.isHideNavbar()) {
			mHeaderView.setVisibility(View.GONE);
			return;
		}
		mHeaderView.setVisibility(View.VISIBLE);
		mHeaderView.showViewLeft2Text(false);
		// No transparent config means a solid header, so the web container is pushed down below
		// it; with a config the page starts at the top, behind a transparent header.
		if (mNavigateToRequest.getTransparent() == null) {
			initRLWebViewMarginTopHeight();
			initNormalHeaderViewStyle();
		} else {
			initImmersionHeaderViewStyle();
		}
	}

	private void initRLWebViewMarginTopHeight() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRLWebView.getLayoutParams();
		// Top margin is the activity_title_height dimension plus the default status bar height, so
		// content sits below both bars.
		layoutParams.topMargin = (int) UCSChatApplication.getContext().getResources().getDimension(com.welrozo.voip.R.dimen.activity_title_height) + SDScreenUtils.getDefaultStatusHeight(UCSChatApplication.getContext());
		mRLWebView.setLayoutParams(layoutParams);
	}

	/**
	 * Both branches set LAYOUT_FULLSCREEN so content draws under the status bar; the dark-text
	 * branch adds LIGHT_STATUS_BAR, which makes the system draw dark status icons.
	 */
	private int getVisibility(boolean isWindowStatusTextColorWhite) {
		return (isWindowStatusTextColorWhite
				? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				: View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/**
	 * 沉浸式标题样式处理
	 */
	private void initImmersionHeaderViewStyle() {

		setStatusBarColor(getVisibility(WINDOW_STATUS_TEXT_COLOR_WHITE.equals(mNavigateToRequest.getTransparent().getBarstyle())));
		mHeaderView.setBackgroundColor(UCSChatApplication.getContext().getResources().getColor(R.color.transparent));
		// The title colour comes from the transparent config, not from the request's own
		// titlecolor.
		int titlecolor = SDColorUtils.getColorByString(mNavigateToRequest.getTransparent().getTitlecolor());
		mHeaderView.setHeaderTitleTextColor(titlecolor);
		initHeaderViewShowBtnListIconByIsLight(getImmersionHeaderBtnListIsLight());
	}

	/**
	 * An empty tintcolor counts as light, so light icons are used; otherwise the lightness of the
	 * parsed tint decides.
	 */
	private boolean getImmersionHeaderBtnListIsLight() {
		return SDTextUtil.isEmpty(mNavigateToRequest.getTransparent().getTintcolor()) ? true : SDColorUtils.isLightColor(SDColorUtils.getColorByString(mNavigateToRequest.getTransparent().getTintcolor()));
	}

	private void initNormalHeaderViewStyle() {
		mHeaderView.setVisibility(View.VISIBLE);
		setStatusBarColor(getVisibility(WINDOW_STATUS_TEXT_COLOR_WHITE.equals(mNavigateToRequest.getBarstyle())));
		initHeaderTitleAndTitleTextColor();
		// The argument means "use light icons": a dark background, with header_view_bg passed as
		// the second colour argument, gets the light icon set.
		initHeaderViewShowBtnListIconByIsLight(!SDColorUtils.isLightColor(SDColorUtils.getColorByString(mNavigateToRequest.getBgcolor(),
				UCSChatApplication.getContext().getResources().getColor(com.welrozo.voip.R.color.header_view_bg))));
	}

	/**
	 * 初始化标题背景色
	 */
	private void initHeaderTitleAndTitleTextColor() {
		// Zero counts as "no colour given". With no background, both colours come from resources
		// and the request's titlecolor is ignored.
		int bgcolor = SDColorUtils.getColorByString(mNavigateToRequest.getBgcolor());
		int titlecolor;
		if (bgcolor == 0) {
			bgcolor = UCSChatApplication.getContext().getResources().getColor(com.welrozo.voip.R.color.header_view_bg);
			titlecolor = UCSChatApplication.getContext().getResources().getColor(com.welrozo.voip.R.color.header_view_text);
		} else {
			titlecolor = SDColorUtils.getColorByString(mNavigateToRequest.getTitlecolor());
		}
		// If there is still no title colour, it is chosen for contrast: dark text on a light
		// background, light text on a dark one.
		if (titlecolor == 0) {
			if (SDColorUtils.isLightColor(bgcolor)) {
				titlecolor = UCSChatApplication.getContext().getResources().getColor(com.welrozo.voip.R.color.header_view_text_dark);
			} else {
				titlecolor = UCSChatApplication.getContext().getResources().getColor(com.welrozo.voip.R.color.header_view_text_light);
			}
		}
		mHeaderView.setBackgroundColor(bgcolor);
		mHeaderView.setHeaderTitleTextColor(titlecolor);
	}

	/**
	 * 根据背景色是否浅色修改ICON
	 *
	 * @param isLight 是否为浅色
	 */
	private void initHeaderViewShowBtnListIconByIsLight(boolean isLight) {
		int leftIcon1, leftIcon2, rightIco1;
		// false selects the black icon set and true the light variants for back, close and the
		// right-hand "more" button.
		if (!isLight) {
			leftIcon1 = R.drawable.nav_back_black;
			leftIcon2 = R.drawable.icon_close_normal_black;
			rightIco1 = R.mipmap.icon_webview_horizontal_more;
		} else {
			leftIcon1 = R.drawable.nav_back_light;
			leftIcon2 = R.drawable.icon_close_normal_light;
			rightIco1 = R.mipmap.icon_webview_horizontal_more_light;
		}
		mHeaderView.setHeaderLeft1Icon(leftIcon1);
		mHeaderView.setHeaderLeft2Icon(leftIcon2);
		mHeaderView.setHeaderRight1Icon(rightIco1);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	protected void initData() {

		// A request URL wins; only without one does the presenter decide what to load.
		if (!UCSTextUtils.isEmpty(mNavigateToRequest.getUrl())) {
			load(mNavigateToRequest);
		} else {
			mPresenter.load();
		}
	}

	@Override
	protected void initPresenter() {
	}

	private void initFromParameter() {
		Bundle bundle = getArguments();
		// With no arguments, the request's URL and title are both null, so initData falls through
		// to mPresenter.load().
		if (bundle == null) {
			mNavigateToRequest = BrowserFragment.getDefaultNavigateToRequest(null, null);
			return;
		}
		if (bundle.containsKey(START_BROWSER_REQUEST)) {
			String request = bundle.getString(START_BROWSER_REQUEST);
			mNavigateToRequest = new Gson().fromJson(request, NavigateToRequest.class);
		} else {
			mNavigateToRequest = BrowserFragment.getDefaultNavigateToRequest(null, null);
		}
	}

	@Override
	public void initListener() {
		// The scroll listener is only installed for a transparent header; the header listeners and
		// the download listener are always installed.
		initWebViewScrollChangeListener();
		initHeaderViewOnItemClickListener();
		initWebViewDownloadListener();
	}

	/**
	 * headerView 点击事件统一处理
	 */
	private void initHeaderViewOnItemClickListener() {
		// Left button 1 runs the back logic; left button 2 closes outright. onPageFinished calls
		// this again to undo a custom left listener.
		mHeaderView.setHeaderLeft1OnClickListener(v -> onBackPressed());
		mHeaderView.setHeaderLeft2OnClickListener(v -> closeBrowser());
	}

	private void initWebViewDownloadListener() {
		mBridgeWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
			// The name is guessed from URL, Content-Disposition and MIME type, then URL-decoded,
			// so for example "a%20b.pdf" becomes "a b.pdf".
			String fileName = getDownloadFileName(url, contentDisposition, mimeType);

			String filePath = FileHelper.getDefaultFilePathByUrl(url, fileName);
			DownFileIntent downFileIntent = new DownFileIntent(filePath);
			downFileIntent.setFileURL(url);
			downFileIntent.setFileName(fileName);
			downFileIntent.setDownloadTransmit(true);
			// The download is handed to DownloadFileActivity with the target path and URL instead
			// of being handled by the WebView.
			DownloadFileActivity.startThisActivity(getContext(), downFileIntent);
		});
	}

	private String getDownloadFileName(String url, String contentDisposition, String mimeType) {
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
		try {
			fileName = URLDecoder.decode(fileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * 监听webView滑动处理Header背景色变化
	 */
	private void initWebViewScrollChangeListener() {
		if (mNavigateToRequest.getTransparent() == null) {
			return;
		}
		// API 23+ uses the platform scroll listener; older versions use the view's own callback.
		// Both feed webViewScrollChangeHeaderView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			initWebViewScrollChangeListenerByM();
		} else {
			initWebViewScrollChangeListenerByL();
		}
	}

	private void initWebViewScrollChangeListenerByL() {
		mBridgeWebView.setOnScrollChanged(new BrowserBridgeWebView.OnScrollChanged() {
			@Override
			public void onScrollChange(int X, int Y, int oldX, int oldY) {
				webViewScrollChangeHeaderView(Y);
			}
		});
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	private void initWebViewScrollChangeListenerByM() {
		mBridgeWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				webViewScrollChangeHeaderView(scrollY);
			}
		});
	}

	private void webViewScrollChangeHeaderView(int currentY) {
		// alpha = scrollY / titleHeight * 255, truncated. With a 100 px title bar, scrollY 50
		// gives 127. At 100 or more it clamps to 255 and restyles the header as solid. scrollY 4
		// gives 10, which snaps to 0 and restyles it as transparent; scrollY 5 gives 12.
		alpha = (int) (((float) currentY / (int) UCSChatApplication.getContext().getResources().getDimension(com.welrozo.voip.R.dimen.activity_title_height)) * 255);
		if (alpha >= 255) {
			alpha = 255;
			initNormalHeaderViewStyle();
		}
		if (alpha <= mAlphaSlop) {
			alpha = 0;
			initImmersionHeaderViewStyle();
		}
		// mutate() gives this view its own drawable state, so the alpha change does not spread to
		// other users of the same background drawable.
		mHeaderView.getBackground().mutate().setAlpha(alpha);
	}

	/**
	 * 左侧文字显示时，同时显示第二个左侧按钮
	 */
	public void showViewLeft2Text() {
		// The close button is added only while left button 1 shows its text.
		if (mHeaderView.isShowViewLeft1Text()) {
			mHeaderView.showViewLeft2Text(true);
		}
	}

	/**
	 * activity中直接调用backPress
	 */
	@Override
	public void onBackPressed() {
		//如果已经设置统一点击事件，则不再执行返回
		if (isSetHeardLeftOnClickListener) {
			// The custom listener replaces history navigation completely; the method returns
			// without touching WebView history.
			mHeaderView.doOnClickLeft1();
			if (mHeaderView.isShowViewLeft1Text()) {
				mHeaderView.showViewLeft2Text(true);
			}
			return;
		}

		if (mBridgeWebView.canGoBack()) {
			// If the WebView is back at the start URL, the browser closes even though history
			// remains, so back never moves to entries before the start page.
			if (mBridgeWebView.getUrl().equals(mNavigateToRequest.getUrl())) {
				closeBrowser();
			} else {
				// After navigating inside the page, the close button appears, giving a one-tap
				// exit from deep history.
				if (mHeaderView.isShowViewLeft1Text()) {
					mHeaderView.showViewLeft2Text(true);
				}
				mBridgeWebView.goBack();
			}
		} else {
			closeBrowser();
		}
	}

	/**
	 * 关闭浏览器
	 */
	private void closeBrowser() {
		// The cache is cleared on every close. Actually closing the screen is left to the
		// listener; with no listener set, only the cache is cleared.
		mBridgeWebView.clearCache(true);
		if (mOnCloseBrowserListener != null) {
			mOnCloseBrowserListener.OnCloseBrowser();
		}
	}

	/**
	 * 初始化webView
	 */
	private void initWebView() {
		mBridgeWebView.setDrawingCacheBackgroundColor(0);
		mBridgeWebView.setFocusableInTouchMode(true);
		mBridgeWebView.setFocusable(true);
		mBridgeWebView.setBackground(null);
		mBridgeWebView.getRootView().setBackground(null);
		mBridgeWebView.setWillNotCacheDrawing(false);
		mBridgeWebView.setSaveEnabled(true);

		mBridgeWebView.setHorizontalScrollBarEnabled(false);
		mBridgeWebView.setVerticalScrollBarEnabled(false);

		// Copied now so onResume can decide on an automatic reload.
		mAutoRefreshWhenHttpError = mNavigateToRequest.isAutoRefreshWhenHttpError();
	}

	/**
	 * 初始化 webView 设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewSetting() {
		WebSettings webSettings = mBridgeWebView.getSettings();
		webSettings.setAllowFileAccess(true);                // 设置可以访问文件
		webSettings.setSupportZoom(true);                        //支持缩放，默认为true。是下面那个的前提。
		webSettings.setDisplayZoomControls(false);
		webSettings.setBuiltInZoomControls(true);                //设置内置的缩放控件。若为false，则该WebView不可缩放
		webSettings.setLoadsImagesAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(2);
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// The app cache is stored in the context's cache directory.
		webSettings.setAppCachePath(mBridgeWebView.getContext().getCacheDir().toString());
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		// The cache mode is chosen once at setup from current connectivity and is not re-checked
		// later.
		if (NetWorkUtils.isAvailable(mBridgeWebView.getContext())) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);        //设置缓存模式
		} else {        //网络不可用时不使用缓存
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		webSettings.setGeolocationDatabasePath(FileHelper.getCache().getPath());
		webSettings.setDatabaseEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setGeolocationEnabled(true);
		webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(mBridgeWebView.getContext()));
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);    //是否可以打开窗口都是 Javascript 来控制的
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setBlockNetworkImage(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setUseWideViewPort(true); // 支持页面宽度, 否则宽度按照屏幕宽度
		webSettings.setLoadWithOverviewMode(true); // 支持图片宽度(解决图片宽度问题, 但是影响js的放大缩小处理)
		webSettings.setMediaPlaybackRequiresUserGesture(true); //播放非静音视频用户手势启动
		// Pins text zoom to 100 percent.
		webSettings.setTextZoom(100);
	}

	protected UCSWebChromeClient getDefaultWebChromeClient() {
		UCSWebChromeClient ucsWebChromeClient = new UCSWebChromeClient() {

			//html的进度（0~100）
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Each callback returns early once isDestroy() reports true, because it touches
				// bound views.
				if (isDestroy()) {
					return;
				}
				UCSLogUtils.d("webviewLog::::onProgressChanged" + newProgress);
				// The WebView stays invisible until progress reaches 100, so half-rendered pages
				// are never shown; the progress bar is visible only meanwhile.
				if (newProgress >= 100) {
					mBridgeWebView.setVisibility(View.VISIBLE);
					mProgressBar.setVisibility(View.GONE);
				} else {
					mBridgeWebView.setVisibility(View.INVISIBLE);
					mProgressBar.setVisibility(View.VISIBLE);
					//设置进度条
					mProgressBar.setProgress(newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (isDestroy()) {
					return;
				}
				// An explicit request title wins. Otherwise the page title is used unless it is
				// empty or appears inside the URL; in those cases the URL itself becomes the
				// title.
				if (!UCSTextUtils.isEmpty(mNavigateToRequest.getTitle())) {
					title = mNavigateToRequest.getTitle();
				} else {
					if (SDTextUtil.isEmpty(title) || view.getUrl().contains(title)) {
						title = "";
					}
				}
				// 设置默认标题
				if (SDTextUtil.isEmpty(title)) {
					title = mBridgeWebView.getUrl();
				}
				// The title is stored back on the request as the loaded page's title.
				mNavigateToRequest.setLoadUrlTitle(title);
				mHeaderView.setHeaderTitleText(title);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
				if (isDestroy()) {
					return;
				}
				String msgOrigin = origin;
				// A long origin is cut to its first 50 characters plus "..." in the prompt.
				if (origin.length() > 50) {
					msgOrigin = origin.subSequence(0, 50) + "...";
				}
				TextDialogBuilder builder = new TextDialogBuilder(mBridgeWebView.getContext());
				builder.withTitle(mBridgeWebView.getContext().getString(R.string.location));
				builder.withMessageText(msgOrigin + mBridgeWebView.getContext().getString(R.string.message_location));
				builder.withButton1Text(R.string.action_dont_allow);
				builder.withButton2Text(R.string.action_allow);

				builder.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The third argument true asks the WebView to remember the decision, so
						// the prompt should not repeat for this origin.
						callback.invoke(origin, false, true);
						builder.dismiss();
					}
				});

				builder.setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						callback.invoke(origin, true, true);
						builder.dismiss();
					}
				});

				builder.show();
			}

			@Override
			public Bitmap getDefaultVideoPoster() {
				// The poster shown before a video starts is the platform's play icon.
				return BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_media_play);
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooserByOld(uploadMsg);
			}

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// An older pending request is answered with null first, so that page is not left
				// waiting; returning true tells the WebView this code handles the chooser.
				if (mFilePathsCallback != null) {
					mFilePathsCallback.onReceiveValue(null);
					mFilePathsCallback = null;
				}

				mFilePathsCallback = filePathCallback;
				BrowserFragment.this.startFileChooserForResult(REQUEST_SELECT_FILE);
				return true;
			}
		};
		return ucsWebChromeClient;
	}

	/**
	 * 旧版 openFileChooser 回调的文件选择，结果通过单个 Uri 返回
	 */
	private void openFileChooserByOld(ValueCallback<Uri> uploadFile) {
		// Stores the callback before launching, so onActivityResult can answer it.
		mFilePathCallback = uploadFile;
		startFileChooserForResult(REQUEST_SELECT_FILE_OLD);
	}

	/**
	 * 使用本地应用到时任意窗口打开文件选择
	 */
	private void startFileChooserForResult(int requestCode) {
		try {
			// Opens a system chooser for any openable content of any MIME type.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			BrowserFragment.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), requestCode);
		} catch (Exception e) {
			// If launching fails, both pending callbacks are dropped so a later result cannot
			// reach a stale one.
			mFilePathCallback = null;
			mFilePathsCallback = null;
		}
	}

	/**
	 * @return webViewClient 设置webViewClient 可以是简单的 带拦截器的 以及定制化的
	 */
	private WebViewClient getWebViewClient() {
		// The superclass receives the WebView and this fragment; each override below calls into
		// it.
		UCSBridgeWebViewClient webViewClient = new UCSBridgeWebViewClient(mBridgeWebView, this) {
			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
				UCSLogUtils.d("webviewLog::::onPageStarted");
				// Reset on every page start, so the HTTP error flag describes only the current
				// page.
				isHttpError = false;
			}

			/**
			 * 当前连接加载完成
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Each finished page re-applies the presenter's share-button visibility.
				if (mPresenter != null) {
					mHeaderView.showViewRight1Text(!mPresenter.isHideShareBtn());
				}

				// Outside workbench mode, each finished page drops any custom left listener and
				// restores the default back and close handlers.
				if (!isWorkbench) {
					isSetHeardLeftOnClickListener = false;
					showHeaderTitleLeft(true);
					initHeaderViewOnItemClickListener();
				}

				UCSLogUtils.d("webviewLog::::onPageFinished");
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The superclass gets the first chance; if it consumes the URL, its result is
				// returned unchanged.
				boolean isDynamic = super.shouldOverrideUrlLoading(view, url);
				if (isDynamic) {
					return isDynamic;
				}
				boolean overrideUrlLoading = true;
				// Once destroyed, the WebView is left to load the URL itself.
				if (isDestroy()) {
					return false;
				}
				if (url.startsWith("mailto:")) {
					// A mailto link becomes an ACTION_SEND email intent built from its to,
					// subject, body and cc fields; the page is then reloaded.
					MailTo mm = MailTo.parse(url);
					Intent i = newEmailIntent(mBridgeWebView.getContext(), mm.getTo(), mm.getSubject(), mm.getBody(), mm.getCc());
					mBridgeWebView.getContext().startActivity(i);
					view.reload();
				} else if (url.startsWith("ucapp:") || url.startsWith("sohunews:") || url.startsWith("simba:")) {
					// 这些协议直接拦截，不加载
				} else if ((url.startsWith("intent://"))) {
					Intent intent = getIntent(url);
					if (intent != null && getActivity() != null) {
						if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {// 说明系统中有成功匹配到intent的应用
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							getActivity().startActivity(intent);
						}
					} else {
						overrideUrlLoading = false;
					}
				} else if (url.startsWith("weixin://") || url.startsWith("wemeet://")) {
					// The same resolve-then-launch handling is applied to these two app schemes.
					Intent intent = getIntent(url);
					if (intent != null && getActivity() != null) {
						if (getActivity().getPackageManager().resolveActivity(intent, 0) != null) {
							// 说明系统中有成功匹配到intent的应用
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							getActivity().startActivity(intent);
						}
					} else {
						overrideUrlLoading = false;
					}
				} else if (url.startsWith("tel:")) {
					// tel: links open through an ACTION_VIEW intent.
					BrowserFragment.this.startActivity(getUrlIntent(url));
				} else {
					overrideUrlLoading = false;
				}
				// URLs not handled above go back to the superclass.
				if (!overrideUrlLoading) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					return true;

				}
			}

			@Override
			public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
				// Every SSL error cancels the load; the page is not shown.
				if (sslerrorhandler != null) {
					sslerrorhandler.cancel();
				}
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failUrl) {
				// A load error shows the error overlay; tapping the overlay retries.
				super.onReceivedError(webView, errorCode, description, failUrl);
				if (isDestroy()) {
					return;
				}
				showErrorPage();
				UCSLogUtils.d("webviewLog::::onReceivedError");
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// An HTTP error does not show the overlay; it only marks the page for the onResume
				// reload.
				super.onReceivedHttpError(view, request, errorResponse);
				UCSLogUtils.d("webviewLog::::onReceivedHttpError");
				// 标记出现http 错误
				isHttpError = true;
			}

		};

		return webViewClient;
	}

	private Intent getUrlIntent(String url) {
		Intent intent;
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return intent;
	}

	/**
	 * 显示错误页面
	 */
	private void showErrorPage() {
		mLLWebError.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏错误页面
	 */
	private void hideErrorPage() {
		mLLWebError.setVisibility(View.GONE);
	}

	@OnClick(R.id.mLLWebError)
	void onClickLLWebError() {
		// Taps are ignored while offline, so the overlay stays until the network returns.
		if (NetWorkUtils.isAvailable(mBridgeWebView.getContext())) {
			hideErrorPage();
			reload();
		}
	}

	protected void setStatusBarColor(int visibility) {
		if (getActivity() == null) {
			return;
		}
		// On API 21+: clear the translucent status flag, apply the given visibility flags, let the
		// window draw the bar background, and make that background transparent so the header or
		// page shows through.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getActivity().getWindow();
			// 清除透明状态栏
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 设置字体颜色
			window.getDecorView().setSystemUiVisibility(visibility);
			// 设置状态栏可绘制
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// 设置状态栏颜色
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public void reload() {
		// Reloads only when a URL has been loaded; the title is reset to the request title, or ""
		// if it has none, in either case.
		if (mBridgeWebView != null && !SDTextUtil.isEmpty(mBridgeWebView.getUrl())) {
			mBridgeWebView.reload();
		}
		if (mHeaderView != null) {
			mHeaderView.setHeaderTitleText(getDefaultTitle());
		}
	}

	private String getDefaultTitle() {
		String title = mNavigateToRequest.getTitle();
		if (SDTextUtil.isEmpty(title)) {
			title = "";
		}
		return title;
	}

	protected void load(NavigateToRequest request) {
		// While connected, the cache is cleared before every load so pages are fetched fresh;
		// offline, cached content is kept.
		if (SDNetworkUtils.isConnected()) {
			mBridgeWebView.clearCache(true);
		}
		mBridgeWebView.loadUrl(request.getUrl());
	}

	/**
	 * 解析intent
	 */
	private Intent getIntent(String uri) {
		Intent intent;
		try {
			// Parses the URL with intent-scheme rules; a malformed URL returns null, which callers
			// treat as "not handled here".
			intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			intent = null;
		}
		return intent;

	}

	private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// EXTRA_EMAIL is a one-element array, while cc is passed as a plain string; the
		// message/rfc822 type targets email apps.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_CC, cc);
		intent.setType("message/rfc822");
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Unknown request codes are ignored, after the superclass has seen the result.
		switch (requestCode) {
			case REQUEST_SELECT_FILE_OLD:
				openFileChooseBackResultByOld(resultCode, intent);
				break;
			case REQUEST_SELECT_FILE:
				openFileChooseBackResult(resultCode, intent);
				break;
			default:
				break;
		}
	}

	/** 文件选择后执行的结果 */
	private void openFileChooseBackResultByOld(int resultCode, Intent intent) {
		// With no pending callback the result is dropped.
		if (mFilePathCallback == null) return;

		Uri result = null;
		// A cancelled pick, or one with no data, sends null, which tells the page nothing was
		// chosen.
		if (intent != null && resultCode == Activity.RESULT_OK) {
			result = intent.getData();
		}

		mFilePathCallback.onReceiveValue(result);
		mFilePathCallback = null;
	}

	/** 文件选择后执行的结果 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void openFileChooseBackResult(int resultCode, Intent intent) {
		if (mFilePathsCallback == null) return;
		// parseResult turns the result into a Uri array, or null for a cancelled pick.
		mFilePathsCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
		mFilePathsCallback = null;
	}

	/**
	 * 加载网页
	 *
	 * @param url   连接
	 * @param title 标题
	 */
	@Override
	public void loadUrlByWebView(String url, String title) {
		// An empty URL is ignored. A non-empty title replaces the old one; an empty title keeps
		// it.
		if (SDTextUtil.isEmpty(url)) {
			return;
		}
		if (mNavigateToRequest == null) {
			mNavigateToRequest = BrowserFragment.getDefaultNavigateToRequest(url, title);
		} else {
			mNavigateToRequest.setUrl(url);
			if (!UCSTextUtils.isEmpty(title)) {
				mNavigateToRequest.setTitle(title);
			}
		}
		load(mNavigateToRequest);
	}

	public BrowserBridgeWebView getBridgeWebView() {
		return mBridgeWebView;
	}

	public void setOnCloseBrowserListener(OnCloseBrowserListener onCloseBrowserListener) {
		this.mOnCloseBrowserListener = onCloseBrowserListener;
	}

	public void showHeaderTitleRight(boolean show) {
		if (mHeaderView != null) {
			mHeaderView.showViewRight1Text(show);
		}
	}

	public void setHeaderTitleLeftOnClickListener(View.OnClickListener onClickListener) {
		if (mHeaderView != null) {
			mHeaderView.setHeaderLeft1OnClickListener(onClickListener);
		}
		// A non-null listener turns on custom back handling; passing null does not turn it off.
		if (onClickListener != null) {
			isSetHeardLeftOnClickListener = true;
		}
	}

	/**
	 * show or hide HeaderLeft
	 */
	public void showHeaderTitleLeft(boolean show) {
		if (mHeaderView != null) {
			mHeaderView.showViewLeft1Text(show);
		}
	}

	public void setHeaderTitleRight1OnClickListener(View.OnClickListener onClickListener) {
		// Stored even when the header is not bound yet, so initShareButton installs it later.
		mHeaderTitleRight1OnClickListener = onClickListener;
		if (mHeaderView != null) {
			mHeaderView.setHeaderRight1OnClickListener(onClickListener);
		}
	}

	public void setHeaderTitleRight1TextValue(String tv) {
		if (mHeaderView != null) {
			mHeaderView.setHeaderRight1Text(tv);
		}
	}

	public void setHeaderTitleRight1IconByIcoName(String iconName) {
		// The icon is looked up by name; on a dark header "_light" is appended, so "share" becomes
		// "share_light".
		iconName = getHeaderTitleRightIconNameByBackgroundColor(iconName);
		int icoId = SDResourcesUtil.getMipmapResIdByName(getContext(), iconName);
		mHeaderView.setHeaderRight1Icon(icoId);
	}

	public void setHeaderTitleRight2OnClickListener(View.OnClickListener onClickListener) {
		if (mHeaderView != null) {
			mHeaderView.setHeaderRight2OnClickListener(onClickListener);
		}
	}

	public void setHeaderTitleRight2IconByIcoName(String iconName) {
		iconName = getHeaderTitleRightIconNameByBackgroundColor(iconName);
		int icoId = SDResourcesUtil.getMipmapResIdByName(getContext(), iconName);
		mHeaderView.setHeaderRight2Icon(icoId);
	}

	public void setHeaderTitleRight2TextValue(String tv) {
		if (mHeaderView != null) {
			mHeaderView.setHeaderRight2Text(tv);
		}
	}

	public View getBrowserHeaderTitleView() {
		return mHeaderView;
	}

	private String getHeaderTitleRightIconNameByBackgroundColor(String iconName) {
		boolean isLight = SDColorUtils.isLightColor(mHeaderView.getBackgroundColor());
		if (!isLight) {
			iconName = iconName + HEADER_TITLE_RIGHT_ICON_AND_MENU_ICON_LIGHT_SUFFIX;
		}
		return iconName;
	}

	/**
	 * 页面跳转打开浏览器获取bundle
	 *
	 * @param request NavigateToRequest
	 */
	public static Bundle getStartBrowserBundle(NavigateToRequest request) {
		// Serialises the request to JSON under START_BROWSER_REQUEST; initFromParameter reverses
		// this.
		Bundle bundle = new Bundle();
		Gson gson = new Gson();
		bundle.putString(START_BROWSER_REQUEST, gson.toJson(request));
		return bundle;
	}

	public static Bundle getDefaultStartBrowserBundle(String url, String title) {

		return BrowserFragment.getStartBrowserBundle(getDefaultNavigateToRequest(url, title));
	}

	public static NavigateToRequest getDefaultNavigateToRequest(String url, String title) {
		NavigateToRequest request = new NavigateToRequest();
		request.setTitle(title);
		request.setUrl(url);
		return request;
	}

	public void showLoadingView(String message, boolean isCancelable, boolean isCanceledOnTouchOutside) {
		// Stored so hideLoadingView can cancel it; a second call replaces the reference to the
		// earlier dialog.
		mDialog = ProgressDialogBuilder.show(getActivity(), message, isCancelable, isCanceledOnTouchOutside);
		mDialog.show();
	}

	public void setHeaderTitleText(String title) {
		if (SDTextUtil.isEmpty(title)) {
			return;
		}
		// The title is also stored on the request, so reload and getDefaultTitle keep it.
		mNavigateToRequest.setTitle(title);
		mHeaderView.setHeaderTitleText(title);
	}

	public void setHeaderTitleIcon(int resid) {
		mHeaderView.setHeaderTitleIcon(resid);
	}

	public void setHeaderTitleOnClickListener(View.OnClickListener onClickListener) {
		mHeaderView.setHeaderTitleOnClickListener(onClickListener);
	}

	public void hideLoadingView() {
		if (mDialog != null) {
			mDialog.cancel();
			mDialog = null;
		}
	}

	public boolean isHasSetRightBtnByJs() {
		return hasSetRightBtnByJs;
	}

	public void setHasSetRightBtnByJs(boolean hasSetRightBtnByJs) {
		// Shows right button 1 when the script has set it, and hides it otherwise.
		this.hasSetRightBtnByJs = hasSetRightBtnByJs;
		mHeaderView.hideTextDrawable();
		if (mHeaderView != null) {
			mHeaderView.showViewRight1Text(hasSetRightBtnByJs);
		}
	}

	/**
	 * 设置分享按钮
	 *
	 * @param isHide 是否隐藏分享按钮
	 */
	public void hideShareBtnByJS(boolean isHide) {
		// Applied directly, regardless of what the presenter reported in onPageFinished; a later
		// page finish overrides it again.
		mHeaderView.showViewRight1Text(!isHide);
	}

	@Override
	public void onResume() {
		super.onResume();
		mBridgeWebView.onResume();
		// Reloads through the presenter only when auto-refresh is enabled and the last page load
		// hit an HTTP error.
		if (mAutoRefreshWhenHttpError && isHttpError) {
			mPresenter.load();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mBridgeWebView.onPause();
	}

	@Override
	public void onDestroy() {
		if (mUCSWebChromeClient != null) {
			mUCSWebChromeClient.onDestroy();
		}

		//WebView.destroy() 必须要等到Webview被remove之后才可以调用，否则可能会出现错误。
		mRLWebView.removeView(mBridgeWebView);
		// Called only after removeView above.
		mBridgeWebView.destroy();
		super.onDestroy();
	}

	/**
	 * 设置标题文字右侧图标
	 */
	public void setTvDirectionImg(int imgRes) {
		mHeaderView.setTvDirectionImg(imgRes);
	}

	/**
	 * 页面跳转
	 */
	public void redirectTo(String url, String title) {
		// Unlike loadUrlByWebView, the title is replaced even when null or empty.
		mNavigateToRequest.setUrl(url);
		mNavigateToRequest.setTitle(title);
		load(mNavigateToRequest);
	}

	/**
	 * Object exposed to page scripts as java_obj. Its methods are called on a WebView background
	 * thread, which is why anliysisDoc posts results to the UI thread.
	 */
	private class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			// innerHTML of the html element lacks the outer tag, so the wrapper re-adds it before
			// parsing.
			Document doc = Jsoup.parse("<!DOCTYPE html><html>" + html + "</html>");
			anliysisDoc(doc);
		}

		@JavascriptInterface
		public void showDescription(String html) {
		}
	}

	/**
	 * 获取内容
	 */
	public void getWebContent() {
		// Asynchronous: the page sends its markup to showSource, and the result arrives later
		// through AnalysePageListener.
		mBridgeWebView.loadUrl("javascript:window.java_obj.showSource(" +
				"document.getElementsByTagName('html')[0].innerHTML);");
	}

	/**
	 * 文档分析
	 */
	private void anliysisDoc(Document doc) {
		if (doc != null) {
			Elements titleElements = doc.getElementsByTag("title");
			// Takes the text of the first title element and the first img's abs:src, which is an
			// absolute URL or empty when jsoup cannot resolve one.
			final String titleText = titleElements.size() > 0 ? titleElements.get(0).text() : "";
			Elements imgElements = doc.getElementsByTag("img");
			final String imgStr = imgElements.size() > 0 ? imgElements.get(0).attr("abs:src") : "";
			// A description meta tag is preferred; without one, PatternArticle derives the
			// description from the document.
			Elements descElements = doc.select("meta[name=description]");
			String desc;
			if (descElements.size() > 0) {
				desc = descElements.get(0).attr("content");
			} else {
				PatternArticle patternArticle = new PatternArticle(doc);
				desc = patternArticle.getResult();
			}

			final String descStr = desc;
			// The listener runs on the UI thread with the WebView's current URL, and only while a
			// listener is set and an activity is attached.
			if (mAnalysePageListener != null && getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAnalysePageListener.onAnalyseSuccess(mBridgeWebView.getUrl(), titleText, descStr, imgStr);
					}
				});
			}
		} else {
			if (mAnalysePageListener != null && getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAnalysePageListener.onAnalyseSuccess(mBridgeWebView.getUrl(), "", "", "");
					}
				});
			}
		}
	}

	private AnalysePageListener mAnalysePageListener;

	public void setAnalysePageListener(AnalysePageListener analysePageListener) {
		this.mAnalysePageListener = analysePageListener;
	}

	public interface AnalysePageListener {
		void onAnalyseSuccess(String url, String title, String desc, String img);
	}

	public interface OnCloseBrowserListener {
		void OnCloseBrowser();
	}

	public String getPageRecordTag() {
		// Formatted as "showTitle(url)".
		return mNavigateToRequest.getShowTitle() + "(" + mNavigateToRequest.getUrl() + ")";
	}
}
