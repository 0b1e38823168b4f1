/*
 * Answers a bridge request with a user's profile. If the parsed request names a userId, doHandler
 * fetches that user's public info from UCSAccount asynchronously; otherwise it converts the
 * locally cached UCSChat user entity. Both paths funnel into callbackGetUserInfoResponse, which
 * turns a null response into -202 with the data-not-exist message and anything else into success.
 */
package com.welrozo.im.module.browser.handler;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.browser.bean.request.GetUserInfoRequest;
import com.welrozo.im.module.browser.bean.response.GetUserInfoResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.UCSTextUtils;

/**
 * 获取用户信息
 */
public class GetUserInfoHandler extends BaseBridgeHandler<GetUserInfoRequest, GetUserInfoResponse> {

  private static final String TAG = "getUserInfo";

  public GetUserInfoHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected GetUserInfoRequest getRequestObject(String json) {
    return new Gson().fromJson(json, GetUserInfoRequest.class);
  }

  @Override
  protected void doHandler(GetUserInfoRequest request) {
    // A request without a userId, or no request at all, falls back to the current user, and a
    // userId such as "57" is converted to 57 before the lookup.
    if(request != null && !UCSTextUtils.isEmpty(request.getUserId())){
      loadUserPublicInfoByUserId(UCSTextUtils.stringToInt(request.getUserId()));
    }
    else {
      loadCurrentUserInfo();
    }
  }

  private void loadUserPublicInfoByUserId(int userId){
    UCSAccount.getPublicInfo(getBrowserFragment(), userId, new IResultReceiver<PublicInfoResponse>() {
      @Override
      public void complete(PublicInfoResponse publicInfoResponse) {
        GetUserInfoResponse getUserInfoResponse = null;
        // Each level of the nested result is null-checked, and any gap leaves the response null,
        // which the shared callback reports as -202.
        if(publicInfoResponse != null && publicInfoResponse.getResult() != null && publicInfoResponse.getResult().getResult() != null){
          getUserInfoResponse = GetUserInfoResponse.uCSUserPublicInfoToGetUserInfoResponse(publicInfoResponse.getResult().getResult());
        }
        callbackGetUserInfoResponse(getUserInfoResponse);
      }

      @Override
      public void onException(Throwable throwable) {
        // An exception reaches the page only as the same -202 failure as a missing result.
        callbackGetUserInfoResponse(null);
      }
    });
  }

  private void loadCurrentUserInfo(){
    UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
    if(userInfoEntity == null){
      doFailCallBackFunction(-202,getContext().getString(R.string.web_result_code_data_not_exist));
      return;
    }
    callbackGetUserInfoResponse(GetUserInfoResponse.userInfoEntityToGetUserInfoResponse(userInfoEntity));
  }

  private void callbackGetUserInfoResponse(GetUserInfoResponse getUserInfoResponse){
    if(getUserInfoResponse == null){
      doFailCallBackFunction(-202,getContext().getString(R.string.web_result_code_data_not_exist));
      return;
    }
    doSuccessCallBackFunction(getUserInfoResponse);
  }
}
