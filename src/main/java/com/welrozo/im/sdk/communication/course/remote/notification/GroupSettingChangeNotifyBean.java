/*
 * Holds a group id with two integer settings, its reminder strategy and its reminder value, as a
 * plain bean with getters and setters. With Gson's default naming, the three field names become
 * the JSON keys.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

public class GroupSettingChangeNotifyBean {
    private int groupId;//群Id
    private int reminderStrategy;// 群组接收提醒的方式
    private int reminder; // 群组提醒设置

    /**
     * Takes the group id, the strategy and then the reminder. Both settings are plain ints, so
     * swapped arguments would still compile. No value is range-checked; each is stored as given.
     */
    public GroupSettingChangeNotifyBean(int groupId, int reminderStrategy, int reminder) {
        this.groupId = groupId;
        this.reminderStrategy = reminderStrategy;
        this.reminder = reminder;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getReminderStrategy() {
        return reminderStrategy;
    }

    public void setReminderStrategy(int reminderStrategy) {
        this.reminderStrategy = reminderStrategy;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }
}
