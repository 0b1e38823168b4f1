package com.welrozo.im.module.call.bean;

/**
 * 系统通讯录中联系人的一个号码（所属 raw contact、号码类型、号码），用于修改或删除该号码
 */
public class NumberInfoBean {
    private final String raw_contact_id;
    private final int type;
    private final String number;

    public NumberInfoBean(String raw_contact_id, int type, String number) {
        this.raw_contact_id = raw_contact_id;
        this.type = type;
        this.number = number;
    }

    public String getRaw_contact_id() {
        return raw_contact_id;
    }

    public int getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
