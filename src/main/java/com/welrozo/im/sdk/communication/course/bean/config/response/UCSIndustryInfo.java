package com.welrozo.im.sdk.communication.course.bean.config.response;

/**
 * 对应 imsdk IndustryInfo 的数据，枚举以 int 表示
 */
public class UCSIndustryInfo {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
