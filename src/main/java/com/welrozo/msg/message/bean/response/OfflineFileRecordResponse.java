package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFileRecordResult;

/**
 * 功能描述：获取离线历史信息返回结果
 */
public class OfflineFileRecordResponse extends UCSResultBean<UCSOfflineFileRecordResult> {
}
