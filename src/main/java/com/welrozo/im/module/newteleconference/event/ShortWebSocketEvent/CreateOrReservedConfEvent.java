package com.welrozo.im.module.newteleconference.event.ShortWebSocketEvent;

/**
 * The server's reply to creating a conference: its code ("200" on success), messages and the new
 * conference id.
 */
public class CreateOrReservedConfEvent {
    private String msgCode;
    private String msg;
    private String msgDesc;
    private String confID;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public String getConfID() {
        return confID;
    }

    public void setConfID(String confID) {
        this.confID = confID;
    }
}
