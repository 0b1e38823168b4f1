/*
 * Carries the identification code returned when a verification code is sent. Each of the two
 * buildEntity overloads handles one response type and copies the same single field.
 */
package com.welrozo.im.module.account.entity;

import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSVerificationCodeResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSVerificationResponse;

/**
 * <p>
 * 描    述：发送验证码的返回信息
 */
public class VerificationCodeEntity {
    /**
     * 验证码标识
     */
    private String identificationCode;

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public static VerificationCodeEntity buildEntity(UCSVerificationCodeResponse response) {
        // Null input gives null; otherwise the code is copied unchanged.
        if (response == null) {
            return null;
        }
        VerificationCodeEntity entity = new VerificationCodeEntity();
        entity.setIdentificationCode(response.getIdentificationCode());
        return entity;
    }

    /**
     * Same mapping for the user-module response type, also returning null on null input.
     */
    public static VerificationCodeEntity buildEntity(UCSVerificationResponse response) {
        if (response == null) {
            return null;
        }
        VerificationCodeEntity entity = new VerificationCodeEntity();
        entity.setIdentificationCode(response.getIdentificationCode());
        return entity;
    }
}
