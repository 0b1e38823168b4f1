package com.welrozo.session.action.imp.local;

import android.app.Application;
import android.content.Intent;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.session.UCSSessionPush;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.session.SessionService;
import com.welrozo.session.UCSSession;
import com.welrozo.session.bean.GetNotificationsResultBean;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;
import com.welrozo.session.storage.db.parser.sync.biz.BizSyncDispense;
import com.welrozo.session.storage.db.util.BusinessMsgParserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local side of business notifications: stores pushed business messages, reads the stored
 * business and verify data, and tells the app that notifications changed.
 */
public class BizLocalAction {

    /**
     * Received by the app's global notify receiver.
     */
    private static final String ACTION_MSG_NOTIFICATION = "com.welrozo.im.notification.NotificationBroadcastReceiver";

    private Application mApplication;

    public BizLocalAction(Application application) {
        mApplication = application;
    }

    private SessionService getSessionService() {
        return UCSClient.getInstance().getService(SessionService.class);
    }

    /**
     * Fetches the business groups, types and templates of the user; GetNotificationsHandler
     * stores them while the local tables are still empty.
     */
    public void getNotificationsSaveToDb(String userId) {
        UCSSession.getNotifications(new IResultReceiver<GetNotificationsResultBean>() {
            @Override
            public void complete(GetNotificationsResultBean result) {
            }

            @Override
            public void onException(Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The rows of a business group's list: the newest message of each type of the group.
     */
    public List<BusinessMsgTable> getBusinessMessageData(String bizGroupCode) {
        List<BusinessMsgTable> list = new ArrayList<>();
        for (BizTypeTable type : getSessionService().getBizTypeDao().getBizTypeTableListByBizGroupCode(bizGroupCode)) {
            BusinessMsgTable last = searchLastMsg(type.getTypeCode());
            if (last != null) {
                list.add(last);
            }
        }
        return list;
    }

    public BusinessMsgTable searchLastMsg(String bizTypeCode) {
        return getSessionService().getBusinessMsgDao().searchLastMsg(bizTypeCode);
    }

    public List<BizTypeTable> getBizTypeTableList() {
        return getSessionService().getModule().getIMDaoManager().getSession().getBizTypeTableDao().loadAll();
    }

    public List<VerifyInfoTable> getVerifyInfoTableList() {
        return getSessionService().getVerifyInfoDao().search();
    }

    /**
     * A business message whose JSON names an eventCode is a sync event for the local business
     * data; any other one is stored and shown.
     *
     * @param push the session push it came with, null for a message pushed on its own
     */
    public void handlePushBizMsg(UCSMessageItem item, boolean isSync, UCSSessionPush push) {
        if (item.getContent() instanceof UCSMessageBiz) {
            String bizJson = ((UCSMessageBiz) item.getContent()).getBizJson();
            try {
                JSONObject jsonObject = new JSONObject(bizJson);
                if (!UCSTextUtils.isEmpty(jsonObject.optString("eventCode"))) {
                    BizSyncDispense.onDispense(jsonObject, item, isSync);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        BusinessMsgParserUtils.parserBusinessMsg(item, isSync, push != null ? push.getUnReadCount() : 1, push);
    }

    /**
     * Each business session of the pushed list carries its last message as JSON.
     */
    public void handlePushBizSessionList(List<UCSSessionPush> items, boolean isSync) {
        for (UCSSessionPush push : items) {
            if (UCSTextUtils.isEmpty(push.getMessage())) {
                continue;
            }
            UCSMessageItem item = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(push.getMessage(), UCSMessageItem.class);
            if (item != null) {
                handlePushBizMsg(item, isSync, push);
            }
        }
    }

    public void sendNotificationBroadcast() {
        Intent intent = new Intent(ACTION_MSG_NOTIFICATION);
        intent.setPackage(mApplication.getPackageName());
        mApplication.sendBroadcast(intent);
    }
}
