/*
 * Base for the built-in browser activities, which host one fragment inside mFrameLayout. On every
 * window focus change it checks for a navigation bar in two ways: by resource name on all-screen
 * devices, and by comparing real and app display metrics otherwise. When a bar is found, it pads
 * the frame bottom by the bar height and sets the shared AndroidBug5497Workaround.hasNav. It then
 * attaches the keyboard-resize workaround. Subclasses call initRequest to read a NavigateToRequest
 * from JSON in the intent extras, and the static helpers build those extras through
 * BrowserFragment.
 */
package com.welrozo.im.module.browser;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.ShowOneFragmentActivity;
import com.brameto.base.utils.SDScreenUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 内置浏览器Activity
 */
public abstract class BaseBrowserActivity extends ShowOneFragmentActivity {

    protected NavigateToRequest mNavigateToRequest;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected int replayLayoutId() {
        return R.id.mFrameLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //全面屏手机虚拟导航处理
        if (AndroidBug5497Workaround.isAllScreenDevice(this) && AndroidBug5497Workaround.isNavigationBarExist(this)) {
            mFrameLayout.setPadding(0, 0, 0, SDScreenUtils.getDefaultNavigationHeight(UCSChatApplication.getContext()));
            AndroidBug5497Workaround.hasNav = true;
        }
        //非全面屏手机虚拟导航处理
        if (!AndroidBug5497Workaround.isAllScreenDevice(this) && hasSoftKeys(getWindowManager())) {
            mFrameLayout.setPadding(0, 0, 0, SDScreenUtils.getDefaultNavigationHeight(UCSChatApplication.getContext()));
            AndroidBug5497Workaround.hasNav = true;
        }
        //解决使用setContentView后可能会导致键盘无法挤压页面的问题
        AndroidBug5497Workaround.assistActivity(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * 初始化一些参数
     */
    protected void initRequest() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        // When the extras are null or lack this key, mNavigateToRequest keeps whatever value it
        // already had.
        if (bundle.containsKey("start_browser_request")) {
            String jsonString = bundle.getString("start_browser_request");
            mNavigateToRequest = new Gson().fromJson(jsonString, NavigateToRequest.class);
        }
    }

    /**
     * 获取默认的启动参数
     */
    public static Bundle getStartThisActivityBundle(@NonNull final String url, String title) {
        // Builds a default request from the url and title, then uses the same extras format as the
        // request overload.
        return getStartThisActivityBundle(BrowserFragment.getDefaultNavigateToRequest(url, title));
    }

    /**
     * 获取启动参数
     */
    public static Bundle getStartThisActivityBundle(@NonNull final NavigateToRequest request) {
        return BrowserFragment.getStartBrowserBundle(request);
    }
}
