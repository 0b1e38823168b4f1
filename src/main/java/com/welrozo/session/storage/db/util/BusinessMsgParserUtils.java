/*
 * Turns a pushed business message into a stored BusinessMsgTable row and a session list entry.
 * parserBusinessMsg builds the row, applies the push's top, show and delete settings, and inserts
 * it. It then walks a chain: getBizTypeInfo makes sure the business type is stored at the version
 * named in the message, getBizGroupInfo does the same for its group, and msgPrompt writes the list
 * entry and notifies observers. The type and group steps go to the server only when the local copy
 * is missing or its version differs, so the chain may finish synchronously or inside a network
 * callback.
 */
package com.welrozo.session.storage.db.util;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.session.UCSSessionPush;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.SessionService;
import com.welrozo.session.UCSSession;
import com.welrozo.session.bean.GetBizGroupResultBean;
import com.welrozo.session.bean.GetBizTypeResultBean;
import com.welrozo.session.storage.bean.BusiMessageBean;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;
import com.welrozo.session.storage.db.mapper.BizNotifyDataMapper;
import com.welrozo.session.storage.db.mapper.BusinessMsgMapper;
import com.welrozo.session.storage.db.type.SessionItemType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业务消息解析
 *
 */
public class BusinessMsgParserUtils {


    /**
     * 解析业务消息
     *
     * @param messageItem 远端消息推送
     * @param isSync 是否是同步数据
     * @param unReadCount  未读数
     * @param push 设置
     */
    public static void parserBusinessMsg(final UCSMessageItem messageItem, boolean isSync, int unReadCount, UCSSessionPush push) {

        //1  远端消息推送对象转换为 biz对象
        BusinessMsgTable msgTable = parserBusinessMsgJson(messageItem,1);


        //2  去除业务， 插入本地 db
        if(msgTable != null){

            // Without a push the row keeps isShow 0, since parserBusinessMsgJson is called with 1
            // here. With a push, isShow is 0 when the push reports unread messages and 1
            // otherwise; an unread count of 3 gives 0.
            if(push!=null){
                msgTable.setIsTop(push.isTop());
                msgTable.setIsShow(push.getUnReadCount() > 0 ? 0 : 1);
                // The top flag is applied by business type code, not just to this row.
                UCSSession.getBusinessMsgDao().updateIsTopByBizTypeCode(msgTable.getBizTypeCode(),push.isTop());
                // Deletion by type code runs before the insert below, so it cannot remove the
                // message being added.
                if (push.isDel() ) {
                 UCSSession.getBusinessMsgDao().deleteByBizType(msgTable.getBizTypeCode());
                }
            }

            // The row is stored before the type and group lookups, so the message is kept even if
            // those stop early, and the unread counts read back in msgPrompt come from a table
            // that already holds it.
            UCSSession.getBusinessMsgDao().insert(msgTable);
            BusiMessageBean busiMsgBean= BusinessMsgMapper.busiMsgTable2BusiMsgBean(msgTable);
            //3  获取 业务类型和业务组数据，组装消息
            getBizTypeInfo(msgTable.getBizTypeCode(),msgTable.getVersion(),busiMsgBean,isSync,unReadCount,push);
        }
    }


