package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Carries no parameters; the pool keeps one shared instance of it.
 */
public class GetUserInfoTaskMark extends UCSTaskMark {
}
