/*
 * Answers a bridge request with the login token held in UCSChat's login info, or reports -202 when
 * that token is empty. No request parameters are read.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 获取当前企业用户的token
 */
public class GetTokenHandler extends BaseBridgeHandler<Void, String> {

  private static final String TAG = "getToken";

  public GetTokenHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    // The token is fetched twice: once to test it and once to return it.
    if(!SDTextUtil.isEmpty(UCSChat.getUcsLoginInfoEntity().getToken())) {
      doSuccessCallBackFunction(UCSChat.getUcsLoginInfoEntity().getToken());
    }else {
      doFailCallBackFunction(-202);
    }
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
