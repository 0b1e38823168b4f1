/*
 * Holds the settings for a Xiaomi push request as a bean that implements RequestBean. All seven
 * fields are set through the constructor and can later be replaced through the setters. There is
 * no validation and no computed state.
 */
package com.welrozo.im.sdk.communication.course.bean.push.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

/**
 * 小米推送
 */
public class XiaoMiPushRequest implements RequestBean {
    /**
     * Alias the push is addressed to, stored without any null or format check.
     */
    private String alias;
    private String packageName; //接收应用的包名
    private boolean pushDetail; // 是否需要推送具体内容
    /**
     * muteBegin and muteEnd are plain ints that are never compared or bounded, so any pair of
     * values is kept.
     */
    private int muteBegin; //开启静默的时间
    private int muteEnd; //关闭静默的时间
    private boolean muteWhenPcOnline; // 当pc在线时是否需要静默
    private boolean repeatNotify; // 是否需要重复通知

    /**
     * Stores each argument in order; same-typed parameters such as the four booleans are easy to
     * swap by mistake.
     */
    public XiaoMiPushRequest(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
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
