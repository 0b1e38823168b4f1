/*
 * Field-free task mark; its class name is its cache key in the pool.
 */
package com.welrozo.im.sdk.task.mark.config;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetConfigsOnLoginBeforeTaskMark extends UCSTaskMark {

}
