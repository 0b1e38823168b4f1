/*
 * Central state of the SIP phone: registration parameters, the current outgoing or incoming call,
 * and the active talk with its line, peer and timing. A call goes through callOut or incomeCall,
 * then startTalking, then doHangup, and releaseAfterHandup resets everything except registration.
 * isBusy combines the three phases, and each phase check needs a nonzero line and a positive
 * timestamp, so default objects read as idle.
 */
package com.welrozo.voip.utils;

import com.welrozo.voip.states.CalloutState;
import com.welrozo.voip.states.IncomeCallState;
import com.welrozo.voip.states.RegisterLineInfo;

/**
 * <p>
 * 描述:SIP线路管理中心
 */

public class SipLineState {
    /*注册线路的参数*/
    private RegisterLineInfo mRegistLineState;
    /*呼出状态*/
    private CalloutState mCalloutState;
    /*呼入状态*/
    private IncomeCallState mIncomeCallState;
    /*当前使用的线路*/
    private int mCurrentConnectLine;
    /*是否为本方挂断*/
    private boolean mIsMyHandup = false;
    /*挂断时间*/
    private long mHandupTime = 0;
    /*是否为视频通话*/
    private boolean mIsVideo;
    /*是否正在通话中*/
    private boolean mIsTalking;
    /*注册的线路，非0表示注册成功*/
    private int mRegisterLine = 0;
    /*当前通话的用户号码*/
    private long mCurrentUserNumber = 0;
    /*开始通话的时间*/
    private long mStartTalkingTime = 0;
    /*当前通话的用户名*/
    private String mCurrentUserName;
    /*当前通话的用户头像*/
    private String mCurrentUserHead;

    /**
     * startTalking sets all three together. doHangup clears only the flag, and releaseAfterHandup
     * clears the line and start time as well.
     */
    public boolean isTalking() {
        return mIsTalking && mCurrentConnectLine != 0 && mStartTalkingTime > 0;
    }

    /**
     * Records that this side hung up and when, but keeps the line and the call-out or income
     * state. isBusy therefore stays true until releaseAfterHandup runs.
     */
    public void doHangup() {
        mIsMyHandup = true;
        mHandupTime = System.currentTimeMillis();
        mIsTalking = false;
    }

    /**
     * Leaves the call-out and income states untouched. Peer name and avatar keep whatever callOut
     * stored, and incomeCall does not set them.
     */
    public void startTalking(int currentConnectLine, long currentUserNumber, boolean isVideo) {
        mCurrentConnectLine = currentConnectLine;
        mCurrentUserNumber = currentUserNumber;
        mIsVideo = isVideo;
        mIsTalking = true;
        mStartTalkingTime = System.currentTimeMillis();
    }

    /**
     * Replaces any earlier IncomeCallState. For example, incomeCall(1, 2002, true) makes
     * isInComing, isBusy and isVideo true, and getCurrentUserNumber return 2002.
     */
    public void incomeCall(int currentConnectLine, long currentUserNumber, boolean isVideo) {
        mIncomeCallState = new IncomeCallState();
        mIncomeCallState.setIncomeTime(System.currentTimeMillis());
        mIncomeCallState.setIncomeUserId(currentUserNumber);
        mIncomeCallState.setLineNumber(currentConnectLine);
        mIncomeCallState.setVideo(isVideo);
        mCurrentConnectLine = currentConnectLine;
        mIsVideo = isVideo;
        mCurrentUserNumber = currentUserNumber;
    }

    public void callOut(int currentConnectLine, long currentUserNumber, boolean isVideo, String userName, String userHead) {
        mCalloutState = new CalloutState();
        mCalloutState.setCallUserNumber(currentUserNumber);
        mCalloutState.setCalloutTime(System.currentTimeMillis());
        mCalloutState.setCallLine(currentConnectLine);
        mCalloutState.setVideo(isVideo);
        mCalloutState.setUserName(userName);
        mCalloutState.setUserHead(userHead);
        mCurrentConnectLine = currentConnectLine;
        mIsVideo = isVideo;
        mCurrentUserNumber = currentUserNumber;
        mCurrentUserHead = userHead;
        mCurrentUserName = userName;
    }

