/*
 * Result holder adding two Strings to BaseResult. msgid starts as an empty string, while
 * extendData starts as null until setExtendData is called.
 */
package com.welrozo.imsdk.service.result;

public final class GetExtendDataResult extends BaseResult {
    private String msgid = "";
    private String extendData;

    public String getMsgid() {
        return msgid;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }
}
