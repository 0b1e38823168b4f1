/*
 * Collects one message on the server and mirrors it into the local cache. execute stores the
 * request in a field before sending it. doCallback treats the raw result string as the new collect
 * id. It builds the cache entry from the stored request's own data, tags, source and source type,
 * then posts a refresh event.
 */
package com.welrozo.collection.handler;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.bean.RefreshCollectEvent;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;

public class CollectMessageHandler extends BaseCollectHandler<CollectMessageResponse> {
    /**
     * Set only by execute; doCallback skips the cache insert while it is null.
     */
    private CollectMessageRequest mRequest;


    @Override
    public CollectMessageResponse doCallback(String result, int code, String message) throws Exception {
        CollectMessageResponse collectMessageResponse=new CollectMessageResponse(code,message);
        // An empty result is treated as failure regardless of the code, so no id, cache entry or
        // event follows.
        if (!SDTextUtil.isEmpty(result)){
            // Unlike the by-ids handler, the whole result is the id, with no JSON to parse.
            collectMessageResponse.setResult(result);
            if (mRequest != null) {

                UCSColletMessageInfo ucsColletMessageInfo = new UCSColletMessageInfo();
                // The item data comes from the JSON string the caller sent, not from the server.
                ucsColletMessageInfo.setData((UCSCollectDataBean)CollectJsonUtils.fromCollectItemJson(mRequest.getData(),UCSCollectDataBean.class));
                ucsColletMessageInfo.setTags(mRequest.getTags());
                ucsColletMessageInfo.setSource(mRequest.getSource());
                // Creation time is the local clock when the callback arrives.
                ucsColletMessageInfo.setCreateTime(System.currentTimeMillis());
                ucsColletMessageInfo.setCollectId(result);
                ucsColletMessageInfo.setSourceType(mRequest.getSourceType());
                ArrayList<UCSColletMessageInfo>messageInfos=new ArrayList<>();
                messageInfos.add(ucsColletMessageInfo);
                UCSCollect.insertNewData(messageInfos);
            }

            SDEventManager.post(new RefreshCollectEvent());
        }
        return collectMessageResponse;
    }

    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {
        CollectReqAction collectReqAction =collectAction.getCollectReqAction();
        if (taskMark instanceof CollectTaskMark) {
            CollectTaskMark mark = (CollectTaskMark) taskMark;
            // Other marks or bean types send nothing and return 0.
            if (mark.getRequestBean() instanceof CollectMessageRequest) {
                mRequest = (CollectMessageRequest) (mark.getRequestBean());
                return collectReqAction.collectMessage(mRequest);
            }
        }
        return 0;

    }
}
