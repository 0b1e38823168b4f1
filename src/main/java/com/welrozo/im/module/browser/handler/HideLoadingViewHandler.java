/*
 * Hides the browser fragment's loading view when the page asks, then reports success with no
 * payload. There is no failure path and no request parameter.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 隐藏加载
 */
public class HideLoadingViewHandler extends BaseBridgeHandler<Void, Void> {

  private static final String TAG = "hideLoadingView";

  public HideLoadingViewHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    getBrowserFragment().hideLoadingView();
    doSuccessCallBackFunction();
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
