/*
 * Holds the fields read from a QR code: a code string, a user number and a protocol string,
 * starting as empty strings and 0 rather than null.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.user;

//根据二维码返回的信息
public class UCSQRCodeInfo {
    private String code = "";
    private int userNumber = 0;
    private String protocol = "";

    public String getCode() { return code;}

    public int getUserNumber() { return userNumber;}

    public String getProtocol() { return protocol;}

    public void setCode(String value) { code = value;}

    public void setUserNumber(int value) { userNumber = value;}

    public void setProtocol(String value) { protocol = value;}
}
