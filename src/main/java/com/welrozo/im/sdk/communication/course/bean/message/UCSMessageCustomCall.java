package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 通话记录消息（自定义消息的内容）
 */
public class UCSMessageCustomCall {

    private String calling;
    private String sender;
    private int op_code;
    private long time;

    public String getCalling() {
        return calling;
    }

    public void setCalling(String calling) {
        this.calling = calling;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getOp_code() {
        return op_code;
    }

    public void setOp_code(int op_code) {
        this.op_code = op_code;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
