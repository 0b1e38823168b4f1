package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * <p>
 * 获取 APP 默认的背景水印文案
 */
public class GetChatDefaultBackgroundWaterMarkTextTaskMark extends UCSTaskMark {

}
