/*
 * Task mark with only the inherited status and type fields.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetConfigsOnLoginAfterTaskMark extends UCSTaskMark {

}
