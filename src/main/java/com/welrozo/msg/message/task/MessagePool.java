/*
 * Hands out the task marks that identify message operations, keeping most of them in a
 * string-keyed map so that a repeat request gets the same mark object back. The key for each
 * cached mark is a fixed per-operation prefix joined to a message id, a session pair or the
 * request bean's toString text. A few methods build a new mark on every call and never cache it.
 * reset clears the map, after which every cached mark is built again on its next request.
 */
package com.welrozo.msg.message.task;

import android.util.ArrayMap;

import com.welrozo.im.sdk.task.ATaskMarkPool;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.task.mark.GetLastMessageBySessionTaskMark;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;
import com.welrozo.msg.message.task.mark.UCSMapTaskMark;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 消息池
 */
public class MessagePool extends ATaskMarkPool {

    /**
     * Maps a key string to its mark and is shared by every method here; because the prefixes
     * differ per operation, marks for different operations do not collide even when they carry the
     * same id.
     */
    private Map<String, UCSTaskMark> mTaskMarkRecordMap = new HashMap<>();

    /**
     * Drops every cached mark in one step; marks already returned to callers stay valid but will
     * no longer be handed out again.
     */
    @Override
    protected void reset() {
        mTaskMarkRecordMap.clear();
    }

    /**
     * 扩展字段更新的任务池
     *
     * @param msgId      消息id
     * @param extendData 扩展字段数据
     * @return 更新扩展字段数据的任务池
     */
    public UCSCreateMsgRequestTaskMark getUpdateExtendDataTaskMark(String msgId, String extendData) {
        // Not cached: each call returns a new mark carrying the given id and extend data.
        UCSCreateMsgRequestTaskMark updateExtendDataTaskMark = new UCSCreateMsgRequestTaskMark();
        updateExtendDataTaskMark.getUCSCreateMsgRequestBean().setMsgId(msgId);
        updateExtendDataTaskMark.getUCSCreateMsgRequestBean().setExtendData(extendData);
        return updateExtendDataTaskMark;
    }

    public UCSMapTaskMark getCopyFileTaskMark(ArrayMap<String, Object> entry) {
        // Keyed only by entry.toString(), so two maps with the same text share one mark, and that
        // mark keeps the map it was first built from; a null entry throws NullPointerException
        // here.
        UCSMapTaskMark copyFileTaskMark = (UCSMapTaskMark) mTaskMarkRecordMap.get(entry.toString());

        if (copyFileTaskMark == null) {
            copyFileTaskMark = new UCSMapTaskMark(entry);
            mTaskMarkRecordMap.put(entry.toString(), copyFileTaskMark);
        }
        return copyFileTaskMark;
    }