    public void calloutFail(String reason) {
        // A failure reported when no outgoing call is active, for example after
        // releaseAfterHandup, is dropped.
        if (isCallOut()) {
            mCalloutState.setCallFail(true);
            mCalloutState.setFailReason(reason);
        }
    }

    public void releaseAfterHandup() {
        // Uses empty states rather than null, so the lazy getters keep working and the phase
        // checks report idle. mRegisterLine and mRegistLineState are kept.
        mCalloutState = new CalloutState();
        mIncomeCallState = new IncomeCallState();
        mIsTalking = false;
        mIsMyHandup = false;
        mHandupTime = 0;
        mIsVideo = false;
        mCurrentConnectLine = 0;
        mStartTalkingTime = 0;
        mCurrentUserName = "";
        mCurrentUserHead = "";
        mCurrentUserNumber = 0;
    }

    public boolean isBusy() {
        return isCallOut() || isInComing() || isTalking();
    }

    public boolean hasRegisterSuccess() {
        // Any nonzero line number counts as registered.
        return mRegisterLine != 0;
    }

    public boolean isInComing() {
        return mIncomeCallState != null && mIncomeCallState.getLineNumber() != 0 && mIncomeCallState.getIncomeTime() > 0;
    }

    public boolean isCallOut() {
        return mCalloutState != null && mCalloutState.getCallLine() != 0 && mCalloutState.getCalloutTime() > 0;
    }

    public RegisterLineInfo getRegisterLineInfo() {
        // Created on demand, so callers never get null, even after setRegistLineState(null).
        if (mRegistLineState == null) {
            mRegistLineState = new RegisterLineInfo();
        }
        return mRegistLineState;
    }

    public void setRegistLineState(RegisterLineInfo mRegistLineState) {
        this.mRegistLineState = mRegistLineState;
    }

    public CalloutState getCalloutState() {
        // A lazily created empty state reports isCallOut false, so calling this getter does not
        // make the phone busy.
        if (mCalloutState == null) {
            mCalloutState = new CalloutState();
        }
        return mCalloutState;
    }

    public void setCalloutState(CalloutState mCalloutState) {
        this.mCalloutState = mCalloutState;
    }

    public boolean isMyHandup() {
        return mIsMyHandup;
    }

    public long getHandupTime() {
        return mHandupTime;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public int getCurrentConnectLine() {
        return mCurrentConnectLine;
    }

    public void setCurrentConnectLine(int mCurrentConnectLine) {
        this.mCurrentConnectLine = mCurrentConnectLine;
    }

    public long getStartTalkingTime() {
        return mStartTalkingTime;
    }

    public long getCurrentUserNumber() {
        // Without a connected line, the peer number reads as 0 even if a value is stored.
        if (mCurrentConnectLine == 0) {
            return 0L;
        } else {
            return mCurrentUserNumber;
        }
    }

    public void setCurrentUserNumber(long mCurrentUserNumber) {
        // Set the connect line first; otherwise the number is stored as 0.
        if (mCurrentConnectLine == 0) {
            this.mCurrentUserNumber = 0L;
        } else {
            this.mCurrentUserNumber = mCurrentUserNumber;
        }
    }

    public String getCurrentUserName() {
        return mCurrentUserName;
    }

    public void setCurrentUserName(String mCurrentUserName) {
        this.mCurrentUserName = mCurrentUserName;
    }

    public String getCurrentUserHead() {
        return mCurrentUserHead;
    }

    public void setCurrentUserHead(String mCurrentUserHead) {
        this.mCurrentUserHead = mCurrentUserHead;
    }

    public IncomeCallState getIncomeCallState() {
        if (mIncomeCallState == null) {
            mIncomeCallState = new IncomeCallState();
        }
        return mIncomeCallState;
    }

    public void setIncomeCallState(IncomeCallState mIncomeCallState) {
        this.mIncomeCallState = mIncomeCallState;
    }

    public int getRegisterLine() {
        return mRegisterLine;
    }

    public void setRegisterLine(int mRegisterLine) {
        this.mRegisterLine = mRegisterLine;
    }
}
