package com.welrozo.imsdk.handler;

import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FixStickInfo;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.NetworkStatus;
import com.welrozo.imsdk.types.RecentSessionInfo;
import com.welrozo.imsdk.types.RecentSessionOption;
import com.welrozo.imsdk.types.UserStatus;

import java.util.ArrayList;

/**
 * @~chinese
 * @brief 通知回调接口
 *
 *
 * @~english
 * @brief notify interface
 *
 *
 */
public interface INotifyHandler {

    /**
     * @~chinese
     * 接收消息通知
     * @param items 消息列表
     * @~english
     * receive message notification
     * @param items messagelist
     */
    void onReceivedMessages(ArrayList<MessageItem> items);

    /**
     * @~chinese
     * 会话未读数小红点通知清空
     * @~english
     * Notification of unread message red mornitoring is cleared
     */
    void onSessionClearAllBadge();

    /**
     * @~chinese
     * 网络状态变更通知
     * @param status     网络状态
     * @~english
     * network status change notification
     * @param status     network status
     */
    void onNetworkStatusUpdate(NetworkStatus status);

    /**
     * @~chinese
     * 好友或者群头像更新通知
     * @param items  UserStatus items
     * @~english
     * Notification of friend or group avatar updates
     * @param items  UserStatus items
     */
    void onUserStatusUpdate(ArrayList<UserStatus> items);

    /**
     * @~chinese
     * 接收未读消息通知
     * @param type 会话类型
     * @param buddy_id 用户 id
     * @param sessionInfo 会话 Info
     * @~english
     * receiving unread message notification
     * @param type session type
     * @param buddy_id 用户 id
     * @param sessionInfo 会话 Info
     */
    void onRecentSessionUpdate(int type, int buddy_id, RecentSessionOption sessionInfo);

    /**
     * @~chinese
     * 接收会话通知
     * @param sessionList 会话列表
     * @param stickList 会话置顶信息列表
     * @~english
     * notification of session/ threaded conversation
     * @param sessionList recent session items
     * @param stickList sticky information on recent session items
     */
    void onSessionListUpdate(ArrayList<RecentSessionInfo> sessionList, ArrayList<FixStickInfo> stickList);

    /**
     * @~chinese
     * 设备状态变更通知
     * @param device_type 设备类型
     * @param status      设备状态
     * @~english
     * device state change notification
     * @param device_type device type
     * @param status device state
     */
    void onDeviceStatusUpdate(DeviceType device_type, IMStatus status);

    /**
     * @~chinese
     * 被踢通知
     * @param status     状态
     * @param timestamp  被踢时间
     * @param type       设备类型
     * @param token      唯一标识
     * @~english
     * kick out notification
     * @param status status
     * @param timestamp kicked timestamp
     * @param type device type
     * @param token 唯一标识
     */
    void onKickout(int status, long timestamp, DeviceType type, String token);

    /**
     * @~chinese
     * 离线消息通知
     * @param messages 消息列表
     * @param uuid   uuid
     * @param msgid  msgid
     * @~english
     * offline message notification
     * @param messages message list
     * @param uuid   uuid
     * @param msgid  msgid
     */
    void onBARMsgNotify(ArrayList<MessageItem> messages, long uuid, long msgid);


    /**
     * @~chinese
     * 消息已读通知 仅单聊，音视频 有效
     * @param session_type   会话类型
     * @param session_id     会话 id
     * @param message_uuid   消息唯一id
     * @param message_times  消息时间戳
     * @~english
     * message notification is only for single and audio and video
     * @param session_type   session type
     * @param session_id     session id
     * @param message_uuid   message uuid
     * @param message_times  message time
     */
    void onBARMsgReadNotify(int session_type, int session_id, ArrayList<String >message_uuid, ArrayList<Long>message_times);

}
