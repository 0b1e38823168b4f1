/*
 * Builds the task marks that CollectActionWrapper consumes, each wrapping the request bean for one
 * collection operation. Operations with parameters get a new mark on every call. The two
 * parameterless view operations reuse one cached mark each, held until reset clears the map.
 */
package com.welrozo.collection.task;

import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectByMsgIdsRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.TagsCollectIdRequest;
import com.welrozo.im.sdk.task.ATaskMarkPool;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class CollectTaskMarkPool extends ATaskMarkPool {

    /**
     * Keys are string literals, which stay strongly reachable, so the weak keys never drop entries
     * by themselves; only reset removes them.
     */
    private WeakHashMap<String, CollectTaskMark> mTaskMarkRecordMap = new WeakHashMap<>();

    @Override
    protected void reset() {
        mTaskMarkRecordMap.clear();
    }


    public CollectTaskMark collectMessage(String sessionId, ArrayList<String> tags, int msgType, String content) {
        CollectMessageRequest collectMessageRequest = new CollectMessageRequest(sessionId, tags, msgType, content);
        return new CollectTaskMark(collectMessageRequest);
    }


    /**
     * msgType and content are stored as the bean's source type and source.
     */
    public CollectTaskMark collectByMsgIds(int sessionId, int sessionType, ArrayList<String> messageIds, ArrayList<String> tags, int msgType, String content) {
        CollectByMsgIdsRequest bean = new CollectByMsgIdsRequest();
        bean.setMsgIds(messageIds);
        bean.setSessionId(sessionId);
        bean.setSessionType(sessionType);
        bean.setTags(tags);
        bean.setSourceType(msgType);
        bean.setSource(content);
        return new CollectTaskMark(bean);
    }


    /**
     * The id list itself becomes the request bean, with no request wrapper.
     */
    public CollectTaskMark unCollectMessage(ArrayList<String> collectIds) {
        return new CollectTaskMark(collectIds);
    }

    /**
     * The first call creates and stores a mark with a null bean; later calls return that same
     * object until reset.
     */
    public CollectTaskMark viewCollectMessage() {
        CollectTaskMark collectTaskMark = mTaskMarkRecordMap.get("viewCollectMessage");
        if (null == collectTaskMark) {
            collectTaskMark = new CollectTaskMark(null);
            mTaskMarkRecordMap.put("viewCollectMessage", collectTaskMark);
        }
        return collectTaskMark;
    }


    /**
     * editTags and batchAddTags build the same request type; they differ in the wrapper method
     * their marks are passed to.
     */
    public CollectTaskMark editTags(ArrayList<String> collectId, ArrayList<String> tagId) {
        TagsCollectIdRequest tagsCollectIdRequest = new TagsCollectIdRequest(collectId, tagId);
        return new CollectTaskMark(tagsCollectIdRequest);
    }


    public CollectTaskMark viewTags() {
        CollectTaskMark collectTaskMark = mTaskMarkRecordMap.get("viewTags");
        if (null == collectTaskMark) {
            collectTaskMark = new CollectTaskMark(null);
            mTaskMarkRecordMap.put("viewTags", collectTaskMark);
        }
        return collectTaskMark;
    }


    public CollectTaskMark batchAddTags(ArrayList<String> collectIds, ArrayList<String> tagIds) {
        TagsCollectIdRequest tagsCollectIdRequest = new TagsCollectIdRequest(collectIds, tagIds);
        return new CollectTaskMark(tagsCollectIdRequest);
    }

}
