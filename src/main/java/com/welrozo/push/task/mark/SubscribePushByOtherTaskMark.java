/*
 * Holds the same seven subscription settings as the other subscribe task marks: alias, package
 * name, a push-detail flag, a mute window, and mute and repeat flags. All are set in the
 * constructor and can later be read or replaced through plain accessors.
 */
package com.welrozo.push.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SubscribePushByOtherTaskMark extends UCSTaskMark {
    private String alias;
    private String packageName;
    private boolean pushDetail;
    /**
     * The two mute bounds are plain ints; no unit, range or ordering is enforced in this class.
     */
    private int muteBegin;
    private int muteEnd;
    private boolean muteWhenPcOnline;
    private boolean repeatNotify;

    /**
     * Copies all seven arguments into fields as given; null or out-of-range values are not
     * rejected.
     */
    public SubscribePushByOtherTaskMark(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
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

    /**
     * Setters replace values with no checks, so the mark can be changed after it is built.
     */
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
