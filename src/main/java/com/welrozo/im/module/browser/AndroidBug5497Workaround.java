/*
 * Detects tall displays and an on-screen navigation bar, and resizes an activity's content view
 * when the visible window frame shrinks, so the soft keyboard pushes the page up. assistActivity
 * registers a global layout listener on the first child of the content frame. On each layout pass
 * that listener compares the bottom of the visible frame, plus the navigation height when the
 * static hasNav is set, with the last value it recorded. It then sets the child's height to match.
 * Callers set hasNav before calling assistActivity, and the all-screen check caches its answer in
 * static fields after the first call.
 */
package com.welrozo.im.module.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brameto.base.utils.SDScreenUtils;
import com.welrozo.im.UCSChatApplication;

/**
 * 解决Android使用setContentView后可能会导致键盘无法挤压页面的问题
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static boolean hasNav;
    /**
     * First child of android.R.id.content; its layout height is the one rewritten on each change.
     */
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero height always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private volatile static boolean mHasCheckAllScreen;
    private volatile static boolean mIsAllScreenDevice;

    /**
     * 判断是否是全面屏手机
     */
    public static boolean isAllScreenDevice(Context activity) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before the result is computed, so every later call returns the cached
        // value, including false on devices below Lollipop.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        if (windowManager != null) {
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            // getRealSize includes the system decoration areas, so the ratio reflects the whole
            // panel.
            d.getRealSize(realDisplaySize);

            int displayHeight;
            int displayWidth;

            // 取较短边为宽，较长边为高
            if (realDisplaySize.x < realDisplaySize.y) {
                displayWidth = realDisplaySize.x;
                displayHeight = realDisplaySize.y;
            } else {
                displayWidth = realDisplaySize.y;
                displayHeight = realDisplaySize.x;
            }

            // Example: 1080x2280 gives 2280/1080 ≈ 2.11, which is at least 1.97, so the device
            // counts as all-screen; 1080x1920 gives about 1.78, so it does not.
            float displayRatio = (float) displayHeight / (float) displayWidth;
            if (displayRatio >= 1.97f) {
                // 宽高比达到 19.7:10 视为全面屏
                mIsAllScreenDevice = true;
            }
        }

        return mIsAllScreenDevice;
    }


    private static final String NAVIGATION = "navigationBarBackground";
    /**
     * 判断虚拟导航栏是否显示
     */
    public static boolean isNavigationBarExist(@NonNull Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < vp.getChildCount(); i++) {
            vp.getChildAt(i).getContext().getPackageName();
            // A child with id -1 has no id and is skipped before the resource name lookup; a bar
            // is reported only when a decor child's entry name equals navigationBarBackground.
            if (vp.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                return true;
            }
        }
        return false;
    }

    public static void assistActivity(Activity activity) {
        // The new instance is not stored; it stays reachable through the layout listener it
        // registers on the view.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The cast holds because the child's parent is the content FrameLayout.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Acting only on a change keeps requestLayout from re-triggering this listener without
        // end.
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: root 2000 and usable 1200 give a difference of 800, which is more than 500,
            // so the height becomes 1200; usable 1950 gives 50, so the height is restored to 2000.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int heightDifference = 0;
        if (hasNav) {
            heightDifference = SDScreenUtils.getDefaultNavigationHeight(UCSChatApplication.getContext());
        }
        // When hasNav is set, the navigation height is added so the area covered by the frame's
        // bottom padding still counts as usable.
        return (r.bottom + heightDifference);
    }
}
