package com.welrozo.im.module.browser.bean.request;

/**
 * 日程事件的访问协议
 */
public class CalendarEventRequest {

    private String operation; //save / modify / remove
    private String title; //标题
    private String notes; //备注
    private boolean allDay; //是否全天
    private long startDate; //开始时间(毫秒)
    private long endDate; //结束时间(毫秒)
    private int repeat; //重复周期
    private int alarm; //提前提醒分钟数

    public String getOperation() {
        return operation;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
