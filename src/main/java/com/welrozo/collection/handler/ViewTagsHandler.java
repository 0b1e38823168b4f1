/*
 * Requests the tag list and parses a non-empty result as a JSON array of strings into the
 * response; nothing is cached and no event is posted.
 */
package com.welrozo.collection.handler;

import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.result.ViewTagsResponse;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.List;

public class ViewTagsHandler extends BaseCollectHandler<ViewTagsResponse> {
    @Override
    public ViewTagsResponse doCallback(String result, int code, String message) throws Exception {
        ViewTagsResponse viewTagsResponse = new ViewTagsResponse(code, message);
        // An empty result gives a response with only the code and message, whatever the code says.
        if (!SDTextUtil.isEmpty(result)) {
            ArrayList<String> mDataList = CollectJsonUtils.fromCollectItemJson(result, new TypeToken<List<String>>() {
            }.getType());
            viewTagsResponse.setResult(mDataList);
        }
        return viewTagsResponse;
    }

    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {
        CollectReqAction collectReqAction = collectAction.getCollectReqAction();
        // Only the mark type is checked, since viewing tags sends no payload; other marks return
        // 0.
        if (taskMark instanceof CollectTaskMark) {
            return collectReqAction.viewTags();
        }
        return 0;
    }
}
