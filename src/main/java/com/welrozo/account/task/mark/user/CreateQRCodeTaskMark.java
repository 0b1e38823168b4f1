package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class CreateQRCodeTaskMark extends UCSTaskMark {
    private String sidCode;
    private String protocol;
    private boolean refresh;

    public void init(String sidCode, String protocol, boolean refresh) {
        this.sidCode = sidCode;
        this.protocol = protocol;
        this.refresh = refresh;
    }

    public String getSidCode() {
        return sidCode;
    }

    public String getProtocol() {
        return protocol;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
