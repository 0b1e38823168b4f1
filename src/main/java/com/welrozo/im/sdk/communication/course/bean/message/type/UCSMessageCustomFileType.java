/*
 * Names the integer codes for online-file custom message events and wraps one code in an immutable
 * object. The codes run 0 to 5, covering send, sender cancel, sender offline, local receive,
 * remote receiver cancel and high-security receive.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 消息自定义在线文件类别
 */
public class UCSMessageCustomFileType {
    /**
     * 描述 发送方发送文件
     */
    public static final int CUSTOM_FILE_SEND = 0;
    /**
     * 描述 发送方取消发送文件
     */
    public static final int CUSTOM_FILE_SENDER_CANCEL = 1;
    /**
     * 描述 发送方下线通知接收取消发送文件
     */
    public static final int CUSTOM_FILE_SENDer_TO_OFF_LINE = 2;
    /**
     * 描述 本地接受文件
     */
    public static final int CUSTOM_FILE_RECEIVE = 3;
    /**
     * 描述 远端接收方取消接受文件
     */
    public static final int CUSTOM_FILE_receiver_CANCEL_ = 4;
    /**
     * 描述 远端接收方，高安全级别的接收文件
     */
    public static final int CUSTOM_FILE_RECEIVER_SECURE_HIGH_LEVEL = 5;
    private final int mValue;

    /**
     * Stores the int unchanged; getValue returns exactly what was passed here, whether or not it
     * matches a constant.
     */
    public UCSMessageCustomFileType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSMessageCustomFileTypeDefault {
    }

}
