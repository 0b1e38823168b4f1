/*
 * Exposes the group members currently selected and lets a caller remove one.
 */
package com.welrozo.im.module.contacts;

import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.List;

public interface HasSelectedGroupMember {

    List<ChooseGroupMemberBean> getSelectedMember();
    void removeSelected(ChooseGroupMemberBean member);
}
