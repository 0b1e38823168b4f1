/*
 * Collects the parameters for registering a SIP line: STUN server and password, SIP address, user
 * number and password, audio and video modes, and the registration time. SipLineState creates an
 * empty instance on first request. SipPhoneOperater.release drops it, so the next request starts
 * blank.
 */
package com.welrozo.voip.states;

/**
 * <p>
 * 描述:注册SIP线路的所需参数
 */

public class RegisterLineInfo {
    /*注册线路时间*/
    private long mRegisterTime = 0;
    /*Stun服务器*/
    private String mStunServer;
    /*Stun验证密码*/
    private String mStunPwd;
    /*Sip服务器地址*/
    private String mSipAddress;
    /*用户号码*/
    private String mUserNumber;
    /*用户密码*/
    private String mUserPwd;
    /*音频模式*/
    private int mAudioMode;
    /*视频模式*/
    private int mVideoMode;

    public String getStunServer() {
        return mStunServer;
    }

    public void setStunServer(String mStunServer) {
        this.mStunServer = mStunServer;
    }

    public String getStunPwd() {
        return mStunPwd;
    }

    public void setStunPwd(String mStunPwd) {
        this.mStunPwd = mStunPwd;
    }

    public String getSipAddress() {
        return mSipAddress;
    }

    public void setSipAddress(String mSipAddress) {
        this.mSipAddress = mSipAddress;
    }

    public String getUserNumber() {
        return mUserNumber;
    }

    public void setUserNumber(String mUserNumber) {
        this.mUserNumber = mUserNumber;
    }

    public String getUserPwd() {
        return mUserPwd;
    }

    public void setUserPwd(String mUserPwd) {
        this.mUserPwd = mUserPwd;
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    public void setAudioMode(int mAudioMode) {
        this.mAudioMode = mAudioMode;
    }

    public int getVideoMode() {
        return mVideoMode;
    }

    public void setVideoMode(int mVideoMode) {
        this.mVideoMode = mVideoMode;
    }

    /**
     * Starts at 0 and is left out of toString.
     */
    public long getRegisterTime() {
        return mRegisterTime;
    }

    public void setRegisterTime(long mRegisterTime) {
        this.mRegisterTime = mRegisterTime;
    }

    @Override
    public String toString() {
        // Concatenates seven fields with no separators, so a null String appears as "null" and
        // different values can give the same text. For example, server "ab" with password "c" and
        // server "a" with password "bc" both begin "abc".
        return mStunServer + mStunPwd + mSipAddress + mUserNumber + mUserPwd + mAudioMode + mVideoMode;
    }
}
