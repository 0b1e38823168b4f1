/*
 * Holds the UCSGroupInfo list from a group-name search. groups is null until setGroups is called,
 * and getGroups returns the stored list itself.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

import java.util.ArrayList;

public class UCSSearchGroupNameResult {

    public ArrayList<UCSGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<UCSGroupInfo> groups) {
        this.groups = groups;
    }

    private ArrayList<UCSGroupInfo> groups;
}
