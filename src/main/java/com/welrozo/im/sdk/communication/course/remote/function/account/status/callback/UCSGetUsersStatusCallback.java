/*
 * Forwards a user-status result to JsonUtils.onCompleted with its request id and the account
 * module's users-status Gson. UCSStatusFunction uses it for both the single-user and the
 * multi-user status lookup.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.status.callback;

import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.GetUsersStatusCallback;
import com.welrozo.imsdk.service.result.UserStatusResult;

public class UCSGetUsersStatusCallback implements GetUsersStatusCallback {

    @Override
    public void onCompleted(int reqId, UserStatusResult result) {
        JsonUtils.onCompleted(reqId,result, AccountGsonBuild.getUsersStatusGson());
    }
}
