package com.welrozo.im.module.browser.bean.response;

/**
 * 选人控件返回的用户; ChooseContactsBean reads and writes these fields directly.
 */
public class ChooseUserResponseBean {
    protected String id; //用户id
    protected String name; //用户名
    protected String avatar; //头像
    protected String personLabel; //人员标签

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPersonLabel() {
        return personLabel;
    }

    public void setPersonLabel(String personLabel) {
        this.personLabel = personLabel;
    }
}
