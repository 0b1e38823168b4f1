package com.welrozo.im.sdk.bean;

/**
 * 带 id 的数据，上传、下载任务以 id 区分
 */
public class IdBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
