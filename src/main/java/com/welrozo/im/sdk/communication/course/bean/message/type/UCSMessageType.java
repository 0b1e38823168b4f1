package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 UCS Message Type
 */
public class UCSMessageType {
    /**
     * 描述 未知消息
     * 注意: 该类型与 SDK 内部逻辑挂钩，不支持发送
     */
    public static final int MSG_TYPE_UNKNOWN = 0;
    /**
     * 描述 富文本消息
     */
    public static final int MSG_TYPE_RICH_TEXT = 1;
    /**
     * 描述 语音消息
     */
    public static final int MSG_TYPE_AUDIO_OFFLINE = 2;
    /**
     * 描述 视频消息
     * 注意: 未启用
     */
    public static final int MSG_TYPE_VIDEO_OFFLINE = 3;
    /**
     * 描述 地址消息
     */
    public static final int MSG_TYPE_LOCATION = 4;
    /**
     * 描述 文件消息
     */
    public static final int MSG_TYPE_OFFLINE_FILE = 5;
    /**
     * 描述 链接消息
     */
    public static final int MSG_TYPE_LINK = 6;
    /**
     * 描述 逐条转发
     */
    public static final int MSG_TYPE_FORWARD_MSGS = 7;
    /**
     * 描述 撤回消息
     */
    public static final int MSG_TYPE_RECALL = 201;

    /**
     * 描述 自定义消息
     */
    public static final int MSG_TYPE_CUSTOM = 1000;
    /**
     * 描述 已经不是当前会话
     */
    public static final int MSG_TYPE_OUT_OF_IT = -110;
    /**
     * 描述 业务消息
     */
    public static final int MSG_TYPE_BIZ = 2000;

    /**
     * Values are not contiguous: 201 is recall, 1000 is custom, 2000 is business and -110 marks a
     * message outside the current session. UNKNOWN (0) must never be sent.
     */
    private final int mValue;

    public UCSMessageType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSMessageTypeDefault {
    }


}
