/*
 * Lets a member-search screen report clicks and read selected and unavailable member ID lists.
 */
package com.welrozo.im.module.contacts;

import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;

import java.util.ArrayList;

public interface SearchGroupMemberInterface {

    void onItemClick(ChooseGroupMemberBean member);

    ArrayList<Integer> getSelectedMemberList();

    ArrayList<Integer> getUnableMemberList();
}
