/*
 * Maps the two group-app-list method names to MyPage calls and returns the request id each call
 * issues, or -101 for any other name. Both calls report through a new UCSGroupAppListCallback.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.page;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.account.request.page.GetMulitlingualGroupAppListRequest;
import com.welrozo.im.sdk.communication.course.remote.function.account.page.callback.UCSGroupAppListCallback;
import com.welrozo.imsdk.service.MyPage;

public class UCSMyPageFunction {

    public static int doMethodReturnReqId(String methodName, String aParams) {
        int result = -101;
        if ("getGroupAppList".equals(methodName)) {
            // Here aParams is used directly as the sId, not decoded as JSON. The multilingual
            // branch below instead parses aParams into a request bean to get both sId and
            // language.
            result = getGroupAppList(aParams);
        } else if ("getMultilingualGroupAppList".equals(methodName)) {
            GetMulitlingualGroupAppListRequest request = new Gson().fromJson(aParams, GetMulitlingualGroupAppListRequest.class);
            result = getMultilingualGroupAppList(request.getsId(), request.getLanguage());
        }
        return result;
    }

    public static int getGroupAppList(String sId) {
        return MyPage.getGroupAppList(sId, new UCSGroupAppListCallback());
    }

    public static int getMultilingualGroupAppList(String sId, String language) {
        return MyPage.getMultilingualGroupAppList(sId, language, new UCSGroupAppListCallback());
    }
}
