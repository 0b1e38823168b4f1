/*
 * Reads the default chat-background watermark lines from the action and wraps that list in a
 * result bean; the task mark is not used.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

/**
 * 获取聊天界面，默认背景水印
 */
public class GetChatDefaultBackgroundWaterMarkTextAsyncTaskHandler extends AUCSChataSyncTaskHandler<UCSGetChatDefaultBackgroundWaterMarkTextResult> {

    @Override
    public UCSGetChatDefaultBackgroundWaterMarkTextResult execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        // The list goes to setResult with no null or empty check, so the caller gets it exactly as
        // the action returned it.
        List<String> chatDefaultBackgroundWaterMarkText = action.getChatDefaultBackgroundWaterMarkText();

        UCSGetChatDefaultBackgroundWaterMarkTextResult result = new UCSGetChatDefaultBackgroundWaterMarkTextResult();
        result.setResult(chatDefaultBackgroundWaterMarkText);

        return result;
    }
}