    /**
     * Not cached, unlike most getters; repeated deletes for one session each get their own mark.
     */
    public UCSQueryMsgRequestTaskMark getDeleteMessageBySessionTaskMark(int sessionId, int sessionType) {
        UCSQueryMsgRequestTaskMark deleteTaskMark = new UCSQueryMsgRequestTaskMark();
        deleteTaskMark.getUCSQueryMsgRequestBean().setSessionId(sessionId);
        deleteTaskMark.getUCSQueryMsgRequestBean().setSessionType(sessionType);
        return deleteTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getUCSQueryMsgRequestTaskMark(UCSQueryMsgRequestBean ucsQueryMsgRequestBean) {
        // Wraps the given bean in a new mark on every call and leaves the map untouched.
        UCSQueryMsgRequestTaskMark deleteTaskMark = new UCSQueryMsgRequestTaskMark(ucsQueryMsgRequestBean);
        return deleteTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getMessageTimeByIdTaskMark(String msgId) {
        // String concatenation turns a null msgId into the text "null", so every null id shares
        // one cached mark.
        String key = "getMessageTimeByIdTaskMark" + msgId;
        UCSQueryMsgRequestTaskMark getMessageTimeByIdTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(key);
        if (getMessageTimeByIdTaskMark == null) {
            getMessageTimeByIdTaskMark = new UCSQueryMsgRequestTaskMark();
            getMessageTimeByIdTaskMark.getUCSQueryMsgRequestBean().setMsgId(msgId);
            mTaskMarkRecordMap.put(key, getMessageTimeByIdTaskMark);
        }
        return getMessageTimeByIdTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getMessageByTimeTaskMark(UCSQueryMsgRequestBean requestBean) {
        // A later bean whose toString matches an earlier one gets the mark built from the earlier
        // bean; the new bean is not stored, so any field left out of toString is silently taken
        // from the first request.
        String key = "getMessageByTime" + requestBean.toString();
        UCSQueryMsgRequestTaskMark getMessageByTimeTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(key);

        if (getMessageByTimeTaskMark == null) {
            getMessageByTimeTaskMark = new UCSQueryMsgRequestTaskMark(requestBean);
            mTaskMarkRecordMap.put(key, getMessageByTimeTaskMark);
        }

        return getMessageByTimeTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getMessageByIdTaskMark(UCSQueryMsgRequestBean requestBean) {
        String key = "getMessageById" + requestBean.toString();
        UCSQueryMsgRequestTaskMark getMessageByIdTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(key);
        if (getMessageByIdTaskMark == null) {
            getMessageByIdTaskMark = new UCSQueryMsgRequestTaskMark(requestBean);
            mTaskMarkRecordMap.put(key, getMessageByIdTaskMark);
        }
        return getMessageByIdTaskMark;
    }

    /**
     * 获取最后一条消息的任务池，已存在时复用
     *
     * @return 任务池
     */
    public UCSQueryMsgRequestTaskMark getLastMessageTaskMark() {
        // Fixed key with no parameters, so the pool holds at most one such mark until reset.
        String lastMessageTaskMarkKey = "UCSQueryMsgRequestTaskMark";
        UCSQueryMsgRequestTaskMark lastMessageTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(lastMessageTaskMarkKey);
        if (lastMessageTaskMark == null) {
            lastMessageTaskMark = new UCSQueryMsgRequestTaskMark();
            mTaskMarkRecordMap.put(lastMessageTaskMarkKey, lastMessageTaskMark);
        }
        return lastMessageTaskMark;
    }

    /**
     * 获取某一会话下，消息获取任务池
     *
     * @param sessionId   会话id
     * @param sessionType 会话类型
     * @return 对应任务池
     */
    public GetLastMessageBySessionTaskMark getLastMessageBySessionTaskMark(int sessionId, int sessionType) {
        String clazzName = GetLastMessageBySessionTaskMark.class.getName();
        // Example: sessionId 12 and sessionType 3 give the class name followed by "12_3"; the
        // underscore keeps 1 with 23 apart from 12 with 3.
        String key = clazzName + sessionId + "_" + sessionType;
        GetLastMessageBySessionTaskMark getLastMessageBySessionTaskMark =
                (GetLastMessageBySessionTaskMark) mTaskMarkRecordMap.get(key);
        if (getLastMessageBySessionTaskMark == null) {
            getLastMessageBySessionTaskMark = new GetLastMessageBySessionTaskMark();
            mTaskMarkRecordMap.put(key, getLastMessageBySessionTaskMark);
        }
        // Written on every call, including cache hits; the values already match the key, so this
        // only refreshes the mark that is returned.
        getLastMessageBySessionTaskMark.setSessionId(sessionId);
        getLastMessageBySessionTaskMark.setSessionType(sessionType);
        return getLastMessageBySessionTaskMark;
    }

    public UCSCreateMsgRequestTaskMark getForwardMessageTaskMark(UCSCreateMsgRequestBean requestBean) {
        // A different prefix from the merge variant below, so forwarding one bean singly and
        // merged produces two separate marks.
        String getForwardMessageTaskMarkKey = "getForwardMessageTaskMark" + requestBean.toString();
        UCSCreateMsgRequestTaskMark getForwardMessageTaskMark =
                (UCSCreateMsgRequestTaskMark) mTaskMarkRecordMap.get(getForwardMessageTaskMarkKey);
        if (getForwardMessageTaskMark == null) {
            getForwardMessageTaskMark = new UCSCreateMsgRequestTaskMark(requestBean);
            mTaskMarkRecordMap.put(getForwardMessageTaskMarkKey, getForwardMessageTaskMark);
        }
        return getForwardMessageTaskMark;
    }

    public UCSCreateMsgRequestTaskMark getForwardMessageMergeTaskMark(UCSCreateMsgRequestBean requestBean) {
        String getForwardMessageMergeTaskMarkKey = "getForwardMessageMergeTaskMark" + requestBean.toString();
        UCSCreateMsgRequestTaskMark getForwardMessageMergeTaskMark = (UCSCreateMsgRequestTaskMark) mTaskMarkRecordMap.get(getForwardMessageMergeTaskMarkKey);
        if (getForwardMessageMergeTaskMark == null) {
            getForwardMessageMergeTaskMark = new UCSCreateMsgRequestTaskMark(requestBean);
            mTaskMarkRecordMap.put(getForwardMessageMergeTaskMarkKey, getForwardMessageMergeTaskMark);
        }
        return getForwardMessageMergeTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getMessageCountTaskMark() {
        // One shared mark for the total message count, built with no request data.
        String messageCountTaskMarkKey = "getMessageCountTaskMark";
        UCSQueryMsgRequestTaskMark messageCountTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(messageCountTaskMarkKey);
        if (messageCountTaskMark == null) {
            messageCountTaskMark = new UCSQueryMsgRequestTaskMark();
            mTaskMarkRecordMap.put(messageCountTaskMarkKey, messageCountTaskMark);
        }
        return messageCountTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getMessageCountBySessionTaskMark(UCSQueryMsgRequestBean requestBean) {
        // Same reuse rule as the by-time lookup: the first bean whose text produces this key is
        // the one the mark keeps.
        String messageCountBySessionTaskMarkKey = "getMessageCountBySessionTaskMark" + requestBean.toString();
        UCSQueryMsgRequestTaskMark messageCountBySessionTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(messageCountBySessionTaskMarkKey);
        if (messageCountBySessionTaskMark == null) {
            messageCountBySessionTaskMark = new UCSQueryMsgRequestTaskMark(requestBean);
            mTaskMarkRecordMap.put(messageCountBySessionTaskMarkKey, messageCountBySessionTaskMark);
        }
        return messageCountBySessionTaskMark;
    }

    public UCSQueryMsgRequestTaskMark getDeleteMessageByIdTaskMark(String msgId) {
        // One cached mark per message id; the id is set only when the mark is created, and later
        // calls read the cached mark.
        String pullMessageTaskMarkKey = "deleteMessageByIdTaskMark" + msgId;
        UCSQueryMsgRequestTaskMark pullMessageTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(pullMessageTaskMarkKey);
        if (pullMessageTaskMark == null) {
            pullMessageTaskMark = new UCSQueryMsgRequestTaskMark();
            pullMessageTaskMark.getUCSQueryMsgRequestBean().setMsgId(msgId);
            mTaskMarkRecordMap.put(pullMessageTaskMarkKey, pullMessageTaskMark);
        }
        return pullMessageTaskMark;
    }

    public UCSCreateMsgRequestTaskMark getCreateMsgRequestTaskMark(UCSCreateMsgRequestBean requestBean) {
        // Never cached: every call, even with the same bean, returns a separate mark.
        return new UCSCreateMsgRequestTaskMark(requestBean);
    }

    public UCSQueryMsgRequestTaskMark getRecallMessageTaskMark(String msgId) {
        // Cached per message id in the same way as delete-by-id, but under a different prefix, so
        // recalling and deleting one message use different marks.
        String key = "getRecallMessageTaskMark" + msgId;
        UCSQueryMsgRequestTaskMark messageCountBySessionTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(key);
        if (messageCountBySessionTaskMark == null) {
            messageCountBySessionTaskMark = new UCSQueryMsgRequestTaskMark();
            messageCountBySessionTaskMark.getUCSQueryMsgRequestBean().setMsgId(msgId);
            mTaskMarkRecordMap.put(key, messageCountBySessionTaskMark);
        }
        return messageCountBySessionTaskMark;
    }

    /**
     * This getter and the other query getters below all delegate to getBaseQueryTaskMark and
     * differ only in the prefix they pass.
     */
    public UCSQueryMsgRequestTaskMark getMessageRecordTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getMessageRecordTaskMark", requestBean);
    }

    public UCSQueryMsgRequestTaskMark getMessageImageRecordTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getMessageImageRecordTaskMark", requestBean);
    }

    public UCSQueryMsgRequestTaskMark getSearchMessageTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getSearchMessageTaskMark", requestBean);
    }


    public UCSQueryMsgRequestTaskMark getSearchMessageByTotalTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getSearchMessageByTotalTaskMark", requestBean);
    }

    public UCSQueryMsgRequestTaskMark getRoamingMessageTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getRoamingMessageTaskMark", requestBean);
    }

    /**
     * Builds the key from the tag plus the bean's text; for example, tag "getFileRecordTaskMark"
     * and a bean whose toString is "B" give "getFileRecordTaskMarkB". With a null bean the key is
     * the bare tag, so every null request for one operation shares one mark, which holds a null
     * bean.
     */
    private UCSQueryMsgRequestTaskMark getBaseQueryTaskMark(String tag, UCSQueryMsgRequestBean requestBean) {
        if (requestBean != null) {
            tag = tag + requestBean.toString();
        }
        UCSQueryMsgRequestTaskMark getMessageRecordTaskMark = (UCSQueryMsgRequestTaskMark) mTaskMarkRecordMap.get(tag);
        if (getMessageRecordTaskMark == null) {
            getMessageRecordTaskMark = new UCSQueryMsgRequestTaskMark();
            // Runs only when the mark is first created, so a later equal-text request does not
            // replace the stored bean.
            getMessageRecordTaskMark.setUCSQueryMsgRequestBean(requestBean);
            mTaskMarkRecordMap.put(tag, getMessageRecordTaskMark);
        }
        return getMessageRecordTaskMark;
    }

    /**
     * Has its own prefix, so a roaming-context request never reuses the mark of a roaming-message
     * request built from the same bean.
     */
    public UCSQueryMsgRequestTaskMark getRoamingContextTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getRoamingContextTaskMark", requestBean);
    }

    public UCSQueryMsgRequestTaskMark getSearchRoamingMessageTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getSearchRoamingMessageTaskMark", requestBean);
    }

    /**
     * The plain and by-total file record getters use separate prefixes, so an identical bean still
     * yields two distinct marks.
     */
    public UCSQueryMsgRequestTaskMark getFileRecordTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getFileRecordTaskMark", requestBean);
    }

    public UCSQueryMsgRequestTaskMark getFileRecordByTotalTaskMark(UCSQueryMsgRequestBean requestBean) {
        return getBaseQueryTaskMark("getFileRecordByTotalTaskMark", requestBean);
    }
}
