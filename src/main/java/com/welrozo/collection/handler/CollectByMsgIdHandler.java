/*
 * Collects messages by their ids on the server and mirrors the new item into the local cache.
 * execute keeps the request in a field and sends it. doCallback later parses the server's JSON,
 * reports the collect id, and builds one cache entry. That entry combines the server's item data
 * with the tags, source and source type from the stored request. Every non-empty result posts a
 * refresh event.
 */
package com.welrozo.collection.handler;

import com.google.gson.Gson;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.action.CollectAction;
import com.welrozo.collection.action.course.CollectReqAction;
import com.welrozo.collection.bean.RefreshCollectEvent;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectByMsgIdsRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.callback.UCSCollectMsgByIdsResult;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;

public class CollectByMsgIdHandler extends BaseCollectHandler<CollectMessageResponse>{

    /**
     * Written by execute and read by doCallback; while it is null, no cache entry is built.
     */
    private CollectByMsgIdsRequest mRequest;
    @Override
    public CollectMessageResponse doCallback(String result, int code, String message) throws Exception {
        CollectMessageResponse collectMessageResponse=new CollectMessageResponse(code,message);
        // Success is judged by a non-empty result, not by the code; an empty result yields a
        // response with only the code and message.
        if (!SDTextUtil.isEmpty(result)){
            Gson gson = new Gson();
            UCSCollectMsgByIdsResult bean = gson.fromJson(result, UCSCollectMsgByIdsResult.class);
            collectMessageResponse.setResult(bean.getCollectId());
            if (mRequest != null && !SDTextUtil.isEmpty(bean.getCollectData())) {
                UCSColletMessageInfo ucsColletMessageInfo = new UCSColletMessageInfo();
                ucsColletMessageInfo.setData((UCSCollectDataBean)CollectJsonUtils.fromCollectItemJson(bean.getCollectData(),UCSCollectDataBean.class));
                ucsColletMessageInfo.setTags(mRequest.getTags());
                ucsColletMessageInfo.setSource(mRequest.getSource());
                // The creation time is the local clock at callback time, not a value from the
                // server.
                ucsColletMessageInfo.setCreateTime(System.currentTimeMillis());
                ucsColletMessageInfo.setCollectId(bean.getCollectId());
                ucsColletMessageInfo.setSourceType(mRequest.getSourceType());
                ArrayList<UCSColletMessageInfo>messageInfos=new ArrayList<>();
                messageInfos.add(ucsColletMessageInfo);
                UCSCollect.insertNewData(messageInfos);
            }

            // Posted even when no cache entry was built, for example when collectData is empty.
            SDEventManager.post(new RefreshCollectEvent());
        }
        return collectMessageResponse;
    }

    @Override
    public long execute(CollectAction collectAction, UCSTaskMark taskMark) throws Exception {

        CollectReqAction actions = collectAction.getCollectReqAction();
        if (taskMark instanceof CollectTaskMark) {
            CollectTaskMark mark = (CollectTaskMark) taskMark;
            // Any other bean type sends nothing and returns 0.
            if (mark.getRequestBean() instanceof CollectByMsgIdsRequest) {
                mRequest = (CollectByMsgIdsRequest) (mark.getRequestBean());
                return actions.collectByMsgIds(mRequest);
            }
        }
        return 0;
    }
}
