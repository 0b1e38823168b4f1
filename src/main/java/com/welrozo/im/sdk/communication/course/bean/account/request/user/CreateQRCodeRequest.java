/*
 * Request carrying an sid string, a protocol string and a refresh flag for QR code creation, all
 * set in the sole constructor.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class CreateQRCodeRequest implements RequestBean {
    private String sidCode; //sid
    private String protocol;//协议
    /**
     * A plain boolean, so it reads false only if set so; there is no default path without the
     * constructor.
     */
    private boolean refresh;//刷新

    /**
     * No value is null-checked and there is no no-argument constructor.
     */
    public CreateQRCodeRequest(String sidCode, String protocol, boolean refresh) {
        this.sidCode = sidCode;
        this.protocol = protocol;
        this.refresh = refresh;
    }

    public String getSidCode() {
        return sidCode;
    }

    public void setSidCode(String sidCode) {
        this.sidCode = sidCode;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
