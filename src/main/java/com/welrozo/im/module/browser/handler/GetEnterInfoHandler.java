/*
 * Answers a bridge request with an enterprise's ID and name. getRequestObject pulls entId out of
 * the JSON argument, and doHandler passes it to UCSContacts.getEnterInfo. The nested result's sid
 * and enterName are mapped onto the bridge response, and an unsuccessful response or an exception
 * reports -202.
 */
package com.welrozo.im.module.browser.handler;

import com.welrozo.contacts.UCSContacts;
import com.welrozo.im.module.browser.bean.response.GetEnterInfoResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取企业详情信息
 */
public class GetEnterInfoHandler extends BaseBridgeHandler<Integer, GetEnterInfoResponse> {

  private static final String TAG = "getEnterInfo";

  public GetEnterInfoHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected Integer getRequestObject(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      // optInt yields 0 when entId is absent or not numeric, and malformed JSON also falls through
      // to 0, so the lookup still runs with ID 0 rather than failing early.
      return jsonObject.optInt("entId");
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return 0;
  }

  @Override
  protected void doHandler(Integer entId) {
    // 开始加载
    UCSContacts.getEnterInfo(getBrowserFragment(), entId, new IResultReceiver<com.welrozo.contacts.result.enterprise.GetEnterInfoResponse>() {
      @Override
      public void complete(com.welrozo.contacts.result.enterprise.GetEnterInfoResponse getEnterInfoResponse) {
        if (getEnterInfoResponse.isSuccess()) {
          UCSEnterInfoResult result = getEnterInfoResponse.getResult();
          GetEnterInfoResponse response = new GetEnterInfoResponse();
          // The returned id comes from the inner result's sid, not from the requested entId.
          response.setId(result.getResult().getSid());
          response.setName(result.getResult().getEnterName());
          doSuccessCallBackFunction(response);
        }
        else {
          doFailCallBackFunction(-202);
        }
      }

      @Override
      public void onException(Throwable e) {
        e.printStackTrace();
        doFailCallBackFunction(-202);
      }
    });
  }
}
