package com.welrozo.im.module.contacts.event;

/**
 * Description: 群加入方式（验证方式）修改后的事件
 */
public class GroupValidateTypeEvent {
    private int verification;

    public GroupValidateTypeEvent(int verification) {
        this.verification = verification;
    }

    public int getVerification() {
        return verification;
    }
}
