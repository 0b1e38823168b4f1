package com.brameto.base.widget.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

/**
 * WebView的兼容处理
 */
public class WebViewResourceHelper {

	/**
	 * 系统WebView的包名
	 */
	private static final String[] WEBVIEW_PACKAGES = {"com.google.android.webview", "com.android.webview"};

	private static boolean sChromeResourceAdded;

	private WebViewResourceHelper() {
	}

	/**
	 * 5.0到6.0上WebView的资源不在应用的资源里, 长按等弹出系统界面时会找不到资源; 把WebView的apk加入应用的资源路径。
	 */
	public static synchronized boolean addChromeResourceIfNeeded(Context context) {
		if (sChromeResourceAdded) {
			return true;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			return false;
		}
		String sourceDir = getWebViewSourceDir(context);
		if (sourceDir == null) {
			return false;
		}
		try {
			AssetManager assetManager = context.getApplicationContext().getResources().getAssets();
			Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
			addAssetPath.invoke(assetManager, sourceDir);
			sChromeResourceAdded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sChromeResourceAdded;
	}

	/**
	 * 去掉系统默认注入的js接口, 避免被网页调用
	 */
	public static void fixWebViewLoophole(WebView webView) {
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	private static String getWebViewSourceDir(Context context) {
		PackageManager pm = context.getPackageManager();
		for (String packageName : WEBVIEW_PACKAGES) {
			try {
				PackageInfo info = pm.getPackageInfo(packageName, 0);
				if (info.applicationInfo != null) {
					return info.applicationInfo.sourceDir;
				}
			} catch (PackageManager.NameNotFoundException ignored) {
			}
		}
		return null;
	}
}
