/*
 * Fetches combined business data made of event templates, biz groups, biz types and biz templates.
 * When the local business group table is empty, it seeds four local tables from that data. execute
 * starts the request, and doCallback parses the reply and calls saveResultToDb before returning
 * the bean. The DAO manager comes from the SessionModule passed to the constructor.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSNotificationsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.SessionModule;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetNotificationsResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.manager.IMDaoManager;
import com.welrozo.session.storage.db.mapper.BizNotifyDataMapper;

import java.util.List;

public class GetNotificationsHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetNotificationsResultBean> {

    /**
     * Supplies the IMDaoManager. It must be non-null when a callback arrives, or saveResultToDb
     * throws NullPointerException.
     */
    private SessionModule mSessionModule;

    public GetNotificationsHandler(SessionModule sessionModule) {
        mSessionModule = sessionModule;
    }

    @Override
    public GetNotificationsResultBean doCallback(String data, int code, String message) {
        GetNotificationsResultBean bean = new GetNotificationsResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // As in the other biz handlers, -204 skips both parsing and the database write. Other
        // codes are parsed and then passed to the save, which writes only on success.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSNotificationsResult.class));
            saveResultToDb(bean);
        }
        return bean;
    }

    /**
     * Acts only as a first fill. If the business group table already has any row, nothing is
     * stored, even though the reply carried fresh data.
     */
    private void saveResultToDb(GetNotificationsResultBean bean) {
        IMDaoManager imDaoManager = mSessionModule.getIMDaoManager();
        //查询数据库中是否存在业务信息
        List<BizGroupTable> groupTables = imDaoManager.getSession().getBizGroupTableDao().queryBuilder().list();
        // With 3 rows in the group table the method returns without touching any table. With 0
        // rows, a parsed result and a success code, all four lists are mapped.
        if (groupTables == null || groupTables.size() == 0) {
            if (bean.getResult() != null && bean.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                // Mapping runs on the calling thread before the transaction starts, and the raw
                // List types carry whatever the mapper returns.
                List eventTemplateTables = BizNotifyDataMapper.EventTemplate2Table(bean.getResult().getEventTemplates());
                List bizGroupTables = BizNotifyDataMapper.bizGroup2Table(bean.getResult().getBizGroups());
                List bizTypeTables = BizNotifyDataMapper.bizType2Table(bean.getResult().getBizTypes());
                List bizTemplateTables = BizNotifyDataMapper.bizTemplate2Table(bean.getResult().getBizTemplates());

                // The four table replacements are passed as one runnable to runInTx on the session
                // from startAsyncSession, so they are grouped as a single transaction.
                imDaoManager.startAsyncSession().runInTx(() -> {
                    // A table is cleared and refilled only if its mapped list is non-null. A null
                    // list leaves that table's old rows in place, while an empty list leaves the
                    // table empty after deleteAll.
                    if (bizGroupTables != null) {
                        imDaoManager.getSession().getBizGroupTableDao().deleteAll();
                        imDaoManager.getSession().getBizGroupTableDao().insertOrReplaceInTx(bizGroupTables);
                    }
                    if (bizTypeTables != null) {
                        imDaoManager.getSession().getBizTypeTableDao().deleteAll();
                        imDaoManager.getSession().getBizTypeTableDao().insertOrReplaceInTx(bizTypeTables);
                    }
                    if (bizTemplateTables != null) {
                        imDaoManager.getSession().getBizTemplateTableDao().deleteAll();
                        imDaoManager.getSession().getBizTemplateTableDao().insertOrReplaceInTx(bizTemplateTables);
                    }
                    // The event templates are checked last, but they were mapped first.
                    if (eventTemplateTables != null) {
                        imDaoManager.getSession().getEventTemplateTableDao().deleteAll();
                        imDaoManager.getSession().getEventTemplateTableDao().insertOrReplaceInTx(eventTemplateTables);
                    }
                });
            }
        }
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) {
        // Takes no fields from the task mark. The returned long comes from getNotifications.
        return action.getBizCourseAction().getNotifications();
    }
}
