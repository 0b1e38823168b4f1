/*
 * Parses offline file record callbacks. The event JSON becomes an OfflineFileRecordResponse, and
 * then its code and message are replaced by the callback's status code and reason. The status
 * arguments therefore override whatever the JSON held.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.bean.response.OfflineFileRecordResponse;

/**
 * 功能描述：离线文件记录回调的逻辑处理基类
 */
public class BaseFileRecordMessageHandler extends BaseMessageIReqIdHandler<OfflineFileRecordResponse> {


    @Override
    public OfflineFileRecordResponse doCallback(String eventInfo ,int responseStatusCode, String responseStatusReason) throws Exception{

        final OfflineFileRecordResponse getOfflineFileRecordResponse = MessageJsonUtils.fromJson(eventInfo, OfflineFileRecordResponse.class);
        getOfflineFileRecordResponse.setCode(responseStatusCode);
        getOfflineFileRecordResponse.setMessage(responseStatusReason);

        return getOfflineFileRecordResponse;
    }
}
