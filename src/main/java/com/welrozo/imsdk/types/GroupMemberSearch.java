/*
 * Bundles one group's GroupInfo with a list of its GroupMember entries as a single search result.
 * Both fields are set only through the setters.
 */
package com.welrozo.imsdk.types;

import java.util.ArrayList;

/**
 * 群搜索列表项
 */
public final class GroupMemberSearch {
    //群信息
    private GroupInfo groupInfo;
    //群成员信息
    private ArrayList<GroupMember> groupMembers;

    /**
     * Unlike GroupInfo, this constructor sets no defaults, so both getters return null until their
     * setters are called.
     */
    public GroupMemberSearch(){

    }
    /**
     * 群信息
     * @return 群信息
     */
    public GroupInfo getGroupInfo(){
        return this.groupInfo;
    }

    /**
     * 群成员信息
     * @return 群成员信息
     */
    public ArrayList<GroupMember> getGroupMembers(){
        return this.groupMembers;
    }

    public void setGroupInfo(GroupInfo groupInfo){
        this.groupInfo = groupInfo;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through that list also show
     * through getGroupMembers.
     */
    public void setGroupMembers(ArrayList<GroupMember> groupMembers){
        this.groupMembers = groupMembers;
    }
}
