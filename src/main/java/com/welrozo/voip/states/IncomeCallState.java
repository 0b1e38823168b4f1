/*
 * Holds one incoming call: arrival time, caller id, line and video flag. SipLineState.incomeCall
 * fills a fresh instance, and isInComing needs both line and time nonzero, so an empty instance
 * counts as no incoming call.
 */
package com.welrozo.voip.states;

/**
 * <p>
 * 描述:呼入状态
 */

public class IncomeCallState {
    /*呼入时间*/
    private long mIncomeTime;
    /*呼入用户*/
    private long mIncomeUserId;
    /*呼入线路*/
    private int mLineNumber;
    /*是否为视频*/
    private boolean mIsVideo;

    /**
     * A line of 0, the default, makes SipLineState.isInComing false.
     */
    public int getLineNumber() {
        return mLineNumber;
    }

    public void setLineNumber(int mLineNumber) {
        this.mLineNumber = mLineNumber;
    }

    public long getIncomeUserId() {
        return mIncomeUserId;
    }

    public void setIncomeUserId(long mIncomeUserId) {
        this.mIncomeUserId = mIncomeUserId;
    }

    public long getIncomeTime() {
        return mIncomeTime;
    }

    public void setIncomeTime(long mIncomeTime) {
        this.mIncomeTime = mIncomeTime;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public void setVideo(boolean mIsVideo) {
        this.mIsVideo = mIsVideo;
    }
}
