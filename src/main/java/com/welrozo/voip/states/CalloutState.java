/*
 * Holds one outgoing call attempt: start time, callee number, name and avatar, the line used, the
 * video flag, and a failure flag with its reason. SipLineState.callOut fills a fresh instance, and
 * SipLineState.isCallOut treats it as active only when both time and line are nonzero.
 */
package com.welrozo.voip.states;

/**
 * <p>
 * 描述:呼出状态
 */

public class CalloutState {
    /*呼出时间*/
    private long mCalloutTime = 0;
    /*被叫用户编号*/
    private long mCallUserNumber = 0;
    /*呼出线路*/
    private int mCallLine = 0;
    /*是否视频*/
    private boolean mIsVideo;
    /*是否呼出失败*/
    private boolean mIsCallFail;
    /*呼出失败原因*/
    private String mFailReason;

    /**
     * Copied here by SipLineState.callOut, which also stores it as the current user name.
     */
    private String mUserName;

    private String mUserHead;

    public long getCallUserNumber() {
        return mCallUserNumber;
    }

    public void setCallUserNumber(long mCallUserNumber) {
        this.mCallUserNumber = mCallUserNumber;
    }

    /**
     * A new instance starts false. It becomes true only through SipLineState.calloutFail while
     * isCallOut holds.
     */
    public boolean isCallFail() {
        return mIsCallFail;
    }

    public void setCallFail(boolean mIsCallFail) {
        this.mIsCallFail = mIsCallFail;
    }

    public String getFailReason() {
        return mFailReason;
    }

    public void setFailReason(String mFailReason) {
        this.mFailReason = mFailReason;
    }

    public long getCalloutTime() {
        return mCalloutTime;
    }

    public void setCalloutTime(long mCalloutTime) {
        this.mCalloutTime = mCalloutTime;
    }

    /**
     * The default 0 means no line, and isCallOut then reports no outgoing call.
     */
    public int getCallLine() {
        return mCallLine;
    }

    public void setCallLine(int mCallLine) {
        this.mCallLine = mCallLine;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public void setVideo(boolean mIsVideo) {
        this.mIsVideo = mIsVideo;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getUserHead() {
        return mUserHead;
    }

    public void setUserHead(String mUserHead) {
        this.mUserHead = mUserHead;
    }
}
