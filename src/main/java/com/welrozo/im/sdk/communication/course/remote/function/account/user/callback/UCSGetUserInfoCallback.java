/*
 * Forwards a finished user-info lookup, its int code and UserInfoResult, to JsonUtils.onCompleted
 * along with a Gson from AccountGsonBuild.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUserInfoCallback;
import com.welrozo.imsdk.service.result.UserInfoResult;

public class UCSGetUserInfoCallback implements GetUserInfoCallback {
    @Override
    public void onCompleted(int result, UserInfoResult userInfo) {
        // getUserInfoGson is a different builder from the one the public-info callbacks use.
        JsonUtils.onCompleted(result, userInfo, AccountGsonBuild.getUserInfoGson());
    }
}
