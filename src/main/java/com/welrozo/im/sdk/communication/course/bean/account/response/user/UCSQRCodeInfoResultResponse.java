/*
 * Wraps one UCSQRCodeInfo; result stays null until setResult gives it a value.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//根据二维码获取到的信息
public class UCSQRCodeInfoResultResponse {
    private UCSQRCodeInfo result;

    public UCSQRCodeInfo getResult() { return result;}

    public void setResult(UCSQRCodeInfo value) {result = value;}
}
