package com.welrozo.im.module.browser.bean.response;

import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import java.util.List;

/**
 * 按岗位选人的结果
 */
public class ChooseJobResponse {

    private int userCount; //选中人数
    private List<ChooseJobBean> selectedUsers; //选中的岗位人员

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setSelectedUsers(List<ChooseJobBean> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }
}
