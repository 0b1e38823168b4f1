/*
 * Sends each collection operation as a remote request named by a fixed method string. Where the
 * operation has a request bean, the bean goes along as the payload. Each method returns the long
 * value produced by requestReqIdRemote.
 */
package com.welrozo.collection.action.course;

import com.google.gson.Gson;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectByMsgIdsRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.TagsCollectIdRequest;
import com.welrozo.im.sdk.communication.course.remote.function.collect.UCSCollectFunction;

import java.util.ArrayList;

public class CollectReqAction extends ACourseRequestAction implements ICollectReqAction {
    @Override
    public long collectMessage(CollectMessageRequest bean) {
        return requestReqIdRemote("collectMessage", bean);
           }

    @Override
    public long collectByMsgIds(CollectByMsgIdsRequest bean) {
        return requestReqIdRemote("collectByMsgIds", bean);
    }

    @Override
    public long unCollectMessage(ArrayList<String> collectIds) {
        // The ids go out as one Gson JSON array string rather than as the list itself; for
        // example, ids a and b become the text ["a","b"].
        Gson gson=new Gson();
        String resultString=gson.toJson(collectIds);
        return requestReqIdRemote("unCollectMessage",resultString);
    }

    @Override
    public long viewCollectMessage() {
        return requestReqIdRemote("viewCollectMessage");
    }

    @Override
    public long editTags(TagsCollectIdRequest bean) {
        return requestReqIdRemote("editTags", bean);
    }

    @Override
    public long viewTags() {
        return requestReqIdRemote("viewTags");
    }

    @Override
    public long batchAddTags(TagsCollectIdRequest bean) {
        return requestReqIdRemote("batchAddTags", bean);
    }

    @Override
    protected Class getDefaultActionClass() {
        return UCSCollectFunction.class;
    }
}
