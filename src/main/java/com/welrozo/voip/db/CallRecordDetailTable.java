/*
 * Plain data holder for one call record row, with an empty constructor, an all-fields constructor
 * and a getter and setter for each field.
 */
package com.welrozo.voip.db;

public class CallRecordDetailTable {
    private Long id;// 数据库自增加id
    private String userNumber;// 所拨打的电话号码(对于我来说)
    /**
     * Both endTime and durationTime start at 0, so a record made with the empty constructor reads
     * 0 until they are set.
     */
    private long endTime = 0;// 结束通话的时间
    private long durationTime = 0;// 通话时长
    /**
     * Only 1 and 0 have a meaning, and nothing here checks the value.
     */
    private int callOut = 0; // 是否是呼出电话 1 呼出 0 呼入
    private long connectTime;//通话的连接时间(接通) 主叫方开始拨打的时间---对方接听后被叫应答的时间
    private long ringTime;//通话振铃时间
    /**
     * Starts as an empty string rather than null.
     */
    private String dateString = "";//日期

    public CallRecordDetailTable() {
    }

    /**
     * Arguments follow field order; id is a boxed Long and may be null, while the primitive time
     * fields cannot.
     */
    public CallRecordDetailTable(Long id, String userNumber, long endTime, long durationTime, int callOut, long connectTime, long ringTime, String dateString) {
        this.id = id;
        this.userNumber = userNumber;
        this.endTime = endTime;
        this.durationTime = durationTime;
        this.callOut = callOut;
        this.connectTime = connectTime;
        this.ringTime = ringTime;
        this.dateString = dateString;
    }

    /**
     * Returns null when no id has been set, as after the empty constructor.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public int getCallOut() {
        return callOut;
    }

    public void setCallOut(int callOut) {
        this.callOut = callOut;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getRingTime() {
        return ringTime;
    }

    public void setRingTime(long ringTime) {
        this.ringTime = ringTime;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
