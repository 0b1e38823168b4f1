package com.welrozo.im.module.browser.bean.request;

import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import java.util.List;

/**
 * 从手机通讯录选人的访问协议
 */
public class ChooseUsersByAddreeBookRequest {

    private int max; //最大可选人数
    private List<ChoosePhoneContactBean> selectedUsers; //已选中的联系人

    public int getMax() {
        return max;
    }

    public List<ChoosePhoneContactBean> getSelectedUsers() {
        return selectedUsers;
    }
}
