package com.welrozo.imsdk.types;

/**
 * 业务通知消息：业务 json。
 */
public final class MessageBiz extends MessageContent {
    private String bizJson = "";

    public String getBizJson() {
        return bizJson;
    }

    public void setBizJson(String bizJson) {
        this.bizJson = bizJson;
    }
}
