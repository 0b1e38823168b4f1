/*
 * Callback interface whose single onCompleted method receives an int result value and an
 * UpdateExtendDataResult object.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.UpdateExtendDataResult;

/**
 * 功能说明：更新扩展字典回调
 **/
public interface UpdateExtendDataCallback {
    void onCompleted(int result, UpdateExtendDataResult rsp);
}
