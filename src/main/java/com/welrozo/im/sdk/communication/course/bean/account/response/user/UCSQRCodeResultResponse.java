package com.welrozo.im.sdk.communication.course.bean.account.response.user;

/**
 * 对应 imsdk QRCodeResult：生成的二维码内容
 */
public class UCSQRCodeResultResponse {

    private String qrCode;

    public String getCode() {
        return qrCode;
    }
}
