package com.welrozo.im.module.browser.bean.response;

/**
 * 选人结果中的部门
 */
public class ChooseResultDepartBean {

    private String id; //部门id
    private String name; //部门名称
    private int enterId; //企业id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }
}
