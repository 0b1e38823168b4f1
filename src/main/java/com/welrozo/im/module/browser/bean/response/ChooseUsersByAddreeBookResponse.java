package com.welrozo.im.module.browser.bean.response;

import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import java.util.List;

/**
 * 从手机通讯录选人的结果
 */
public class ChooseUsersByAddreeBookResponse {

    private List<ChoosePhoneContactBean> users; //选中的联系人
}
