/*
 * Holds a result that is only a message code plus text, with a numeric type field, as the bean for
 * such request replies.
 */
package com.welrozo.im.module.newteleconference.bean.httpbeans;

import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.ConfHttpRequestBaseEvent;

public class StringResultBean extends ConfHttpRequestBaseEvent {
    /**
     * {
			"msgCode": "630100",
			"msgDesc": "success"
	        }
     此类型是用来返回仅仅只有结果消息信息的实体
     */
    private int type ;
    private String msgCode;
    private String msgDesc;
    /**
     * Separate from msgDesc; the constructor fills this one, not msgDesc.
     */
    private String msg;

    /**
     * Sets msgCode and msg but not msgDesc, which stays null until setMsgDesc, while type stays 0
     * until setType.
     */
    public StringResultBean(String msgCode, String msg) {
        this.msgCode = msgCode;
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public String getMsg() {
        return msg;
    }
}
