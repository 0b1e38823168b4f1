/*
 * Request carrying a user ID and a delivery method for a device-binding verification code,
 * buildable empty or fully set.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.auth;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SendVerificationCodeForDeviceBindingRequest implements RequestBean {
    private int userId;//申请用户id
    /**
     * Only 0 and 1 carry a meaning, but no value is rejected here.
     */
    private byte useSendType;//发送方式: 0-用短信, 1-用电话

    /**
     * Leaves userId and useSendType at 0, so an unset instance asks for SMS delivery.
     */
    public SendVerificationCodeForDeviceBindingRequest() {}

    public SendVerificationCodeForDeviceBindingRequest(int userId, byte useSendType) {
        this.userId = userId;
        this.useSendType = useSendType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public byte getUseSendType() {
        return useSendType;
    }

    public void setUseSendType(byte useSendType) {
        this.useSendType = useSendType;
    }
}
