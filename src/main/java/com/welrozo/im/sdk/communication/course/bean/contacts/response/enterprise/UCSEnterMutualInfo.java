package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

/**
 * 对应 imsdk EnterMutualInfo 的数据，枚举以 int 表示
 */
public class UCSEnterMutualInfo {

    private int enterId;
    private String enterName;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }
}
