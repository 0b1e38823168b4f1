/*
 * Contract for setting one's status and querying user or device status.
 */
package com.welrozo.account.action;

import java.util.ArrayList;

public interface IStatusCourseAction {

    /**
     * 修改状态
     */
    long changeStatus(int status);

    /**
     * 获取单个用户状态
     */
    long getUserStatus(int userId);

    /**
     * 获取多个用户状态
     */
    long getUsersStatus(ArrayList<Integer> userIds);

    /**
     * 获取设备状态
     */
    long getDeviceStatus();

}
