/*
 * Dispatches scene-notification queries by method name to BizNotify, each with a freshly created
 * callback of the matching UCS callback class. The int BizNotify returns is passed straight back
 * to the caller. The query result arrives later through that callback, which forwards it to
 * IMRemoteServiceBusiness by the request id it receives. Unlike the event dispatcher, jsonParam is
 * never parsed here: it is passed through as a plain string id.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz;

import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizGroupsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizTemplateCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizTemplatesCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizTypeCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetBizTypesByGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetEventTemplateCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetEventTemplatesCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.biz.callback.UCSGetNotificationsCallback;
import com.welrozo.imsdk.service.BizNotify;

/**
 * 场景通知相关
 */

public final class UCSBizNotifyFunction {

    /**
     * 根据用户操作返回reqId  并调用sdk相应法方法
     * @param methodName  函数名
     * @param jsonParam   请求参数
     * @return
     */
    public static int doMethodReturnReqId(String methodName, String jsonParam){
        // Matching is exact and case-sensitive, and equals is called on the literal, so a null
        // methodName reaches no branch and ends at -101.
        if ("getNotifications".equals(methodName)) {
            // getNotifications and getBizGroups take no argument, so jsonParam is ignored for
            // these two names.
            return getNotifications();
        } else if ("getBizGroup" .equals(methodName)) {
            // For the remaining names the whole jsonParam string is the id: "getBizGroup" with
            // "g1" queries group "g1", and a JSON object string would be sent as the id unchanged.
            return getBizGroup(jsonParam);
        }else if ("getBizGroups"  .equals(methodName)) {
            return getBizGroups();
        }else if ("getBizType" .equals(methodName)) {
            return getBizType(jsonParam);
        }else if ("getBizTypesByGroup" .equals(methodName)) {
            return getBizTypesByGroup(jsonParam);
        }else if ("getEventTemplate"   .equals(methodName)) {
            return getEventTemplate(jsonParam);
        }else if ("getEventTemplates"    .equals(methodName)) {
            return getEventTemplates(jsonParam);
        }else if ("getBizTemplate" .equals(methodName)) {
            return getBizTemplate(jsonParam);
        }else if ("getBizTemplates"  .equals(methodName)) {
            return getBizTemplates(jsonParam);
        }
        // Unknown names never reach BizNotify and return the fixed code -101, the same value the
        // event dispatcher uses.
        return -101 ;
    }



    /**
     * 获取场景通知
     * @return
     */
    public static int  getNotifications() {
        // Each call builds a new callback, and the callback classes hold no fields, so nothing is
        // shared between concurrent requests; the reqId given to onCompleted is what ties a result
        // back to its caller.
        return BizNotify.getNotifications(new UCSGetNotificationsCallback());
    }

    /**
     * 获取场景组信息
     * @param bizGroupId 场景组 ID
     * @return  int 结果
     */
    public static int getBizGroup(String bizGroupId){
        return BizNotify.getBizGroup(bizGroupId,new UCSGetBizGroupCallback());
    }
    /**
     * 获取所有场景组信息
     * @return
     */
    public static int getBizGroups(){
        return BizNotify.getBizGroups(new UCSGetBizGroupsCallback());
    }
    /**
     * 获取场景分类信息
     * @param bizTypeId
     * @return
     */
    public static int getBizType(String bizTypeId){
         return BizNotify.getBizType(bizTypeId,new UCSGetBizTypeCallback());
    }
    /**
     * 获取场景分类信息
     * @param groupId
     * @return
     */
    public static int getBizTypesByGroup(String groupId){
        return BizNotify.getBizTypesByGroup(groupId,new UCSGetBizTypesByGroupCallback());
    }
    /**
     * 获取采集事件模板
     * @param templateId
     * @return
     */
    public static int getEventTemplate(String templateId){
        return BizNotify.getEventTemplate(templateId,new UCSGetEventTemplateCallback());
    }

    /**
     * 获取场景采集事件模板列表
     * @param bizTypeId
     * @return
     */
    public static int getEventTemplates(String bizTypeId){
        return BizNotify.getEventTemplates(bizTypeId,new UCSGetEventTemplatesCallback());
    }
    /**
     * 获取场景模板
     * @param templateId
     * @return
     */
    public static int getBizTemplate(String templateId){
        return  BizNotify.getBizTemplate(templateId, new UCSGetBizTemplateCallback());
    }

    /**
     * 获取场景模板列表
     * @param bizTypeId
     * @return
     */
    public static int getBizTemplates(String bizTypeId){
        return BizNotify.getBizTemplates(bizTypeId, new UCSGetBizTemplatesCallback());
    }
}
