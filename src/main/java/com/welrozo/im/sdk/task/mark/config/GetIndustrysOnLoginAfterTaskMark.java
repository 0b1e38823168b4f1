/*
 * Task mark with no fields beyond the inherited status and type.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetIndustrysOnLoginAfterTaskMark extends UCSTaskMark {

}
