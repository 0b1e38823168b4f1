package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSImageRecordResult;

/**
 * 功能描述：获取图片缩略图列表（图片预览）
 */
public class GetMessageImageRecordResponse extends UCSResultBean<UCSImageRecordResult> {
}
