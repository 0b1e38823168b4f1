/*
 * Carries the result of a group's session-permission lookup as plain getters and setters: the
 * member entries as SessionAuthorityBean items, two integer lists, the group number and an integer
 * talk-forbid flag. Getters hand back the stored lists themselves, so a caller that changes them
 * changes this bean.
 */
package com.welrozo.im.module.contacts.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:会话信息列表的结果
 */
public class GroupSessionAuthResultBean {
    /**
     * Each entry's getItemType returns its session-authority type, so this list can go straight
     * into a multi-layout adapter.
     */
    private List<SessionAuthorityBean> resultList;
    private ArrayList<Integer> whiteList;
    private ArrayList<Integer> blackList;
    private int groupNumber;
    private int allForbitTalk;

    public List<SessionAuthorityBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SessionAuthorityBean> resultList) {
        this.resultList = resultList;
    }

    public ArrayList<Integer> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(ArrayList<Integer> whiteList) {
        this.whiteList = whiteList;
    }

    public ArrayList<Integer> getBlackList() {
        return blackList;
    }

    public void setBlackList(ArrayList<Integer> blackList) {
        this.blackList = blackList;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getAllForbitTalk() {
        return allForbitTalk;
    }

    public void setAllForbitTalk(int allForbitTalk) {
        this.allForbitTalk = allForbitTalk;
    }
}
