/*
 * Forwards a finished public-info lookup, its int code and PublicInfoResult, to
 * JsonUtils.onCompleted along with an account-specific Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetPublicInfoCallback;
import com.welrozo.imsdk.service.result.PublicInfoResult;

public class UCSGetPublicInfoCallback implements GetPublicInfoCallback {
    @Override
    public void onCompleted(int result, PublicInfoResult publicInfoResult) {
        // The plural public-infos callback also uses this getPublicInfoGson builder.
        JsonUtils.onCompleted(result, publicInfoResult, AccountGsonBuild.getPublicInfoGson());
    }
}
