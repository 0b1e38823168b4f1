/*
 * Holds the settings for a push request to other handset vendors as a bean that implements
 * RequestBean. The constructor sets all seven fields together, and each field also has its own
 * setter for later change. Nothing is validated or derived here.
 */
package com.welrozo.im.sdk.communication.course.bean.push.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 其他手机厂商推送
 */
public class OtherPushRequest implements RequestBean {
    /**
     * Target alias, kept as given; null or empty values are accepted.
     */
    private String alias;
    private String packageName; //接收应用的包名
    private boolean pushDetail; // 是否需要推送具体内容
    /**
     * The mute window is two unchecked ints, and no rule here keeps muteBegin below muteEnd or
     * either within a range.
     */
    private int muteBegin; //开启静默的时间
    private int muteEnd; //关闭静默的时间
    private boolean muteWhenPcOnline; // 当pc在线时是否需要静默
    private boolean repeatNotify; // 是否需要重复通知

    /**
     * Copies the arguments in parameter order; the two int parameters and the four boolean
     * parameters can be swapped without a compile error.
     */
    public OtherPushRequest(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
        this.alias = alias;
        this.packageName = packageName;
        this.pushDetail = pushDetail;
        this.muteBegin = muteBegin;
        this.muteEnd = muteEnd;
        this.muteWhenPcOnline = muteWhenPcOnline;
        this.repeatNotify = repeatNotify;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isPushDetail() {
        return pushDetail;
    }

    public void setPushDetail(boolean pushDetail) {
        this.pushDetail = pushDetail;
    }

    public int getMuteBegin() {
        return muteBegin;
    }

    public void setMuteBegin(int muteBegin) {
        this.muteBegin = muteBegin;
    }

    public int getMuteEnd() {
        return muteEnd;
    }

    public void setMuteEnd(int muteEnd) {
        this.muteEnd = muteEnd;
    }

    public boolean isMuteWhenPcOnline() {
        return muteWhenPcOnline;
    }

    public void setMuteWhenPcOnline(boolean muteWhenPcOnline) {
        this.muteWhenPcOnline = muteWhenPcOnline;
    }

    public boolean isRepeatNotify() {
        return repeatNotify;
    }

    public void setRepeatNotify(boolean repeatNotify) {
        this.repeatNotify = repeatNotify;
    }
}
