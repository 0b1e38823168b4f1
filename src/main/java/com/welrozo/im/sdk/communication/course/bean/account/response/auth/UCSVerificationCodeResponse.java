/*
 * Holds one identification code string, which reads as an empty string, not null, until
 * setIdentificationCode stores something else.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.auth;

//验证码识别码返回数据
public class UCSVerificationCodeResponse {
    private String identificationCode = "";

    public String getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }
}
