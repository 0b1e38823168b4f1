/*
 * Answers a bridge request with the integer returned by NetWorkUtils.netWorkAvailable for the
 * application context, passed straight to the success callback. There is no failure path and no
 * request parameter.
 */
package com.welrozo.im.module.browser.handler;

import cn.calnotra.util.NetWorkUtils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 获取当前网络类型
 */
public class GetNetworkTypeHandler extends BaseBridgeHandler<Void, Integer> {

  private static final String TAG = "getNetworkType";

  public GetNetworkTypeHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    int network = NetWorkUtils.netWorkAvailable(BaseApplication.getContext());
    doSuccessCallBackFunction(network);
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
