/*
 * Hands out task marks for chat requests, reusing one mark per distinct set of parameters. Reused
 * marks are kept in a map whose keys join the mark's class name with those parameters. Most
 * getters copy the parameters onto the mark on every call, so a reused mark carries the current
 * call's values. reset() empties the map, after which the pooled getters build new marks.
 */
package com.welrozo.im.task;

import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.sdk.task.ATaskMarkPool;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.AppTaskMark;
import com.welrozo.im.task.mark.AppearCaptureEventTaskMark;
import com.welrozo.im.task.mark.GatherShareEventTaskMark;
import com.welrozo.im.task.mark.GetAllShareFileListTaskMark;
import com.welrozo.im.task.mark.GetAllShareFilePageTaskMark;
import com.welrozo.im.task.mark.GetChatDefaultBackgroundWaterMarkTextTaskMark;
import com.welrozo.im.task.mark.GetShareFileListTaskMark;
import com.welrozo.im.task.mark.IsUsableJSTaskMark;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 聊天相关异步任务标记池
 */
public class UCSChatTaskMarkPool extends ATaskMarkPool {

    /**
     * Holds every pooled mark of all types together; the class name or prefix in each key keeps
     * different types from sharing an entry.
     */
    private Map<String, UCSTaskMark> mTaskMarkMap = new HashMap<>();

    @Override
    protected void reset() {
        mTaskMarkMap.clear();
    }

    public IsUsableJSTaskMark getIsUsableJSTaskMark(String apiName, String jsSignature) {
        // For apiName "share" and jsSignature "abc" the key ends in _share_abc; a null argument is
        // joined as the text null.
        String mapKey = IsUsableJSTaskMark.class.getName() + "_" + apiName + "_" + jsSignature;
        IsUsableJSTaskMark taskMark;
        if (mTaskMarkMap.containsKey(mapKey)) {
            taskMark = (IsUsableJSTaskMark) mTaskMarkMap.get(mapKey);
        } else {
            taskMark = new IsUsableJSTaskMark();
            // Signature and api name are set only when the mark is created, which is enough
            // because both are part of the key.
            taskMark.setJsSignature(jsSignature);
            taskMark.setApiName(apiName);
            mTaskMarkMap.put(mapKey, taskMark);
        }
        return taskMark;
    }

    public GatherShareEventTaskMark gatherShareEventTaskMark(String sId, String url, int eventCode, int objectType, int objectValue) {
        // Unlike the other keys, there is no underscore between the class name and sId, so the
        // class name runs directly into sId.
        String mapKey = GatherShareEventTaskMark.class.getName() + sId + "_" + url + "_" + eventCode + "_" + objectType + "_" + objectValue;
        GatherShareEventTaskMark taskMark = (GatherShareEventTaskMark) mTaskMarkMap.get(mapKey);
        if (taskMark == null) {
            taskMark = new GatherShareEventTaskMark();
            mTaskMarkMap.put(mapKey, taskMark);
        }
        // A new request object is built and set on every call, including when an existing mark is
        // returned.
        ShareEventRequest request = new ShareEventRequest();
        request.setEventCode(eventCode);
        request.setsId(sId);
        request.setObjectType(objectType);
        request.setObjectValue(objectValue);
        request.setUrl(url);

        taskMark.setEventRequest(request);
        return taskMark;
    }

    public GetChatDefaultBackgroundWaterMarkTextTaskMark getGetChatDefaultBackgroupWaterMarkTextTaskMark() {
        // Not pooled: each call returns a new mark with no parameters.
        GetChatDefaultBackgroundWaterMarkTextTaskMark taskMark = new GetChatDefaultBackgroundWaterMarkTextTaskMark();
        return taskMark;
    }

    public GetAllShareFilePageTaskMark getGetAllShareFilePageTaskMark(String token) {
        String mapKey = GetAllShareFilePageTaskMark.class.getName() + "_" + token;
        GetAllShareFilePageTaskMark taskMark;
        if (mTaskMarkMap.containsKey(mapKey)) {
            taskMark = (GetAllShareFilePageTaskMark) mTaskMarkMap.get(mapKey);
        } else {
            taskMark = new GetAllShareFilePageTaskMark();
            mTaskMarkMap.put(mapKey, taskMark);
        }
        taskMark.setToken(token);
        return taskMark;
    }

    public GetAllShareFileListTaskMark getGetAllShareFileListTaskMark(String token, String key, int page) {
        // Key order is token, key, page; for token t, key k and page 2 the key ends in _t_k_2.
        String mapKey = GetAllShareFileListTaskMark.class.getName() + "_" + token + "_" + key + "_" + page;
        GetAllShareFileListTaskMark taskMark;
        if (mTaskMarkMap.containsKey(mapKey)) {
            taskMark = (GetAllShareFileListTaskMark) mTaskMarkMap.get(mapKey);
        } else {
            taskMark = new GetAllShareFileListTaskMark();
            mTaskMarkMap.put(mapKey, taskMark);
        }
        taskMark.setToken(token);
        taskMark.setPage(page);
        taskMark.setKey(key);
        return taskMark;
    }

    public GetShareFileListTaskMark getGetShareFileListTaskMark(String token, int groupId, int size, int page) {
        // Here page comes before groupId and size in the key, though not in the parameter list:
        // token t, groupId 5, size 20, page 1 gives _t_1_5_20.
        String mapKey = GetShareFileListTaskMark.class.getName() + "_" + token + "_" + page + "_" + groupId + "_" + size;
        GetShareFileListTaskMark taskMark;
        if (mTaskMarkMap.containsKey(mapKey)) {
            taskMark = (GetShareFileListTaskMark) mTaskMarkMap.get(mapKey);
        } else {
            taskMark = new GetShareFileListTaskMark();
            mTaskMarkMap.put(mapKey, taskMark);
        }
        taskMark.setToken(token);
        taskMark.setPage(page);
        taskMark.setGroupId(groupId);
        taskMark.setPageSize(size);
        return taskMark;
    }

    public AppearCaptureEventTaskMark getAppearCaptureEventTaskMark(String sId, int eventCode, String msg) {
        // Not pooled either; a fresh mark is built and filled on every call.
        AppearCaptureEventTaskMark taskMark = new AppearCaptureEventTaskMark();
        taskMark.setsId(sId);
        taskMark.setEventCode(eventCode);
        taskMark.setContent(msg);
        return taskMark;
    }

    public AppTaskMark<Integer> getWcUserGradeTaskMark(int appNum) {
        // Keyed on a fixed prefix plus appNum rather than on the class name.
        String mapKey = "getWcUserGradeTaskMark_"+appNum;
        AppTaskMark<Integer> taskMark;
        if (mTaskMarkMap.containsKey(mapKey)) {
            taskMark = (AppTaskMark) mTaskMarkMap.get(mapKey);
            taskMark.setRequestBean(appNum);
        } else {
            // A newly built mark is returned without being put into the map by this method.
            taskMark = new AppTaskMark<>(appNum);
        }
        return taskMark;
    }

}
