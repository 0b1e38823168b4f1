/*
 * Forwards a finished multi-user public-info lookup, its int code and PublicInfosResult, to
 * JsonUtils.onCompleted along with a Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetPublicInfosCallback;
import com.welrozo.imsdk.service.result.PublicInfosResult;

public class UCSGetPublicInfosCallback implements GetPublicInfosCallback{
    @Override
    public void onCompleted(int result, PublicInfosResult publicInfos) {
        // Reuses getPublicInfoGson, the same builder the single public-info callback passes.
        JsonUtils.onCompleted(result, publicInfos, AccountGsonBuild.getPublicInfoGson());
    }
}
