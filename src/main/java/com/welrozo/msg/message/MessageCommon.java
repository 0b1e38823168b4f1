/*
 * Adds three message-module error codes, for a null action, a null task mark and a null callback
 * result.
 */
package com.welrozo.msg.message;

import com.welrozo.im.sdk.ModuleCommon;

public class MessageCommon extends ModuleCommon {

    public static final int EXCEPTION_ACTION_NULL = -210;//创建空对象时
    public static final int EXCEPTION_TASKMARK_NULL = -211;//创建空对象时
    public static final int EXCEPTION_RESULT_NULL = -212;//回调结果为空
}
