package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.GetBizGroupCallback;
import com.welrozo.imsdk.service.callback.GetBizGroupsCallback;
import com.welrozo.imsdk.service.callback.GetBizTemplateCallback;
import com.welrozo.imsdk.service.callback.GetBizTemplatesCallback;
import com.welrozo.imsdk.service.callback.GetBizTypeCallback;
import com.welrozo.imsdk.service.callback.GetBizTypesByGroupCallback;
import com.welrozo.imsdk.service.callback.GetBizTypesCallback;
import com.welrozo.imsdk.service.callback.GetEventTemplateCallback;
import com.welrozo.imsdk.service.callback.GetEventTemplatesCallback;
import com.welrozo.imsdk.service.callback.GetNotificationsCallback;

/**
 * All queries in this class are asynchronous native calls. The int returned only tells whether the
 * request was accepted, 0 meaning success and anything else failure, and the data itself comes
 * back through the given callback. Several methods take string ids, and these are passed through
 * to native code unchanged, so the id kind each one expects must match its documentation. Note
 * that getEventTemplate takes an event type id while getEventTemplates takes a warning type id,
 * and getBizTemplate is looked up by event type id rather than by biz id, even though the names
 * suggest otherwise. Callbacks are best kept short and non-blocking, as the other service classes
 * advise, because they may run on internal threads.
 */
public final class BizNotify {

    /** @~chinese
     * 获取事件通知列表
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get event notification list
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getNotifications(GetNotificationsCallback callback);

    /** @~chinese
     * 获取业务类型集合【全部业务类型】
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get business type set [all business types]
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizTypes(GetBizTypesCallback callback);

    /** @~chinese
     * 获取业务类型集合【已有群】的业务类型
     * @param biz_id - 业务 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *    @~english
     * Acquisition of business type set [existing group] business type
     * @param biz_id - Business id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizTypesByGroup(String biz_id, GetBizTypesByGroupCallback callback);

    /** @~chinese
     * 获取业务类型集合【信息】
     * @param type_id - 业务类型 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get business type set [info]
     * @param type_id - Business type id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizType(String type_id, GetBizTypeCallback callback);

    /** @~chinese
     * 获取业务群集合【全部业务群】
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get set of business groups [All Business Groups]
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizGroups(GetBizGroupsCallback callback);

    /** @~chinese
     * 获取业务群【信息】
     * @param biz_id - 业务 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *    @~english
     * Get Business Group [Information]
     * @param biz_id - Business id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizGroup(String biz_id, GetBizGroupCallback callback);

    /** @~chinese
     * 获取消息模板集合【全部消息模板】
     * @param biz_id - 业务 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get Message template set [all message templates]
     * @param biz_id - Business id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizTemplates(String biz_id, GetBizTemplatesCallback callback);

    /** @~chinese
     * 获取事件模板集合【全部事件】
     * @param event_type_id - 业务 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *    @~english
     * Get set of event templates [all events]
     * @param event_type_id - Business id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getEventTemplate(String event_type_id, GetEventTemplateCallback callback);

    /** @~chinese
     * 获取事件模板
     * @param warning_type_id - 业务模板 id
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *    @~english
     * Get event template
     * @param warning_type_id - Business template id
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getEventTemplates(String warning_type_id, GetEventTemplatesCallback callback);

    /** @~chinese
     * 获取消息模板
     * @param event_type_id - 事件类型
     * @param callback         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *     @~english
     * Get message template
     * @param event_type_id - Event type
     * @param callback         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getBizTemplate(String event_type_id, GetBizTemplateCallback callback);
}