    /**
     * 把业务推送，消息解析成业务进程的消息
     * @param messageItem 远端消息推送
     * @return
     */
    private static BusinessMsgTable parserBusinessMsgJson(UCSMessageItem messageItem,int unReadCount) {
        // Returns null, which ends parserBusinessMsg, when a row with this msgId already exists,
        // so a redelivered message is neither inserted nor shown again. Any exception also yields
        // null, such as non-business content failing the cast or invalid bizJson.
        try {
            BusinessMsgTable businessMsgTable = UCSClient.getInstance().getService(SessionService.class)
                    .getBusinessMsgDao().load(messageItem.getMsgid());
            if(businessMsgTable == null || businessMsgTable.getMsgId() == null
                    || !businessMsgTable.getMsgId().equals(messageItem.getMsgid())){
                UCSMessageBiz messageBiz = (UCSMessageBiz) messageItem.getContent();
                String bizJson = messageBiz.getBizJson();
                JSONObject bizMessageJson = new JSONObject(bizJson);

                BusinessMsgTable businessMsgMainDb = new BusinessMsgTable();
                businessMsgMainDb.setMsgId(messageItem.getMsgid());
                // The opt getters give 0 or an empty string for absent keys, so missing fields are
                // stored as defaults rather than failing the parse.
                businessMsgMainDb.setMsgType(bizMessageJson.optInt("msgType"));
                businessMsgMainDb.setNoticeType(bizMessageJson.optInt("noticeType"));
                businessMsgMainDb.setBizTypeCode(bizMessageJson.optString("bizTypeCode"));
                businessMsgMainDb.setTemplateCode(bizMessageJson.optString("templateCode"));
                businessMsgMainDb.setBusinessId(bizMessageJson.optString("businessId"));
                businessMsgMainDb.setSubject(bizMessageJson.optString("subject"));
                businessMsgMainDb.setSummary(bizMessageJson.optString("summary"));
                businessMsgMainDb.setContent(bizMessageJson.optString("content"));
                businessMsgMainDb.setEnterId(bizMessageJson.optInt("enterId"));
                businessMsgMainDb.setEnterName(bizMessageJson.optString("enterName"));
                businessMsgMainDb.setImageUrl(bizMessageJson.optString("imageUrl"));
                businessMsgMainDb.setAttachNum(bizMessageJson.optInt("attachNum"));
                businessMsgMainDb.setForm(bizMessageJson.optString("form"));
                businessMsgMainDb.setMultiContent(bizMessageJson.optString("multiContent"));
                businessMsgMainDb.setRich(bizMessageJson.optString("rich"));
                // Only the first detailLink entry's mobileLinkUrl is kept; the link stays null
                // when the array is absent or empty.
                JSONArray detailLinkJsons = bizMessageJson.optJSONArray("detailLink");
                String detailUrlJson = null;
                if (detailLinkJsons != null && detailLinkJsons.length() > 0) {
                    detailUrlJson = detailLinkJsons.getJSONObject(0).optString("mobileLinkUrl");
                }
                businessMsgMainDb.setLinkUrl(detailUrlJson);
                businessMsgMainDb.setVersion(bizMessageJson.optString("version"));
                businessMsgMainDb.setSendTime(UCSTextUtils.timeTo16LengthTime(bizMessageJson.optLong("sendTime")));
                businessMsgMainDb.setSessionId(messageItem.getSessionId());
                businessMsgMainDb.setSessionType(messageItem.getSessionType());
                businessMsgMainDb.setIsShow(unReadCount == 0 ? 1 : 0);
                return businessMsgMainDb;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //--------------------------------业务的版本处理逻辑---------------------------------
    /**
     * 获取 业务类型的相关信息
     *
     * @param bizTypeCode          业务类型Code
     * @param version              获取业务类型和业务组的版本信息
     * @param businessMsgBeans 业务消息
     * @param isSync               是否是同步消息
     * @param unReadCount          未读消息条数
     */
    private static void getBizTypeInfo(final String bizTypeCode,
                                       final String version,
                                       final BusiMessageBean businessMsgBeans,
                                       boolean isSync,
                                       int unReadCount,
                                       UCSSessionPush ucsSessionListPush) {
        // Version is expected as three dash-separated numbers, group-type-template; "3-7-12" gives
        // group version 3 and type version 7. Any other part count returns with no session entry,
        // although the message row is already stored. A non-numeric group or type part makes
        // Integer.parseInt throw a NumberFormatException back to the caller.
        String[] typeGroupVersion = version.split("-");
        if (typeGroupVersion.length != 3) {
            return;
        }
        final int bizGroupVersion = Integer.parseInt(typeGroupVersion[0]);
        final int bizTypeVersion = Integer.parseInt(typeGroupVersion[1]);
        BizTypeTable bizTypeMainDb = UCSClient.getInstance().getService(SessionService.class)
                .getBizTypeDao().getBizTypeTableByTypeCode(bizTypeCode);
        // The type is fetched when it is not stored or its version differs in either direction;
        // the cached path continues at once.
        if (bizTypeMainDb == null || bizTypeMainDb.getVersion() != bizTypeVersion) {
            UCSSession.getBizType(bizTypeCode, new IResultReceiver<GetBizTypeResultBean>() {
                @Override
                public void complete(GetBizTypeResultBean ucsGetBizTypeResultBean) {
                    // A null result or a non-success code ends the chain silently, with no type
                    // saved and no session entry written for this message. A failed group fetch
                    // differs: it still reaches msgPrompt.
                    if (ucsGetBizTypeResultBean != null && ucsGetBizTypeResultBean.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                        //保存新的业务类型
                        BizTypeTable bizTypeTable = BizNotifyDataMapper.bizType2Table(ucsGetBizTypeResultBean.getResult());
                        UCSClient.getInstance().getService(SessionService.class).getBizTypeDao()
                                .insertOrReplaceBizTypeTable(bizTypeTable);
                        //获取业务组信息
                        getBizGroupInfo(bizTypeTable, bizGroupVersion, businessMsgBeans, isSync, unReadCount, ucsSessionListPush);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } else {
            //获取业务组信息
            getBizGroupInfo(bizTypeMainDb, bizGroupVersion, businessMsgBeans, isSync, unReadCount, ucsSessionListPush);
        }
    }

    /**
     * 获取业务组的信息
     *
     * @param bizTypeMainDb   业务类型
     * @param bizGroupVersion 业务组版本
     * @param msgBean     业务消息
     * @param isSync          是否同步只有信息
     * @param unReadCount     未读消息条数
     */
    private static void getBizGroupInfo(final BizTypeTable bizTypeMainDb,
                                        final int bizGroupVersion,
                                        final BusiMessageBean msgBean,
                                        boolean isSync,
                                        int unReadCount,
                                        UCSSessionPush ucsSessionListPush) {
        BizGroupTable bizGroupMainDb = UCSClient.getInstance().getService(SessionService.class)
                .getBizGroupDao().getBizGroupTableByGroupCode(bizTypeMainDb.getBizGroupCode());
        // Same rule as for types: fetch when the group is missing or when the stored version
        // differs from the message's group version.
        if (bizGroupMainDb == null || bizGroupMainDb.getVersion() != bizGroupVersion) {
            UCSSession.getBizGroup(bizTypeMainDb.getBizGroupCode(), new IResultReceiver<GetBizGroupResultBean>() {
                @Override
                public void complete(GetBizGroupResultBean ucsGetBizGroupResultBean) {
                    if (ucsGetBizGroupResultBean != null && ucsGetBizGroupResultBean.getCode() == CommonCode.COMMON_CODE_SUCCESS) {

                        BizGroupTable bizGroupTable = BizNotifyDataMapper.bizGroup2Table(ucsGetBizGroupResultBean.getResult().getBizGroup());
                        UCSClient.getInstance().getService(SessionService.class).getBizGroupDao()
                                .insertOrReplaceBizGroupTable(bizGroupTable);

                        msgPrompt(msgBean, bizTypeMainDb, bizGroupTable, isSync, unReadCount, ucsSessionListPush);
                    } else {
                        // On a failed or unsuccessful group fetch a null group is passed, so
                        // msgPrompt falls back to a type-level BIZ_SUB entry instead of dropping
                        // the message.
                        msgPrompt(msgBean, bizTypeMainDb, null, isSync, unReadCount, ucsSessionListPush);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    msgPrompt(msgBean, bizTypeMainDb, null, isSync, unReadCount, ucsSessionListPush);
                }
            });
        } else {
            msgPrompt(msgBean, bizTypeMainDb, bizGroupMainDb, isSync, unReadCount, ucsSessionListPush);
        }
    }

    /**
     * 消息提示
     *
     * @param msgBean     业务消息
     * @param bizTypeTable   业务类型
     * @param groupMainDb 业务组
     * @param isSync          是否同步只有信息
     * @param unReadCount     未读消息条数
     */
    private static void msgPrompt(BusiMessageBean msgBean,
                                  BizTypeTable bizTypeTable,
                                  final BizGroupTable groupMainDb,
                                  boolean isSync,
                                  int unReadCount,
                                  UCSSessionPush push) {
        // A null group yields an entry keyed by the business type's id and marked BIZ_SUB,
        // counting unread messages of that type only. A group yields an entry keyed by the group's
        // id and marked BIZ, whose preview prefixes the type name; only that branch raises a
        // notification.
        if (groupMainDb == null) {
            SessionListDBEntity item = new SessionListDBEntity(bizTypeTable.getId(),
                    bizTypeTable.getRoleType());
            item.setTitle(bizTypeTable.getTypeName());
            item.setAvatar(bizTypeTable.getTypeImgUrl());
            item.setSessionItemType(SessionItemType.BIZ_SUB);
            msgBean.setMsgTypeName(bizTypeTable.getTypeName());
            // The preview is the message title alone; the list refresh time is set to now, while
            // the message send time goes into the last-message entry.
            SessionListMsgDBEntity lastMsgDBEntity =
                    new SessionListMsgDBEntity(msgBean.getSendTime(), 0, msgBean.getTitle(),
                            0L, "", 0);
                item.setLastMsg(lastMsgDBEntity);
            // The unread count is re-read from the business message table for this type code
            // rather than taken from the unReadCount parameter.
            int UnReadCount = UCSSession.getBusinessMsgDao().searchUnreadMsgByBizType(bizTypeTable.getTypeCode(), 0);
                item.setUnReadCount(UnReadCount);
            item.setRefreshTime(UCSTextUtils.timeTo16LengthTime(System.currentTimeMillis()));
            item.setBizTypeCode(bizTypeTable.getTypeCode());
            // Type-level entries go through insertOrUpdateSessionList and carry bizTypeCode; group
            // entries below use insertOrReplaceBiz and set no bizTypeCode.
            UCSSession.insertOrUpdateSessionList(item,false);
            UCSSession.getSessionObservable().notifyBizObserver();

        } else {
            SessionListDBEntity item = new SessionListDBEntity(groupMainDb.getId(),
                    groupMainDb.getRoleType());
            item.setTitle(groupMainDb.getGroupName());
            item.setAvatar(groupMainDb.getGroupImgUrl());
            item.setSessionItemType(SessionItemType.BIZ);
            msgBean.setMsgTypeName(bizTypeTable.getTypeName());
            msgBean.setBizGroupTable(groupMainDb);
            // Preview example: type name "Leave" and title "Approved" give "Leave：Approved" with a
            // full-width colon.
            SessionListMsgDBEntity lastMsgDBEntity =
                    new SessionListMsgDBEntity(msgBean.getSendTime(), 0,
                             bizTypeTable.getTypeName() + "：" + msgBean.getTitle(), 0L, "", 0);
                item.setLastMsg(lastMsgDBEntity);
            int UnReadCount = UCSSession.getBusinessMsgDao().searchAllUnReadMsg(0);
                item.setUnReadCount(UnReadCount);
            item.setRefreshTime(UCSTextUtils.timeTo16LengthTime(System.currentTimeMillis()));
            UCSSession.insertOrReplaceBiz(item);
            UCSSession.getSessionObservable().notifyBizObserver();
            // The message bean, now carrying the type name and group, is handed to the observable
            // under the BIZ_MSG key for notification.
            UCSSession.getSessionObservable().showNotificationMsg("BIZ_MSG", msgBean);
        }

    }

}
