package com.welrozo.account.task.mark.auth;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the user id and the way the code is sent.
 */
public class SendVerificationCodeForDeviceBindingTaskMark extends UCSTaskMark {
    private int userId;
    private byte useSendType;

    public void init(int userId, byte useSendType) {
        this.userId = userId;
        this.useSendType = useSendType;
    }

    public int getUserId() {
        return userId;
    }

    public byte getUseSendType() {
        return useSendType;
    }
}
