package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the QR code string to look up.
 */
public class GetQRCodeInfoTaskMark extends UCSTaskMark {
    private String code;

    public void init(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
