/*
 * Hides the fragment's left header button and installs a click listener on it that reports
 * success. The page is answered only when that listener fires, not when the request is handled.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 隐藏返回
 */
public class HideNavigationBarLeftHandler extends BaseBridgeHandler<Void, Void> {

  private static final String TAG = "hideNavigationBarLeft";

  public HideNavigationBarLeftHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    getBrowserFragment().showHeaderTitleLeft(false);
    getBrowserFragment().setHeaderTitleLeftOnClickListener(v -> {
      doSuccessCallBackFunction();
    });
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
