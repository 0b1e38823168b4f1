/*
 * Holds one identification code string that reads as empty, not null, until setIdentificationCode
 * stores another value.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//获取验证码返回数据
public class UCSVerificationResponse {
    private String identificationCode = "";

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }
}
