/*
 * Describes one app group: its id and sort value, its creation time, and the UCSMyAppResponse
 * entries it contains, each held in a private field behind a getter and setter.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.page;

import java.util.ArrayList;

public class UCSMyGroupAppResponse {
    private int sectionalizationId = 0;  //  应用分组id
    private int sectionalizationSort = 0;    //  应用分组排序
    /**
     * Unlike the int fields, myApps has no initial value, so getMyApps returns null, not an empty
     * list, until setMyApps runs.
     */
    private ArrayList<UCSMyAppResponse> myApps;   //  应用组的各应用信息
    /**
     * Also a 32-bit int starting at 0, like the field of the same name on each app entry.
     */
    private int createTime = 0;     //  应用分组创建时间

    public int getSectionalizationId() {
        return sectionalizationId;
    }

    public int getSectionalizationSort() {
        return sectionalizationSort;
    }

    public ArrayList<UCSMyAppResponse> getMyApps() {
        return myApps;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setSectionalizationId(int sectionalizationId) {
        this.sectionalizationId = sectionalizationId;
    }

    public void setSectionalizationSort(int sectionalizationSort) {
        this.sectionalizationSort = sectionalizationSort;
    }

    public void setMyApps(ArrayList<UCSMyAppResponse> myApps) {
        this.myApps = myApps;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
