/*
 * Builds the task marks that describe each push operation, with one factory method per operation.
 * The three subscribe factories take the same settings and pass them straight to the mark
 * constructors in one fixed order: alias, package name, detail flag, mute start, mute end,
 * PC-online flag and repeat flag. The handlers later read the settings back and forward them to
 * PushAction in that same order. Every call returns a new mark.
 */
package com.welrozo.push.task;

import com.welrozo.im.sdk.task.ATaskMarkPool;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.push.task.mark.SubscribePushByHuaWeiTaskMark;
import com.welrozo.push.task.mark.SubscribePushByOtherTaskMark;
import com.welrozo.push.task.mark.SubscribePushByXiaoMiTaskMark;
import com.welrozo.push.task.mark.UnSubscribePushTaskMark;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * PushTaskMarkPool creates the push task marks.
 *
 * </pre>
 */
public class PushTaskMarkPool extends ATaskMarkPool {

    private Map<String, UCSTaskMark> mTaskMarkRecordMap = new HashMap<String, UCSTaskMark>();

    @Override
    protected void reset() {
    }

    /**
     * The mute start and end values are passed on unchecked; no range or ordering is enforced at
     * this point.
     */
    public SubscribePushByXiaoMiTaskMark getSubscribePushByXiaoMiTaskMark(String alias,String packageName,
                                                                          boolean pushDetail,int muteBegin,int muteEnd,
                                                           boolean muteWhenPcOnline,boolean repeatNotify) {
        return new SubscribePushByXiaoMiTaskMark(alias,packageName, pushDetail,muteBegin,muteEnd,
                muteWhenPcOnline, repeatNotify);
    }

    /**
     * Same settings and order as the XiaoMi factory; only the mark type differs, and that type
     * selects the handler's cast.
     */
    public SubscribePushByHuaWeiTaskMark getSubscribePushByHuaWeiTaskMark(String alias,String packageName,
                                                                          boolean pushDetail,int muteBegin,int muteEnd,
                                                                           boolean muteWhenPcOnline,boolean repeatNotify) {
        return new SubscribePushByHuaWeiTaskMark(alias,packageName, pushDetail,muteBegin,muteEnd,
                muteWhenPcOnline, repeatNotify);
    }


    /**
     * Same settings and order as the XiaoMi factory; the resulting mark is read by the handler
     * that calls subscribePushOther.
     */
    public SubscribePushByOtherTaskMark getSubscribePushByOtherTaskMark(String alias,String packageName,
                                                                       boolean pushDetail,int muteBegin,int muteEnd,
                                                                       boolean muteWhenPcOnline,boolean repeatNotify) {
        return new SubscribePushByOtherTaskMark(alias,packageName, pushDetail,muteBegin,muteEnd,
                muteWhenPcOnline, repeatNotify);
    }

    /**
     * Unsubscribe carries no settings, so its mark takes no arguments.
     */
    public UnSubscribePushTaskMark getUnSubscribePushTaskMark() {
        return new UnSubscribePushTaskMark();
    }
}
