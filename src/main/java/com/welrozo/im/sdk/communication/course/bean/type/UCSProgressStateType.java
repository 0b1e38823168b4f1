/*
 * Names the int codes 0 to 6 for a message's progress, from waiting through upload to the send
 * result, and wraps one int in an immutable holder whose value is never checked against these
 * codes.
 */
package com.welrozo.im.sdk.communication.course.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSProgressStateType {

    public static final int WAITING = 0;  //等待中

    public static final int START = 1;  //开始

    public static final int UPLOADING = 2;  //上传中

    public static final int UPLOAD_FAIL = 3;  //上传失败

    public static final int SENT = 4; //发送中

    public static final int SEND_SUCCESS = 5;  //发送成功

    public static final int SEND_FAIL = 6;   //发送失败

    private final int mValue;

    public UCSProgressStateType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressStateTypeDefault {
    }

}
