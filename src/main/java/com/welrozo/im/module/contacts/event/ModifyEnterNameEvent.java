package com.welrozo.im.module.contacts.event;

/**
 * Description: 修改组织名称成功后的事件
 */
public class ModifyEnterNameEvent {
    private String enterName;

    public ModifyEnterNameEvent(String enterName) {
        this.enterName = enterName;
    }

    public String getEnterName() {
        return enterName;
    }
}
