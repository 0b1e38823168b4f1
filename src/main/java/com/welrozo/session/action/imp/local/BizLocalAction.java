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
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.SessionService;
import com.welrozo.session.UCSSession;
import com.welrozo.session.bean.GetBizGroupResultBean;
import com.welrozo.session.bean.GetBizTypeResultBean;
import com.welrozo.session.bean.GetNotificationsResultBean;
import com.welrozo.session.storage.bean.PushMessageBean;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;
import com.welrozo.session.storage.db.dao.VerifyInfoDao;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;
import com.welrozo.session.storage.db.mapper.BizNotifyDataMapper;
import com.welrozo.session.storage.db.parser.sync.biz.BizSyncDispense;
import com.welrozo.session.storage.db.type.SessionItemType;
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
     * data ("change_biz_type_group") or a verify notice (a friend, group or enterprise request
     * and its answers); any other one is stored and shown.
     *
     * @param push the session push it came with, null for a message pushed on its own
     */
    public void handlePushBizMsg(UCSMessageItem item, boolean isSync, UCSSessionPush push) {
        if (item.getContent() instanceof UCSMessageBiz) {
            String bizJson = ((UCSMessageBiz) item.getContent()).getBizJson();
            try {
                JSONObject jsonObject = new JSONObject(bizJson);
                String eventCode = jsonObject.optString("eventCode");
                if ("change_biz_type_group".equals(eventCode)) {
                    BizSyncDispense.onDispense(jsonObject, item, isSync);
                    return;
                } else if (!UCSTextUtils.isEmpty(eventCode)) {
                    handleVerifyMsg(item, jsonObject, push);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        BusinessMsgParserUtils.parserBusinessMsg(item, isSync, push != null ? push.getUnReadCount() : 1, push);
    }

    /**
     * Stores a verify notice, not shown while the push counts its session unread (as business
     * messages are), and shows it.
     */
    private void handleVerifyMsg(UCSMessageItem item, JSONObject json, UCSSessionPush push) {
        VerifyInfoTable info = new VerifyInfoTable();
        info.setId(item.getMsgid());
        info.setBizTypeCode(json.optString("bizTypeCode"));
        info.setContent(json.optString("content"));
        info.setSendTime(UCSTextUtils.timeTo16LengthTime(json.optLong("sendTime")));
        info.setIsShow(push != null && push.getUnReadCount() == 0);
        info.setIsTop(push != null && push.isTop());
        info.setSessionId(item.getSessionId());
        info.setSessionType(item.getSessionType());
        getSessionService().getVerifyInfoDao().insert(info);
        showVerifyMsg(info, getSessionService().getBizTypeDao().getBizTypeTableByTypeCode(info.getBizTypeCode()), null);
    }

    /**
     * Puts the last verify notice on the session list's verify row, at its business group's
     * (id, roleType), tells the observers and shows the "VERIFY_MSG" notification. A business type
     * or group not stored yet (the user's catalogue may still be on its way) is fetched first, as
     * BusinessMsgParserUtils does.
     */
    private void showVerifyMsg(VerifyInfoTable info, BizTypeTable type, BizGroupTable group) {
        if (type == null) {
            UCSSession.getBizType(info.getBizTypeCode(), new IResultReceiver<GetBizTypeResultBean>() {
                @Override
                public void complete(GetBizTypeResultBean result) {
                    if (result != null && result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                        BizTypeTable fetched = BizNotifyDataMapper.bizType2Table(result.getResult());
                        getSessionService().getBizTypeDao().insertOrReplaceBizTypeTable(fetched);
                        showVerifyMsg(info, fetched, null);
                    }
                }

                @Override
                public void onException(Throwable t) {
                    t.printStackTrace();
                }
            });
            return;
        }
        if (group == null) {
            group = getSessionService().getBizGroupDao().getBizGroupTableByGroupCode(type.getBizGroupCode());
        }
        if (group == null) {
            UCSSession.getBizGroup(type.getBizGroupCode(), new IResultReceiver<GetBizGroupResultBean>() {
                @Override
                public void complete(GetBizGroupResultBean result) {
                    if (result != null && result.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                        BizGroupTable fetched = BizNotifyDataMapper.bizGroup2Table(result.getResult().getBizGroup());
                        getSessionService().getBizGroupDao().insertOrReplaceBizGroupTable(fetched);
                        showVerifyMsg(info, type, fetched);
                    }
                }

                @Override
                public void onException(Throwable t) {
                    t.printStackTrace();
                }
            });
            return;
        }
        VerifyInfoDao dao = getSessionService().getVerifyInfoDao();
        SessionListDBEntity row = new SessionListDBEntity(group.getId(), group.getRoleType());
        row.setTitle(group.getGroupName());
        row.setAvatar(group.getGroupImgUrl());
        row.setSessionItemType(SessionItemType.VERIFY_MSG);
        row.setLastMsg(new SessionListMsgDBEntity(info.getSendTime(), 0, info.getContent(), 0L, "", 0));
        row.setUnReadCount(dao.searchAllUnReadMsg());
        row.setRefreshTime(UCSTextUtils.timeTo16LengthTime(System.currentTimeMillis()));
        UCSSession.insertOrReplaceBiz(row);
        UCSSession.getSessionObservable().notifyBizObserver();
        PushMessageBean bean = new PushMessageBean();
        bean.setBizTypeTable(type);
        bean.setVerifyInfoTable(info);
        UCSSession.getSessionObservable().showNotificationMsg("VERIFY_MSG", bean);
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
