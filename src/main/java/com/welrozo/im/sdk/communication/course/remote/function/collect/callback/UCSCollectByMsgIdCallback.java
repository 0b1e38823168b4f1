/*
 * Callback for a collect-by-message-ids request. It reports the new collect id together with the
 * collect data JSON the entry was created from, so the caller receives both in one result.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.callback;

import com.google.gson.Gson;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.callback.CollectMessageCallback;
import com.welrozo.imsdk.service.result.CollectResult;

public class UCSCollectByMsgIdCallback implements CollectMessageCallback {
    /**
     * Holds the serialized collect data that was sent with the request; it is set by the caller,
     * not read from the service result.
     */
    private String data;

    public UCSCollectByMsgIdCallback(String data) {
        this.data = data;
    }

    @Override
    public void onCompleted(int i, CollectResult collectResult) {
        UCSCollectMsgByIdsResult result = new UCSCollectMsgByIdsResult();
        result.setCollectId(collectResult.getCollectId());
        result.setCollectData(data);
        JsonUtils.onContactsCompleted(i,collectResult.getResultCode(),collectResult.getResultMessage(),result,new Gson());
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
