/*
 * Answers a bridge request with the enterprise ID the current user has selected, read from
 * UCSChat's shared-preference manager and returned as a decimal string. The request carries no
 * parameters, so no JSON is parsed.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 * 获取当前用户所处企业ID
 */
public class GetCurrentEnterIdHandler extends BaseBridgeHandler<Void, String> {

  private static final String TAG = "getCurrentEnterId";

  public GetCurrentEnterIdHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    int enterId = UCSChat.getUCSChatSharePrefManager().getCurrentUserSelectEnterId(getContext());
    doSuccessCallBackFunction(String.valueOf(enterId));
  }

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
