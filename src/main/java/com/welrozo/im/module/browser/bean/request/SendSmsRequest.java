package com.welrozo.im.module.browser.bean.request;

import java.util.List;

/**
 * 发送短信的访问协议
 */
public class SendSmsRequest {

    private List<String> mobiles; //接收号码
    private String content; //短信内容

    public List<String> getMobiles() {
        return mobiles;
    }

    public String getContent() {
        return content;
    }
}
