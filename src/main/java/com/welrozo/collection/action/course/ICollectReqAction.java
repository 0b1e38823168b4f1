/*
 * Lists the seven collection requests a request action must send: collect, collect by message ids,
 * uncollect, view collected items, edit tags, view tags and batch add tags, each returning a long.
 */
package com.welrozo.collection.action.course;

import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectByMsgIdsRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.TagsCollectIdRequest;

import java.util.ArrayList;

public interface ICollectReqAction {


    long collectMessage(CollectMessageRequest bean);

    long collectByMsgIds(CollectByMsgIdsRequest bean);

    long unCollectMessage(ArrayList<String> collectIds);

    long viewCollectMessage();

    long editTags(TagsCollectIdRequest bean);

    long viewTags();

    long batchAddTags(TagsCollectIdRequest bean);
}
