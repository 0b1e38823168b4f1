package com.welrozo.im.module.browser.bean.response;

/**
 * 获取企业信息的结果
 */
public class GetEnterInfoResponse {

    private String id; //企业id
    private String name; //企业名称

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
