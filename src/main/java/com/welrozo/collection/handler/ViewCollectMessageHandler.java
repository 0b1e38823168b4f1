/*
 * Fetches the full collection list from the server, sorts it newest first and replaces the whole
 * local cache with it. No refresh event is posted here; the sorted list is returned in the
 * response.
 */
package com.welrozo.collection.handler;

import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewCollectMessageHandler extends BaseCollectHandler<ViewCollectMessageResponse> {
    @Override
    public ViewCollectMessageResponse doCallback(String result, int code, String message) throws Exception {
        ViewCollectMessageResponse viewCollectMessageResponse = new ViewCollectMessageResponse(code, message);
        // An empty result leaves the cache untouched and returns only the code and message.
        if (!SDTextUtil.isEmpty(result)) {
            ArrayList<UCSColletMessageInfo> mDataList = CollectJsonUtils.fromCollectItemJson(result, new TypeToken<List<UCSColletMessageInfo>>() {
            }.getType());
            sortCacheList(mDataList);
            viewCollectMessageResponse.setResult(mDataList);
            // Dropping before inserting makes the cache match the server list, so entries absent
            // from that list do not survive.
            UCSCollect.dropAllTabs();
            UCSCollect.insertNewData(mDataList);
        }
        return viewCollectMessageResponse;
    }

    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {
        CollectReqAction collectReqAction = collectAction.getCollectReqAction();
        if (taskMark instanceof CollectTaskMark) {
            // The mark's request bean is not read, because this request carries no payload.
            return collectReqAction.viewCollectMessage();
        }
        return 0;
    }

    private void sortCacheList(List<UCSColletMessageInfo> list) {
        // Orders by createTime, newest first. For times 100 and 200, diff is 100, so returning 1
        // puts the 200 item first. Returning the sign, rather than casting the long diff to int,
        // avoids wrong signs from truncation.
        Collections.sort(list, (mMessage, t1) -> {

            long diff = t1.getCreateTime() - mMessage.getCreateTime();
            if (diff > 0) {
                return 1;
            } else if (diff < 0) {
                return -1;
            }
            return 0;

        });

    }
}
