package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 UCS消息自定义类型
 */
public class UCSMessageCustomType {
    /**
     * 描述 在线文件
     * 注意: 需要参考UCSMessageCustomFileType值类型
     */
    public static final int CUSTOM_ONLINE_FILE = 1;
    /**
     * 描述 语音呼叫
     * 注意: 需要参考UCSMessageCustomCallType值类型
     */
    public static final int CUSTOM_VOICE_CALL = 2;
    /**
     * 描述 视频呼叫
     * 注意: 需要参考UCSMessageCustomCallType值类型
     */
    public static final int CUSTOM_VIDEO_CALL = 3;
    /**
     * 描述 多人会议
     * 注意: 需要参考UCSMessageCustomMeetingOpCodeType值类型
     */
    public static final int CUSTOM_MEETING_EMERGENCY = 4;
    /**
     * 描述 抖一抖
     * 注意: 当接收到此类型消息时，调用UC相关方法，根据业务需求自行处理界面抖动逻辑，发送消息需要定制的客户端，正常通讯
     */
    public static final int CUSTOM_UI_SHAKE = 5;
    /**
     * 描述视频会议
     */
    public static final int CUSTOM_MEETING_VIDEO = 6;
    //名片
    public static final int CUSTOM_BUSINESS_CARD = 7;

    /**
     * Each custom type picks which sub-code class reads the payload, for example 1 goes with file
     * codes and 2 or 3 go with call codes. Keep numbers unique and stable.
     */
    private final int mValue;

    public UCSMessageCustomType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCustomTypeDefault {
    }

}
