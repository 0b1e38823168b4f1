/*
 * Packages one push subscription's settings into a task mark: alias and package name strings, a
 * detail flag, two int mute bounds, and flags for muting and repeated notices. The constructor
 * sets every field, and accessors read or replace them individually.
 */
package com.welrozo.push.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SubscribePushByXiaoMiTaskMark extends UCSTaskMark {
    private String alias;
    private String packageName;

    private boolean pushDetail;
    /**
     * Mute start and end are stored as given, with no check of range or order between them.
     */
    private int muteBegin;
    private int muteEnd;

    private boolean muteWhenPcOnline;
    private boolean repeatNotify;

    /**
     * Every parameter is assigned straight to its field, so nulls and any int values pass through
     * unchecked.
     */
    public SubscribePushByXiaoMiTaskMark(String alias, String packageName, boolean pushDetail, int muteBegin, int muteEnd, boolean muteWhenPcOnline, boolean repeatNotify) {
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
     * Each setter overwrites its field without validation and can be called after construction.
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
