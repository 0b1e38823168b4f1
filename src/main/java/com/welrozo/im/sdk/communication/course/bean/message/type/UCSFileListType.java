/*
 * Names the integer codes for the file-list categories (total, sent by self and received from
 * others) and wraps one code in an immutable object.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 获取离线文件列表类别
 */
public class UCSFileListType {

    /**
     * 描述 全量文件消息
     * 注意: 全量文件消息，包含对外发送的文件和接收到他人文件的消息
     */
    public static final int TOTAL = 0;
    /**
     * 描述 自己对外发送的全量文件
     */
    public static final int TOTALSEND = 1;
    /**
     * 描述 别人对自己发送的全量文件
     */
    public static final int TOTALRECEIVE = 2;


    private final int mValue;

    /**
     * Keeps the given int as is; no check ties it to 0, 1 or 2.
     */
    public UCSFileListType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSFileListTypeDefault {
    }

}
