/*
 * Names the integer status codes for sent messages, covering in-progress, success, network error,
 * send failure, upload, download, storage and file-save failures, and recall outcomes. The codes
 * are not ordered by progress: success is 200, in-progress is 2, network error is 0 and generic
 * failure is 1, so compare against the named constants rather than numeric ranges.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description 发送消息的状态
 */
public class UCSMessageSendStatus {
    /**
     * 描述 发送中
     */
    public static final int SEND_MSG_ING = 2;
    /**
     * 描述 发送成功
     */
    public static final int SEND_MSG_SUCCESS = 200;
    /**
     * 描述 错误码_网络错误
     */
    public static final int SEND_MSG_NETWORK_EXCEPTION_ = 0;
    /**
     * 描述 发送失败
     */
    public static final int SEND_MSG_FAIL = 1;
    /**
     * 描述 上传图片失败
     */
    public static final int UPLOAD_IMAGE_FAIL = 11;
    /**
     * 描述 上传文件失败
     */
    public static final int UPLOAD_FILE_FAIL = 12;
    /**
     * 描述 下载文件失败
     */
    public static final int DOWNLOAD_FILE_FAIL = 13;
    /**
     * 描述 存入数据库失败
     */
    public static final int SEND_MSG_INSERT_FAIL = 14;
    /**
     * 描述 接收的文件保存失败
     */
    public static final int SEND_MSG_FILE_SAVE_FAIL = 15;

    /**
     * 描述 撤回成功
     */
    public static final int SEND_MSG_RECALL_SUCCESS = 16;

    /**
     * 描述 撤回失败
     */
    public static final int SEND_MSG_RECALL_FAIL = 17;

    private final int value;

    /**
     * The constructor is private, so only this class can create an instance; elsewhere the int
     * constants are used directly.
     */
    private UCSMessageSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSMessageSendStatusDefault {
    }
}
