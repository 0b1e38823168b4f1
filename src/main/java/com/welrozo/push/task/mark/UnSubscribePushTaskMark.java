/*
 * Declares a task mark type that adds no fields or behaviour beyond UCSTaskMark.
 */
package com.welrozo.push.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class UnSubscribePushTaskMark extends UCSTaskMark {
}
