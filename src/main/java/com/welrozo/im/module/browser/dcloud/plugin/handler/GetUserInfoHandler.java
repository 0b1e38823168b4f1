/*
 * Returns user profile data to the web page under ucs_getUserInfo. The params JSON is parsed into
 * GetUserInfoRequest. With no userId, the locally held current user is converted directly;
 * otherwise UCSAccount is asked for that user's public profile. Both paths end in
 * callbackGetUserInfoResponse, which turns a null response into a failure carrying the localized
 * data-not-exist text and anything else into a success callback.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.browser.bean.request.GetUserInfoRequest;
import com.welrozo.im.module.browser.bean.response.GetUserInfoResponse;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import io.dcloud.common.DHInterface.IWebview;

/**
 * 获取用户信息
 */
public class GetUserInfoHandler extends AbsDCloudPluginHandler {

    @Override
    protected void executeAction(IWebview iWebview, String params, String callBackId) {

        // Gson yields null for empty input, and that case, like a blank userId, takes the
        // current-user path instead of a remote lookup.
        GetUserInfoRequest request = new Gson().fromJson(params, GetUserInfoRequest.class);
        if (request == null || UCSTextUtils.isEmpty(request.getUserId())) {
            loadCurrentUserInfo(iWebview, callBackId);
        } else {
            loadUserPublicInfoByUserId(UCSTextUtils.stringToInt(request.getUserId()), iWebview, callBackId);
        }
    }

    /**
     * 获取用户公开信息
     *
     * @param userId
     * @param iWebview
     * @param callBackId
     */
    private void loadUserPublicInfoByUserId(int userId, IWebview iWebview, String callBackId) {

        // The hosting activity is cast to LifecycleOwner, so this path requires the webview to sit
        // in an activity that implements it; otherwise a ClassCastException is thrown.
        UCSAccount.getPublicInfo((LifecycleOwner) iWebview.getActivity(), userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse publicInfoResponse) {

                GetUserInfoResponse getUserInfoResponse = null;
                // If any level of the nested result is missing, the response stays null, which
                // callbackGetUserInfoResponse reports as data not existing.
                if (publicInfoResponse != null &&
                        publicInfoResponse.getResult() != null &&
                        publicInfoResponse.getResult().getResult() != null) {
                    // 转换
                    getUserInfoResponse = GetUserInfoResponse.uCSUserPublicInfoToGetUserInfoResponse(publicInfoResponse.getResult().getResult());
                }
                callbackGetUserInfoResponse(getUserInfoResponse, iWebview, callBackId);
            }

            @Override
            public void onException(Throwable throwable) {

                // An exception is reported exactly like an empty result, so the page gets the same
                // data-not-exist failure for a request error as for an unknown user.
                GetUserInfoResponse getUserInfoResponse = null;
                callbackGetUserInfoResponse(getUserInfoResponse, iWebview, callBackId);
            }
        });
    }

    /**
     * 获取当前用户信息
     *
     * @param iWebview
     * @param callBackId
     */
    private void loadCurrentUserInfo(IWebview iWebview, String callBackId) {

        UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();

        // With no cached user entity the call fails at once with the data-not-exist text, without
        // any network request.
        if (userInfoEntity == null) {
            execCallbackFailWithMsg(iWebview, callBackId, iWebview.getContext().getString(R.string.web_result_code_data_not_exist));
            return;
        }

        GetUserInfoResponse getUserInfoResponse = GetUserInfoResponse
                .userInfoEntityToGetUserInfoResponse(userInfoEntity);

        callbackGetUserInfoResponse(getUserInfoResponse, iWebview, callBackId);
    }

    /**
     * webView回调用户信息
     *
     * @param getUserInfoResponse
     * @param iWebview
     * @param callBackId
     */
    private void callbackGetUserInfoResponse(GetUserInfoResponse getUserInfoResponse, IWebview iWebview, String callBackId) {

        if (getUserInfoResponse == null) {
            execCallbackFailWithMsg(iWebview, callBackId, iWebview.getContext().getString(R.string.web_result_code_data_not_exist));
        } else {
            executeCallbackSucceed(iWebview, callBackId, getUserInfoResponse);
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_getUserInfo";
    }
}
