/*
 * Shows a web page for a user who is not logged in, hosting a NotLoginBrowserFragment built from
 * the request prepared by the base activity. The fragment handles back presses and, through a
 * close listener, finishes this activity when the page asks to close.
 */
package com.welrozo.im.module.browser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.browser.fragment.NotLoginBrowserFragment;

/**
 * 未登录情况下的网页展示
 */

public class NotLoginBrowserActivity extends BaseBrowserActivity {

    private NotLoginBrowserFragment mBrowserFragment;

    public static void startThisActivity(Context context, @NonNull String uri, String titile) {
        Intent intent = new Intent(context, NotLoginBrowserActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context; an Activity context starts it in the caller's own task.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = getStartThisActivityBundle(uri, titile);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // createFragment reads mNavigateToRequest while showFragment runs, so initRequest is kept
        // ahead of it.
        initRequest();
        mBrowserFragment = (NotLoginBrowserFragment) showFragment(BrowserFragment.TAG, null);
        //网页请求关闭浏览器时结束当前页面
        mBrowserFragment.setOnCloseBrowserListener(new BrowserFragment.OnCloseBrowserListener() {
            @Override
            public void OnCloseBrowser() {
                NotLoginBrowserActivity.this.finish();
            }
        });
    }

    @Override
    protected Fragment createFragment(String fragmentTag, Object o) {
        return NotLoginBrowserFragment.newInstance(mNavigateToRequest);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void resetFragmentParameters(Fragment fragment, Object o) {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // The fragment decides what a back press does; the default behaviour applies only when no
        // fragment was stored.
        if (mBrowserFragment != null) {
            mBrowserFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
