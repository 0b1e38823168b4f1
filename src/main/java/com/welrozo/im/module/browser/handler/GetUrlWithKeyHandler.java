/*
 * Answers a bridge request with the URL that the superclass's getUrlByKey returns for the key in
 * the Gson-parsed request.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.GetUrlWithKeyRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 获取完整url
 */
public class GetUrlWithKeyHandler extends BaseBridgeHandler<GetUrlWithKeyRequest, String> {

  private static final String TAG = "getUrlWithKey";

  public GetUrlWithKeyHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected GetUrlWithKeyRequest getRequestObject(String json) {
    return new Gson().fromJson(json, GetUrlWithKeyRequest.class);
  }

  @Override
  protected void doHandler(GetUrlWithKeyRequest request) {
    // A missing request or an empty key is rejected with -201 and returns early, so getUrlByKey is
    // only reached with a non-empty key.
    if(request == null || SDTextUtil.isEmpty(request.getKey())){
      doFailCallBackFunction(-201);
      return;
    }
    doSuccessCallBackFunction(getUrlByKey(request.getKey()));
  }

}
